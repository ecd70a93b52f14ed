/*
 * Shows a student's pending bill-receivable invoices in a list that can be filtered to all, due or
 * paid, and starts an online payment from them. onCreate reads module permissions, requests the
 * invoices, then wires up the filter radio group and the pay button. Each successful load splits
 * the rows by balanceAmount into paid and due lists, then requests the settings of the active
 * payment gateway; those replies set the flags that the pay button checks. Paying either opens
 * MakePaymentActivity2 directly, or chains a bill request and an adjustment request whose results
 * pick the tab opened in MakePaymentActivity. screenMode is shared by the radio listener and
 * setAdapter and chooses which list the adapter shows.
 */
package com.oblaro.academiaau.modules.fees

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.FeesInvoiceListActivityBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.enums.ClientType
import com.oblaro.academiaau.helpers.enums.PaymentGateway
import com.oblaro.academiaau.interfaces.OnItemClickListener
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.modules.fees.adapters.InvoiceAdapter
import com.oblaro.academiaau.modules.newdashboard.NewDashboardActivity
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class InvoiceActivity : BaseActivity() {

    /**
     * Module permission ids loaded by permissionSetup; the field is replaced on every call, not
     * appended to.
     */
    var list = ArrayList<Int>()
    /**
     * Set to 1 by permissionSetup when id 9028 or 9045 is present; any other value hides the pay
     * button in onCreate.
     */
    private var payNowView = 0
    /**
     * Set to 1 by permissionSetup when id 9988 or 9989 is present; redirectPayment then runs the
     * bill and adjustment requests instead of opening MakePaymentActivity2.
     */
    private var makePaymentView = 0

    private val TAG = InvoiceActivity::class.java.simpleName
    private lateinit var binding: FeesInvoiceListActivityBinding
    private lateinit var mContext: Context
    var linearLayoutManager: LinearLayoutManager? = null
    var invoiceAdapter: InvoiceAdapter? = null
    /**
     * Built from feeList by populateOtherFeeLists and null until the first successful load, so the
     * due and paid filters refuse to switch before data arrives.
     */
    private var paidFeeList: ArrayList<JSONObject>? = null
    private var dueFeeList: ArrayList<JSONObject>? = null
    /**
     * Rows from the pending-bill response; replaced by a new list on each successful reply.
     */
    private var feeList: ArrayList<JSONObject>? = null
    /**
     * Filled only on the payment path: billFeeList by populateBillContents, then feeHeadList by
     * populateFeeHeadContents.
     */
    private var feeHeadList: ArrayList<JSONObject>? = null
    private var billFeeList: ArrayList<JSONObject>? = null

    /**
     * 0 shows all rows, 1 due rows and 2 paid rows; setAdapter matches no branch for any other
     * value and leaves the adapter as it is.
     */
    private var screenMode: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FeesInvoiceListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ProjectUtils.showLog(TAG, "onCreate Start")
        mContext = this

        // initialize must attach the layout manager before any adapter is set, and permissionSetup
        // must fill payNowView before the visibility check below. The invoice reply is handled in
        // a callback, and setAdapter reads screenMode whenever that callback runs.
        initialize()
        permissionSetup()
        populateInvoiceContents()
        callEvents()

        // Without a pay-now permission the pay button stays hidden, so the gateway flags are never
        // read.
        binding.btnForSelectOrCancel.visibility = if (payNowView != 0) View.VISIBLE else View.GONE
    }

    private fun initialize() {
        // Locale.ROOT makes the upper-casing independent of the device locale, so a locale such as
        // Turkish does not turn an i into a dotted capital.
        binding.includeTB.groupToolbar.title = translationManager.invoiceKey.uppercase(Locale.ROOT)
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (Flags.COLOR_FLAG)
            setScreenThemeColor(
                    R.color.colorFees,
                    binding.includeTB.groupToolbar
            )

        linearLayoutManager = LinearLayoutManager(mContext)
        binding.includeRV.recyclerView.layoutManager = linearLayoutManager
        binding.includeRV.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.includeRV.recyclerView.isNestedScrollingEnabled = false

        binding.includeRV.swipeContainer.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // Clearing empties the list that an 'all' adapter was given. feeList is only replaced once
        // the new request succeeds; if it fails, the empty state is shown instead.
        binding.includeRV.swipeContainer.setOnRefreshListener {
            firebaseEventLog("REFRESH")
            if(!feeList.isNullOrEmpty()) feeList!!.clear()
            getNotifications() // update notification data with update information
            populateInvoiceContents() // update student list data with update information
        }

        firebaseEventLog("INVOICES")

    }

    private fun populateInvoiceContents() {
        showShimmerEffect(binding.shimmerViewContainer)
        // Input stays blocked until the callback runs; it re-enables touch before checking status,
        // so success and failure both unblock the screen.
        touchDisable(window)
        // The shimmer shows loading progress instead, so the pull-to-refresh spinner is stopped at
        // once.
        binding.includeRV.swipeContainer.isRefreshing = false

        val calls = NetworkCalls(mContext)
        val params: MutableMap<String, String> = HashMap()
        params["id"] = calls.studentId.toString()
        params["billedUserType"] = "STUDENT"
        params["raiseBillCategory"] = "BILL_RECEIVABLE"
        params["whetherDeleted"] = "false"
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        calls.getResponseWithGetMethod(mContext, "https://campus.example/rest/billHeader/pendingBillForMobileOnlinePayment", false, params, NetworkCalls.Apicallback { status, message, response ->
            hideShimmerEffect(binding.shimmerViewContainer)
            touchEnable(window)

            if (status) {
                // A new list on each success keeps rows from an earlier load from mixing with the
                // new ones.
                feeList = ArrayList()
                try {
                    val jsonObject = JSONObject(response.toString())
                    // The rows are read from a "whatever" array if present, otherwise from "rows".
                    // If neither exists, the !! below throws, and the catch shows the empty state.
                    var jsonArray: JSONArray? = jsonObject.optJSONArray("whatever")
                    if(jsonArray==null)
                        jsonArray = jsonObject.optJSONArray("rows")
                    // An empty array leaves feeList empty, and setAdapter then shows the empty
                    // state.
                    if (jsonArray!!.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            val `object` = jsonArray.getJSONObject(i)
                            feeList!!.add(`object`)
                        }
                    }
                    setAdapter()
                } catch (e: Exception) {
                    e.printStackTrace()
                    checkEmpty(true)
                }
            } else {
                checkEmpty(true)
                ProjectUtils.showLog(TAG, message)
            }
        })
    }

    private fun callEvents() {
        binding.btnForSelectOrCancel.text = translationManager.payKey

        binding.rbAll.text = translationManager.allKey
        binding.rbDue.text = translationManager.dueKey
        binding.rbPaid.text = translationManager.paidKey

        binding.btnForSelectOrCancel.setOnClickListener {
            // Each is*Empty flag starts true and is set only when that gateway's config response
            // is handled. Until then the gateway counts as not configured, and so does any
            // unlisted gateway.
            val isConfigureCorrectly = when (Flags.paymentGateway) {
                PaymentGateway.PAYTM -> !isPaytmEmpty
                PaymentGateway.TECHPROCESS -> !isTechProcessEmpty
                PaymentGateway.DOKU -> !isDokuEmpty
                PaymentGateway.TAP -> !isTapEmpty
                else -> false
            }

            if(isConfigureCorrectly) {
                redirectPayment()
            } else {
                showAlertDialog(
                    mContext,
                    getString(R.string.oops),
                    getString(R.string.payment_settings_not_configured_dropdown_kindly_contact_the_admin)
                )
            }

            firebaseEventLog("PMNT_FROM_INVOICE_LIST_SCREEN")
        }

        // Setting isChecked on another button in code fires this listener again. When Due has no
        // rows, checking rbAll re-enters with mode 0. When Paid has no rows under SIS, the switch
        // to Due can fall back again to All if the due list is empty too.
        binding.radioGroup.setOnCheckedChangeListener { group, checkId ->
            val checkedRadioButton = group.findViewById<RadioButton>(checkId)
            if (checkedRadioButton === binding.rbAll) {
                screenMode = 0 // All
                setAdapter()
            } else if (checkedRadioButton === binding.rbDue) {
                // dueFeeList is null before the first load and is rebuilt on each setAdapter call,
                // so this reflects the latest response.
                if (dueFeeList != null && dueFeeList!!.isNotEmpty()) {
                    screenMode = 1 // Due
                    setAdapter()
                } else {
                    binding.rbAll.isChecked = true
                    showAlertDialog(mContext, getString(R.string.info), getString(R.string.no_invoices_due))
                }
            } else {
                if (paidFeeList != null && paidFeeList!!.isNotEmpty()) {
                    screenMode = 2 // Paid
                    setAdapter()
                } else {
                    if(Flags.clientType == ClientType.SIS)
                        binding.rbDue.isChecked = true
                    else
                        binding.rbAll.isChecked = true

                    showAlertDialog(mContext, getString(R.string.info), getString(R.string.no_invoices_paid))
                }
            }
        }

        // SIS clients start in mode 1 without checking a button. Other clients check rbAll; if
        // that changes the checked button, the listener calls setAdapter, which shows the empty
        // state when feeList has not loaded yet.
        if(Flags.clientType == ClientType.SIS) {
            screenMode = 1 // Due
        } else {
            binding.rbAll.isChecked = true
            screenMode = 0 // All
        }
    }

    /**
     * Only called once the active gateway's flag reports it as configured.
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
     * First step of the payment chain. The progress dialog opened here is closed either by a
     * failure in this callback or at the start of the adjustment request's callback.
     */
    private fun populateBillContents() {
        val calls = NetworkCalls(mContext)
        val params: MutableMap<String, String> = HashMap()
        params["id"] = calls.studentId.toString()
        params["billedUserType"] = "STUDENT"
        params["raiseBillCategory"] = "BILL_RECEIVABLE"
        params["isRequestFromMobile"] = "true"
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        showProgressDialog(mContext)
        calls.getResponseWithGetMethod(mContext, "https://campus.example/rest/billFeePlanRuleStage/findPendindBillDetailsForOnlinePayment", false, params, NetworkCalls.Apicallback { status, message, response ->
            if (status) {
                billFeeList = ArrayList()
                try {
                    val jsonObject = JSONObject(response.toString())
                    // Same array lookup as the invoice load: "whatever" first, then "rows".
                    var jsonArray: JSONArray? = jsonObject.optJSONArray("whatever")
                    if(jsonArray==null)
                        jsonArray = jsonObject.optJSONArray("rows")
                    if (jsonArray!!.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            val obj = jsonArray.getJSONObject(i)
                            billFeeList!!.add(obj)
                        }
                    }
                    // The adjustment request starts only after the bill rows have parsed, and the
                    // dialog stays open until it replies.
                    populateFeeHeadContents()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A parse failure or a missing array ends the chain here with only the dialog
                    // closed and no message.
                    hideProgressDialog()
                }
            } else {
                hideProgressDialog()
                ProjectUtils.showLog(TAG, message)
            }
        })
    }

    private fun populateFeeHeadContents() {
        val calls = NetworkCalls(mContext)
        val params: MutableMap<String, String> = HashMap()
        params["id"] = calls.studentId.toString()
        params["billedUserType"] = "STUDENT"
        params["showAllSettlement"] = "Pending"
        params["adjustmentType"] = "Bill%20Receivable"
        params["isRequestFromMobile"] = "true"
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        calls.getResponseWithGetMethod(mContext, "https://campus.example/rest/billHeader/gridDataBillAdjustmentForOnlinePayment", false, params, NetworkCalls.Apicallback { status, message, response ->
            hideProgressDialog()
            if (status) {
                feeHeadList = ArrayList()
                try {
                    val jsonObject = JSONObject(response.toString())
                    var jsonArray: JSONArray? = jsonObject.optJSONArray("whatever")
                    if(jsonArray==null)
                        jsonArray = jsonObject.optJSONArray("rows")
                    if (jsonArray!!.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            val `object` = jsonArray.getJSONObject(i)
                            feeHeadList!!.add(`object`)
                        }
                    }
                    // The lists are passed in rather than read from fields, but they are the same
                    // objects just filled.
                    redirectMakePayment(billFeeList, feeHeadList)
                } catch (e: Exception) {
                    // A parse failure here ends the chain with an alert and no navigation.
                    e.printStackTrace()
                    showAlertDialog(mContext, getString(R.string.oops), translationManager.invoiceInfoErrorKey)
                }
            } else {
                ProjectUtils.showLog(TAG, message)
                showAlertDialog(mContext, getString(R.string.oops), translationManager.invoiceInfoErrorKey)
            }
        })
    }

    /**
     * Picks the tab: bills and adjustments both present gives 0; bills only gives 1; adjustments
     * only gives 2; neither gives 3. For example, 2 bill rows and 0 adjustment rows give 1, and 3
     * means there is nothing to pay, so an alert is shown instead of navigating.
     */
    private fun redirectMakePayment(billFeeList: java.util.ArrayList<JSONObject>?, feeHeadList: java.util.ArrayList<JSONObject>?) {
        val fragNo: Int = if (billFeeList!!.isNotEmpty() && feeHeadList!!.isNotEmpty()) 0
        else if (billFeeList.isEmpty()) if (feeHeadList!!.isNotEmpty()) 2 else 3
        else 1
        if (fragNo == 3) {
            showAlertDialog(mContext, translationManager.informationTitleKey, getString(R.string.no_invoices_due))
        } else {
            val intent = Intent(mContext, MakePaymentActivity::class.java)
            // MakePaymentActivity reads this as "SelectedTab".
            intent.putExtra("SelectedTab", fragNo)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Called on each load and each filter change. Every call re-splits feeList and requests the
     * gateway settings again, so the flags follow the latest reply.
     */
    private fun setAdapter() {
        if (feeList != null && feeList!!.isNotEmpty()) {
            checkEmpty(false)
            populateOtherFeeLists()
            when (screenMode) {
                0 -> setAllInvoicesInAdapter(feeList!!)
                1 -> {
                    // Falling back checks rbAll. Its listener then runs setAdapter in mode 0
                    // inside this call, and this call still goes on to request the gateway
                    // settings.
                    if (dueFeeList != null && dueFeeList!!.isNotEmpty()) setDueInvoicesInAdapter(dueFeeList)
                    else {
                        binding.rbAll.isChecked = true
                        showAlertDialog(mContext, getString(R.string.info), getString(R.string.no_invoices_due))
                    }
                }
                // Unlike mode 1, an empty paid list is passed to the adapter as is, which can
                // happen after a refresh while Paid is selected.
                2 -> setPaidInvoicesInAdapter(paidFeeList)
            }

            // Until this reply arrives the flags keep their earlier values, which start as true,
            // so a pay tap that comes too soon reports the gateway as not configured.
            populatePaymentGatewayDetails()
        } else {
            // The progress dialog is closed here too, because this path can run during the payment
            // chain's lifetime as well as after a load.
            hideProgressDialog()
            checkEmpty(true)
        }
    }

    /**
     * Shows either the list with its filter bar (llTop) or the state view. The same
     * invoiceInfoErrorKey title is shown for an empty reply and for a failed one.
     */
    private fun checkEmpty(isEmpty: Boolean) {
        if (isEmpty) {
            binding.includeRV.recyclerView.visibility = View.GONE
            binding.llTop.visibility = View.GONE
            binding.includeRV.superStateView.visibility = View.VISIBLE
            binding.includeRV.superStateView.setTitleText(translationManager.invoiceInfoErrorKey)
        } else {
            binding.includeRV.recyclerView.visibility = View.VISIBLE
            binding.llTop.visibility = View.VISIBLE
            binding.includeRV.superStateView.visibility = View.GONE
        }
    }

    /**
     * true means not configured. Each flag is written only by its gateway's config callback, and
     * the pay button reads the flag for Flags.paymentGateway.
     */
    private var isPaytmEmpty = true
    private var isTechProcessEmpty = true
    private var isDokuEmpty = true
    private var isTapEmpty = true

    private fun populatePaymentGatewayDetails() {
        // Only the active gateway is queried, so the flags of other gateways stay at their initial
        // true.
        when (Flags.paymentGateway) {
            PaymentGateway.PAYTM -> {
                // ENABLE_PAYTM_PRODUCTION chooses which environment's record is requested.
                val environment = if(Flags.ENABLE_PAYTM_PRODUCTION) "LIVE" else "STAGING"
                populatePaytmConfiguration(environment)
            }

            PaymentGateway.TECHPROCESS -> populateTechProcessConfiguration()

            PaymentGateway.DOKU -> populateDokuConfiguration()

            PaymentGateway.TAP -> populateTapConfiguration()

            else -> {}
        }
    }

    private fun populatePaytmConfiguration(environment: String) {
        val calls = NetworkCalls(mContext)
        val params: MutableMap<String, String> = HashMap()
        params["type"] = environment
        params["academyLocationIds"] = calls.academyLocationId.toString()
        params["isActive"] = true.toString()

        calls.getResponseWithGetMethod(mContext, "https://campus.example/rest/paymentGatewayMobileApplication/findByEnvironmentAndAcedemyLocationId", false, params, NetworkCalls.Apicallback { status, message, response ->
            if (status) {
                try {
                    val jsonObject = JSONObject(response.toString())
                    // Without "environment" Paytm counts as not configured. A missing "isActive"
                    // reads as false, marking Paytm as not configured too.
                    if(jsonObject.has("environment"))
                        isPaytmEmpty = !jsonObject.optBoolean("isActive")
                    else
                        isPaytmEmpty = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    isPaytmEmpty = true
                }
            } else {
                isPaytmEmpty = true
                ProjectUtils.showLog(TAG, message)
            }
        })
    }

    /**
     * TechProcess, Doku and Tap share one lookup endpoint that differs only by "type". The gateway
     * counts as configured when at least one row comes back.
     */
    private fun populateTechProcessConfiguration() {
        val calls = NetworkCalls(mContext)
        val params: MutableMap<String, String> = HashMap()
        params["type"] = "Techprocess"
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"

        calls.getResponseWithGetMethod(mContext, "https://campus.example/rest/dropDown/findAll", false, params, NetworkCalls.Apicallback { status, message, response ->
            if (status) {
                try {
                    val jsonObject = JSONObject(response.toString())
                    var jsonArray: JSONArray? = jsonObject.optJSONArray("whatever")
                    if(jsonArray==null)
                        jsonArray = jsonObject.optJSONArray("rows")
                    // Zero rows gives true. If neither array exists, the !! throws and the catch
                    // sets true as well.
                    isTechProcessEmpty = jsonArray!!.length() <= 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    isTechProcessEmpty = true
                }
            } else {
                isTechProcessEmpty = true
                ProjectUtils.showLog(TAG, message)
            }
        })
    }

    private fun populateDokuConfiguration() {
        val calls = NetworkCalls(mContext)
        val params: MutableMap<String, String> = HashMap()
        params["type"] = "Doku"
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"

        calls.getResponseWithGetMethod(mContext, "https://campus.example/rest/dropDown/findAll", false, params, NetworkCalls.Apicallback { status, message, response ->
            if (status) {
                try {
                    val jsonObject = JSONObject(response.toString())
                    var jsonArray: JSONArray? = jsonObject.optJSONArray("whatever")
                    if(jsonArray==null)
                        jsonArray = jsonObject.optJSONArray("rows")
                    // Same rule as TechProcess: one or more Doku rows mark it as configured.
                    isDokuEmpty = jsonArray!!.length() <= 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    isDokuEmpty = true
                }
            } else {
                isDokuEmpty = true
                ProjectUtils.showLog(TAG, message)
            }
        })
    }

    private fun populateTapConfiguration() {
        val calls = NetworkCalls(mContext)
        val params: MutableMap<String, String> = HashMap()
        params["type"] = "Tap"
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"

        calls.getResponseWithGetMethod(mContext, "https://campus.example/rest/dropDown/findAll", false, params, NetworkCalls.Apicallback { status, message, response ->
            if (status) {
                try {
                    val jsonObject = JSONObject(response.toString())
                    var jsonArray: JSONArray? = jsonObject.optJSONArray("whatever")
                    if (jsonArray==null)
                        jsonArray = jsonObject.optJSONArray("rows")
                    // Same rule again for Tap rows.
                    isTapEmpty = jsonArray!!.length() <= 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    isTapEmpty = true
                }
            } else {
                isTapEmpty = true
                ProjectUtils.showLog(TAG, message)
            }
        })
    }

    /**
     * The adapter and the click handler share the feeList passed in, so position indexes the same
     * rows the adapter shows.
     */
    private fun setAllInvoicesInAdapter(feeList: java.util.ArrayList<JSONObject>) {
        firebaseEventLog("INVOICES_ALL")
        invoiceAdapter = InvoiceAdapter(mContext, feeList)
        binding.includeRV.recyclerView.adapter = invoiceAdapter
        invoiceAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(mContext, InvoiceDetailsActivity::class.java)
                // FLAG_ACTIVITY_CLEAR_TOP reuses an InvoiceDetailsActivity already in the task and
                // clears anything above it, instead of stacking another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val jsonObject = feeList[position]
                // optInt gives 0 when a row has no billId. The full row is also sent as a JSON
                // string.
                intent.putExtra("billId", jsonObject.optInt("billId"))
                intent.putExtra("jsonObject", jsonObject.toString())
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        })
    }

    /**
     * The adapter is built from paidFeeList while clicks read the parameter; setAdapter passes
     * paidFeeList, so both refer to one list.
     */
    private fun setPaidInvoicesInAdapter(feeList: java.util.ArrayList<JSONObject>?) {
        firebaseEventLog("INVOICES_PAID")
        invoiceAdapter = InvoiceAdapter(mContext, paidFeeList)
        binding.includeRV.recyclerView.adapter = invoiceAdapter
        invoiceAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(mContext, InvoiceDetailsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val jsonObject = feeList!![position]
                intent.putExtra("billId", jsonObject.optInt("billId"))
                intent.putExtra("jsonObject", jsonObject.toString())
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        })
    }

    /**
     * Clicks read dueFeeList directly, which is the same list setAdapter passes in.
     */
    private fun setDueInvoicesInAdapter(feeList: java.util.ArrayList<JSONObject>?) {
        firebaseEventLog("INVOICES_DUE")
        invoiceAdapter = InvoiceAdapter(mContext, feeList)
        binding.includeRV.recyclerView.adapter = invoiceAdapter
        invoiceAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(mContext, InvoiceDetailsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val jsonObject = dueFeeList!![position]
                intent.putExtra("billId", jsonObject.optInt("billId"))
                intent.putExtra("jsonObject", jsonObject.toString())
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        })
    }

    /**
     * A row is paid only when balanceAmount is exactly 0.0. A missing balanceAmount reads as NaN,
     * which never equals 0.0, so that row counts as due; for example, 0 goes to paid and 120.5 to
     * due.
     */
    private fun populateOtherFeeLists() {
        paidFeeList = ArrayList()
        dueFeeList = ArrayList()
        for (i in feeList!!.indices) {
            val jsonObject = feeList!![i]
            if (jsonObject.optDouble("balanceAmount") == 0.0) paidFeeList!!.add(jsonObject) else dueFeeList!!.add(jsonObject)
        }
    }

    /**
     * Both flags are reset before the scan, so reloading permissions can also turn them off.
     */
    private fun permissionSetup() {
        val preferenceManager = sharedPrefrenceManager
        list = preferenceManager.getModulePermissionList("module_permission")
        payNowView = 0
        makePaymentView = 0
        for (i in list.indices) {
            val permissionId = list[i]
            // Because of else-if, one id sets at most one flag, but different ids in the list can
            // set both.
            if (permissionId == 9028 || permissionId == 9045) payNowView = 1
            else if (permissionId == 9988 || permissionId == 9989) makePaymentView = 1
        }
    }

    //The top menu setup
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The refresh item is hidden here; reloading on this screen goes through the swipe
        // container.
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    // Toolbar Home Button when click
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // onBackPressed below also plays the reverse slide and finishes.
            android.R.id.home -> // Home Button
                onBackPressed()
            R.id.dashboardMenu -> {
                if (Flags.NEW_DASHBOARD) {
                    val intent = Intent(this, NewDashboardActivity::class.java)
                    // NEW_TASK with CLEAR_TASK clears the current task, so the dashboard becomes
                    // its root and Back cannot return to this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this, DashboardActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()

                }
            }
        }
        // The base result is returned even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    // Toolbar Back button when pressed
    override fun onBackPressed() {
        super.onBackPressed()
        // The slide-out animation is set after super so it applies to this screen's exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
