/*
 * Shows a student's fee summary and starts online payment. onCreate runs permissionSetup before
 * initialize, because the permission flags decide whether the Pay button is shown. Loading is a
 * chain of callbacks: the pending-bill request feeds the payment-received request, that one feeds
 * setInvoiceAndReceipt, which totals both lists through FeeManager, and updateUI then asks the
 * server whether the selected payment gateway is configured. Tapping Pay reads the four is*Empty
 * flags that those asynchronous callbacks write, and either opens a payment screen directly or
 * first fetches bills and fee heads to pick a starting tab for MakePaymentActivity.
 */
package com.oblaro.academiaau.modules.fees

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat

import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.FeesMainBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.helpers.enums.ClientType
import com.oblaro.academiaau.helpers.enums.PaymentGateway
import com.oblaro.academiaau.managers.FeeManager
import com.oblaro.academiaau.modules.dashboard.models.CurrencyDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils

import org.json.JSONObject

/**
 * Registered as the click listener for the Pay button and both summary panels; onClick tells them
 * apart by view id.
 */
class FeesMainActivity : BaseActivity() {

    private lateinit var binding: FeesMainBinding

    private lateinit var mContext: Context
    /**
     * Null until the first successful bill response; each success replaces it with a fresh list,
     * so a refresh never appends to old rows.
     */
    private var invoiceList: ArrayList<JSONObject>? = null
    private var receiptList: ArrayList<JSONObject>? = null
    /**
     * Both totals are reset to 0.0 at the start of every setInvoiceAndReceipt run and then summed
     * again from the current lists.
     */
    private var totalFeeAmount = 0.00
    private var totalReceipt = 0.00
    /**
     * Set either from the local currency table or from the stored preference symbol, depending on
     * which branch of setInvoiceAndReceipt runs.
     */
    var currencySymbol = ""

    /**
     * Either 0 or 1, set by permissionSetup; 1 makes the Pay button visible in initialize.
     */
    private var payNowView = 0

    /**
     * Either 0 or 1, set by permissionSetup; 1 makes redirectPayment fetch bills and fee heads
     * before opening MakePaymentActivity.
     */
    private var makePaymentView = 0
    /**
     * Filled only by the payment flow, then passed together with feeHeadList to
     * redirectMakePayment to choose the tab.
     */
    private var billFeeList: ArrayList<JSONObject>? = null
    private var feeHeadList: ArrayList<JSONObject>? = null


    private val TAG = "FeesMainActivity"
    /**
     * Holds "LIVE" or "STAGING" and is sent as the type of the Paytm configuration request.
     */
    var env = ""
    /**
     * Permission ids read from shared preferences; permissionSetup matches them against fixed ids.
     */
    var list = arrayListOf<Int>()
    private var feeManager: FeeManager? = null


    /**
     * Only the flag that matches Flags.paymentGateway is ever requested. handlePaymentClick reads
     * only that flag, so the other three keep their initial value.
     */
    private var isPaytmEmpty: Boolean = true
    private var isTechProcessEmpty: Boolean = true
    private var isDokuEmpty: Boolean = true
    private var isTapEmpty: Boolean = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before initialize, because every view access there goes
        // through it.
        binding = FeesMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ProjectUtils.showLog(TAG, "onCreate start")
        mContext = this
        permissionSetup()
        initialize()
    }

    private fun initialize() {
        // Must be created before any response reaches setInvoiceAndReceipt, which dereferences it
        // with !!.
        feeManager = FeeManager(mContext)
        binding.includeTB.groupToolbar.title = translationManager.feesKey.uppercase()
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (Flags.COLOR_FLAG) {
            setScreenThemeColor(R.color.colorFees, binding.includeTB.groupToolbar)
        }

        binding.tvBilled.text = translationManager.billedKey
        binding.tvReceipt.text = translationManager.receiptKey
        binding.tvPaynow.text = translationManager.payKey

        // These listeners route taps to onClick. setInvoiceAndReceipt sets the same listener on
        // the panels again after data arrives.
        binding.tvPaynow.setOnClickListener(this)
        binding.llBilled.setOnClickListener(this)
        binding.llReceipt.setOnClickListener(this)

        // Decided once at creation from permissionSetup. A later refresh does not re-check
        // permissions.
        if (payNowView == 0)
            binding.tvPaynow.setVisibility(View.GONE)
        else
            binding.tvPaynow.setVisibility(View.VISIBLE)

        // SWIPE TO REFRESH
        binding.swipeContainer.setColorSchemeColors(
            ContextCompat.getColor(
                mContext,
                R.color.colorPrimary
            )
        )
        // Reloads with isLoading false, so no progress dialog appears. The swipe spinner is
        // stopped inside the request callbacks, whether they succeed or fail.
        binding.swipeContainer.setOnRefreshListener {
            firebaseEventLog("REFRESH")
            getNotifications()
            populateInvoiceContents(false)
        }

        // Both panels stay hidden until updateUI runs. If loading fails, they remain hidden.
        binding.llBilled.setVisibility(View.GONE)
        binding.llReceipt.setVisibility(View.GONE)

        // The first load shows the progress dialog. populateReceiptContent or a failure branch
        // here hides it again.
        populateInvoiceContents(true)
        firebaseEventLog("FEES")
    }

    /**
     * Requests the student's pending receivable bills as query parameters. On success it fills
     * invoiceList and chains to populateReceiptContent, so the dialog and spinner stay up until
     * that second call returns. On failure it clears them here, and the receipt request is never
     * made.
     */
    private fun populateInvoiceContents(isLoading: Boolean) {
        val network = NetworkCalls(mContext)
        val map = HashMap<String, String>()
        map["id"] = network.studentId.toString()
        map["billedUserType"] = "STUDENT"
        map["raiseBillCategory"] = "BILL_RECEIVABLE"
        map["whetherDeleted"] = "false"
        map["page"] = "1"
        map["start"] = "0"
        map["limit"] = "-1"

        if (isLoading)
            showProgressDialog(mContext)
        network.getResponseWithGetMethod(
            mContext,
            "https://academia.example/rest/billFeePlanRuleStage/findAllStudentPendingBillDetails",
            false, map
        ) { status: Boolean, message: String, response: String? ->
            if (status) {
                invoiceList = ArrayList()
                try {
                    val objectResponse = JSONObject(response.toString())
                    // Reads the array under "whatever" and falls back to "rows" when that key is
                    // absent. All list parsing in this class follows the same pattern.
                    var jsonArray = objectResponse.optJSONArray("whatever")
                    if (jsonArray == null)
                        jsonArray = objectResponse.optJSONArray("rows")
                    if (jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            invoiceList!!.add(jsonArray.getJSONObject(i))
                        }
                    }
                    // Runs only after invoiceList is fully built, so setInvoiceAndReceipt always
                    // receives both lists from the same load.
                    populateReceiptContent()
                } catch (e: Exception) {
                    // A parse error ends the chain. Totals and panels keep their previous state,
                    // and only the dialog and spinner are cleared.
                    e.printStackTrace()
                    binding.swipeContainer.isRefreshing = false
                    hideProgressDialog()
                }
            } else {
                binding.swipeContainer.isRefreshing = false
                hideProgressDialog()
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    /**
     * Requests the payments received from the student. It is called only from the invoice
     * callback, and it is the step that ends loading.
     */
    private fun populateReceiptContent() {
        val network = NetworkCalls(mContext)
        val map = HashMap<String, String>()
        map["studentId"] = network.studentId.toString()
        map["page"] = "1"
        map["start"] = "0"
        map["limit"] = "-1"

        network.getResponseWithGetMethod(
            mContext,
            "https://academia.example/rest/feeAdjustmentMaster/findAllPaymentReceivedFromStudent",
            false, map
        ) { status: Boolean, message: String, response: String? ->
            binding.swipeContainer.isRefreshing = false
            // Clears the spinner and dialog before checking status, so both are dismissed on
            // success and on failure alike.
            hideProgressDialog()
            if (status) {
                receiptList = ArrayList()
                try {
                    val objectResponse = JSONObject(response.toString())
                    var jsonArray = objectResponse.optJSONArray("whatever")
                    if (jsonArray == null)
                        jsonArray = objectResponse.optJSONArray("rows")
                    if (jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            receiptList!!.add(jsonArray.getJSONObject(i))
                        }
                    }
                    // Passes the fields, so a bill list from an earlier refresh and a fresh
                    // receipt list are combined only if the bill request in between failed.
                    setInvoiceAndReceipt(invoiceList, receiptList)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // On failure, setInvoiceAndReceipt is not called, so totals are not recomputed and
                // the panels keep their previous visibility.
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    /**
     * Sums bill amounts and receipt amounts through FeeManager and collects one currency id per
     * row from both lists, then decides how totals are shown. For example, bills in currencies 5
     * and 5 plus a receipt in 5 give the set {5}, so totals appear with that currency's symbol.
     * Bills in 5 and 7 give a set of size 2, so updateUI(true) hides both totals.
     */
    private fun setInvoiceAndReceipt(
        invoiceList: ArrayList<JSONObject>?,
        receiptList: ArrayList<JSONObject>?
    ) {

        // Without this reset, each swipe refresh would add onto the previous totals.
        totalFeeAmount = 0.0
        totalReceipt = 0.0

        val currencyList = ArrayList<Int>()
        if (invoiceList != null) {
            for (j in invoiceList.indices) {
                totalFeeAmount += feeManager!!.getFeeAmount(invoiceList[j])
                currencyList.add(feeManager!!.getCurrencyId(invoiceList[j]))
            }
            // FOR ONLY INVOICE LIST BUTTON CLICK LISTENER
            binding.llBilled.setOnClickListener(this)
        }

        if (receiptList != null) {
            for (j in receiptList.indices) {
                totalReceipt += feeManager!!.getReceiptAmount(receiptList[j])
                currencyList.add(feeManager!!.getCurrencyId(receiptList[j]))
            }
            // FOR ONLY RECEIPT LIST BUTTON CLICK LISTENER
            binding.llReceipt.setOnClickListener(this)
        }

        // SIS clients always get the panels with totals hidden, whatever currencies the rows
        // carry.
        if (Flags.clientType == ClientType.SIS) {
            updateUI(true)
            return
        }

        // When nothing is billed or received, both totals show the stored preference symbol, a
        // space and the comma-formatted zero.
        if ((invoiceList == null || invoiceList.isEmpty()) && (receiptList == null || receiptList.isEmpty())) {
            updateUI(false)
            currencySymbol = sharedPrefrenceManager.currencySymbolFromKey
            binding.tvInvoiceTotal.text = currencySymbol + " " + ProjectUtils.getAmountWithComma(
                totalFeeAmount
            )
            binding.tvReceiptTotal.text = currencySymbol + " " + ProjectUtils.getAmountWithComma(
                totalReceipt
            )
            return
        }

        if (currencyList.isNotEmpty()) {
            // The number of distinct currency ids decides the branch: exactly one shows totals,
            // more than one hides them.
            val uniqueValue = HashSet(currencyList)
            if (uniqueValue.size == 1) {
                updateUI(false)

                var currencyId = ""
                // The set holds exactly one element here, so the loop just extracts it as a
                // string.
                for (name in uniqueValue) {
                    currencyId = name.toString()
                }
                // Uses the locally stored currency table to map the id to a symbol. It falls back
                // to the preference symbol when the table is null or empty.
                val currencyDtoList: ArrayList<CurrencyDto>? = getDbHelper().allCurrency
                currencySymbol = if (currencyDtoList != null && currencyDtoList.size > 0) {
                    ProjectUtils.getCurrencySymbol(currencyId, currencyDtoList)
                } else {
                    sharedPrefrenceManager.currencySymbolFromKey
                }

                // Non-zero totals are written as symbol, space and comma-formatted amount. A zero
                // total is concatenated raw with no space, so a symbol "$" gives "$0.0".
                if (totalFeeAmount != 0.00) {
                    binding.tvInvoiceTotal.text =
                        currencySymbol + " " + ProjectUtils.getAmountWithComma(totalFeeAmount)
                } else if (totalFeeAmount == 0.00) {
                    binding.tvInvoiceTotal.text = currencySymbol + totalFeeAmount
                }

                if (totalReceipt != 0.00) {
                    binding.tvReceiptTotal.text =
                        currencySymbol + " " + ProjectUtils.getAmountWithComma(totalReceipt)
                } else if (totalReceipt == 0.00) {
                    binding.tvReceiptTotal.text = currencySymbol + totalReceipt
                }
            } else {
                updateUI(true)
            }
        } else {
            updateUI(false)
        }
    }

    /**
     * The argument true hides both total texts. Every call also starts the gateway settings
     * request, so each successful load refreshes the configured flag before the user taps Pay.
     */
    private fun updateUI(isCurrencyNotSame: Boolean) {
        populatePaymentGatewayDetails() // SETTINGS API
        binding.llBilled.setVisibility(View.VISIBLE)
        binding.llReceipt.setVisibility(View.VISIBLE)
        if (isCurrencyNotSame) {
            binding.tvInvoiceTotal.setVisibility(View.GONE)
            binding.tvReceiptTotal.setVisibility(View.GONE)
        } else {
            binding.tvInvoiceTotal.setVisibility(View.VISIBLE)
            binding.tvReceiptTotal.setVisibility(View.VISIBLE)
        }
    }

    private fun populatePaymentGatewayDetails() {
        // Each gateway request sets its own flag asynchronously. Until it returns, the flag keeps
        // its previous value, which starts as true.
        when (Flags.paymentGateway) {
            PaymentGateway.PAYTM -> {
                // The Paytm environment follows the production flag and is stored in env before
                // the request is made.
                env = if (Flags.ENABLE_PAYTM_PRODUCTION) "LIVE" else "STAGING"
                populatePaytmConfiguration(env)
            }
            PaymentGateway.TECHPROCESS -> populateTechProcessConfiguration()
            PaymentGateway.DOKU -> populateDokuConfiguration()
            PaymentGateway.TAP -> populateTapConfiguration()
            else -> {}
        }
    }

    /**
     * Asks for the active Paytm setup for this environment and the student's academy location.
     * Paytm counts as configured only when the response has "environment" and "isActive" is true.
     * For example, a response with environment present and isActive false sets isPaytmEmpty to
     * true.
     */
    private fun populatePaytmConfiguration(env: String) {
        val network = NetworkCalls(mContext)
        val map = HashMap<String, String>()
        map["type"] = env
        map["academyLocationIds"] = network.academyLocationId.toString()
        map["isActive"] = "true"

        network.getResponseWithGetMethod(
            mContext,
            "https://academia.example/rest/paymentGatewayMobileApplication/findByEnvironmentAndAcedemyLocationId",
            false,
            map
        ) { status: Boolean, message: String, response: String? ->
            if (status) {
                try {
                    val jsonObject = JSONObject(response.toString())
                    // Without "environment" in the response, the gateway counts as not configured.
                    if (jsonObject.has("environment")) {
                        // optBoolean returns false when "isActive" is missing, so a missing key
                        // also marks the gateway as unconfigured.
                        isPaytmEmpty = !jsonObject.optBoolean("isActive")
                    } else {
                        isPaytmEmpty = true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    isPaytmEmpty = true
                }
            } else {
                isPaytmEmpty = true
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    /**
     * Queries the shared drop-down endpoint with type "Techprocess". Any returned row marks
     * TechProcess as configured. Parse errors and failed requests mark it unconfigured.
     */
    private fun populateTechProcessConfiguration() {
        val network = NetworkCalls(mContext)
        val map = HashMap<String, String>()
        map["type"] = "Techprocess"
        map["page"] = "1"
        map["start"] = "0"
        map["limit"] = "-1"
        network.getResponseWithGetMethod(
            mContext,
            "https://academia.example/rest/dropDown/findAll",
            false,
            map
        ) { status: Boolean, message: String, response: String? ->
            if (status) {
                try {
                    val objectResponse = JSONObject(response.toString())
                    var jsonArray = objectResponse.optJSONArray("whatever")
                    if (jsonArray == null)
                        jsonArray = objectResponse.optJSONArray("rows")
                    isTechProcessEmpty =
                        jsonArray.length() <= 0 // IF LENGTH IS 0 THERS NO SETTINGS
                } catch (e: Exception) {
                    e.printStackTrace()
                    isTechProcessEmpty = true
                }
            } else {
                isTechProcessEmpty = true
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    /**
     * Same drop-down query as TechProcess with type "Doku"; one or more rows set isDokuEmpty to
     * false.
     */
    private fun populateDokuConfiguration() {
        val network = NetworkCalls(mContext)
        val map = HashMap<String, String>()
        map["type"] = "Doku"
        map["page"] = "1"
        map["start"] = "0"
        map["limit"] = "-1"

        network.getResponseWithGetMethod(
            mContext,
            "https://academia.example/rest/dropDown/findAll",
            false,
            map
        ) { status: Boolean, message: String, response: String? ->
            if (status) {
                try {
                    val objectResponse = JSONObject(response.toString())
                    var jsonArray = objectResponse.optJSONArray("whatever")
                    if (jsonArray == null)
                        jsonArray = objectResponse.optJSONArray("rows")
                    isDokuEmpty = jsonArray.length() <= 0 // IF LENGTH IS 0 THERS NO SETTINGS
                } catch (e: Exception) {
                    e.printStackTrace()
                    isDokuEmpty = true
                }
            } else {
                isDokuEmpty = true
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    /**
     * Same drop-down query with type "Tap"; one or more rows set isTapEmpty to false.
     */
    private fun populateTapConfiguration() {
        val network = NetworkCalls(mContext)
        val map = HashMap<String, String>()
        map["type"] = "Tap"
        map["page"] = "1"
        map["start"] = "0"
        map["limit"] = "-1"
        network.getResponseWithGetMethod(
            mContext,
            "https://academia.example/rest/dropDown/findAll",
            false,
            map
        ) { status: Boolean, message: String, response: String? ->
            if (status) {
                try {
                    val objectResponse = JSONObject(response.toString())
                    var jsonArray = objectResponse.optJSONArray("whatever")
                    if (jsonArray == null)
                        jsonArray = objectResponse.optJSONArray("rows")
                    isTapEmpty = jsonArray.length() <= 0 // IF LENGTH IS 0 THERS NO SETTINGS
                } catch (e: Exception) {
                    e.printStackTrace()
                    isTapEmpty = true
                }
            } else {
                isTapEmpty = true
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        // Assumes a non-null view. Only the Pay button and the two summary panels are handled; any
        // other id does nothing here.
        when (view!!.id) {
            R.id.tvPaynow -> handlePaymentClick()

            // The billed panel opens InvoiceActivity, and the receipt panel opens ReceiptActivity,
            // both with a slide-in-from-right animation.
            R.id.llBilled -> {
                startActivity(
                    Intent(
                        this,
                        InvoiceActivity::class.java
                    )
                )
                overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }

            R.id.llReceipt -> {
                startActivity(
                    Intent(
                        this,
                        ReceiptActivity::class.java
                    )
                )
                overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }
            else -> {}
        }
    }

    /**
     * Checks only the flag for the configured gateway, and any other gateway counts as
     * unconfigured. If the user taps before the settings response returns, the flag still holds
     * its earlier value. The analytics event is logged whether payment proceeds or the alert is
     * shown.
     */
    private fun handlePaymentClick() {
        val isConfigured = when (Flags.paymentGateway) {
            PaymentGateway.PAYTM -> !isPaytmEmpty
            PaymentGateway.TECHPROCESS -> !isTechProcessEmpty
            PaymentGateway.DOKU -> !isDokuEmpty
            PaymentGateway.TAP -> !isTapEmpty
            else -> false
        }

        if (isConfigured) {
            redirectPayment()
        } else {
            showAlertDialog(
                mContext, getString(R.string.oops),
                getString(R.string.payment_settings_not_configured_dropdown_kindly_contact_the_admin)
            )
        }
        firebaseEventLog("PMNT_FROM_MAIN_SCREEN")
    }

    /**
     * With the make-payment permission, bills and fee heads are fetched first to pick a tab.
     * Otherwise MakePaymentActivity2 opens at once with no data passed.
     */
    private fun redirectPayment() {
        if (makePaymentView == 1) {
            populateBillContents()
        } else {
            startActivity(Intent(mContext, MakePaymentActivity2::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Fetches the pending bills that can be paid online and shows a progress dialog. On success it
     * chains to populateFeeHeadContents, whose callback hides the dialog. Failure branches here
     * hide it and show nothing else.
     */
    private fun populateBillContents() {
        val network = NetworkCalls(mContext)
        val map = HashMap<String, String>()
        map["id"] = network.studentId.toString()
        map["billedUserType"] = "STUDENT"
        map["raiseBillCategory"] = "BILL_RECEIVABLE"
        map["isRequestFromMobile"] = "true"
        map["page"] = "1"
        map["start"] = "0"
        map["limit"] = "-1"

        showProgressDialog(mContext)
        network.getResponseWithGetMethod(
            mContext,
            "https://academia.example/rest/billFeePlanRuleStage/findPendindBillDetailsForOnlinePayment",
            false,
            map
        ) { status: Boolean, message: String, response: String? ->
            if (status) {
                billFeeList = ArrayList()
                try {
                    val objectResponse = JSONObject(response.toString())
                    var jsonArray = objectResponse.optJSONArray("whatever")
                    if (jsonArray == null)
                        jsonArray = objectResponse.optJSONArray("rows")
                    if (jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            billFeeList!!.add(jsonArray.getJSONObject(i))
                        }
                    }
                    // Runs only after billFeeList is fully built, so redirectMakePayment gets both
                    // lists from this single tap.
                    populateFeeHeadContents()
                } catch (e: Exception) {
                    e.printStackTrace()
                    hideProgressDialog()
                }
            } else {
                hideProgressDialog()
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    /**
     * Fetches pending bill-receivable adjustments for online payment. It always hides the dialog
     * first, then either opens the payment screen or shows the invoice-info error alert.
     */
    private fun populateFeeHeadContents() {
        val network = NetworkCalls(mContext)
        val map = HashMap<String, String>()
        map["id"] = network.studentId.toString()
        map["billedUserType"] = "STUDENT"
        map["showAllSettlement"] = "Pending"
        // The value is already percent-encoded and is put into the map as is.
        map["adjustmentType"] = "Bill%20Receivable"
        map["isRequestFromMobile"] = "true"
        map["page"] = "1"
        map["start"] = "0"
        map["limit"] = "-1"

        network.getResponseWithGetMethod(
            mContext,
            "https://academia.example/rest/billHeader/gridDataBillAdjustmentForOnlinePayment",
            false, map
        ) { status: Boolean, message: String, response: String? ->
            hideProgressDialog()
            if (status) {
                feeHeadList = ArrayList()
                try {
                    val objectResponse = JSONObject(response.toString())
                    var jsonArray = objectResponse.optJSONArray("whatever")
                    if (jsonArray == null)
                        jsonArray = objectResponse.optJSONArray("rows")
                    if (jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            feeHeadList!!.add(jsonArray.getJSONObject(i))
                        }
                    }
                    redirectMakePayment(billFeeList, feeHeadList)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showAlertDialog(mContext, getString(R.string.oops), translationManager.invoiceInfoErrorKey)
                }
            } else {
                ProjectUtils.showLog(TAG, message)
                showAlertDialog(mContext, getString(R.string.oops), translationManager.invoiceInfoErrorKey)
            }
        }
    }

    /**
     * Maps which lists are empty to a tab index. Both empty gives 3 and shows the no-invoices
     * alert. Both non-empty gives 0. No bills gives 2. No fee heads gives 1. For example, two
     * bills and zero fee heads give 1, which is passed as the "SelectedTab" extra.
     */
    private fun redirectMakePayment(
        billFeeList: ArrayList<JSONObject>?,
        feeHeadList: ArrayList<JSONObject>?
    ) {
        val selectedIndex = if (billFeeList!!.isEmpty() && feeHeadList!!.isEmpty())
            3 else if (!billFeeList.isEmpty() && !feeHeadList!!.isEmpty())
            0 else if (billFeeList.isEmpty())
            2 else 1

        if (selectedIndex == 3) {
            showAlertDialog(
                mContext,
                translationManager.informationTitleKey,
                getString(R.string.no_invoices_due)
            )
        } else {
            val intent = Intent(mContext, MakePaymentActivity::class.java)
            intent.putExtra("SelectedTab", selectedIndex)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Resets both view flags and the global AcademiaApp.selectAll, then scans the stored
     * permission ids. Ids 9988 or 9989 enable makePaymentView, 9028 or 9045 enable payNowView, and
     * 10306 or 10307 set selectAll to true. Since selectAll is global, each creation of this
     * screen overwrites the value for other code that reads it.
     */
    private fun permissionSetup() {
        list = sharedPrefrenceManager.getModulePermissionList("module_permission")
        payNowView = 0
        makePaymentView = 0
        AcademiaApp.selectAll = false
        for (i in list) {
            when (i) {
                9988, 9989 -> makePaymentView = 1

                9028, 9045 -> payNowView = 1
                10306, 10307 -> AcademiaApp.selectAll = true
            }
        }
    }

    /* OPTION MENU */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Hides the refresh item after the base class builds the menu; this screen reloads by
        // swipe instead.
        val item = menu.findItem(R.id.refresh)
        item.isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both the toolbar home arrow and the dashboard item go through onBackPressed, so they
            // play the same reverse animation and finish this screen.
            android.R.id.home, R.id.dashboardMenu -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the slide-out-to-right transition to mirror the forward animation, then finishes
        // the activity explicitly.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

}
