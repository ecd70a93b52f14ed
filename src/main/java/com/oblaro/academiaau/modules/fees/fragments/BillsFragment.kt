/*
 * Loads the student's pending bills, lists them with selectable rows and optional part amounts,
 * and takes the selected total through one of several payment gateways. populateBillContents fills
 * dueFeeList, then setAdapter and callEvents rebuild the selection state. That state is
 * selectedFeeList, inrFeeList, the selected indices and totalPayableAmount, and it is shared by
 * the click listeners, the part-amount dialog and updateGrandTotal. Paying always starts by
 * creating an online payment record (createAtBillLevel), whose id becomes paymentID. Only after
 * that id is set does the code branch to the Paytm, TechProcess, Doku or Tap flow. Gateway success
 * then posts the transaction id, asks the server to create receipt and settlement, and sends a
 * gateway-specific status update, in that order.
 */
package com.oblaro.academiaau.modules.fees.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.paynimo.android.payment.PaymentModesActivity
import com.paynimo.android.payment.model.Checkout
import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPGService
import com.paytm.pgsdk.PaytmPaymentTransactionCallback
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.FeesListBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.helpers.Logger
import com.oblaro.academiaau.helpers.enums.ClientType
import com.oblaro.academiaau.helpers.enums.PaymentGateway
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.interfaces.OnItemClickListener2
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.modules.fees.DokuViewActivity
import com.oblaro.academiaau.modules.fees.adapters.BillAdapter
import com.oblaro.academiaau.modules.fees.models.TechProcessDto
import com.oblaro.academiaau.modules.newdashboard.NewDashboardActivity
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils

import company.tap.gosellapi.GoSellSDK
import company.tap.gosellapi.internal.api.callbacks.GoSellError
import company.tap.gosellapi.internal.api.models.Authorize
import company.tap.gosellapi.internal.api.models.Charge
import company.tap.gosellapi.internal.api.models.PhoneNumber
import company.tap.gosellapi.internal.api.models.SaveCard
import company.tap.gosellapi.internal.api.models.Token
import company.tap.gosellapi.open.controllers.SDKSession
import company.tap.gosellapi.open.controllers.ThemeObject
import company.tap.gosellapi.open.delegate.SessionDelegate
import company.tap.gosellapi.open.enums.AppearanceMode
import company.tap.gosellapi.open.enums.TransactionMode
import company.tap.gosellapi.open.models.CardsList
import company.tap.gosellapi.open.models.Customer
import company.tap.gosellapi.open.models.Reference
import company.tap.gosellapi.open.models.TapCurrency

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements both the Paytm transaction callback and the Tap SessionDelegate, so the fragment
 * itself receives gateway results; it passes itself to each SDK when starting a payment.
 */
class BillsFragment : FeesFragment(), PaytmPaymentTransactionCallback, SessionDelegate {
    /**
     * Assigned in onCreateView; every method that touches views relies on it, so none of them may
     * run before the view is created.
     */
    lateinit var binding: FeesListBinding
    /**
     * Rebuilt on every call to setDueInvoicesInAdapter, so a listener set on an older instance no
     * longer receives clicks once the list is redrawn.
     */
    var billAdapter: BillAdapter? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Positions of rows currently marked for payment. The same list object is handed to
     * BillAdapter, so adding or removing here changes what the adapter sees without rebuilding it.
     */
    var indicesOfDueInvoicesSelectedForPayments = arrayListOf<Int>()
    /**
     * Filled only by paymentSucceed or paymentFailed and read by customAlertDialog, which
     * dereferences it with !!. A Tap charge callback must therefore run before the confirmation
     * dialog is built.
     */
    private var tapHashMap: HashMap<String, String>? = null

    /**
     * Created once on first use and reused; configureSDKSession reapplies all settings to the same
     * instance each time it runs.
     */
    private var sdkSession: SDKSession? = null
    var position = 0
    /**
     * Hold the status and currency symbol of the row most recently clicked; both are recomputed on
     * each click before the edit views or dialog use them.
     */
    var currencySymbol = ""

    var status = ""
    private val classTag = "BillsFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding root is returned without attaching it to container; the fragment framework
        // adds it to the hierarchy itself.
        binding = FeesListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initialize must run first, because it sets the layout manager and hides the pay bar that
        // setAdapter later shows or keeps hidden.
        initialize()
        populateBillContents()
    }

   
    private fun initialize() {
       
        // The list is vertical with default item animations; nested scrolling is turned off so the
        // list does not run its own nested scroll inside the fragment layout.
        linearLayoutManager = LinearLayoutManager(requireContext())
        binding.includeRV.recyclerView.layoutManager = linearLayoutManager
        binding.includeRV.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.includeRV.recyclerView.isNestedScrollingEnabled = false

        // reset payable amount
        binding.tvForPayableAmount.text = "0"

        // The select-all row and bottom pay bar stay hidden until callEvents finds an outstanding
        // balance.
        binding.linearLayoutCheckbox.visibility = View.GONE
        binding.rlBottom.visibility = View.GONE

        // Labels come from translationManager, so they follow whatever language the app has loaded
        // rather than fixed string resources.
        binding.tvAmountToPay.setText(translationManager.amountToPayKey)
        binding.btnPayNow.setText(translationManager.payNowKey)

        binding.includeRV.swipeContainer.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
        // Pull-to-refresh empties the old list before reloading. If the reload then fails,
        // setAdapter sees an empty list and shows the "no bill found" state instead of keeping
        // stale bills.
        binding.includeRV.swipeContainer.setOnRefreshListener {
            if (!dueFeeList!!.isEmpty()) {
                dueFeeList!!.clear()
            }
            populateBillContents()
        }
    }

   
    /**
     * Fetches the student's receivable bills and hands the result to setAdapter on every path, so
     * the shimmer and touch lock never stay on after a response.
     */
    private fun populateBillContents() {
        
        // Touch is blocked on the whole activity window while the request is in flight, so the
        // user cannot select rows or press pay against a half-loaded list.
        val window = requireActivity().window
        touchDisable(window)

        showShimmerEffect(binding.shimmerViewContainer)
        // The shimmer placeholder is the progress indicator here, so the swipe spinner is stopped
        // at once, including when this run was started by a pull-to-refresh.
        binding.includeRV.swipeContainer.isRefreshing = false

        
        val calls = NetworkCalls(requireContext())
        val params = HashMap<String, String>()
        // The student id identifies the billed user; the remaining values are fixed filters and
        // paging values sent unchanged on every load.
        params["id"] = calls.studentId.toString()
        params["billedUserType"] = "STUDENT"
        params["raiseBillCategory"] = "BILL_RECEIVABLE"
        params["isRequestFromMobile"] = "true"
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"

        // The callback runs asynchronously; everything below it depends on dueFeeList being
        // replaced, not appended to.
        calls.getResponseWithGetMethod(
            requireContext(),
            "https://portal.example/rest/billFeePlanRuleStage/findPendindBillDetailsForOnlinePayment",
            false,
            params
        ) { success, message, responseObject ->
            
            touchEnable(window)
            // Touch is re-enabled before this check so the window is never left locked. After
            // that, the callback stops if the fragment has been detached, because binding and
            // requireContext would no longer be usable.
            if (!isAdded) return@getResponseWithGetMethod

            hideShimmerEffect(binding.shimmerViewContainer)

            if (success) {
                // A fresh list is created for each successful response, so rows from an earlier
                // load never mix with the new ones.
                dueFeeList = ArrayList()
                try {
                    val jsonObject = JSONObject(responseObject.toString())
                    // The rows are read from "whatever" when that key is present and from "rows"
                    // otherwise. If neither key exists, jsonArray stays null and the length call
                    // below throws, which lands in the catch and shows the empty state.
                    var jsonArray = jsonObject.optJSONArray("whatever")
                    if (jsonArray == null) {
                        jsonArray = jsonObject.optJSONArray("rows")
                    }

                    if (jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            dueFeeList!!.add(jsonArray.getJSONObject(i))
                        }
                    }
                    // setAdapter is reached from the success path, the parse-failure catch and the
                    // failed-request branch alike. Each outcome therefore ends with either the
                    // list or the empty state on screen.
                    setAdapter()
                } catch (e: Exception) {
                    Logger.e(classTag, e.message)
                    setAdapter()
                }
            } else {
                setAdapter()
                ProjectUtils.showLog(classTag, message)
            }
        }
    }

   
    /**
     * Switches between the empty state and the bill list, then rebuilds all selection state from
     * dueFeeList. It is the single place the list is redrawn after a load.
     */
    private fun setAdapter() {

        // A null list and an empty list are treated alike, so an early failure before any load
        // still shows the empty state.
        val isEmpty = dueFeeList == null || dueFeeList!!.isEmpty()
        if (isEmpty) {
            // Hiding the progress dialog here covers flows where one was shown before the list
            // turned out empty.
            hideProgressDialog()

            binding.rlFeeGroup.visibility = View.GONE

            binding.includeRV.superStateView.visibility = View.VISIBLE
            binding.includeRV.superStateView.setTitleText(getString(R.string.no_bill_found))
        } else {
            binding.rlFeeGroup.visibility = View.VISIBLE
            binding.includeRV.superStateView.visibility = View.GONE

            // All three selection lists are replaced before callEvents runs. Indices and fee
            // objects left from a previous load would otherwise point at the wrong rows.
            indicesOfDueInvoicesSelectedForPayments = ArrayList()
            selectedFeeList = ArrayList()
            inrFeeList = ArrayList()

            
            // getAllDuesCleared_2 must run before callEvents, because callEvents reads
            // allDuesCleared to decide whether the pay bar and select-all row are shown.
            getAllDuesCleared_2()
            callEvents()

            // inrFeeList collects every row that passes checkCurrencyId. updateGrandTotal compares
            // the selection size against it to decide whether select-all appears checked.
            for (i in dueFeeList!!.indices) {
                if (checkCurrencyId(i, dueFeeList)) {
                    inrFeeList!!.add(dueFeeList!![i])
                }
            }

            // Only the Paytm gateway does preparatory work at list time; the other gateways fetch
            // their configuration after the payment record is created.
            if (Flags.paymentGateway == PaymentGateway.PAYTM) {
                populatePaymentGatewayDetails()
            }
        }
    }

   
    /**
     * Sums feeManager.getBalanceAmount over all loaded rows. Balances 500 and 0 give 500, so dues
     * are not cleared; balances 0 and -20 give -20, which counts as cleared because the test is <=
     * 0.
     */
    private fun getAllDuesCleared_2() {
        totalFeeAmount = 0.0
        for (i in dueFeeList!!.indices) {
            totalFeeAmount += feeManager.getBalanceAmount(dueFeeList!![i])
        }

        allDuesCleared = totalFeeAmount <= 0.0
    }

   
    /**
     * Shows or hides the pay controls, resets the payable total, and sets the initial selection
     * mode by client type. The pay button handler is attached here too.
     */
    private fun callEvents() {
        
        if (!allDuesCleared) {
            
            // With money still owed, the pay bar and select-all row become visible. The checkbox
            // is unticked first; the branch below sets its final state.
            binding.rlBottom.visibility = View.VISIBLE
            binding.linearLayoutCheckbox.visibility = View.VISIBLE
            
            binding.cbForSelectAll.isChecked = false
        } else {
            
            binding.rlBottom.visibility = View.GONE
            binding.linearLayoutCheckbox.visibility = View.GONE
        }

        
        // The total is zeroed and the pay button disabled before setDueInvoicesInAdapter
        // recomputes both. The displayed amount is therefore never left over from a previous load.
        totalPayableAmount = 0.0
        binding.tvForPayableAmount.text = ProjectUtils.getAmountWithComma(totalPayableAmount)
        btnPayClick(totalPayableAmount > 0.0, binding.btnPayNow)

        
        // For SIS clients nothing is preselected and select-all stays usable. Ticking it calls
        // setDueInvoicesInAdapter with true; unticking calls it with false.
        if (Flags.clientType == ClientType.SIS) {
            binding.cbForSelectAll.isChecked = false
            binding.cbForSelectAll.isEnabled = true
            setDueInvoicesInAdapter(dueFeeList, false)

            binding.cbForSelectAll.setOnClickListener { view ->
                setDueInvoicesInAdapter(
                    dueFeeList,
                    (view as CheckBox).isChecked
                )
            }
        } else {
            // For other clients every row starts selected. AcademiaApp.selectAll then decides
            // whether the user may change that through the checkbox.
            binding.cbForSelectAll.isChecked = true
            setDueInvoicesInAdapter(dueFeeList, true)

            // The select-all checkbox can be toggled only when allowed for the app
            if (!AcademiaApp.selectAll) {
                
                binding.cbForSelectAll.isClickable = false
                binding.cbForSelectAll.isEnabled = false
            } else {
                
                binding.cbForSelectAll.isClickable = true
                binding.cbForSelectAll.isEnabled = true
                binding.cbForSelectAll.setOnClickListener { view ->
                    setDueInvoicesInAdapter(
                        dueFeeList,
                        (view as CheckBox).isChecked
                    )
                }
            }
        }

        // Payment proceeds only with a positive total. A zero total, for example when every
        // selected row has a part amount of 0, shows the "select at least one invoice" message
        // instead.
        binding.btnPayNow.setOnClickListener {
            if (totalPayableAmount > 0.0) {
                // Called before the terms dialog opens so that a quick second tap does not open a
                // second dialog.
                ProjectUtils.preventTwoClick(binding.btnPayNow)
                displayTAndCPopUp()
            } else {

                ProjectUtils.showLong(requireContext(), getString(R.string.please_select_at_least_one_invoice))
            }
        }
    }



    /**
     * Asks the user to accept terms before any server call. Only the Agree button continues,
     * through callAPIWithPermission; Cancel ends the flow with nothing created on the server.
     */
    private fun displayTAndCPopUp() {
        // SIS clients see the Doku terms text and every other client sees the Paytm terms text.
        // Both use the same dialog title.
        val termsAndConditions = if (Flags.clientType == ClientType.SIS) {
            resources.getString(R.string.doku_terms_and_conditions_contents)
        } else {
            resources.getString(R.string.payTM_terms_and_conditions_contents)
        }

        val alertDialog = AlertDialog.Builder(
            ContextThemeWrapper(
                requireContext(), R.style.AlertDialogForPayTMTermsAndConditions
            )
        )
            .setTitle(R.string.payTM_terms_and_conditions_title)
            .setMessage(termsAndConditions)
            .setPositiveButton("Agree") { dialog, _ ->
                dialog.dismiss()
                callAPIWithPermission()
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .show()

        // The message view is looked up after show() because AlertDialog builds its content views
        // only when it is shown.
        val textView: TextView? = alertDialog.findViewById<TextView>(android.R.id.message)
        if (textView != null) {
            textView.textSize = 12f

            // Justification needs API 26, the first level above N_MR1, so it is used there. Levels
            // 22 to 25 get start alignment, and older levels keep the default.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                textView.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }
        }
    }

    /**
     * Creates the server-side online payment record for the selected bills. The returned id is
     * stored in paymentID, which every gateway step and the later status updates read.
     */
    private fun callAPIWithPermission() {
        // toString on a list of JSONObjects gives text such as [{..}, {..}], which JSONArray
        // parses back. The payload therefore carries the edited objects, including any partAmount
        // and remainBalance fields.
        val jsonArray = selectedFeeList.toString()
        val amount = totalPayableAmount.toString()

        // Calling Web API..
        val calls = NetworkCalls(requireContext())
        try {
            val jsonObject = JSONObject()

            // The total is turned into text and back into a double, so receiptAmount is the same
            // value as totalPayableAmount, placed in the JSON as a number.
            val receiptAmount = amount.toDouble()
            jsonObject.put("receiptAmount", receiptAmount)

            jsonObject.put("onlinePayments", preparePayloadArray(JSONArray(jsonArray)))

            // The progress dialog stays up through the gateway step; each branch and error path
            // below, or the callback of the called step, is responsible for hiding it.
            showProgressDialog(requireContext())

            calls.getResponseWithPostJSONObjectMethod(
                requireContext(), "https://portal.example/rest/onlinePaymentMaster/createAtBillLevel", false, jsonObject
            ) { success, message, responseObject ->
                if (success) {
                    try {
                        val jsonObject1 = JSONObject(responseObject.toString())
                        if (jsonObject1.has("response")) {
                            // optInt returns 0 when "response" is not an integer, so a non-numeric
                            // response still passes the has() check and continues with a payment
                            // id of 0.
                            paymentID = jsonObject1.optInt("response")

                            // The gateway comes from a global flag, not from the bill data. Any
                            // gateway without a branch here takes no further step after the record
                            // is created.
                            when (Flags.paymentGateway) {
                                PaymentGateway.PAYTM -> {
                                    // The values passed come from getters and env that this class
                                    // does not declare. populateTransactionUpdate later reads
                                    // getOrderId again, so those getters must give the same value
                                    // throughout one payment.
                                    populatePaytmChecksum(
                                        getMid(),
                                        getOrderId(),
                                        getCustomerId(),
                                        getIndustryTypeId(),
                                        getChannelId(),
                                        getTxnAmount(),
                                        getWebsite(),
                                        getCallbackURL(),
                                        env
                                    )
                                }
                                PaymentGateway.TECHPROCESS -> {
                                    populateTechProcessConfiguration()
                                }
                                PaymentGateway.DOKU -> {
                                    populateDokuConfiguration()
                                }
                                PaymentGateway.TAP -> {
                                    populateTapConfiguration()
                                }
                                else -> {}
                            }

                        } else {
                            hideProgressDialog()
                            ToastHelper.showError(
                                requireContext(),
                                getString(R.string.text_error),
                                getString(R.string.unexpected_error)
                            )
                        }
                    } catch (e: Exception) {
                        // A response that fails to parse is handled like a missing id: the
                        // progress dialog is closed and a generic error is shown.
                        Logger.e(classTag, e.message)
                        hideProgressDialog()
                        ToastHelper.showError(
                            requireContext(),
                            getString(R.string.text_error),
                            getString(R.string.something_went_wrong)
                        )
                    }
                } else {
                    // A failed create request only closes the dialog and logs the message; the
                    // user gets no toast on this path.
                    hideProgressDialog()
                    ProjectUtils.showLog(classTag, "" + message)
                }
            }
        } catch (e: JSONException) {
            // This catch covers building the request body, including re-parsing the selected list,
            // which happens before the progress dialog is shown.
            Logger.e(classTag, e.message)
        }
    }

    /**
     * Asks the server for a checksum over the Paytm order parameters. On success it starts the SDK
     * transaction and then registers the payment through addPaytmPayment. These values must match
     * the ones initiatePayTMTransaction sends to the SDK.
     */
    private fun populatePaytmChecksum(
        mid: String,
        orderId: String,
        custId: String,
        industryTypeId: String,
        channelId: String,
        txnAmount: String,
        website: String,
        callbackUrl: String,
        env: String
    ) {
        // Calling Web API..
        val calls = NetworkCalls(requireContext())
        val params = HashMap<String, String>()
        params["MID"] = mid
        params["ORDER_ID"] = orderId
        params["CUST_ID"] = custId
        params["INDUSTRY_TYPE_ID"] = industryTypeId
        params["CHANNEL_ID"] = channelId
        params["TXN_AMOUNT"] = txnAmount
        params["WEBSITE"] = website
        params["CALLBACK_URL"] = callbackUrl
        // academyLocationIds, env and isActive go to the checksum endpoint only; they are not part
        // of the map handed to the SDK.
        params["academyLocationIds"] = calls.academyLocationId.toString()
        params["env"] = env
        params["isActive"] = "true"

        calls.getResponseWithGetMethod(
            requireContext(),
            "https://portal.example/Paytm_App/generateChecksum.php",
            false,
            params
        ) { success, message, responseObject ->
            hideProgressDialog()

            // The progress dialog is hidden as soon as the response arrives, so the SDK screen
            // opens without it.
            if (success) {
                try {
                    val jsonObject = JSONObject(responseObject.toString())
                    // Without CHECKSUMHASH the flow stops with an error toast and no SDK screen
                    // opens.
                    if (jsonObject.has("CHECKSUMHASH")) {
                        // checksumHash must be set before initiatePayTMTransaction runs, because
                        // that method reads it with !!.
                        checksumHash = jsonObject.optString("CHECKSUMHASH")

                        // The SDK screen is started before the payment record is posted; both use
                        // getOrderId and getTxnAmount, which keeps the two tied to the same order.
                        initiatePayTMTransaction()

                        try {
                            // This body describes the pending Paytm payment: order id, online
                            // payment id, amount, and the student's contact details read from
                            // shared preferences. applicantId is sent empty.
                            val jsonObject1 = JSONObject()
                            jsonObject1.put("orderId", this.getOrderId())
                            jsonObject1.put("onlinePaymentId", "" + paymentID)
                            jsonObject1.put(
                                "academyLocationIds",
                                "" + sharedPrefrenceManager.academyLocationIDFromKey
                            )
                            jsonObject1.put("amount", this.getTxnAmount())
                            jsonObject1.put(
                                "name",
                                sharedPrefrenceManager.userFirstNameFromKey + " " + sharedPrefrenceManager.userLastNameFromKey
                            )
                            jsonObject1.put("email", sharedPrefrenceManager.userEmailFromKey)
                            jsonObject1.put("phoneNo", sharedPrefrenceManager.contact1FromKey)
                            jsonObject1.put("applicantId", "")
                            jsonObject1.put(
                                "studentId",
                                "" + sharedPrefrenceManager.userIDFromKey
                            )
                            jsonObject1.put("code", sharedPrefrenceManager.userCodeFromKey)

                            // A JSONException while building this body shows an error toast, but
                            // the SDK transaction started above keeps running.
                            addPaytmPayment(jsonObject1)
                        } catch (e: JSONException) {
                            Logger.e(classTag, e.message)
                            ToastHelper.showError(
                                requireContext(),
                                getString(R.string.text_error),
                                getString(R.string.something_went_wrong)
                            )
                        }
                    } else {
                        ToastHelper.showError(
                            requireContext(),
                            getString(R.string.text_error),
                            getString(R.string.unexpected_error)
                        )
                    }
                } catch (e: Exception) {
                    Logger.e(classTag, e.message)
                    ToastHelper.showError(
                        requireContext(),
                        getString(R.string.text_error),
                        getString(R.string.something_went_wrong)
                    )
                }
            } else {
                ProjectUtils.showLog(classTag, message)
            }
        }
    }

    /**
     * Builds the Paytm order from the same getters used for the checksum and opens the SDK payment
     * screen. The result arrives through the callback methods below, because this fragment is
     * passed as the listener.
     */
    private fun initiatePayTMTransaction() {
        // Flags.ENABLE_PAYTM_PRODUCTION picks between the production and staging services, so a
        // build with the flag off never talks to the production environment.
        val serverMode = if (Flags.ENABLE_PAYTM_PRODUCTION) {
            PaytmPGService.getProductionService()
        } else {
            PaytmPGService.getStagingService()
        }

        val paramMap = HashMap<String, String>()
        paramMap["MID"] = getMid()
        // Key is the order id
        paramMap["ORDER_ID"] = getOrderId()
        // key is customer id
        paramMap["CUST_ID"] = getCustomerId()
        // key is the industry type id
        paramMap["INDUSTRY_TYPE_ID"] = getIndustryTypeId()
        // Key is the channel id
        paramMap["CHANNEL_ID"] = getChannelId()
        // Key is the txn amount
        paramMap["TXN_AMOUNT"] = getTxnAmount()
        // key is the website
        paramMap["WEBSITE"] = getWebsite()
        // Key is the callback URL
        paramMap["CALLBACK_URL"] = getCallbackURL()
        // The checksum from the earlier server call is attached last; it covers the eight order
        // values above.
        paramMap["CHECKSUMHASH"] = checksumHash!!
        val order =
            PaytmOrder(paramMap)
        serverMode.initialize(order, null)
        // start payment service call here
        serverMode.startPaymentTransaction(requireContext(), true, false, this)
    }

    //--------------- Paytm payment callbacks
    override fun onTransactionResponse(inResponse: Bundle) {
        // Only RESPCODE "01" leads to recording the transaction id. Any other code shows RESPMSG
        // to the user and nothing is sent to the server.
        val resCode = inResponse.getString("RESPCODE")
        val resMessage = inResponse.getString("RESPMSG")

        if (resCode == "01") {
            // TXNID is kept in paymentTransactionId because populateTransactionUpdate reads it
            // later for the Paytm status payload.
            paymentTransactionId = inResponse.getString("TXNID")

            populateTransactionIdUpdate(paymentTransactionId)
        } else {
            ToastHelper.showError(requireContext(), getString(R.string.text_error), resMessage)
        }
    }

    /**
     * This callback and the ones that follow only report Paytm SDK failures or cancellations to
     * the user. None of them touches the server, so the payment record created earlier keeps its
     * existing status.
     */
    override fun networkNotAvailable() {

        ToastHelper.showError(
            requireContext(),
            getString(R.string.text_error),
            "Network connection error: Check your internet connectivity"
        )
    }

    override fun clientAuthenticationFailed(inErrorMessage: String) {
        ToastHelper.showError(
            requireContext(),
            getString(R.string.text_error),
            "Authentication failed: Server error " + inErrorMessage
        )
    }

    override fun someUIErrorOccurred(inErrorMessage: String) {
        ToastHelper.showError(
            requireContext(),
            getString(R.string.text_error),
            "UI Error $inErrorMessage"
        )
    }

    override fun onErrorLoadingWebPage(
        iniErrorCode: Int,
        inErrorMessage: String,
        inFailingUrl: String
    ) {
        ToastHelper.showError(
            requireContext(),
            getString(R.string.text_error),
            "Unable to load webpage $inErrorMessage"
        )
    }

    override fun onBackPressedCancelTransaction() {

        ToastHelper.showError(
            requireContext(),
            getString(R.string.text_error),
            getString(R.string.transaction_cancelled)
        )
    }

    override fun onTransactionCancel(inErrorMessage: String, inResponse: Bundle) {

        ToastHelper.showError(
            requireContext(),
            getString(R.string.text_error),
            getString(R.string.transaction_cancelled)
        )

    }



    /**
     * Loads TechProcess settings from the dropdown configuration rows, registers the payment, then
     * builds the checkout and opens the payment screen. Each setting row is matched by its "code"
     * and read from "value".
     */
    private fun populateTechProcessConfiguration() {

        // Calling Web API..
        val calls = NetworkCalls(requireContext())
        val params = HashMap<String, String>()
        // type selects the TechProcess rows in the dropdown lookup; the paging values are the same
        // fixed ones used for the bill list.
        params["type"] = "Techprocess"
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"

        calls.getResponseWithGetMethod(
            requireContext(),
            "https://portal.example/rest/dropDown/findAll",
            false,
            params
        ) { success, message, responseObject ->
            hideProgressDialog()

            if (success) {
                try {
                    val jsonObject = JSONObject(responseObject.toString())
                    // The same "whatever" then "rows" fallback as the bill list; if neither key
                    // exists, the null array throws and the outer catch shows an error.
                    var jsonArray = jsonObject.optJSONArray("whatever")
                    if (jsonArray == null) {
                        jsonArray = jsonObject.optJSONArray("rows")
                    }
                    val techProcessDto = TechProcessDto()
                    // Both ids are turned into strings because they are used as keys in the nested
                    // TECHPROCESS_JSON object.
                    val academyLocationId = sharedPrefrenceManager.academyLocationIDFromKey.toString()
                    val programGroupId = sharedPrefrenceManager.programGroupIdInSP.toString()
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject1 = jsonArray.optJSONObject(i)
                        val key = jsonObject1.optString("code")
                        val valueStr = jsonObject1.optString("value")
                        // Matching ignores case, so a code stored in lower case still fills the
                        // field. Codes that match nothing are ignored.
                        if (key.equals("TECHPROCESS_ENCRYPTION_KEY", ignoreCase = true)) {
                            techProcessDto.publicKey = valueStr
                        } else if (key.equals("TECHPROCESS_TRANSACTION_TYPE", ignoreCase = true)) {
                            techProcessDto.transactionType = valueStr
                        } else if (key.equals("TECHPROCESS_TRANSACTION_SUBTYPE", ignoreCase = true)) {
                            techProcessDto.transactionSubType = valueStr
                        } else if (key.equals("TECHPROCESS_MERCHANT_CODE", ignoreCase = true)) {
                            techProcessDto.merchantIdentifier = valueStr
                        } else if (key.equals("TECHPROCESS_PAYMENT_TYPE", ignoreCase = true)) {
                            techProcessDto.paymentType = valueStr
                        }
                        // TECHPROCESS_JSON maps location id to program group id to product id,
                        // with "0" as the fallback at each level. Given
                        // {"12":{"3":"P1","0":"P0"},"0":{"0":"PD"}}, location 12 with group 3
                        // gives P1, location 12 with group 5 gives P0, and location 99 gives PD.
                        if (key.equals("TECHPROCESS_JSON", ignoreCase = true)) {
                            // A value that is not valid JSON throws here. That aborts the whole
                            // loop into the outer catch, so no payment record or checkout is
                            // created.
                            val jsonObject3 = JSONObject(valueStr)
                            if (jsonObject3.has(academyLocationId)) {
                                val jsonObject4 = jsonObject3.optJSONObject(academyLocationId)
                                if (jsonObject4 != null) {
                                    if (jsonObject4.has(programGroupId)) {
                                        techProcessDto.productId = jsonObject4.optString(programGroupId)
                                    } else {
                                        techProcessDto.productId = jsonObject4.optString("0")
                                    }
                                }
                            } else {
                                val jsonObject5 = jsonObject3.optJSONObject("0")
                                if (jsonObject5 != null) {
                                    techProcessDto.productId = jsonObject5.optString("0")
                                }
                            }
                        }
                    }

                    try {
                        val jsonObject2 = JSONObject()

                        // This body records the TechProcess payment on the server with currency
                        // fixed to INR; txnId and applicantId are sent empty at this stage.
                        jsonObject2.put("onlinePaymentId", paymentID)
                        jsonObject2.put("orderId", getOrderId())
                        jsonObject2.put("amount", getTxnAmount())
                        jsonObject2.put("currency", "INR")
                        jsonObject2.put(
                            "name",
                            sharedPrefrenceManager.userFirstNameFromKey + " " + sharedPrefrenceManager.userLastNameFromKey
                        )
                        jsonObject2.put("email", sharedPrefrenceManager.userEmailFromKey)
                        jsonObject2.put(
                            "academyLocationId",
                            "" + sharedPrefrenceManager.academyLocationIDFromKey
                        )
                        jsonObject2.put("phoneNo", sharedPrefrenceManager.contact1FromKey)
                        jsonObject2.put("applicantId", "")
                        jsonObject2.put("studentId", sharedPrefrenceManager.userIDFromKey)
                        jsonObject2.put("code", sharedPrefrenceManager.userCodeFromKey)
                        jsonObject2.put("txnId", "")
                        jsonObject2.put("merchantCode", techProcessDto.merchantIdentifier)

                        // If building this body throws, an error is shown but the code still goes
                        // on to build the checkout and open the payment screen.
                        addTechProcessPayment(jsonObject2)
                    } catch (e: JSONException) {
                        Logger.e(classTag, e.message)
                        ToastHelper.showError(
                            requireContext(),
                            getString(R.string.text_error),
                            getString(R.string.something_went_wrong)
                        )
                    }
                    // Consumer, amount, currency and order details are filled last because they
                    // come from getters and preferences rather than from the configuration rows.
                    techProcessDto.consumerId = getConsumerId()
                    techProcessDto.consumerEmailid = sharedPrefrenceManager.userEmailFromKey
                    techProcessDto.consumerMobileNumber = sharedPrefrenceManager.contact1FromKey
                    techProcessDto.amount = getTxnAmount()
                    techProcessDto.currencyType = "INR"
                    techProcessDto.orderId = getOrderId()
                    creatingCheckOutObjects(techProcessDto)
                } catch (e: Exception) {
                    Logger.e(classTag, e.message)
                    ToastHelper.showError(
                        requireContext(),
                        getString(R.string.text_error),
                        getString(R.string.something_went_wrong)
                    )
                }
            } else {
                ProjectUtils.showLog(classTag, message)
            }
        }
    }

    /**
     * Copies the configuration into a Paynimo Checkout. The order id serves as both transaction
     * identifier and reference, and the full amount goes into a single cart item for the
     * configured product.
     */
    private fun creatingCheckOutObjects(techProcessDto: TechProcessDto) {
        //Paynimo Payment
        val checkout = Checkout()
        checkout.setMerchantIdentifier(techProcessDto.merchantIdentifier)
        checkout.setTransactionIdentifier(techProcessDto.orderId)
        checkout.setTransactionReference(techProcessDto.orderId)
        checkout.setTransactionType(techProcessDto.transactionType)
        checkout.setTransactionSubType(techProcessDto.transactionSubType)
        checkout.setTransactionCurrency(techProcessDto.currencyType)
        // The two "0.0" values and the blank strings fill the remaining cart-item arguments; the
        // whole payable amount is carried by this one item.
        checkout.addCartItem(
            techProcessDto.productId,
            techProcessDto.amount,
            "0.0",
            "0.0",
            "",
            "",
            "",
            "https://www.vendor.example/"
        )
        checkout.setTransactionAmount(techProcessDto.amount)
        // The transaction time is stamped when the checkout is built, not when the screen opens,
        // though the two follow each other directly.
        val transactionDateTime = DateUtil.getCurrentDateFormat1()
        checkout.setTransactionDateTime(transactionDateTime)
        checkout.setConsumerIdentifier(techProcessDto.consumerId)
        checkout.setConsumerEmailID(techProcessDto.consumerEmailid)
        // Mobile number and account number are sent blank even though consumerMobileNumber was
        // filled in the dto.
        checkout.setConsumerMobileNumber("")
        checkout.setConsumerAccountNo("")
        callingPaymentActivity(checkout, techProcessDto)
    }

    /**
     * Opens Paynimo's payment-mode screen with the checkout, the public key and the requested
     * payment mode as extras.
     */
    private fun callingPaymentActivity(checkout: Checkout, techProcessDto: TechProcessDto) {
        val allowedMode = true
        // The transaction result is delivered to onActivityResult()
        val intentOrderSummary = PaymentModesActivity.Factory.getAuthorizationIntent(
            activity,
            allowedMode
        )
        intentOrderSummary.putExtra("checkoutData", checkout)
        intentOrderSummary.putExtra("paynimo.payment.publicKey", techProcessDto.publicKey)
        intentOrderSummary.putExtra(
            "paynimo.payment.requestedPaymentMode",
            techProcessDto.paymentType
        )
        val settings = PaymentModesActivity.Settings()
        intentOrderSummary.putExtra("settingData", settings)
        // 7281 is the request code onActivityResult checks for; the two values must match or the
        // result is ignored.
        startActivityForResult(
            intentOrderSummary,
            7281
        )
    }

    /**
     * Handles the Paynimo result. Only a non-PREAUTH/RESERVE transaction with status code "0300"
     * records the transaction id on the server; every other outcome only shows a message or writes
     * a log.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7281) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (data != null) {
                        try {
                            // The returned Checkout replaces the one that was sent and carries the
                            // merchant response payload read below.
                            val response = data.getSerializableExtra("checkoutData") as Checkout?
                            ProjectUtils.showLog(classTag, response!!.merchantResponsePayload.toString())
                            val transactionType = response.merchantRequestPayload.transaction.type
                            val transactionSubType =
                                response.merchantRequestPayload.transaction.subType
                            // Both type and subtype must match, ignoring case, for the
                            // PREAUTH/RESERVE branch. That branch only shows success or failure
                            // and never posts the transaction to the server.
                            if (transactionType != null && transactionType.equals(
                                    "PREAUTH",
                                    ignoreCase = true
                                )
                                && transactionSubType != null && transactionSubType.equals(
                                    "RESERVE",
                                    ignoreCase = true
                                )
                            ) {
                                if (response.merchantResponsePayload.paymentMethod.paymentTransaction.statusCode.equals(
                                        "0200",
                                        ignoreCase = true
                                    )
                                ) {
                                    ToastHelper.showSuccess(requireContext(), getString(R.string.text_success), "Transaction Status - Success")
                                    // An empty instruction status code is only logged; it does not
                                    // change the result shown to the user.
                                    if (response.merchantResponsePayload.paymentMethod.paymentTransaction.instruction.statusCode.equals(
                                            "",
                                            ignoreCase = true
                                        )
                                    ) {
                                        Log.v("TRANSACTION SI STATUS=>", "SI Transaction Not Initiated")
                                    }
                                } else {
                                    ToastHelper.showError(requireContext(), getString(R.string.text_error), "Transaction Status - Failure")
                                }
                            } else {
                                if (response.merchantResponsePayload.paymentMethod.paymentTransaction.statusCode.equals(
                                        "0300",
                                        ignoreCase = true
                                    )
                                ) {
                                    // The payment transaction identifier becomes
                                    // paymentTransactionId and starts the same server update chain
                                    // used by the other gateways.
                                    paymentTransactionId = response.merchantResponsePayload.paymentMethod.paymentTransaction.identifier
                                    populateTransactionIdUpdate(paymentTransactionId)
                                } else {
                                    ToastHelper.showError(requireContext(), getString(R.string.text_error), "Transaction Status - Failure")
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception while reading the nested response, such as a missing
                            // payload part, is logged and the user sees nothing further.
                            Logger.e(classTag, e.message)
                        }
                    }
                    return
                }
                // A user cancel only shows a toast; the payment record created earlier keeps
                // whatever status it had.
                Activity.RESULT_CANCELED -> {
                    ToastHelper.showError(requireContext(), getString(R.string.text_error), "Transaction Aborted by User")
                    return
                }
                // Paynimo error result
                -2 -> {
                    // Result code -2 carries error extras; the failure text is shown only when
                    // both the code and the description are present.
                    if (data!!.hasExtra("error_code") && data.hasExtra("error_description")) {
                        ToastHelper.showError(requireContext(), getString(R.string.text_error), "Your transaction failed! " + data.getStringExtra("error_description"))
                    }
                    return
                }
            }
        }
    }

  
    /**
     * Posts the payment id and student details to the Doku request endpoint, then opens
     * DokuViewActivity with the id it returns. Nothing after that screen opens is handled here.
     */
    private fun populateDokuConfiguration() {
        // Calling Web API..
        val calls = NetworkCalls(requireContext())
        // The full name is first and last name with one space, so a missing last name still leaves
        // a trailing space.
        val fullName =
            sharedPrefrenceManager.userFirstNameFromKey + " " + sharedPrefrenceManager.userLastNameFromKey

        try {
            val jsonObject = JSONObject()
            jsonObject.put("onlinePaymentId", paymentID)
            jsonObject.put("studentName", fullName)
            jsonObject.put("programName", sharedPrefrenceManager.programNameInSP)
            jsonObject.put("batchName", sharedPrefrenceManager.batchNameInSP)
            jsonObject.put("paymentType", "mobile")

            calls.getResponseWithPostJSONObjectMethod(
                requireContext(), "https://portal.example/paymentprocess/getPostRequest.php", false, jsonObject
            ) { success, message, responseObject ->
                hideProgressDialog()
                if (success) {
                    try {
                        val jsonObject1 = JSONObject(responseObject.toString())
                        // optInt gives 0 if "response" is missing or not a number, and
                        // DokuViewActivity then receives 0.
                        val paymentId = jsonObject1.optInt("response")
                        val notifyIntent = Intent(requireContext(), DokuViewActivity::class.java)
                        notifyIntent.putExtra("paymentId", paymentId)
                        startActivity(notifyIntent)
                    } catch (e: Exception) {
                        Logger.e(classTag, e.message)
                        ToastHelper.showError(
                            requireContext(),
                            getString(R.string.text_error),
                            getString(R.string.something_went_wrong)
                        )
                    }
                } else {
                    // A failed request shows a generic error after the progress dialog from
                    // callAPIWithPermission has been closed.
                    ToastHelper.showError(
                        requireContext(),
                        getString(R.string.text_error),
                        getString(R.string.something_went_wrong)
                    )
                }
            }
        } catch (e: JSONException) {
            Logger.e(classTag, e.message)
        }
    }

  
    /**
     * Rebuilds the selection for feeList and installs a new adapter. With selectAll true every
     * index is marked and each row that passes checkCurrencyId is added to the total. Example: A
     * balance 1000, B balance 600 with partAmount 200, and C failing the currency check give
     * indices [0,1,2], selection [A,B] and a total of 1200.
     */
    private fun setDueInvoicesInAdapter(feeList: List<JSONObject>?, selectAll: Boolean) {
        // Selections, selected objects and total start from empty on every call, so toggling
        // select-all off leaves nothing selected.
        indicesOfDueInvoicesSelectedForPayments = ArrayList()
        selectedFeeList = ArrayList()
        totalPayableAmount = 0.0

        if (selectAll) {
            // Select All the due invoices
            for (i in feeList!!.indices) {
                // Adding all indices into the list so that we can tell which invoices are Already selected when we populate the adapter
                indicesOfDueInvoicesSelectedForPayments.add(i)

                if (checkCurrencyId(i, feeList)) {
                    val feeDetails = feeList[i]
                    // A part amount set earlier in the dialog takes priority over the full
                    // balance, so a partly paid row counts only its chosen amount.
                    val balanceAmount =
                        if (feeDetails.has("partAmount")) feeDetails.optDouble("partAmount") else feeDetails.optDouble(
                            "balanceAmount"
                        )

                    totalPayableAmount += balanceAmount
                    selectedFeeList!!.add(feeDetails)
                }
            }

            // If no row passed the currency check, the select-all box is cleared so it does not
            // claim a selection that totals zero.
            if (selectedFeeList!!.isEmpty()) {
                binding.cbForSelectAll.isChecked = false
            }

            btnPayClick(totalPayableAmount > 0.0, binding.btnPayNow)

           billAdapter = BillAdapter(
                requireContext(),
                feeList,
                indicesOfDueInvoicesSelectedForPayments
            )
            // The selected-index list is also assigned to the adapter's property, so both
            // references point at the same list.
            billAdapter!!.indicesOfSelectedItems = indicesOfDueInvoicesSelectedForPayments

            // This listener opens the part-amount dialog directly for the clicked row through
            // showEditOption2. When the dialog reports back, the grand total is recomputed.
            if (AcademiaApp.selectAll) {
                billAdapter!!.setOnItemClickListener(object : OnItemClickListener2 {
                    override fun onItemClick(view: View, pos: Int, isEdit: Boolean) {
                        status = feeManager.getFeesStatus(feeList[pos])

                        currencySymbol = getCurrencySymbol(pos, feeList)
                        showEditOption2(
                            view,
                            currencySymbol,
                            status,
                            true,
                            feeList[pos],
                            object : NewJSon {
                                override fun getNewJSON(jsonObject: JSONObject) {
                                    updateGrandTotal(selectedFeeList!!)
                                }
                            }
                        )
                    }
                })
            }
        } else {
            // Without select-all the pay button is disabled and the adapter gets the empty index
            // list, so no row appears ticked.
            btnPayClick(false, binding.btnPayNow)
           billAdapter = BillAdapter(
                requireContext(),
                feeList,
                indicesOfDueInvoicesSelectedForPayments
            )
        }

        // The amount text and adapter are set after either branch, so the displayed total always
        // matches the selection just built.
        binding.tvForPayableAmount.text = ProjectUtils.getAmountWithComma(totalPayableAmount)
        binding.includeRV.recyclerView.adapter = billAdapter

        // With AcademiaApp.selectAll on, this listener handles row clicks: editing a part amount
        // when isEdit is true, and otherwise toggling the row in and out of the selection.
        if (AcademiaApp.selectAll) {
            billAdapter!!.setOnItemClickListener(object : OnItemClickListener2 {
                override fun onItemClick(view: View, pos: Int, isEdit: Boolean) {
                    // status and currencySymbol are refreshed per click; both fields are passed
                    // into the edit views and the dialog.
                    status = feeManager.getFeesStatus(feeList!![pos])
                    currencySymbol = getCurrencySymbol(pos, feeList)
                    // Rows failing the currency check cannot be selected or edited; they fall to
                    // the warning branch below.
                    if (checkCurrencyId(pos, feeList)) {
                        if (isEdit) {
                            val object1: JSONObject = feeList[pos]
                            showEditOption2(
                                view,
                                currencySymbol,
                                status,
                                true,
                                object1,
                                object : NewJSon {
                                    override fun getNewJSON(jsonObject: JSONObject) {
                                        updateGrandTotal(selectedFeeList!!)
                                    }
                                }
                            )
                        } else {
                            // A row already in the selection is removed, its tick cleared and its
                            // part-amount views hidden.
                            if (indicesOfDueInvoicesSelectedForPayments.contains(pos)) {
                                // Already selected so remove only that particular item
                                val targetInt = Integer.valueOf(pos)
                                // Passing a boxed Integer removes the element equal to pos rather
                                // than the element at index pos. For pos 5 with selection [2,5],
                                // the result is [2].
                                indicesOfDueInvoicesSelectedForPayments.remove(targetInt)
                                view.findViewById<ImageView>(R.id.ivCheckBox)
                                    .setImageResource(R.drawable.ic_unchecked_rounded)
                                val object1: JSONObject = feeList[pos]
                                // With isShow false, showEditOption hides the part-amount views
                                // and then calls this callback once. That call removes the object
                                // from selectedFeeList and recomputes the total.
                                showEditOption(
                                    view,
                                    currencySymbol,
                                    status,
                                    false,
                                    object1,
                                    object : NewJSon {
                                        override fun getNewJSON(jsonObject: JSONObject) {
                                            selectedFeeList!!.remove(jsonObject)
                                            updateGrandTotal(selectedFeeList!!)
                                        }
                                    }
                                )
                            } else {
                                // Not selected so add that item into selected indices
                                indicesOfDueInvoicesSelectedForPayments.add(pos)
                                // The tick is drawn straight on the row view, so the row shows its
                                // new state without the adapter redrawing.
                                view.findViewById<ImageView>(R.id.ivCheckBox)
                                    .setImageResource(R.drawable.ic_checked_rounded)
                                val object1: JSONObject = feeList[pos]
                                // The object is added before showEditOption runs, so the callback
                                // it fires at its end already includes this row in the grand
                                // total.
                                selectedFeeList!!.add(object1)
                                showEditOption(
                                    view, currencySymbol, status, true, object1,
                                    object : NewJSon {
                                        override fun getNewJSON(jsonObject: JSONObject) {
                                            updateGrandTotal(selectedFeeList!!)
                                        }
                                    }
                                )
                            }
                        }
                    } else {
                        // The warning text depends on the active gateway: Doku and Tap have their
                        // own messages and every other gateway shares one.
                        when (Flags.paymentGateway) {
                            PaymentGateway.DOKU -> ToastHelper.showWarning(
                                requireContext(),
                                getString(R.string.text_warning),
                                getString(R.string.you_cannot_payment_doku)
                            )
                            PaymentGateway.TAP -> ToastHelper.showWarning(
                                requireContext(),
                                getString(R.string.text_warning),
                                getString(R.string.you_cannot_payment_tap)
                            )
                            else -> ToastHelper.showWarning(
                                requireContext(),
                                getString(R.string.text_warning),
                                getString(R.string.you_cannot_payment)
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Updates one row's part-amount views. When isShow is true and the status is Fully Pending or
     * Partially Settled, the edit icon opens the dialog, but only if the bill allows partial
     * payment through the mobile app. It always ends by calling newJSon once, so the caller
     * refreshes the total straight away.
     */
    private fun showEditOption(
        view: View,
        currencySymbol: String,
        status: String,
        isShow: Boolean,
        jsonObject: JSONObject,
        newJSon: NewJSon
    ) {
        val ivEdit = view.findViewById<ImageView>(R.id.ivEdit)
        val tvDivider = view.findViewById<TextView>(R.id.tvDivider)
        val tvPartAmount = view.findViewById<TextView>(R.id.tvPartAmount)

        if (isShow) {
            // An existing part amount is shown with the currency symbol and the edit icon, even
            // before the status and permission checks below.
            if (jsonObject.has("partAmount")) {
                val partAmount = jsonObject.optDouble("partAmount")
                tvDivider.visibility = View.VISIBLE
                tvPartAmount.visibility = View.VISIBLE
                tvPartAmount.text = currencySymbol + " " + ProjectUtils.getAmountWithComma(partAmount)
                ivEdit.visibility = View.VISIBLE
            }

            // Status is compared ignoring case; rows in any other status keep whatever edit-icon
            // visibility the check above gave them.
            if (status.equals("Fully Pending", ignoreCase = true) || status.equals(
                    "Partially Settled",
                    ignoreCase = true
                )
            ) {
                // optBoolean returns false when the field is missing, so a bill without the flag
                // gets no edit icon.
                val allowPartialPayment =
                    jsonObject.optBoolean("allowPartialPaymentThroughMobileApp")
                if (allowPartialPayment) {
                    ivEdit.visibility = View.VISIBLE
                    ivEdit.setOnClickListener {
                        showPartAmountDialog(
                            currencySymbol,
                            jsonObject,
                            object : NewJSon {
                                override fun getNewJSON(jsonObject: JSONObject) {
                                    if (jsonObject.has("partAmount")) {
                                        tvDivider.visibility = View.VISIBLE
                                        tvPartAmount.visibility = View.VISIBLE
                                        tvPartAmount.text = currencySymbol + " " + ProjectUtils.getAmountWithComma(jsonObject.optDouble("partAmount"))
                                        ivEdit.visibility = View.VISIBLE
                                    } else {
                                        tvDivider.visibility = View.GONE
                                        tvPartAmount.visibility = View.GONE
                                    }
                                    // After the dialog closes with a value, the row views are
                                    // updated first and the caller's callback runs second. The
                                    // total therefore includes the new part amount.
                                    newJSon.getNewJSON(jsonObject)
                                }
                            }
                        )
                    }
                } else {
                    ivEdit.visibility = View.GONE
                }
            }
        } else {
            // Deselecting hides every part-amount view but leaves any partAmount stored on the
            // object.
            tvDivider.visibility = View.GONE
            tvPartAmount.visibility = View.GONE
            ivEdit.visibility = View.GONE
        }

        // This call fires on every path, before the dialog can return, so callers must accept
        // being called with the object unchanged.
        newJSon.getNewJSON(jsonObject)
    }

    /**
     * Same view handling as showEditOption, except that for Fully Pending or Partially Settled
     * rows it opens the part-amount dialog at once and does not read
     * allowPartialPaymentThroughMobileApp.
     */
    private fun showEditOption2(
        view: View,
        currencySymbol: String,
        status: String,
        isShow: Boolean,
        jsonObject: JSONObject,
        newJSon: NewJSon
    ) {
        val ivEdit = view.findViewById<ImageView>(R.id.ivEdit)
        val tvDivider = view.findViewById<TextView>(R.id.tvDivider)
        val tvPartAmount = view.findViewById<TextView>(R.id.tvPartAmount)

        if (isShow) {
            if (jsonObject.has("partAmount")) {
                val partAmount = jsonObject.optDouble("partAmount")
                tvDivider.visibility = View.VISIBLE
                tvPartAmount.visibility = View.VISIBLE
                tvPartAmount.text = currencySymbol + " " + ProjectUtils.getAmountWithComma(partAmount)
                ivEdit.visibility = View.VISIBLE
            }

            if (status.equals("Fully Pending", ignoreCase = true) || status.equals(
                    "Partially Settled",
                    ignoreCase = true
                )
            ) {
                // The dialog opens immediately; its result updates the row views and then reaches
                // the caller's callback, in addition to the call made at the end of this method.
                showPartAmountDialog(
                    currencySymbol,
                    jsonObject,
                    object : NewJSon {
                        override fun getNewJSON(jsonObject: JSONObject) {
                            if (jsonObject.has("partAmount")) {
                                tvDivider.visibility = View.VISIBLE
                                tvPartAmount.visibility = View.VISIBLE
                                tvPartAmount.text = currencySymbol + " " + ProjectUtils.getAmountWithComma(jsonObject.optDouble("partAmount"))
                                ivEdit.visibility = View.VISIBLE
                            } else {
                                tvDivider.visibility = View.GONE
                                tvPartAmount.visibility = View.GONE
                            }
                            newJSon.getNewJSON(jsonObject)
                        }
                    }
                )
            }
        } else {
            tvDivider.visibility = View.GONE
            tvPartAmount.visibility = View.GONE
            ivEdit.visibility = View.GONE
        }

        // As in showEditOption, this unconditional call lets the caller refresh the total right
        // away.
        newJSon.getNewJSON(jsonObject)
    }

    /**
     * Lets the user enter a part amount for one bill and writes it into that same JSONObject. The
     * edit is visible wherever the object is referenced, including the list and the payment
     * payload built later.
     */
    private fun showPartAmountDialog(
        currencySymbol: String,
        jsonObject: JSONObject,
        newJson1: NewJSon
    ) {
        val dialog = Dialog(requireContext())
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.fees_part_amount_dialog, null)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        // The dialog can be left only through close or Done, so a stray tap outside does not drop
        // an edit half way.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val dialogTitle = view.findViewById<TextView>(R.id.titleTextView)
        val ivClose = view.findViewById<AppCompatImageView>(R.id.ivClose)
        val tvTotalAmount1 = view.findViewById<TextView>(R.id.tvTotalAmount1)
        val tvBalanceAmount1 = view.findViewById<TextView>(R.id.tvBalanceAmount1)

        val tvTotalAmount = view.findViewById<TextView>(R.id.tvTotalAmount)
        val tvBalanceAmount = view.findViewById<TextView>(R.id.tvBalanceAmount)
        val etAmount = view.findViewById<EditText>(R.id.etAmount)
        val btnDone = view.findViewById<Button>(R.id.btnDone)
        dialogTitle.text = "EDIT AMOUNT"

        tvTotalAmount1.text = translationManager.totalAmountKey
        tvBalanceAmount1.text = translationManager.balanceAmountKey

        // A part amount set earlier is prefilled so the user edits it instead of starting again.
        if (jsonObject.has("partAmount")) {
            val partAmount = jsonObject.optDouble("partAmount")
            etAmount.setText(partAmount.toString())
        }
        // optDouble gives NaN for a missing field. Every comparison against NaN is false, so such
        // a row would reject any entered amount.
        val balanceAmount = jsonObject.optDouble("balanceAmount")
        val totalAmount = jsonObject.optDouble("totalAmount")
        tvTotalAmount.text = (currencySymbol + " " + ProjectUtils.getAmountWithComma(totalAmount))
        tvBalanceAmount.text = currencySymbol + " " + ProjectUtils.getAmountWithComma(balanceAmount)

        ivClose.setOnClickListener { dialog.dismiss() }
        // Done covers four cases: an amount within the balance, an amount above it, a lone ".",
        // and an empty field, which clears the part amount.
        btnDone.setOnClickListener {
            ProjectUtils.hideKeyboard2(requireContext(), btnDone)
            // Leading and trailing spaces and control characters are trimmed before validation, so
            // a field of spaces counts as empty.
            val enteredAmt = etAmount.text.toString().trim { it <= ' ' }
            if (enteredAmt.isNotEmpty() && enteredAmt != ".") {
                val enteredAmtAsDouble = etAmount.text.toString().trim { it <= ' ' }.toDouble()
                // An amount equal to the balance is accepted, so the whole balance can be entered
                // as a part amount.
                if (enteredAmtAsDouble <= balanceAmount) {
                    dialog.dismiss()
                    // Example: balance 1500 with 400 entered stores partAmount 400 and
                    // remainBalance 1100.
                    val remainBalance = balanceAmount - enteredAmtAsDouble
                    try {
                        jsonObject.put("partAmount", enteredAmtAsDouble)
                        jsonObject.put("remainBalance", remainBalance)
                        newJson1.getNewJSON(jsonObject)
                    } catch (e: JSONException) {
                        Logger.e(classTag, e.message)
                    }
                } else {
                    DialogUtil.showAlertDialogWithPositiveBtn(
                        requireContext(),
                        "",
                        getString(R.string.amount_entered_cannot_be_greater_than_the_balance_amount),
                        getString(R.string.ok),
                        { dialog1, _ -> dialog1.dismiss() },
                        false
                    )
                }
            } else if (enteredAmt == ".") {
                // A lone "." cannot be parsed as a number, so it is rejected and the field cleared
                // while the dialog stays open.
                ToastHelper.showWarning(requireContext(), getString(R.string.text_warning), getString(R.string.please_enter_a_valid_amount))
                etAmount.setText("")
            } else {
                // Emptying the field removes both stored fields, so updateGrandTotal falls back to
                // the full balanceAmount for this bill.
                dialog.dismiss()
                jsonObject.remove("partAmount")
                jsonObject.remove("remainBalance")
                newJson1.getNewJSON(jsonObject)
            }
        }

        // Existing window attributes are copied and only width and height changed, so the dialog
        // spans the screen width and wraps its height.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The attributes are applied after show(), once the dialog window exists with its final
        // layout.
        dialog.show()
        dialog.window!!.attributes = lp
    }

    /**
     * Recomputes the payable total from the selected objects, preferring partAmount over
     * balanceAmount. It also enables or disables pay and syncs the select-all box. Example: A at
     * 1000 plus B with part 200 gives 1200; with three rows in inrFeeList and two selected,
     * select-all shows unchecked.
     */
    fun updateGrandTotal(feeList: List<JSONObject>) {
        try {
            var grandTotal = 0.0

            for (i in feeList.indices) {
                val eachObject = feeList[i]
                val eachSelectedFeePartAmount =
                    if (eachObject.has("partAmount")) eachObject.optDouble("partAmount") else eachObject.optDouble(
                        "balanceAmount"
                    )

                grandTotal += eachSelectedFeePartAmount

                eachObject.optDouble("balanceAmount")
            }

            binding.tvForPayableAmount.text = ProjectUtils.getAmountWithComma(grandTotal)

            btnPayClick(grandTotal > 0.0, binding.btnPayNow)

            // totalPayableAmount is set after the text and button, and it is the value
            // callAPIWithPermission and the Tap session later send as the amount.
            totalPayableAmount = grandTotal
            // The box reads as checked only when the selection size equals the number of
            // currency-eligible rows, so selecting every eligible row by hand also ticks it.
            binding.cbForSelectAll.isChecked = selectedFeeList!!.size == inrFeeList!!.size
        } catch (e: Exception) {
            Logger.e(classTag, e.message)
            ProjectUtils.showLog(classTag, "" + e.message)
        }
    }


    /**
     * Marks the online payment as Paid with the gateway transaction id. On a "response" field it
     * continues to populateTransactionUpdate. The progress dialog shown here is hidden only on
     * error paths or by a later step.
     */
    private fun populateTransactionIdUpdate(transactionID: String?) {
        // Calling Web API..
        val calls = NetworkCalls(requireContext())
        try {
            val jsonObject = JSONObject()
            jsonObject.put("status", "Paid")
            jsonObject.put("id", paymentID)
            jsonObject.put("txnid", transactionID)
            // The dialog is shown after the body is built, so a failure while building it still
            // reaches the catch that hides it.
            showProgressDialog(requireContext())

            calls.getResponseWithPostJSONObjectMethod(
                requireContext(), "https://portal.example/rest/onlinePaymentMaster/updateOnlinePaymentMasterTransactionStatus", false, jsonObject
            ) { success, message, responseObject ->
                if (success) {
                    try {
                        val jsonObject1 = JSONObject(responseObject.toString())
                        if (jsonObject1.has("response")) {
                            // The field paymentID is passed as a string; the next method names its
                            // parameter paymentID too, which hides the field inside it.
                            populateTransactionUpdate(paymentID.toString())
                        } else {
                            hideProgressDialog()
                            ToastHelper.showError(
                                requireContext(),
                                getString(R.string.text_error),
                                getString(R.string.unexpected_error)
                            )
                        }
                    } catch (e: Exception) {
                        Logger.e(classTag, e.message)
                        hideProgressDialog()
                        ToastHelper.showError(
                            requireContext(),
                            getString(R.string.text_error),
                            getString(R.string.something_went_wrong)
                        )
                    }
                } else {
                    hideProgressDialog()
                    ToastHelper.showError(
                        requireContext(),
                        getString(R.string.text_error),
                        getString(R.string.something_went_wrong)
                    )
                }
            }
        } catch (e: Exception) {
            Logger.e(classTag, e.message)
            hideProgressDialog()
        }
    }

    /**
     * Asks the server to create the receipt and settlement for the online payment, then sends the
     * status update for the active gateway. Paytm, TechProcess and Tap each have a branch; no
     * other gateway has one.
     */
    private fun populateTransactionUpdate(paymentID: String) {
        // Calling Web API..
        val calls = NetworkCalls(requireContext())
        try {
            val jsonObject = JSONObject()
            jsonObject.put("id", paymentID)

            calls.getResponseWithPostJSONObjectMethod(
                requireContext(),
                "https://portal.example/rest/onlinePaymentMaster/createReceiptAndSettlementForOnlinePaymentByOnlinePaymentMasterId",
                false,
                jsonObject
            ) { success, message, responseObject ->
                if (success) {
                    try {
                        val jsonObject1 = JSONObject(responseObject.toString())
                        if (jsonObject1.has("response")) {
                            // Paytm and TechProcess send the same shape of payload: order id,
                            // online payment id, the stored transaction id, and Success for both
                            // payment and receipt.
                            if (Flags.paymentGateway == PaymentGateway.PAYTM) {
                                try {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("orderId", getOrderId())
                                    jsonObject.put("onlinePaymentId", "" + paymentID)
                                    jsonObject.put("txnId", paymentTransactionId)
                                    jsonObject.put("paymentStatus", "Success")
                                    jsonObject.put("receiptStatus", "Success")
                                    populatePaytmUpdatePayment(jsonObject)
                                } catch (e: JSONException) {
                                    Logger.e(
                                        classTag,
                                        e.message
                                    )
                                    hideProgressDialog()
                                    ToastHelper.showError(
                                        requireContext(),
                                        getString(R.string.text_error),
                                        getString(R.string.something_went_wrong)
                                    )
                                }
                            } else if (Flags.paymentGateway == PaymentGateway.TECHPROCESS) {
                                try {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("orderId", getOrderId())
                                    jsonObject.put("onlinePaymentId", "" + paymentID)
                                    jsonObject.put("txnId", paymentTransactionId)
                                    jsonObject.put("paymentStatus", "Success")
                                    jsonObject.put("receiptStatus", "Success")
                                    populateTechProcessUpdatePayment(jsonObject)
                                } catch (e: JSONException) {
                                    Logger.e(
                                        classTag,
                                        e.message
                                    )
                                    hideProgressDialog()
                                    ToastHelper.showError(
                                        requireContext(),
                                        getString(R.string.text_error),
                                        getString(R.string.something_went_wrong)
                                    )
                                }
                            } else if (Flags.paymentGateway == PaymentGateway.TAP) {
                                // Tap sends its own id set: the server-side tapPaymentId, the
                                // charge reference and the charge id, with upper-case SUCCESS
                                // statuses.
                                try {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("paymentId", tapPaymentId)
                                    jsonObject.put("paymentStatus", "SUCCESS")
                                    jsonObject.put("receiptStatus", "SUCCESS")
                                    jsonObject.put("refPaymentId", tapReferenceId)
                                    jsonObject.put("tapId", tapChargeId)
                                    populateTapUpdatePayment(jsonObject)
                                } catch (e: JSONException) {
                                    Logger.e(
                                        classTag,
                                        e.message
                                    )
                                    hideProgressDialog()
                                    ToastHelper.showError(
                                        requireContext(),
                                        getString(R.string.text_error),
                                        getString(R.string.something_went_wrong)
                                    )
                                }
                            }
                        } else {
                            hideProgressDialog()
                            ToastHelper.showError(
                                requireContext(),
                                getString(R.string.text_error),
                                getString(R.string.unexpected_error)
                            )
                        }
                    } catch (e: Exception) {
                        Logger.e(classTag, e.message)
                        hideProgressDialog()
                        ToastHelper.showError(
                            requireContext(),
                            getString(R.string.text_error),
                            getString(R.string.something_went_wrong)
                        )
                    }
                } else {
                    hideProgressDialog()
                    ToastHelper.showError(
                        requireContext(),
                        getString(R.string.text_error),
                        getString(R.string.something_went_wrong)
                    )
                }
            }
        } catch (e: Exception) {
            Logger.e(classTag, e.message)
        }
    }

    /**
     * Sends the Tap payment status to the server and shows the confirmation dialog in each
     * outcome: success, unreadable response or failed request. The user therefore always sees the
     * charge result taken from tapHashMap.
     */
    private fun populateTapUpdatePayment(jsonObject: JSONObject) {
        // Calling Web API..
        val calls = NetworkCalls(requireContext())
        try {
            calls.getResponseWithPostJSONObjectMethod(
                requireContext(), "https://portal.example/paymentprocess/updateMobilePaymentData.php", false, jsonObject
            ) { success, message, responseObject ->
                hideProgressDialog()
                if (success) {
                    try {
                        val jsonObject1 = JSONObject(responseObject.toString())
                        ProjectUtils.showLog(classTag, "" + jsonObject1)
                        customAlertDialog(
                            requireContext(),
                            tapHashMap
                        )
                    } catch (e: Exception) {
                        Logger.e(classTag, e.message)
                        customAlertDialog(
                            requireContext(),
                            tapHashMap
                        )
                    }
                } else {
                    customAlertDialog(
                        requireContext(),
                        tapHashMap
                    )
                    ProjectUtils.showLog(classTag, message)
                }
            }
        } catch (e: Exception) {
            Logger.e(classTag, e.message)
        }
    }

    /**
     * Shows a non-cancelable summary of the Tap charge built from tapHashMap. Its OK button clears
     * the task and opens a dashboard, so the user cannot go back to this bill screen afterwards.
     */
    private fun customAlertDialog(context: Context, tapHashMap: HashMap<String, String>?) {
        val dialog = Dialog(context)

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Must come after requestWindowFeature; Android requires window features to be requested
        // before content is set.
        dialog.setContentView(R.layout.bedaya_payment_confirmation_layout)

        val tvTransactionDetails = dialog.findViewById<TextView>(R.id.tvTransactionDetails)

        val tvReferenceId1 = dialog.findViewById<TextView>(R.id.tvReferenceId1)
        val tvPaymentDate1 = dialog.findViewById<TextView>(R.id.tvPaymentDate1)
        val tvPaymentMethod1 = dialog.findViewById<TextView>(R.id.tvPaymentMethod1)
        val tvPaymentAmount1 = dialog.findViewById<TextView>(R.id.tvPaymentAmount1)
        val tvPaymentStatus1 = dialog.findViewById<TextView>(R.id.tvPaymentStatus1)


        val tvReferenceId = dialog.findViewById<TextView>(R.id.tvReferenceId)
        val tvPaymentDate = dialog.findViewById<TextView>(R.id.tvPaymentDate)
        val tvPaymentMethod = dialog.findViewById<TextView>(R.id.tvPaymentMethod)
        val tvPaymentAmount = dialog.findViewById<TextView>(R.id.tvPaymentAmount)
        val tvPaymentStatus = dialog.findViewById<TextView>(R.id.tvPaymentStatus)

        val btnOk = dialog.findViewById<Button>(R.id.btnOk)

        // Field labels come from translationManager; values are filled from the map below.
        tvTransactionDetails.text = translationManager.transactionDetailsKey
        tvReferenceId1.text = translationManager.referenceIdKey
        tvPaymentDate1.text = translationManager.paymentDateKey
        tvPaymentMethod1.text = translationManager.paymentMethodKey
        tvPaymentAmount1.text = translationManager.paymentAmountKey
        tvPaymentStatus1.text = translationManager.paymentStatusKey


        // paymentDate must be numeric text, since toLong throws otherwise; paymentSucceed and
        // paymentFailed fill it from the charge's transaction creation value.
        val paymentDate = tapHashMap!!["paymentDate"]!!.toLong()
        // Upper-casing makes "Success" display as SUCCESS; on failure the gateway's response
        // message is shown upper-cased.
        val status = tapHashMap["paymentStatus"]!!.uppercase(Locale.ROOT)

        tvReferenceId.text = tapHashMap["referenceId"]
        tvPaymentDate.text = DateUtil.getFullDateTimeFormat2(paymentDate)
        // The payment type is capitalized and given a "-Card" suffix, so "debit" would show as
        // "Debit-Card", assuming capitalize upper-cases the first letter.
        tvPaymentMethod.text = (ProjectUtils.capitalize(tapHashMap["paymentMethod"]) + "-Card")
        // The amount is shown with a fixed KD label, matching the KWD currency the Tap session is
        // configured with.
        tvPaymentAmount.text = ("KD " + tapHashMap["paymentAmount"])
        tvPaymentStatus.text = status

        btnOk.setOnClickListener {
            dialog.dismiss()
            // Flags.NEW_DASHBOARD chooses which dashboard opens; both routes clear the task and
            // finish the current activity.
            if (Flags.NEW_DASHBOARD) {
                val intent = Intent(requireContext(), NewDashboardActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                requireActivity().finish()
            } else {
                val intent = Intent(requireContext(), DashboardActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                requireActivity().finish()
            }
        }

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.show()
        dialog.window!!.attributes = lp
    }

    /**
     * Reads the Tap key from the configuration rows, creates order and transaction ids, and
     * registers the payment on the server through addTapPayment. That method starts the SDK only
     * if the registration succeeds.
     */
    private fun populateTapConfiguration() {
        // Calling Web API..
        val calls = NetworkCalls(requireContext())
        val params = HashMap<String, String>()
        params["type"] = "Tap"
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"

        calls.getResponseWithGetMethod(
            requireContext(),
            "https://portal.example/rest/dropDown/findAll",
            false,
            params
        ) { success, message, responseObject ->
            if (success) {
                try {
                    val jsonObject = JSONObject(responseObject.toString())
                    var jsonArray = jsonObject.optJSONArray("whatever")
                    if (jsonArray == null) {
                        jsonArray = jsonObject.optJSONArray("rows")
                    }
                    // The loop stops at the first row whose code is "Secret Key", ignoring case.
                    // With no match, tapSecretKey keeps whatever value it had before.
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject1 = jsonArray.optJSONObject(i)
                        val key = jsonObject1.optString("code")
                        val valueStr = jsonObject1.optString("value")
                        if (key.equals("Secret Key", ignoreCase = true)) {
                            tapSecretKey = valueStr
                            break
                        }
                    }
                    // One timestamp feeds both ids so they stay paired: a time value of 123 gives
                    // order_123 and txn_123.
                    val millis = System.currentTimeMillis()

                    tapOrderId = "order_$millis"
                    tapTxnId = "txn_$millis"

                    try {
                        val jsonObject2 = JSONObject()
                        jsonObject2.put("onlinePaymentId", "" + paymentID)
                        jsonObject2.put("orderId", tapOrderId)
                        jsonObject2.put("amount", getTxnAmount())
                        // The payment is registered in KWD; the same currency is set on the SDK
                        // session later.
                        jsonObject2.put("currency", "KWD")
                        jsonObject2.put(
                            "name",
                            sharedPrefrenceManager.userFirstNameFromKey + " " + sharedPrefrenceManager.userLastNameFromKey
                        )
                        jsonObject2.put("email", sharedPrefrenceManager.userEmailFromKey)
                        jsonObject2.put(
                            "userId",
                            "" + sharedPrefrenceManager.userIDFromKey
                        )
                        jsonObject2.put(
                            "academyLocationId",
                            "" + sharedPrefrenceManager.academyLocationIDFromKey
                        )
                        jsonObject2.put("secretKey", tapSecretKey)

                        // The JSON body is posted before the SDK starts, so the server has a
                        // payment id for the later status update.
                        addTapPayment(jsonObject2)
                    } catch (e: JSONException) {
                        Logger.e(classTag, e.message)
                        ToastHelper.showError(
                            requireContext(),
                            getString(R.string.text_error),
                            getString(R.string.something_went_wrong)
                        )
                    }
                } catch (e: Exception) {
                    Logger.e(classTag, e.message)
                    hideProgressDialog()
                    ToastHelper.showError(
                        requireContext(),
                        getString(R.string.text_error),
                        getString(R.string.something_went_wrong)
                    )
                }
            } else {
                hideProgressDialog()
                ProjectUtils.showLog(classTag, message)
            }
        }
    }

    /**
     * Posts the Tap payment record. When the response has success true it stores the returned
     * paymentId and starts the SDK; any other outcome closes the progress dialog and stops.
     */
    private fun addTapPayment(jsonObject: JSONObject) {

        // Calling Web API..
        val calls = NetworkCalls(requireContext())
        try {
            calls.getResponseWithPostJSONObjectMethod(
                requireContext(), "https://portal.example/paymentprocess/addMobilePaymentData.php", false, jsonObject
            ) { success, message, responseObject ->
                if (success) {
                    try {
                        val jsonObject1 = JSONObject(responseObject.toString())
                        // optBoolean yields false when "success" is missing, so an unexpected
                        // response shape stops the flow with an error toast.
                        if (jsonObject1.optBoolean("success")) {
                            // tapPaymentId is used later in the status update payloads for both a
                            // successful and a failed charge.
                            tapPaymentId = jsonObject1.optString("paymentId")
                            startTapSDK(tapSecretKey)
                        } else {
                            hideProgressDialog()
                            ToastHelper.showError(
                                requireContext(),
                                getString(R.string.text_error),
                                getString(R.string.something_went_wrong)
                            )
                        }
                    } catch (e: Exception) {
                        Logger.e(classTag, e.message)
                        hideProgressDialog()
                        ToastHelper.showError(
                            requireContext(),
                            getString(R.string.text_error),
                            getString(R.string.something_went_wrong)
                        )
                    }
                } else {
                    hideProgressDialog()
                    ProjectUtils.showLog(classTag, message)
                }
            }
        } catch (e: Exception) {
            Logger.e(classTag, e.message)
            ToastHelper.showError(
                requireContext(),
                getString(R.string.text_error),
                getString(R.string.something_went_wrong)
            )
        }
    }

    /**
     * The order matters: the SDK is initialised with the key before the theme and session are set
     * up, and the UI starts only after the session holds all payment data.
     */
    private fun startTapSDK(secretKey: String?) {
        configureApp(secretKey)
        configureSDKThemeObject()
        configureSDKSession()
        configureSDKMode()
    }

    private fun configureApp(secretKey: String?) {
        // The SDK is initialised on each payment start, with the key just read from configuration.
        GoSellSDK.init(requireContext(), secretKey, "YOUR_TAP_APP_ID")

        // to set default SDK language:
        GoSellSDK.setLocale("en")
    }

    private fun configureSDKThemeObject() {
        // Sets windowed appearance, English text and the header, card input, save-card switch, pay
        // button and dialog colours and sizes.
        ThemeObject.getInstance()
            .setAppearanceMode(AppearanceMode.WINDOWED_MODE)
            .setSdkLanguage("en")
            .setHeaderTextColor(ContextCompat.getColor(requireContext(), R.color.black1))
            .setHeaderTextSize(17)
            .setHeaderBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.french_gray_new
                )
            )
            .setCardInputTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            .setCardInputInvalidTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            .setCardInputPlaceholderTextColor(ContextCompat.getColor(requireContext(), R.color.gray))
            .setSaveCardSwitchOffThumbTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.french_gray_new
                )
            )

            .setSaveCardSwitchOnThumbTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.vibrant_green
                )
            )
            .setSaveCardSwitchOffTrackTint(ContextCompat.getColor(requireContext(), R.color.french_gray))
            .setSaveCardSwitchOnTrackTint(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.vibrant_green_pressed
                )
            )
            .setPayButtonResourceId(R.drawable.btn_pay_selector)
            .setPayButtonDisabledTitleColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            .setPayButtonEnabledTitleColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            .setPayButtonTextSize(14)
            .setPayButtonLoaderVisible(true)
            .setPayButtonSecurityIconVisible(true)
            .setPayButtonText("PAY ")
            .setDialogTextColor(ContextCompat.getColor(requireContext(), R.color.black1))
            .setDialogTextSize(17)
    }

    /**
     * Applies customer, amount, currency and references to the shared session. It runs before each
     * start and again after a successful charge or authorisation, so the session holds current
     * data for the next payment.
     */
    private fun configureSDKSession() {
        if (sdkSession == null) {
            sdkSession = SDKSession()
        }
        // The fragment is added as delegate each time this runs, because it receives every charge,
        // card and session callback.
        sdkSession?.addSessionDelegate(this)
        sdkSession?.instantiatePaymentDataSource()
        sdkSession?.setTransactionCurrency(TapCurrency("KWD"))
        sdkSession?.setCustomer(customer)
        // The charge amount is taken from totalPayableAmount at the moment of configuration, so
        // the selection must not change between registration and payment.
        sdkSession?.setAmount(BigDecimal.valueOf(totalPayableAmount))
        sdkSession?.setPaymentType("ALL")
        sdkSession?.isUserAllowedToSaveCard(true)
        sdkSession?.isRequires3DSecure(true)
        // tapTxnId and tapOrderId fill the last two reference slots, linking the charge to the ids
        // registered with addTapPayment.
        sdkSession?.setPaymentReference(
            Reference(
                "",
                "",
                "",
                "",
                tapTxnId,
                tapOrderId
            )
        )

        // The post URL is where the gateway sends its server-side notification, separate from the
        // delegate callbacks.
        sdkSession?.setPostURL("https://portal.example/paymentprocess/notificationPostURL.php")
    }


    private fun configureSDKMode() {
        startSDKUI()
    }

    /**
     * Starts the SDK payment screen in purchase mode; nothing happens if the session was never
     * created.
     */
    private fun startSDKUI() {
        if (sdkSession != null) {
            sdkSession!!.setTransactionMode(TransactionMode.PURCHASE)
            sdkSession!!.start(requireActivity())
        }
    }


    /**
     * Rebuilt from shared preferences on every access, with an empty customer id and an empty
     * phone country code.
     */
    private val customer: Customer
        get() {
            val phoneNumber =
                PhoneNumber("", sharedPrefrenceManager.contact1FromKey)
            val email: String? = sharedPrefrenceManager.userEmailFromKey
            val firstName: String? = sharedPrefrenceManager.userFirstNameFromKey
            val lastName: String? = sharedPrefrenceManager.userLastNameFromKey
            val middleName: String? = sharedPrefrenceManager.userMiddleNameFromKey
            return  Customer.CustomerBuilder("")
                .email(email)
                .firstName(firstName)
                .lastName(lastName)
                .metadata("")
                .phone(PhoneNumber(phoneNumber.countryCode, phoneNumber.number))
                .middleName(middleName)
                .build()
        }

    /**
     * Handles a successful Tap charge. It logs the charge, stores the reference and charge ids,
     * and fills tapHashMap for the summary. Then it starts the chain populateTransactionIdUpdate,
     * populateTransactionUpdate, populateTapUpdatePayment and the confirmation dialog.
     */
    override fun paymentSucceed(charge: Charge) {

        ProjectUtils.showLog("Payment Succeeded : Payment Id : ", "" + charge.status)
        ProjectUtils.showLog("Payment Succeeded : charge status : ", "" + charge.status)
        ProjectUtils.showLog("Payment Succeeded : message : ", "" + charge.response.message)
        if (charge.card != null) {
            ProjectUtils.showLog("Payment Succeeded : first six : ", "" + charge.card!!.firstSix)
            ProjectUtils.showLog("Payment Succeeded : last four: ", "" + charge.card!!.lastFour)
            ProjectUtils.showLog("Payment Succeeded : card object : ", "" + charge.card!!.`object`)
            ProjectUtils.showLog("Payment Succeeded : brand : ", "" + charge.card!!.brand)
        }
        if (charge.acquirer != null) {
            ProjectUtils.showLog("Payment Succeeded : acquirer id : ", "" + charge.acquirer!!.id)
            ProjectUtils.showLog(
                "Payment Succeeded : acquirer response code : ",
                "" + charge.acquirer!!.response.code
            )
            ProjectUtils.showLog(
                "Payment Succeeded : acquirer response message: ",
                "" + charge.acquirer!!.response.message
            )
        }
        if (charge.source != null) {
            ProjectUtils.showLog("Payment Succeeded : charge id: ", "" + charge.id)
            ProjectUtils.showLog("Payment Succeeded : source id: ", "" + charge.source!!.id)
            ProjectUtils.showLog("Payment Succeeded : source channel: ", "" + charge.source!!.channel)
            ProjectUtils.showLog("Payment Succeeded : source object: ", "" + charge.source!!.`object`)
            ProjectUtils.showLog(
                "Payment Succeeded : source payment method: ",
                "" + charge.source!!.paymentMethodStringValue
            )
            ProjectUtils.showLog(
                "Payment Succeeded : source payment type: ",
                "" + charge.source!!.paymentType
            )
            ProjectUtils.showLog("Payment Succeeded : source type: ", "" + charge.source!!.type)
            ProjectUtils.showLog(
                "Payment Succeeded : reference payment: ",
                "" + charge.reference!!.payment
            )
            ProjectUtils.showLog(
                "Payment Succeeded : reference order payment: ",
                "" + charge.reference!!.order
            )
            ProjectUtils.showLog(
                "Payment Succeeded : transaction created: ",
                "" + charge.transaction!!.created
            )
            ProjectUtils.showLog("Payment Succeeded : transaction amount: ", "" + charge.amount)
        }
        // tapReferenceId and tapChargeId are read later by populateTransactionUpdate for the Tap
        // status payload.
        tapReferenceId = "" + charge.reference!!.payment
        tapChargeId = "" + charge.id

        // A new map is created for each charge, so the confirmation dialog shows only the latest
        // result.
        tapHashMap = HashMap()
        tapHashMap!!["paymentStatus"] = "Success"
        tapHashMap!!["referenceId"] = "" + charge.reference!!.payment
        tapHashMap!!["paymentDate"] = "" + charge.transaction!!.created
        tapHashMap!!["paymentMethod"] = "" + charge.source!!.paymentType
        tapHashMap!!["paymentAmount"] = "" + charge.amount

        // Re-Initializing PaymentDataSource
        configureSDKSession()
        // The reference payment value serves as the transaction id sent with the Paid status
        // update.
        paymentTransactionId = charge.reference!!.payment
        populateTransactionIdUpdate(paymentTransactionId)
    }

    /**
     * Handles a failed Tap charge by storing its ids and sending the failure straight to
     * populateTapUpdatePayment. The Paid update and the receipt step are never reached, and the
     * confirmation dialog shows the failure message as its status.
     */
    override fun paymentFailed(charge: Charge?) {


        ProjectUtils.showLog("Payment Failed : ", "" + charge!!.status)
        ProjectUtils.showLog("Payment Failed : ", "" + charge.response.message)
        ProjectUtils.showLog(
            "Payment Failed : reference payment: ",
            "" + charge.reference!!.payment
        )
        ProjectUtils.showLog("Payment Failed : reference order payment: ", "" + charge.reference!!.order)
        ProjectUtils.showLog("Payment Failed : source payment type: ", "" + charge.source!!.paymentType)
        ProjectUtils.showLog("Payment Failed : transaction created: ", "" + charge.transaction!!.created)
        ProjectUtils.showLog("Payment Failed : transaction amount: ", "" + charge.amount)
        tapReferenceId = "" + charge.reference!!.payment
        tapChargeId = "" + charge.id


        tapHashMap = HashMap()
        // The gateway's response message stands in as the status, so the confirmation dialog shows
        // that text upper-cased.
        tapHashMap!!["paymentStatus"] = "" + charge.response.message
        tapHashMap!!["referenceId"] = "" + charge.reference!!.payment
        tapHashMap!!["paymentDate"] = "" + charge.transaction!!.created
        tapHashMap!!["paymentMethod"] = "" + charge.source!!.paymentType
        tapHashMap!!["paymentAmount"] = "" + charge.amount

        try {
            val jsonObject = JSONObject()
            jsonObject.put("paymentId", tapPaymentId)
            jsonObject.put("paymentStatus", "" + charge.response.message)
            // The receipt status is sent empty because no receipt is created for a failed charge.
            jsonObject.put("receiptStatus", "")
            jsonObject.put("refPaymentId", tapReferenceId)
            jsonObject.put("tapId", tapChargeId)
            populateTapUpdatePayment(jsonObject)
        } catch (e: JSONException) {
            Logger.e(classTag, e.message)
        }
    }

    /**
     * An authorisation only logs its details and resets the session; no server update or dialog
     * follows.
     */
    override fun authorizationSucceed(authorize: Authorize) {
        ProjectUtils.showLog("Authorize Succeeded : ", "" + authorize.status)
        ProjectUtils.showLog("Authorize Succeeded : ", "" + authorize.response.message)
        if (authorize.card != null) {
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : first six : ",
                "" + authorize.card!!.firstSix
            )
            ProjectUtils.showLog("Payment Authorized Succeeded : last four: ", "" + authorize.card!!.last4)
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : card object : ",
                "" + authorize.card!!.`object`
            )
        }
        if (authorize.acquirer != null) {
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : acquirer id : ", "" + authorize.acquirer!!.id
            )
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : acquirer response code : ",
                "" + authorize.acquirer!!.response.code
            )
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : acquirer response message: ",
                "" + authorize.acquirer!!.response.message
            )
        }
        if (authorize.source != null) {
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : source id: ",
                "" + authorize.source!!.id
            )
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : source channel: ",
                "" + authorize.source!!.channel
            )
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : source object: ",
                "" + authorize.source!!.`object`
            )
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : source payment method: ",
                "" + authorize.source!!.paymentMethodStringValue
            )
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : source payment type: ",
                "" + authorize.source!!.paymentType
            )
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : source type: ",
                "" + authorize.source!!.type
            )
        }

        // Re-Initializing PaymentDataSource
        configureSDKSession()
    }

    /**
     * A failed authorisation logs its status, description and message, then shows an authorisation
     * error toast.
     */
    override fun authorizationFailed(authorize: Authorize?) {
        ProjectUtils.showLog(authorizeFailed, "" + authorize!!.status)
        ProjectUtils.showLog(authorizeFailed, "" + authorize.description)
        ProjectUtils.showLog(authorizeFailed, "" + authorize.response.message)
        ToastHelper.showError(
            requireContext(),
            getString(R.string.text_error),
            getString(R.string.authorization_failed)
        )
    }

    /**
     * Logs the saved card's details; nothing is stored or sent to the server.
     */
    override fun cardSaved(charge: Charge) {
        if (charge is SaveCard) {
            val saveCard = charge
            ProjectUtils.showLog(
                "Card Saved Succeeded : first six digits : ", saveCard.card!!.firstSix + "  last four :" + saveCard.card!!.last4
            )
        }
        ProjectUtils.showLog(cardSavedSucceeded, "" + charge.status)
        ProjectUtils.showLog(cardSavedSucceeded, "" + charge.card!!.brand)
        ProjectUtils.showLog(cardSavedSucceeded, "" + charge.description)
        ProjectUtils.showLog(cardSavedSucceeded, "" + charge.response.message)

        ProjectUtils.showLog(
            cardSavedSucceeded, "" + (charge as SaveCard).cardIssuer.name
        )
        ProjectUtils.showLog(
            cardSavedSucceeded, "" + charge.cardIssuer.id
        )
    }

    override fun cardSavingFailed(charge: Charge) {
        ProjectUtils.showLog(cardSavedFailed, "" + charge.status)
        ProjectUtils.showLog(cardSavedFailed, "" + charge.description)
        ProjectUtils.showLog(cardSavedFailed, "" + charge.response.message)
    }

    /**
     * Both tokenization callbacks only log card details; the token is not used elsewhere in this
     * class.
     */
    override fun cardTokenizedSuccessfully(token: Token) {
        ProjectUtils.showLog("Card Tokenized Succeeded : ", "")
        ProjectUtils.showLog(
            tokenCard, token.card.firstSix + star4 + token.card.lastFour
        )
        ProjectUtils.showLog(
            tokenCard, token.card.fingerprint + star4 + token.card.funding
        )
        ProjectUtils.showLog(
            tokenCard, token.card.id + star6 + token.card.name
        )
        ProjectUtils.showLog(
            tokenCard, token.card.address + star6 + token.card.`object`
        )
        ProjectUtils.showLog(
            tokenCard,
            token.card.expirationMonth.toString() + star6 + token.card.expirationYear
        )
    }

    override fun cardTokenizedSuccessfully(
        token: Token,
        saveCardEnabled: Boolean
    ) {
        ProjectUtils.showLog("userEnabledSaveCardOption :  $saveCardEnabled", "")
        ProjectUtils.showLog("cardTokenizedSuccessfully Succeeded : ", "")
        ProjectUtils.showLog(
            tokenCard, token.card.firstSix + star4 + token.card.lastFour
        )
        ProjectUtils.showLog(
            tokenCard, token.card.fingerprint + star4 + token.card.funding
        )
        ProjectUtils.showLog(
            tokenCard, token.card.id + star6 + token.card.name
        )
        ProjectUtils.showLog(
            tokenCard, token.card.address + star6 + token.card.`object`
        )
        ProjectUtils.showLog(
            tokenCard,
            token.card.expirationMonth.toString() + star6 + token.card.expirationYear
        )
    }

    /**
     * Logs the response code, the number of saved cards and each brand name when a card list comes
     * back.
     */
    override fun savedCardsList(cardsList: CardsList) {
        // if customer don't previously have saved cards then you might get nullable or empty object
        if (cardsList.cards != null) {
            ProjectUtils.showLog(" Card List Response Code : ", "" + cardsList.responseCode)
            ProjectUtils.showLog(" Card List Top 10 : ", "" + cardsList.cards.size)
            ProjectUtils.showLog(" Card List Has More : ", "" + cardsList.isHas_more)
            ProjectUtils.showLog(
                classTag,
                "----------------------------------------------"
            )
            for (savedCard in cardsList.cards) {
                ProjectUtils.showLog(savedCard?.brandName, "")
            }
            ProjectUtils.showLog(
                classTag,
                "----------------------------------------------"
            )
        }
    }

    /**
     * Closes any progress dialog; when an error object is present, its body and code are logged
     * and its message shown.
     */
    override fun sdkError(goSellError: GoSellError?) {
        hideProgressDialog()
        if (goSellError != null) {
            ProjectUtils.showLog("SDK Process Error : ", "" + goSellError.errorBody)
            ProjectUtils.showLog("SDK Process Error : ", "" + goSellError.errorCode)
            ToastHelper.showError(
                requireContext(),
                getString(R.string.text_error),
                "" + goSellError.errorMessage
            )
        }
    }

    /**
     * The session lifecycle callbacks below mostly close the progress dialog and write a log. Only
     * a cancelled session also shows a toast to the user.
     */
    override fun sessionIsStarting() {
        ProjectUtils.showLog(classTag, "Session Is Starting.....")
    }

    override fun sessionHasStarted() {
        hideProgressDialog()
        ProjectUtils.showLog(classTag, "Session Has Started .......")
    }

    override fun sessionCancelled() {
        hideProgressDialog()
        ToastHelper.showError(
            requireContext(),
            getString(R.string.text_error),
            getString(R.string.transaction_cancelled)
        )
    }

    override fun sessionFailedToStart() {
        hideProgressDialog()
        ProjectUtils.showLog(classTag, "Session Failed to start.........")
    }

    override fun invalidCardDetails() {
        hideProgressDialog()
        ProjectUtils.showLog(classTag, " Card details are invalid....")
    }

    override fun backendUnknownError(message: String) {
        ProjectUtils.showLog(classTag, "Backend Un-Known error.... : $message")
    }

    override fun invalidTransactionMode() {
        hideProgressDialog()
        ProjectUtils.showLog(classTag, "Invalid Transaction Mode  ......")
    }

    override fun invalidCustomerID() {
        hideProgressDialog()
        ProjectUtils.showLog(classTag, "Invalid Customer ID .......")
    }

    override fun userEnabledSaveCardOption(saveCardEnabled: Boolean) {
        hideProgressDialog()
        ProjectUtils.showLog(classTag, "userEnabledSaveCardOption :  $saveCardEnabled")
    }

    /**
     * Logs the charge id and its order reference when an asynchronous payment starts; no server
     * call is made.
     */
    override fun asyncPaymentStarted(charge: Charge) {
        ProjectUtils.showLog("asyncPaymentStarted :  ", "")
        ProjectUtils.showLog("Charge id:", "" + charge.id)
        val referenceNumber: String = "" + charge.transaction.order!!.reference
        ProjectUtils.showLog("Fawry reference:", referenceNumber)
    }

   

    /**
     * Callback that hands an edited fee object back to its caller, which uses it to refresh the
     * row views or recompute the grand total.
     */
    interface NewJSon {
        fun getNewJSON(jsonObject: JSONObject)
    }


}
