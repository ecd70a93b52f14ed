/*
 * Loads a student's pending bills into a selectable list, totals the bills the user picks (with
 * optional part amounts), and pays that total through the gateway set in Flags.paymentGateway.
 * Control runs onViewCreated, populateFeeHeadContents, setAdapter, callEvents,
 * setDueInvoicesInAdapter. Pay Now then goes through a terms dialog to callAPIWithPermission,
 * which stores paymentID and branches to the Paytm, TechProcess checkout, DokuViewActivity or Tap
 * goSell flow. A confirmed gateway transaction goes to populateTransactionIdUpdate, then
 * populateTransactionUpdate, then a gateway-specific update call. Selection state is kept in
 * dueFeeList, selectedFeeList, the selected-index list and totalPayableAmount; payment state is
 * kept in paymentID, paymentTransactionId and the tap fields.
 */
package com.oblaro.academiaau.modules.fees.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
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
import com.oblaro.academiaau.modules.fees.adapters.FeeHeadAdapter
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

import java.io.Serializable
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment is the Paytm callback receiver, passed as `this` to startPaymentTransaction. It is
 * also the goSell session delegate, registered in configureSDKSession. That is why it implements
 * both interfaces, and why each override below runs on this fragment's state.
 */
class FeeHeadFragment : FeesFragment(), PaytmPaymentTransactionCallback, SessionDelegate {

    /**
     * Assigned in onCreateView. Every other method reads it, so none of them may run before the
     * view is created. The network callback checks isAdded for the same reason: it must not touch
     * the views after the fragment is detached.
     */
    lateinit var binding: FeesListBinding
    private val classTag: String = "FeeHeadFragment"
    /**
     * Created on the first configureSDKSession call and reused after that. paymentSucceed and
     * authorizationSucceed call configureSDKSession again, which updates this same session instead
     * of building a new one.
     */
    private var sdkSession: SDKSession? = null

    /**
     * Rebuilt on every setDueInvoicesInAdapter call. The checkbox toggle, the refresh and the
     * initial load each replace the instance set on the RecyclerView, together with its click
     * listener.
     */
    var feeHeadAdapter: FeeHeadAdapter? = null


    /**
     * Filled by paymentSucceed or paymentFailed with the keys paymentStatus, referenceId,
     * paymentDate, paymentMethod and paymentAmount. customAlertDialog reads these keys, so one of
     * those callbacks must run before populateTapUpdatePayment shows the dialog.
     */
    private var tapHashMap: HashMap<String, String>? = null


    /**
     * Holds positions in dueFeeList, not invoice ids. setDueInvoicesInAdapter hands this list to
     * FeeHeadAdapter, and the row click handler adds and removes positions in it as rows are
     * ticked and unticked.
     */
    var indicesOfDueInvoicesSelectedForPayments: ArrayList<Int>? = null

    /**
     * The row click handler overwrites this on each click, using getCurrencySymbol for the clicked
     * row. The edit views and the part-amount dialog then show it in front of every amount.
     */
    var currencySymbol: String = ""
    /**
     * Set from feeManager.getFeesStatus on each row click. showEditOption and showEditOption2
     * offer part-amount editing only when it equals "Fully Pending" or "Partially Settled",
     * ignoring case.
     */
    var status: String = ""
    var position = 0

    private lateinit var linearLayoutManager: LinearLayoutManager


    /**
     * The binding inflates with the fragment's own layoutInflater and no parent, and returns its
     * root as the fragment view. binding is therefore ready before onViewCreated runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FeesListBinding.inflate(layoutInflater)
        return binding.root
    }


    /**
     * initialize must run before populateFeeHeadContents. It creates the layout manager and the
     * refresh listener that the load and later refreshes rely on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        populateFeeHeadContents()
    }


    /**
     * One-time view setup. It sets up the list, hides the select-all row and the bottom pay bar
     * until setAdapter knows whether anything is due, sets the translated labels, and wires
     * pull-to-refresh to reload the bills.
     */
    private fun initialize() {
        linearLayoutManager = LinearLayoutManager(requireContext())
        binding.includeRV.recyclerView.apply {
            layoutManager = linearLayoutManager
            itemAnimator = DefaultItemAnimator()
            isNestedScrollingEnabled = false
        }

        // Shows zero before any bill is selected. callEvents and updateGrandTotal overwrite it
        // with the formatted total later.
        binding.tvForPayableAmount.text = "0"

        // Both bars stay hidden here. callEvents shows them only when allDuesCleared is false, so
        // a student with nothing due never sees a Pay Now button.
        binding.linearLayoutCheckbox.visibility = View.GONE
        binding.rlBottom.visibility = View.GONE

        binding.tvAmountToPay.text = translationManager.amountToPayKey
        binding.btnPayNow.text = translationManager.payNowKey

        binding.includeRV.swipeContainer.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        binding.includeRV.swipeContainer.setOnRefreshListener {
            // A refresh empties the current list before reloading. If the reload fails, setAdapter
            // then sees an empty list and shows the "no bill found" state instead of the old rows.
            if (dueFeeList!!.isNotEmpty()) {
                dueFeeList!!.clear()
            }
            populateFeeHeadContents()
        }
    }

    /**
     * Fetches every pending receivable bill for the current student in one page, then always ends
     * in setAdapter, whether parsing succeeds, partly fails or the request fails. That keeps the
     * shimmer and empty states consistent.
     */
    private fun populateFeeHeadContents() {
        val window = requireActivity().window
        // Touches on the activity window are blocked for the length of the request. The callback
        // re-enables them as its first step, before the isAdded check, so the window is not left
        // locked if the fragment has gone away.
        touchDisable(window)
        showShimmerEffect(binding.shimmerViewContainer)
        // Stops the pull-to-refresh spinner at once, because the shimmer effect is the loading
        // indicator while the request runs.
        binding.includeRV.swipeContainer.isRefreshing = false

        val networkCalls = NetworkCalls(requireContext())
        val params = hashMapOf<String, String>()
        params["id"] = networkCalls.studentId.toString()
        params["billedUserType"] = "STUDENT"
        params["showAllSettlement"] = "Pending"
        // The value is already percent-encoded here; it is sent as written.
        params["adjustmentType"] = "Bill%20Receivable"
        params["isRequestFromMobile"] = "true"
        params["page"] = "1"
        params["start"] = "0"
        // With start 0 and page 1, this limit asks for the full result in one response. The shown
        // code does no paging.
        params["limit"] = "-1"

        networkCalls.getResponseWithGetMethod(
            requireContext(),
            "https://portal.example/rest/billHeader/gridDataBillAdjustmentForOnlinePayment",
            false,
            params
        ) { status, message, mainResponse ->
            touchEnable(window)
            // Everything after this point touches binding or the fragment's context. A response
            // that arrives after the fragment was removed is dropped here.
            if (!isAdded) return@getResponseWithGetMethod
            hideShimmerEffect(binding.shimmerViewContainer)
            if (status) {
                // The list is replaced with a new one, not cleared. Rows already parsed stay in it
                // if a later element throws.
                dueFeeList = ArrayList()
                try {
                    val jsonObject = JSONObject(mainResponse.toString())
                    // The rows are read from "whatever" when that key holds an array, and from
                    // "rows" otherwise.
                    var jsonArray = jsonObject.optJSONArray("whatever")
                    if (jsonArray == null) {
                        jsonArray = jsonObject.optJSONArray("rows")
                    }
                    if (jsonArray.length() > 0) {
                        for (i in 0..<jsonArray.length()) {
                            val jsonObject1 = jsonArray.getJSONObject(i)
                            dueFeeList?.add(jsonObject1)
                        }
                    }
                    setAdapter()
                } catch (ex: Exception) {
                    Logger.e(classTag, ex.message)
                    setAdapter()
                }
            } else {
                // On a failed request, setAdapter runs with whatever dueFeeList already holds.
                // After a pull-to-refresh that is an empty list, which produces the "no bill
                // found" view.
                setAdapter()
                ProjectUtils.showLog(classTag, message)
            }
        }
    }

    /**
     * Switches between the empty view and the bill list. For a non-empty list it resets every
     * selection collection, computes allDuesCleared, wires the controls through callEvents, and
     * rebuilds inrFeeList from the entries that pass checkCurrencyId.
     */
    private fun setAdapter() {
        // Covers both a null list and a list with no rows. The progress dialog is hidden here as
        // well, in case a caller left it showing.
        if (dueFeeList.isNullOrEmpty()) {
            hideProgressDialog()
            binding.rlFeeGroup.visibility = View.GONE
            binding.includeRV.superStateView.visibility = View.VISIBLE
            binding.includeRV.superStateView.setTitleText(getString(R.string.no_bill_found))
        } else {
            binding.rlFeeGroup.visibility = View.VISIBLE
            binding.includeRV.superStateView.visibility = View.GONE
            // The selection state is recreated before callEvents. setDueInvoicesInAdapter, called
            // from callEvents, fills it again according to the select-all rule.
            indicesOfDueInvoicesSelectedForPayments = ArrayList()
            selectedFeeList = ArrayList()
            inrFeeList = ArrayList()
            populateAllDuesCleared()
            callEvents()

            // inrFeeList is filled after callEvents has already run setDueInvoicesInAdapter, so it
            // is built from the same dueFeeList. updateGrandTotal later compares the number of
            // selected rows against its size.
            for (i in 0..<dueFeeList!!.size) {

                if (checkCurrencyId(i, dueFeeList!!)) {
                    inrFeeList!!.add(dueFeeList!![i])
                }

            }


            // Only the Paytm gateway loads extra gateway details at this point. The other gateways
            // load their configuration after the payment record is created in
            // callAPIWithPermission.
            if (Flags.paymentGateway == PaymentGateway.PAYTM) {
                populatePaymentGatewayDetails()
            }


        }

    }

    /**
     * Adds feeManager.getTotalBalanceAmount over every due row. Example: balances 250.0, 0.0 and
     * -250.0 sum to 0.0, so allDuesCleared is true and the pay controls stay hidden. A negative
     * sum also counts as cleared.
     */
    private fun populateAllDuesCleared() {
        totalFeeAmount = 0.0
        for (feeDue in dueFeeList!!) {
            totalFeeAmount += feeManager.getTotalBalanceAmount(feeDue)
        }
        allDuesCleared = totalFeeAmount <= 0
    }

    /**
     * Shows or hides the pay bar, resets the total to zero, and applies the client rules. SIS
     * clients start with nothing selected and a free select-all box. Other clients start with
     * everything selected, and the box is locked unless AcademiaApp.selectAll is set. Finally it
     * wires Pay Now.
     */
    private fun callEvents() {

        if (!allDuesCleared) {
            binding.rlBottom.visibility = View.VISIBLE
            binding.linearLayoutCheckbox.visibility = View.VISIBLE
            binding.cbForSelectAll.isChecked = false
        } else {
            binding.rlBottom.visibility = View.GONE
            binding.linearLayoutCheckbox.visibility = View.GONE
        }
        // The total starts at zero here. The setDueInvoicesInAdapter calls just below recompute
        // it, so the button state set on the next lines is overridden right away.
        totalPayableAmount = 0.0
        binding.tvForPayableAmount.text = ProjectUtils.getAmountWithComma(totalPayableAmount)
        btnPayClick(totalPayableAmount > 0.0, binding.btnPayNow)

        // For SIS the first render selects nothing. Tapping select-all then selects or deselects
        // all rows by rebuilding the adapter through setDueInvoicesInAdapter.
        if (Flags.clientType == ClientType.SIS) {
            binding.cbForSelectAll.isChecked = false
            binding.cbForSelectAll.isEnabled = true
            setDueInvoicesInAdapter(dueFeeList, false)

            binding.cbForSelectAll.setOnClickListener { view ->
                setDueInvoicesInAdapter(dueFeeList, (view as CheckBox).isChecked)
            }
        } else {
            // For other clients the rows start preselected. Whether the user may change that
            // depends only on AcademiaApp.selectAll.
            binding.cbForSelectAll.isChecked = true
            setDueInvoicesInAdapter(dueFeeList, true)

            // With selectAll off, the box stays checked and cannot be touched. The user has to pay
            // every row that passes the currency check, as a group.
            if (!AcademiaApp.selectAll) {
                binding.cbForSelectAll.isClickable = false
                binding.cbForSelectAll.isEnabled = false

            } else {
                binding.cbForSelectAll.isClickable = true
                binding.cbForSelectAll.isEnabled = true
                binding.cbForSelectAll.setOnClickListener { view ->
                    setDueInvoicesInAdapter(dueFeeList, (view as CheckBox).isChecked)
                }
            }

        }


        // Pay Now opens the terms dialog only when the running total is positive. With a zero
        // total it shows a toast asking the user to select an invoice.
        binding.btnPayNow.setOnClickListener {
            if (totalPayableAmount > 0.0) {
                // Called before the dialog opens, so a quick double tap does not open two terms
                // dialogs and start two payment records.
                ProjectUtils.preventTwoClick(binding.btnPayNow)
                displayTAndCPopUp()

            } else {
                ProjectUtils.showLong(requireContext(), getString(R.string.please_select_at_least_one_invoice))
            }
        }
    }

    /**
     * Shows a terms dialog with one of two texts, chosen by client type. Only "Agree" continues to
     * callAPIWithPermission. "Cancel" just closes the dialog, and nothing is sent to the server.
     */
    private fun displayTAndCPopUp() {
        val textMessage = if (Flags.clientType == ClientType.SIS)
            resources.getString(R.string.doku_terms_and_conditions_contents)
        else resources.getString(R.string.payTM_terms_and_conditions_contents)

        // show() returns the AlertDialog it built, so builder here is the visible dialog and not
        // an AlertDialog.Builder.
        val builder = AlertDialog.Builder(ContextThemeWrapper(requireContext(), R.style.AlertDialogForPayTMTermsAndConditions))
            .setTitle(R.string.payTM_terms_and_conditions_title)
            .setMessage(textMessage)
            .setPositiveButton("Agree") { dialog, _ ->
                dialog.dismiss()
                callAPIWithPermission()
            }.setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }.show()

        // The message TextView exists only after show(), which is why this lookup comes after it.
        // The null check covers a layout without that id.
        val textView = builder.findViewById<TextView>(android.R.id.message)
        textView?.let {
            it.textSize = 12f
            // justificationMode needs API 26, so it is set only above SDK 25. API 22 to 25 get
            // start alignment instead, and older versions keep the default.
            if (Build.VERSION.SDK_INT > 25) {
                it.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
            } else if (Build.VERSION.SDK_INT > 21) {
                it.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }
        }

    }

    /**
     * Creates the server-side online payment record for the selected bills. The response id
     * becomes paymentID, and control then branches by gateway. Each gateway branch is responsible
     * for hiding the progress dialog shown here.
     */
    private fun callAPIWithPermission() {
        // The selected rows are turned into JSON text. ArrayList.toString joins each JSONObject's
        // JSON with commas inside brackets, which JSONArray can parse back for
        // preparePayloadArray.
        val selectedFeeJsonString = selectedFeeList.toString()
        val totalPayableAmountString = totalPayableAmount.toString()

        val networkCalls = NetworkCalls(requireContext())
        try {
            val mainRequest = JSONObject()
            // The total travels as a string and back to a Double, so the receipt amount equals
            // totalPayableAmount at the moment Pay Now was pressed.
            mainRequest.put("receiptAmount", totalPayableAmountString.toDouble())
            mainRequest.put("onlinePayments", preparePayloadArray(JSONArray(selectedFeeJsonString)))

            // Shown only after the request body is built. If building the body fails, the
            // JSONException catch below has no dialog to hide.
            showProgressDialog(requireContext())
            networkCalls.getResponseWithPostJSONObjectMethod(
                requireContext(), "https://portal.example/rest/onlinePaymentMaster/create", false, mainRequest
            ) { status, message, mainResponse ->
                if (status) {
                    try {
                        val jsonObject = JSONObject(mainResponse.toString())
                        if (jsonObject.has("response")) {
                            // paymentID is the record id that every later step sends back: the
                            // gateway payloads, the transaction status update and the receipt
                            // creation.
                            paymentID = jsonObject.optInt("response")
                            when (Flags.paymentGateway) {
                                PaymentGateway.PAYTM -> {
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
                            // A reply without "response" counts as a failure, even though the
                            // request itself succeeded.
                            hideProgressDialog()
                            ToastHelper.showError(
                                requireContext(),
                                getString(R.string.text_error),
                                getString(R.string.unexpected_error)
                            )
                        }
                    } catch (ex: Exception) {
                        Logger.e(classTag, ex.message)
                        hideProgressDialog()
                        ToastHelper.showError(
                            requireContext(),
                            getString(R.string.text_error),
                            getString(R.string.something_went_wrong)
                        )
                    }
                } else {
                    hideProgressDialog()
                    ProjectUtils.showLog(classTag, "$message")
                }
            }
        } catch (e: JSONException) {
            // Reached only while building the request, before any network call or dialog. The user
            // gets no message in this case.
            Logger.e(classTag, e.message)
        }

    }

    /**
     * Asks the server to sign the Paytm order fields. On success it starts the Paytm transaction
     * and also posts an order record through addPaytmPayment. The arguments come from the getters
     * in callAPIWithPermission, so both steps see the same order id and amount.
     */
    private fun populatePaytmChecksum(
        mid: String,
        orderId: String,
        custId: String,
        industryTypeId: String,
        channelId: String,
        txnAmount: String,
        website: String,
        callbackURL: String,
        env: String
    ) {
        val networkCalls = NetworkCalls(requireContext())
        val params = hashMapOf<String, String>()
        params["MID"] = mid
        params["ORDER_ID"] = orderId
        params["CUST_ID"] = custId
        params["INDUSTRY_TYPE_ID"] = industryTypeId
        params["CHANNEL_ID"] = channelId
        params["TXN_AMOUNT"] = txnAmount
        params["WEBSITE"] = website
        params["CALLBACK_URL"] = callbackURL
        // The academy location ids are sent along with the Paytm fields so the server can pick the
        // right merchant setup.
        params["academyLocationIds"] = networkCalls.academyLocationId.toString()
        params["env"] = env
        params["isActive"] = true.toString()
        networkCalls.getResponseWithGetMethod(
            requireContext(),
            "https://portal.example/Paytm_App/generateChecksum.php",
            false,
            params
        ) { status, message, mainResponse ->
            hideProgressDialog()
            if (status) {
                try {
                    val jsonObject = JSONObject(mainResponse.toString())
                    if (jsonObject.has("CHECKSUMHASH")) {
                        // Saved to the field because initiatePayTMTransaction reads checksumHash
                        // from there rather than taking it as a parameter.
                        checksumHash = jsonObject.optString("CHECKSUMHASH")

                        // The Paytm screen is started before the order record is posted. Both run,
                        // and a failure to build the payload below does not cancel the transaction
                        // that was already started.
                        initiatePayTMTransaction()

                        try {
                            val payload = JSONObject()
                            payload.put("orderId", this@FeeHeadFragment.getOrderId())
                            payload.put("onlinePaymentId", "${this@FeeHeadFragment.paymentID}")
                            payload.put(
                                "academyLocationIds",
                                "${sharedPrefrenceManager.getAcademyLocationIDFromKey()}"
                            )
                            payload.put("amount", this@FeeHeadFragment.getTxnAmount())
                            payload.put(
                                "name",
                                "${sharedPrefrenceManager.getUserFirstNameFromKey()} ${sharedPrefrenceManager.getUserLastNameFromKey()}"
                            )
                            payload.put("email", sharedPrefrenceManager.getUserEmailFromKey())
                            payload.put("phoneNo", sharedPrefrenceManager.getContact1FromKey())
                            // applicantId is sent as an empty string because this flow pays for a
                            // student. The student id goes in studentId below.
                            payload.put("applicantId", "")
                            payload.put("studentId", "${sharedPrefrenceManager.getUserIDFromKey()}")
                            payload.put("code", sharedPrefrenceManager.getUserCodeFromKey())

                            addPaytmPayment(payload)

                        } catch (jsonException: JSONException) {
                            Logger.e(classTag, jsonException.message)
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
                } catch (ex: Exception) {
                    Logger.e(classTag, ex.message)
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
     * Builds the Paytm order from the same getters used for the checksum request. The signed
     * fields must match exactly, so these keys and values mirror populatePaytmChecksum without the
     * location, env and isActive fields.
     */
    private fun initiatePayTMTransaction() {

        val params = hashMapOf<String, String>()
        // Flags.ENABLE_PAYTM_PRODUCTION alone decides between the production and staging Paytm
        // service.
        val service =
            if (Flags.ENABLE_PAYTM_PRODUCTION) PaytmPGService.getProductionService() else PaytmPGService.getStagingService()

        params["MID"] = this@FeeHeadFragment.getMid()
        params["ORDER_ID"] = this@FeeHeadFragment.getOrderId()
        params["CUST_ID"] = this@FeeHeadFragment.getCustomerId()
        params["INDUSTRY_TYPE_ID"] = this@FeeHeadFragment.getIndustryTypeId()
        params["CHANNEL_ID"] = this@FeeHeadFragment.getChannelId()
        params["TXN_AMOUNT"] = this@FeeHeadFragment.getTxnAmount()
        params["WEBSITE"] = this@FeeHeadFragment.getWebsite()
        params["CALLBACK_URL"] = this@FeeHeadFragment.getCallbackURL()
        // The non-null assertion depends on populatePaytmChecksum assigning checksumHash just
        // before calling this method.
        params["CHECKSUMHASH"] = this@FeeHeadFragment.checksumHash!!

        service.initialize(PaytmOrder(params), null)
        // The fragment is passed as the transaction callback, so onTransactionResponse and the
        // error overrides below receive the result.
        service.startPaymentTransaction(requireContext(), true, false, this)

    }

    /**
     * Only RESPCODE equal to "01" counts as success. It stores TXNID and starts the server status
     * and receipt chain. Any other code shows RESPMSG as an error and changes no server state.
     */
    override fun onTransactionResponse(inResponse: Bundle) {
        val responseCode = inResponse.getString("RESPCODE")
        val responseMessage = inResponse.getString("RESPMSG")
        if (responseCode == "01") {
            paymentTransactionId = inResponse.getString("TXNID")
            populateTransactionIdUpdate(paymentTransactionId)

        } else {
            ToastHelper.showError(requireContext(), getString(R.string.text_error), responseMessage)
        }
    }

    /**
     * The Paytm error and cancel callbacks below only show a toast. None of them hides a dialog or
     * updates the payment record created earlier.
     */
    override fun someUIErrorOccurred(inErrorMessage: String) {
        ToastHelper.showError(requireContext(), getString(R.string.text_error), "UI Error $inErrorMessage")
    }

    override fun networkNotAvailable() {
        ToastHelper.showError(
            requireContext(),
            getString(R.string.text_error),
            "Network connection error: Check your internet connectivity"
        )
    }

    override fun clientAuthenticationFailed(inErrorMessage: String) {
        ToastHelper.showError(requireContext(), getString(R.string.text_error), "Authentication failed: Server error $inErrorMessage")
    }

    override fun onErrorLoadingWebPage(iniErrorCode: Int, inErrorMessage: String, inFailingUrl: String) {
        ToastHelper.showError(requireContext(), getString(R.string.text_error), "Unable to load webpage $inErrorMessage")
    }

    override fun onBackPressedCancelTransaction() {
        ToastHelper.showError(requireContext(), getString(R.string.text_error), getString(R.string.transaction_cancelled))
    }

    override fun onTransactionCancel(inErrorMessage: String, inResponse: Bundle) {
        ToastHelper.showError(requireContext(), getString(R.string.text_error), getString(R.string.transaction_cancelled))
    }

    /**
     * Loads the TechProcess settings list, maps known codes into a TechProcessDto, posts the order
     * through addTechProcessPayment, then launches the Paynimo checkout. The progress dialog is
     * hidden when the reply arrives, before the checkout screen opens.
     */
    private fun populateTechProcessConfiguration() {
        val networkCalls = NetworkCalls(requireContext())
        val params = hashMapOf<String, String>()
        params["type"] = "Techprocess"
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        networkCalls.getResponseWithGetMethod(
            requireContext(),
            "https://portal.example/rest/dropDown/findAll",
            false,
            params
        ) { status, message, mainResponse ->
            hideProgressDialog()
            if (status) {
                try {
                    val jsonObject = JSONObject(mainResponse.toString())
                    // The rows are read from "whatever" when present, otherwise from "rows", the
                    // same as in the bill fetch.
                    var jsonArray = jsonObject.optJSONArray("whatever")
                    if (jsonArray == null) {
                        jsonArray = jsonObject.optJSONArray("rows")
                    }
                    val techProcessDto = TechProcessDto()
                    val academyLocationId =
                        sharedPrefrenceManager.getAcademyLocationIDFromKey().toString()
                    val programGroupId = sharedPrefrenceManager.getProgramGroupIdInSP().toString()

                    // Each row's code is matched ignoring case. Codes not listed are skipped. If a
                    // code appears twice, the later row's value wins.
                    for (i in 0..<jsonArray.length()) {
                        val jsonObjectItem = jsonArray.optJSONObject(i)
                        val key = jsonObjectItem.optString("code")
                        val value = jsonObjectItem.optString("value")

                        if (key.equals("TECHPROCESS_ENCRYPTION_KEY", true)) {
                            techProcessDto.setPublicKey(value)
                        } else if (key.equals("TECHPROCESS_TRANSACTION_TYPE", true)) {
                            techProcessDto.setTransactionType(value)
                        } else if (key.equals("TECHPROCESS_TRANSACTION_SUBTYPE", true)) {
                            techProcessDto.setTransactionSubType(value)
                        } else if (key.equals("TECHPROCESS_MERCHANT_CODE", true)) {
                            techProcessDto.setMerchantIdentifier(value)
                        } else if (key.equals("TECHPROCESS_PAYMENT_TYPE", true)) {
                            techProcessDto.setPaymentType(value)
                        }

                        // Picks the product id by location, then by program group. Example: value
                        // {"12":{"5":"P1","0":"P0"}}. Location 12 with group 5 gives "P1";
                        // location 12 with group 7 gives "P0"; location 99 falls back to the "0"
                        // entry of the "0" object.
                        if (key.equals("TECHPROCESS_JSON", true)) {
                            val json = JSONObject(value)
                            if (json.has(academyLocationId)) {
                                val locationJson = json.optJSONObject(academyLocationId)
                                if (locationJson != null) {
                                    if (locationJson.has(programGroupId)) {
                                        techProcessDto.setProductId(locationJson.optString(programGroupId))
                                    } else {
                                        techProcessDto.setProductId(locationJson.optString("0"))
                                    }
                                }
                            } else {
                                val locationJson = json.optJSONObject("0")
                                if (locationJson != null) {
                                    techProcessDto.setProductId(locationJson.optString("0"))
                                }
                            }
                        }
                    }

                    // This order payload is built before the consumer fields are set on the DTO.
                    // Only the merchant code is read from the DTO here, so the mapping loop must
                    // have run first.
                    try {
                        val payload = JSONObject()
                        payload.put("onlinePaymentId", paymentID)
                        payload.put("orderId", getOrderId())
                        payload.put("amount", getTxnAmount())
                        payload.put("currency", "INR")
                        payload.put(
                            "name",
                            "${sharedPrefrenceManager.getUserFirstNameFromKey()} ${sharedPrefrenceManager.getUserLastNameFromKey()}"
                        )
                        payload.put("email", sharedPrefrenceManager.getUserEmailFromKey())
                        payload.put(
                            "academyLocationId",
                            "${sharedPrefrenceManager.getAcademyLocationIDFromKey()}"
                        )
                        payload.put("phoneNo", sharedPrefrenceManager.getContact1FromKey())
                        payload.put("applicantId", "")
                        payload.put("studentId", sharedPrefrenceManager.getUserIDFromKey())
                        payload.put("code", sharedPrefrenceManager.getUserCodeFromKey())
                        // txnId starts empty. The gateway's transaction id is sent later through
                        // populateTransactionUpdate once the checkout reports a result.
                        payload.put("txnId", "")
                        payload.put("merchantCode", techProcessDto.getMerchantIdentifier())

                        addTechProcessPayment(payload)

                    } catch (jsonException: JSONException) {
                        Logger.e(classTag, jsonException.message)
                        ToastHelper.showError(
                            requireContext(),
                            getString(R.string.text_error),
                            getString(R.string.something_went_wrong)
                        )
                    }

                    // These consumer and order fields go into the DTO after the server post, and
                    // creatingCheckOutObjects reads them to fill the Checkout.
                    techProcessDto.setConsumerId(getConsumerId())
                    techProcessDto.setConsumerEmailid(sharedPrefrenceManager.getUserEmailFromKey())
                    techProcessDto.setConsumerMobileNumber(sharedPrefrenceManager.getContact1FromKey())
                    techProcessDto.setAmount(getTxnAmount())
                    techProcessDto.setCurrencyType("INR")
                    techProcessDto.setOrderId(getOrderId())

                    creatingCheckOutObjects(techProcessDto)


                } catch (ex: Exception) {
                    Logger.e(classTag, ex.message)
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
     * Copies the DTO into a Paynimo Checkout. There is one cart item for the full amount, and the
     * order id is used as both the transaction identifier and the reference.
     */
    private fun creatingCheckOutObjects(techProcessDto: TechProcessDto) {
        val checkout = Checkout()
        checkout.setMerchantIdentifier(techProcessDto.getMerchantIdentifier())
        checkout.setTransactionIdentifier(techProcessDto.getOrderId())
        checkout.setTransactionReference(techProcessDto.getOrderId())
        checkout.setTransactionType(techProcessDto.getTransactionType())
        checkout.setTransactionSubType(techProcessDto.getTransactionSubType())
        checkout.setTransactionCurrency(techProcessDto.getCurrencyType())
        // The single cart item carries the product id chosen from TECHPROCESS_JSON and the whole
        // amount. Zero values go in the two following amount slots, empty strings in the text
        // slots, and then a fixed address.
        checkout.addCartItem(
            techProcessDto.getProductId(),
            techProcessDto.getAmount(),
            "0.0",
            "0.0",
            "",
            "",
            "",
            "https://www.vendor.example/"
        )
        checkout.setTransactionAmount(techProcessDto.getAmount())
        checkout.setTransactionDateTime(DateUtil.getCurrentDateFormat1())
        checkout.setConsumerIdentifier(techProcessDto.getConsumerId())
        checkout.setConsumerEmailID(techProcessDto.getConsumerEmailid())
        // The mobile number and account number are sent empty to the checkout, even though the DTO
        // holds a mobile number.
        checkout.setConsumerMobileNumber("")
        checkout.setConsumerAccountNo("")
        callingPaymentActivity(checkout, techProcessDto)
    }

    /**
     * Starts the Paynimo payment screen with the checkout, the public key and the requested
     * payment mode. The result returns to onActivityResult with the same request code.
     */
    private fun callingPaymentActivity(checkout: Checkout?, techProcessDto: TechProcessDto) {
        val intent =
            PaymentModesActivity.Factory.getAuthorizationIntent(this@FeeHeadFragment.activity, true)
        intent.putExtra("checkoutData", checkout as Serializable?)
        intent.putExtra("paynimo.payment.publicKey", techProcessDto.getPublicKey())
        intent.putExtra("paynimo.payment.requestedPaymentMode", techProcessDto.getPaymentType())
        intent.putExtra("settingData", PaymentModesActivity.Settings() as Parcelable?)
        // This request code must match the check at the top of onActivityResult, or the checkout
        // result is ignored.
        startActivityForResult(intent, 7281)
    }

    /**
     * Handles only the checkout request code. RESULT_CANCELED (0) shows an aborted message. The -2
     * branch shows the error description when both error extras are present. RESULT_OK (-1)
     * examines the returned Checkout.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7281) {
            when (resultCode) {
                0 -> {
                    ToastHelper.showError(
                        requireContext(),
                        getString(R.string.text_error),
                        "Transaction Aborted by User"
                    )
                }

                -2 -> {
                    // A failure result without both error extras shows nothing at all.
                    if (data!!.hasExtra("error_code") && data.hasExtra("error_description")) {
                        ToastHelper.showError(
                            requireContext(),
                            getString(R.string.text_error),
                            "Your transaction failed! ${data.getStringExtra("error_description")}"
                        )
                    }
                }

                -1 -> {
                    // A null data intent on an OK result is ignored without any message.
                    if (data != null) {
                        try {
                            val checkout = data.getSerializableExtra("checkoutData") as Checkout?
                            ProjectUtils.showLog(
                                classTag,
                                checkout!!.getMerchantResponsePayload().toString()
                            )
                            val type =
                                checkout.getMerchantRequestPayload().getTransaction().getType()
                            val subType =
                                checkout.getMerchantRequestPayload().getTransaction().getSubType()
                            // For a PREAUTH / RESERVE transaction only a toast is shown: success
                            // for status "0200", failure otherwise. The method returns before the
                            // server update chain, so paymentID is not marked paid on this path.
                            if (type != null && type.equals(
                                    "PREAUTH",
                                    ignoreCase = true
                                ) && (subType != null && subType.equals("RESERVE", ignoreCase = true))
                            ) {
                                if (checkout.getMerchantResponsePayload().getPaymentMethod()
                                        .getPaymentTransaction().getStatusCode()
                                        .equals("0200", ignoreCase = true)
                                ) {
                                    ToastHelper.showSuccess(
                                        requireContext(),
                                        getString(R.string.text_success),
                                        "Transaction Status - Success"
                                    )

                                    // An empty instruction status code is only logged. The success
                                    // toast has already been shown.
                                    if (checkout.getMerchantResponsePayload().getPaymentMethod()
                                            .getPaymentTransaction().getInstruction()
                                            .getStatusCode().equals("", ignoreCase = true)
                                    ) {
                                        Log.v("TRANSACTION SI STATUS=>", "SI Transaction Not Initiated")
                                    }
                                    return
                                }
                                Log.v("TRANSACTION STATUS=>", "FAILURE")
                                ToastHelper.showError(
                                    requireContext(),
                                    getString(R.string.text_error),
                                    "Transaction Status - Failure"
                                )
                                return
                            }
                            // For other transaction types, only status "0300" counts as paid. Its
                            // identifier becomes paymentTransactionId and starts
                            // populateTransactionIdUpdate; any other code shows a failure toast.
                            if (checkout.getMerchantResponsePayload().getPaymentMethod()
                                    .getPaymentTransaction().getStatusCode()
                                    .equals("0300", ignoreCase = true)
                            ) {
                                paymentTransactionId = checkout.getMerchantResponsePayload()
                                    .getPaymentMethod().getPaymentTransaction().getIdentifier()
                                populateTransactionIdUpdate(paymentTransactionId)
                            } else {
                                ToastHelper.showError(
                                    requireContext(),
                                    getString(R.string.text_error),
                                    "Transaction Status - Failure"
                                )
                            }
                        } catch (e: Exception) {
                            // Exceptions while reading the payload, such as a null part of the
                            // response chain, are logged and not shown to the user.
                            Logger.e(classTag, e.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts the payment id and the student's program and batch details. It then opens
     * DokuViewActivity with the integer "response" from the reply as paymentId. The server update
     * chain is not called from here.
     */
    private fun populateDokuConfiguration() {
        val networkCalls = NetworkCalls(requireContext())

        val studentName =
            "${sharedPrefrenceManager.getUserFirstNameFromKey()} ${sharedPrefrenceManager.getUserLastNameFromKey()}"

        try {
            val payload = JSONObject()
            payload.put("onlinePaymentId", paymentID)
            payload.put("studentName", studentName)
            payload.put("programName", sharedPrefrenceManager.getProgramNameInSP())
            payload.put("batchName", sharedPrefrenceManager.getBatchNameInSP())
            payload.put("paymentType", "mobile")

            networkCalls.getResponseWithPostJSONObjectMethod(
                requireContext(),
                "https://portal.example/paymentprocess/getPostRequest.php",
                false,
                payload
            ) { status, message, mainResponse ->
                hideProgressDialog()
                if (status) {
                    try {
                        val jsonObject = JSONObject(mainResponse.toString())
                        // optInt returns 0 when "response" is missing, so the activity still
                        // opens, with paymentId 0.
                        val jsonResponse = jsonObject.optInt("response")

                        val intent = Intent(requireContext(), DokuViewActivity::class.java)
                        intent.putExtra("paymentId", jsonResponse)
                        startActivity(intent)

                    } catch (ex: Exception) {
                        Logger.e(classTag, ex.message)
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
                        getString(R.string.something_went_wrong)
                    )
                }
            }
        } catch (jsonException: org.json.JSONException) {
            Logger.e(classTag, jsonException.message)
        }
    }


    /**
     * Rebuilds the selection from scratch and sets a new adapter. With selectAll every position is
     * marked selected, but only rows passing checkCurrencyId enter selectedFeeList and the total.
     * Example: three rows where row 1 fails the check give indices [0,1,2], while selectedFeeList
     * holds rows 0 and 2.
     */
    private fun setDueInvoicesInAdapter(dueFeeList: List<JSONObject>?, selectAll: Boolean) {
        indicesOfDueInvoicesSelectedForPayments = ArrayList()
        selectedFeeList = ArrayList()
        totalPayableAmount = 0.0
        if (selectAll) {
            for (i in dueFeeList!!.indices) {
                indicesOfDueInvoicesSelectedForPayments!!.add(i)
                if (checkCurrencyId(i, dueFeeList)) {
                    val jsonObject = dueFeeList[i]
                    val totalBalanceAmount =
                        if (jsonObject.has("partAmount")) jsonObject.optDouble("partAmount") else jsonObject.optDouble(
                            "totalBalanceAmount"
                        )
                    totalPayableAmount += totalBalanceAmount
                    selectedFeeList!!.add(jsonObject)
                }

            }

            // If no row passed the currency check, select-all is shown unchecked even though every
            // index was added.
            if (selectedFeeList.isNullOrEmpty()) {
                binding.cbForSelectAll.isChecked = false
            }
            // The button state follows the new total: enabled only when something payable is
            // selected.
            btnPayClick(totalPayableAmount > 0.0, binding.btnPayNow)
            feeHeadAdapter = FeeHeadAdapter(requireContext(), dueFeeList, indicesOfDueInvoicesSelectedForPayments!!)
            feeHeadAdapter!!.indicesOfSelectedItems = indicesOfDueInvoicesSelectedForPayments!!
            // Gives the preselected rows a click handler that opens the part-amount dialog
            // straight away. The callback only recomputes the total through updateGrandTotal.
            if (AcademiaApp.selectAll) {
                feeHeadAdapter!!.setOnItemClickListener(object : OnItemClickListener2 {
                    override fun onItemClick(view: View?, pos: Int, isEditClick: Boolean) {

                        status = feeManager.getFeesStatus(dueFeeList[pos])

                        currencySymbol = getCurrencySymbol(pos, dueFeeList)

                        showEditOption2(
                            view!!,
                            currencySymbol,
                            status, true,
                            dueFeeList[pos],
                            object : NewJSon {
                                override fun getNewJSON(jsonObject: JSONObject) {
                                    updateGrandTotal(selectedFeeList!!)
                                }
                            })
                    }
                })
            }
        } else {
            // Deselect-all leaves both selection lists and the total empty and disables Pay Now.
            btnPayClick(false, binding.btnPayNow)
            feeHeadAdapter = FeeHeadAdapter(requireContext(), dueFeeList, indicesOfDueInvoicesSelectedForPayments!!)
        }
        binding.tvForPayableAmount.text = ProjectUtils.getAmountWithComma(totalPayableAmount)
        binding.includeRV.recyclerView.adapter = feeHeadAdapter

        // The row click rules. Rows failing checkCurrencyId only show a gateway-specific warning.
        // An edit click opens the part-amount dialog. A plain click toggles the row in or out of
        // the selection and recalculates the total.
        if (AcademiaApp.selectAll) {
            feeHeadAdapter!!.setOnItemClickListener(object : OnItemClickListener2 {
                override fun onItemClick(view: View?, pos: Int, isEditClick: Boolean) {

                    status = feeManager.getFeesStatus(dueFeeList!![pos])

                    currencySymbol = getCurrencySymbol(pos, dueFeeList)

                    // A row that fails the currency check can never be selected here, which keeps
                    // selectedFeeList limited to rows the gateway accepts.
                    if (checkCurrencyId(pos, dueFeeList)) {

                        if (isEditClick) {
                            showEditOption2(
                                view!!,
                                currencySymbol,
                                status, true,
                                dueFeeList[pos],
                                object : NewJSon {
                                    override fun getNewJSON(jsonObject: JSONObject) {
                                        updateGrandTotal(selectedFeeList!!)
                                    }
                                })
                        } else {
                            // Deselecting removes the position and marks the row unchecked. The
                            // callback passed to showEditOption removes the row object from
                            // selectedFeeList, so both lists drop it together.
                            if (indicesOfDueInvoicesSelectedForPayments!!.contains(pos)) {
                                indicesOfDueInvoicesSelectedForPayments!!.remove(pos)
                                view!!.findViewById<ImageView>(R.id.ivCheckBox)
                                    .setImageResource(R.drawable.ic_unchecked_rounded)

                                // Passing false hides the part-amount views. Because
                                // showEditOption calls the callback before returning, the row is
                                // removed and the total drops immediately.
                                showEditOption(view, currencySymbol, status, false, dueFeeList[pos], object : NewJSon {
                                    override fun getNewJSON(jsonObject: JSONObject) {
                                        selectedFeeList!!.remove(jsonObject)
                                        updateGrandTotal(selectedFeeList!!)
                                    }
                                })

                            } else {
                                // Selecting adds the position and the row object. showEditOption
                                // then shows the edit option when it applies and recomputes the
                                // total through its final callback.
                                indicesOfDueInvoicesSelectedForPayments!!.add(pos)
                                view!!.findViewById<ImageView>(R.id.ivCheckBox)
                                    .setImageResource(R.drawable.ic_checked_rounded)

                                val jsonObject: JSONObject = dueFeeList[pos]
                                selectedFeeList!!.add(jsonObject)
                                showEditOption(view, currencySymbol, status, true, dueFeeList[pos], object : NewJSon {
                                    override fun getNewJSON(jsonObject: JSONObject) {
                                        updateGrandTotal(selectedFeeList!!)
                                    }
                                })
                            }
                        }
                    } else {
                        // The warning text depends on the gateway, so the user sees why a row in
                        // another currency cannot be paid.
                        when (Flags.paymentGateway) {
                            PaymentGateway.DOKU -> {
                                ToastHelper.showWarning(
                                    requireContext(),
                                    getString(R.string.text_warning),
                                    getString(R.string.you_cannot_payment_doku)
                                )
                            }

                            PaymentGateway.TAP -> {
                                ToastHelper.showWarning(
                                    requireContext(),
                                    getString(R.string.text_warning),
                                    getString(R.string.you_cannot_payment_tap)
                                )
                            }

                            else -> {
                                ToastHelper.showWarning(
                                    requireContext(),
                                    getString(R.string.text_warning),
                                    getString(R.string.you_cannot_payment)
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Updates a row's part-amount views. When editing is allowed it shows any saved part amount
     * and wires the edit icon to the dialog; otherwise it hides all three views. The caller's
     * callback runs unconditionally at the end, so totals are recomputed even if no dialog is
     * opened.
     */
    private fun showEditOption(
        view: View,
        currencySymbol: String,
        status: String,
        isEditVisible: Boolean,
        jsonObject: JSONObject,
        newJSon: NewJSon
    ) {
        val imageViewEdit: ImageView = view.findViewById(R.id.ivEdit)
        val tvDivider: TextView = view.findViewById(R.id.tvDivider)
        val tvPartAmount: TextView = view.findViewById(R.id.tvPartAmount)

        // An existing partAmount is shown right away as "symbol amount", and the edit icon is made
        // visible, before the status rules below run.
        if (isEditVisible) {
            var partAmount = 0.0
            if (jsonObject.has("partAmount")) {
                partAmount = jsonObject.optDouble("partAmount")
                tvDivider.visibility = View.VISIBLE
                tvPartAmount.visibility = View.VISIBLE
                tvPartAmount.text = "$currencySymbol ${ProjectUtils.getAmountWithComma(partAmount)}"
                imageViewEdit.visibility = View.VISIBLE
            }

            // Only these two statuses, compared ignoring case, can change the edit icon. For other
            // statuses the icon keeps whatever visibility it already had.
            if (status.equals("Fully Pending", ignoreCase = true)
                || status.equals("Partially Settled", ignoreCase = true)
            ) {
                // The row flag allowPartialPaymentThroughMobileApp decides whether the edit icon
                // appears. Without it the icon is hidden, even if it was just shown for an
                // existing part amount.
                if (jsonObject.optBoolean("allowPartialPaymentThroughMobileApp")) {
                    imageViewEdit.visibility = View.VISIBLE
                    // When the dialog saves or clears a value, the inner callback updates the
                    // row's views and then forwards to the caller's callback, which recalculates
                    // the total.
                    imageViewEdit.setOnClickListener { showPartAmountDialog(currencySymbol, jsonObject, object : NewJSon {
                        override fun getNewJSON(jsonObject: JSONObject) {
                            tvDivider.visibility = View.VISIBLE
                            tvPartAmount.visibility = View.VISIBLE

                            var partAmount = 0.0
                            if (jsonObject.has("partAmount")) {
                                partAmount = jsonObject.optDouble("partAmount")
                                tvPartAmount.text = "$currencySymbol ${ProjectUtils.getAmountWithComma(partAmount)}"
                                imageViewEdit.visibility = View.VISIBLE
                            }
                            newJSon.getNewJSON(jsonObject)
                        }
                    }) }
                } else {
                    imageViewEdit.visibility = View.GONE
                }
            }


        } else {
            // Hiding all three views is how a deselected row appears. Any partAmount stored in the
            // row object stays in place.
            tvDivider.visibility = View.GONE
            tvPartAmount.visibility = View.GONE
            imageViewEdit.visibility = View.GONE
        }

        newJSon.getNewJSON(jsonObject)
    }

    /**
     * Works like showEditOption, but for the two editable statuses it opens the part-amount dialog
     * at once, without checking allowPartialPaymentThroughMobileApp and without waiting for a tap
     * on the edit icon.
     */
    private fun showEditOption2(
        view: View,
        currencySymbol: String,
        status: String,
        isEditVisible: Boolean,
        jsonObject: JSONObject,
        newJSon: NewJSon
    ) {
        val imageViewEdit: ImageView = view.findViewById(R.id.ivEdit)
        val tvDivider: TextView = view.findViewById(R.id.tvDivider)

        val tvPartAmount: TextView = view.findViewById(R.id.tvPartAmount)

        if (isEditVisible) {
            var partAmount = 0.0
            if (jsonObject.has("partAmount")) {
                partAmount = jsonObject.optDouble("partAmount")
                tvDivider.visibility = View.VISIBLE
                tvPartAmount.visibility = View.VISIBLE
                tvPartAmount.text = "$currencySymbol ${ProjectUtils.getAmountWithComma(partAmount)}"
                imageViewEdit.visibility = View.VISIBLE
            }

            if (status.equals("Fully Pending", ignoreCase = true)
                || status.equals("Partially Settled", ignoreCase = true)
            ) {

                // The dialog opens immediately. Its callback refreshes the row views and forwards
                // to newJSon when the user saves or clears the amount.
                showPartAmountDialog(currencySymbol,jsonObject,object : NewJSon {
                    override fun getNewJSON(jsonObject: JSONObject) {
                        tvDivider.visibility = View.VISIBLE
                        tvPartAmount.visibility = View.VISIBLE

                        var partAmount = 0.0
                        if (jsonObject.has("partAmount")) {
                            partAmount = jsonObject.optDouble("partAmount")
                            tvPartAmount.text = "$currencySymbol ${ProjectUtils.getAmountWithComma(partAmount)}"
                            imageViewEdit.visibility = View.VISIBLE
                        }
                        newJSon.getNewJSON(jsonObject)
                    }
                })

            }


        } else {
            tvDivider.visibility = View.GONE
            tvPartAmount.visibility = View.GONE
            imageViewEdit.visibility = View.GONE
        }

        // Runs right after the dialog opens, before the user acts, so the total is recalculated
        // from the current row state first and again when the dialog reports back.
        newJSon.getNewJSON(jsonObject)


    }


    /**
     * Lets the user enter a part amount up to the row's balance. Saving writes partAmount and
     * remainBalance into the row object itself, and clearing the field removes both. The callback
     * then lets the caller redraw and recompute. Closing with the X changes nothing.
     */
    private fun showPartAmountDialog(
        currencySymbol: String, jsonObject: JSONObject, newJson: NewJSon
    ) {
        val builder: Dialog = Dialog(requireContext())
        val v = layoutInflater.inflate(R.layout.fees_part_amount_dialog, null)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.setContentView(v)
        // Back presses and outside taps do not close the dialog. It ends only through the close
        // icon or through Done with a valid or empty value.
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)

        val tvTitle = v.findViewById<TextView>(R.id.titleTextView)
        val imageViewClose = v.findViewById<AppCompatImageView>(R.id.ivClose)
        val tvTotal = v.findViewById<TextView>(R.id.tvTotalAmount1)
        val tvBalance = v.findViewById<TextView>(R.id.tvBalanceAmount1)
        val tvTotalValue = v.findViewById<TextView>(R.id.tvTotalAmount)
        val tvBalanceValue = v.findViewById<TextView>(R.id.tvBalanceAmount)
        val edittext = v.findViewById<EditText>(R.id.etAmount)
        val btnDone = v.findViewById<Button>(R.id.btnDone)

        tvTitle.text = "EDIT AMOUNT"

        tvTotal.text = translationManager.totalAmountKey
        tvBalance.text = translationManager.balanceAmountKey

        // A saved part amount is filled in as its Double text, for example 400.0, so editing
        // starts from the previous value.
        if (jsonObject.has("partAmount")) {
            edittext.setText(jsonObject.optDouble("partAmount").toString())
        }

        // totalBalanceAmount is the upper limit for the entry. totalAmount is shown only for
        // reference.
        val balanceAmount = jsonObject.optDouble("totalBalanceAmount")
        tvTotalValue.text = "$currencySymbol ${ProjectUtils.getAmountWithComma(jsonObject.optDouble("totalAmount"))}"
        tvBalanceValue.text = "$currencySymbol ${ProjectUtils.getAmountWithComma(balanceAmount)}"

        imageViewClose.setOnClickListener {
            builder.dismiss()
        }

        btnDone.setOnClickListener {
            ProjectUtils.hideKeyboard2(requireContext(), btnDone)
            // Trimming removes every character up to and including the space, so an entry of only
            // whitespace counts as empty.
            val value = edittext.getText().toString().trim { it <= ' ' }
            if (value.isNotEmpty()) {
                // A lone "." is rejected with a warning and the field is cleared, and the dialog
                // stays open.
                if (value != ".") {
                    val amount = edittext.text.toString()
                        .trim { it <= ' ' }.toDouble()
                    // Example: balance 1000, entry 400. The dialog closes, partAmount becomes
                    // 400.0 and remainBalance 600.0. An entry of 1200 shows an alert and keeps the
                    // dialog open. An amount equal to the balance is accepted.
                    if (amount <= balanceAmount) {
                        builder.dismiss()
                        val remainBalance = balanceAmount - amount
                        try {
                            jsonObject.put("partAmount", amount)
                            jsonObject.put("remainBalance", remainBalance)
                            newJson.getNewJSON(jsonObject)
                        } catch (jsonException: JSONException) {
                            Logger.e(
                                classTag,
                                jsonException.message
                            )
                        }
                    } else {
                        DialogUtil.showAlertDialogWithPositiveBtn(
                            requireContext(),
                            "",
                            getString(R.string.amount_entered_cannot_be_greater_than_the_balance_amount),
                            getString(R.string.ok),
                            { dialog: DialogInterface, i: Int -> dialog.dismiss() },
                            false
                        )
                    }
                } else {
                    ToastHelper.showWarning(
                        requireContext(),
                        getString(R.string.text_warning),
                        getString(R.string.please_enter_a_valid_amount)
                    )
                    edittext.setText("")
                }
            } else {
                // An empty field removes both keys from the row. The total then falls back to
                // totalBalanceAmount in updateGrandTotal and setDueInvoicesInAdapter.
                builder.dismiss()
                jsonObject.remove("partAmount")
                jsonObject.remove("remainBalance")
                newJson.getNewJSON(jsonObject)
            }
        }

        // The full-width layout is applied after show(), because the dialog window takes its final
        // attributes only once it is shown.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(builder.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        builder.show()
        builder.window!!.attributes = lp

    }

    /**
     * Recomputes the payable total from the given rows, using partAmount where present and
     * totalBalanceAmount otherwise. It then updates the label, the Pay Now state,
     * totalPayableAmount and the select-all box. Example: rows with partAmount 300 and with
     * balance 500 give 800.0.
     */
    fun updateGrandTotal(selectedFeeList: List<JSONObject>) {
        try {
            var newGrandTotal = 0.0
            for (i in selectedFeeList.indices) {
                val jsonObject = selectedFeeList[i]

                if (jsonObject.has("partAmount")) {
                    val partAmount = jsonObject.optDouble("partAmount")
                    newGrandTotal += partAmount
                } else {
                    val totalBalanceAmount = jsonObject.optDouble("totalBalanceAmount")
                    newGrandTotal += totalBalanceAmount
                }

            }

            binding.tvForPayableAmount.text = ProjectUtils.getAmountWithComma(newGrandTotal)
            btnPayClick(newGrandTotal > 0.0, binding.btnPayNow)

            // totalPayableAmount is what callAPIWithPermission sends as receiptAmount and what the
            // Tap session charges, so the last edit made decides the amount paid.
            totalPayableAmount = newGrandTotal

            // Select-all shows checked only when the number of selected rows equals the number of
            // rows in inrFeeList. Two of two gives checked; one of two gives unchecked.
            binding.cbForSelectAll.isChecked = selectedFeeList.size == inrFeeList!!.size
        } catch (ex: Exception) {
            Logger.e(classTag, ex.message)
            ProjectUtils.showLog(classTag, "${ex.message}")
        }
    }


    /**
     * Marks the online payment record paymentID as Paid with the gateway transaction id. On
     * success it goes on to populateTransactionUpdate. Every failure hides the progress dialog and
     * shows an error, so the record may stay unpaid on the server.
     */
    private fun populateTransactionIdUpdate(transactionID: String?) {
        val networkCalls = NetworkCalls(requireContext())

        try {
            val payload = JSONObject()
            payload.put("status", "Paid")
            payload.put("id", paymentID)
            payload.put("txnid", transactionID)

            // This dialog stays open through populateTransactionUpdate and is hidden by that
            // method's failure paths or by the gateway-specific update call that follows.
            showProgressDialog(requireContext())
            networkCalls.getResponseWithPostJSONObjectMethod(
                requireContext(),
                "https://portal.example/rest/onlinePaymentMaster/updateOnlinePaymentMasterTransactionStatus",
                false,
                payload
            ) { status, message, mainResponse ->
                if (status) {
                    try {
                        val jsonObject = JSONObject(mainResponse.toString())
                        if (jsonObject.has("response")) {
                            // Passes the paymentID field as text, so the next step creates the
                            // receipt for the same record that was just marked paid.
                            populateTransactionUpdate(paymentID.toString())
                        } else {
                            hideProgressDialog()
                            ToastHelper.showError(
                                requireContext(),
                                getString(R.string.text_error),
                                getString(R.string.unexpected_error)
                            )
                        }
                    } catch (ex: Exception) {
                        Logger.e(classTag, ex.message)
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
     * Asks the server to create the receipt and settlement for the record. It then reports success
     * to the gateway-specific endpoint: Paytm, TechProcess or Tap. The parameter shadows the
     * paymentID field but holds the same value as text.
     */
    private fun populateTransactionUpdate(paymentID: String) {
        val networkCalls = NetworkCalls(requireContext())

        try {
            val mainRequest = JSONObject()
            mainRequest.put("id", paymentID)

            networkCalls.getResponseWithPostJSONObjectMethod(
                requireContext(),
                "https://portal.example/rest/onlinePaymentMaster/createReceiptAndSettlementForOnlinePaymentByOnlinePaymentMasterId",
                false,
                mainRequest
            ) { status, message, mainResponse ->
                if (status) {
                    try {
                        val jsonObject = JSONObject(mainResponse.toString())
                        if (jsonObject.has("response")) {
                            // Only Paytm, TechProcess and Tap have a follow-up call. For any other
                            // gateway, a successful receipt ends here with the progress dialog
                            // still showing.
                            if (Flags.paymentGateway == PaymentGateway.PAYTM) {
                                try {
                                    val payload = JSONObject()
                                    payload.put("orderId", getOrderId())
                                    payload.put("onlinePaymentId", "$paymentID")
                                    payload.put("txnId", this@FeeHeadFragment.paymentTransactionId)
                                    payload.put("paymentStatus", "Success")
                                    payload.put("receiptStatus", "Success")

                                    populatePaytmUpdatePayment(payload)
                                } catch (jsonException: JSONException) {
                                    Logger.e(classTag, jsonException.message)
                                    hideProgressDialog()
                                    ToastHelper.showError(
                                        requireContext(),
                                        getString(R.string.text_error),
                                        getString(R.string.something_went_wrong)
                                    )
                                }
                            } else if (Flags.paymentGateway == PaymentGateway.TECHPROCESS) {
                                try {
                                    val payload = JSONObject()
                                    payload.put("onlinePaymentId", paymentID)
                                    payload.put("orderId", getOrderId())
                                    payload.put(
                                        "txnId", this@FeeHeadFragment.paymentTransactionId
                                    )
                                    payload.put("paymentStatus", "Success")
                                    payload.put("receiptStatus", "Success")

                                    populateTechProcessUpdatePayment(payload)

                                } catch (jsonException: JSONException) {
                                    Logger.e(classTag, jsonException.message)
                                    hideProgressDialog()
                                    ToastHelper.showError(
                                        requireContext(),
                                        getString(R.string.text_error),
                                        getString(R.string.something_went_wrong)
                                    )
                                }
                            } else if (Flags.paymentGateway == PaymentGateway.TAP) {
                                // The Tap payload uses the ids that paymentSucceed stored:
                                // tapPaymentId from addTapPayment, plus the charge reference and
                                // charge id.
                                try {
                                    val payload = JSONObject()
                                    payload.put("paymentId", tapPaymentId)
                                    payload.put("paymentStatus", "SUCCESS")
                                    payload.put("receiptStatus", "SUCCESS")
                                    payload.put("refPaymentId", tapReferenceId)
                                    payload.put("tapId", tapChargeId)

                                    populateTapUpdatePayment(payload)


                                } catch (jsonException: JSONException) {
                                    Logger.e(classTag, jsonException.message)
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
                    } catch (ex: Exception) {
                        Logger.e(classTag, ex.message)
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
        } catch (ex: Exception) {
            Logger.e(classTag, ex.message)
        }
    }

    /**
     * Posts the Tap outcome to the server, then shows the confirmation dialog whether the post
     * succeeds, fails or returns unreadable JSON. The user sees the gateway result even when the
     * server update fails.
     */
    private fun populateTapUpdatePayment(obj: JSONObject) {
        val networkCalls = NetworkCalls(requireContext())
        try {
            networkCalls.getResponseWithPostJSONObjectMethod(
                requireContext(),
                "https://portal.example/paymentprocess/updateMobilePaymentData.php",
                false,
                obj
            ) { status, message, mainResponse ->
                hideProgressDialog()
                if (status) {
                    try {
                        val jsonObject = JSONObject(mainResponse.toString())
                        ProjectUtils.showLog(classTag, "$jsonObject")
                        customAlertDialog(requireContext(), tapHashMap)
                    } catch (ex: Exception) {
                        Logger.e(classTag, ex.message)
                        customAlertDialog(requireContext(), tapHashMap)
                    }
                } else {
                    customAlertDialog(requireContext(), tapHashMap)
                    ProjectUtils.showLog(classTag, message)
                }
            }
        } catch (ex: Exception) {
            Logger.e(classTag, ex.message)
        }
    }

    /**
     * Shows a confirmation built from the values in tapHashMap. Its only button clears the task
     * and opens the new or old dashboard, depending on Flags.NEW_DASHBOARD, so the user leaves the
     * fee screen after a Tap payment.
     */
    private fun customAlertDialog(context: Context, tapHashMap: HashMap<String, String>?) {
        val dialog = Dialog(context)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.bedaya_payment_confirmation_layout)

        val tv_transaction_details: TextView = dialog.findViewById(R.id.tvTransactionDetails)
        val tv_reference_id: TextView = dialog.findViewById(R.id.tvReferenceId1)
        val tv_payment_date: TextView = dialog.findViewById(R.id.tvPaymentDate1)
        val tv_payment_method: TextView = dialog.findViewById(R.id.tvPaymentMethod1)
        val tv_payment_amount: TextView = dialog.findViewById(R.id.tvPaymentAmount1)
        val tv_payment_status: TextView = dialog.findViewById(R.id.tvPaymentStatus1)
        val tv_reference_id_values: TextView = dialog.findViewById(R.id.tvReferenceId)
        val tv_payment_date_values: TextView = dialog.findViewById(R.id.tvPaymentDate)
        val tv_payment_method_values: TextView = dialog.findViewById(R.id.tvPaymentMethod)
        val tv_payment_amount_values: TextView = dialog.findViewById(R.id.tvPaymentAmount)
        val tv_payment_status_values: TextView = dialog.findViewById(R.id.tvPaymentStatus)

        val btn_ok: Button = dialog.findViewById(R.id.btnOk)

        tv_transaction_details.text = translationManager.transactionDetailsKey
        tv_reference_id.text = translationManager.referenceIdKey
        tv_payment_date.text = translationManager.paymentDateKey
        tv_payment_method.text = translationManager.paymentMethodKey
        tv_payment_amount.text = translationManager.paymentAmountKey
        tv_payment_status.text = translationManager.paymentStatusKey
        // paymentDate must be a numeric string. paymentSucceed and paymentFailed fill it from
        // charge.transaction.created, and it is formatted by DateUtil.getFullDateTimeFormat2.
        val paymentDate = tapHashMap!!["paymentDate"]!!.toLong()
        val capitalized = tapHashMap["paymentStatus"]!!.uppercase()

        tv_reference_id_values.text = tapHashMap["referenceId"]
        tv_payment_date_values.text = DateUtil.getFullDateTimeFormat2(paymentDate)
        // The method text is the capitalized payment type plus "-Card". For example, a payment
        // type of "debit" would read "Debit-Card" if capitalize uppercases the first letter.
        tv_payment_method_values.text =
            ProjectUtils.capitalize(tapHashMap["paymentMethod"]) + "-Card"
        // The amount is shown with a fixed "KD" prefix, which matches the KWD currency set in
        // configureSDKSession and in the Tap payload.
        tv_payment_amount_values.text = "KD ${tapHashMap["paymentAmount"]}"
        tv_payment_status_values.text = capitalized

        btn_ok.setOnClickListener {
            dialog.dismiss()
            if (Flags.NEW_DASHBOARD) {
                val intent = Intent(requireContext(), NewDashboardActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes the current activities, so Back cannot
                // return to this payment screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                requireActivity().finish()
            } else {
                val intent = Intent(requireContext(), DashboardActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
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
     * Reads the Tap secret key from the settings list and creates order and transaction ids from
     * the current time. It posts the order to the server through addTapPayment, which then starts
     * the SDK. The progress dialog stays up until the SDK session reports back.
     */
    private fun populateTapConfiguration() {
        val networkCalls = NetworkCalls(requireContext())
        val params = hashMapOf<String, String>()
        params["type"] = "Tap"
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        networkCalls.getResponseWithGetMethod(
            requireContext(),
            "https://portal.example/rest/dropDown/findAll",
            false,
            params
        ) { status, message, mainResponse ->
            if (status) {
                try {
                    val jsonObject = JSONObject(mainResponse.toString())
                    var jsonArray = jsonObject.optJSONArray("whatever")
                    if (jsonArray == null) {
                        jsonArray = jsonObject.optJSONArray("rows")
                    }
                    for (i in 0..<jsonArray.length()) {
                        val jsonObjectItem = jsonArray.optJSONObject(i)
                        val key = jsonObjectItem.optString("code")
                        val value = jsonObjectItem.optString("value")

                        // The first row whose code matches "Secret Key", ignoring case, supplies
                        // the key, and the loop stops there. If no row matches, tapSecretKey keeps
                        // its previous value.
                        if (key.equals("Secret Key", true)) {
                            tapSecretKey = value
                            break
                        }
                    }

                    // Both ids come from one timestamp, so they pair up. For example, millis 1700
                    // gives "order_1700" and "txn_1700". configureSDKSession passes both into the
                    // Tap payment reference.
                    val timeStamp = System.currentTimeMillis()
                    tapOrderId = "order_$timeStamp"
                    tapTxnId = "txn_$timeStamp"

                    try {
                        val payload = JSONObject()
                        payload.put("onlinePaymentId", "$paymentID")
                        payload.put("orderId", tapOrderId)
                        payload.put("amount", getTxnAmount())
                        payload.put("currency", "KWD")
                        payload.put(
                            "name",
                            "${sharedPrefrenceManager.getUserFirstNameFromKey()} ${sharedPrefrenceManager.getUserLastNameFromKey()}"
                        )
                        payload.put("email", sharedPrefrenceManager.getUserEmailFromKey())
                        payload.put("userId", "${sharedPrefrenceManager.getUserIDFromKey()}")
                        payload.put(
                            "academyLocationId",
                            "${sharedPrefrenceManager.getAcademyLocationIDFromKey()}"
                        )
                        payload.put("secretKey", tapSecretKey)

                        addTapPayment(payload)

                    } catch (jsonException: JSONException) {
                        Logger.e(classTag, jsonException.message)
                        ToastHelper.showError(
                            requireContext(),
                            getString(R.string.text_error),
                            getString(R.string.something_went_wrong)
                        )
                    }
                } catch (ex: Exception) {
                    Logger.e(classTag, ex.message)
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
     * Posts the Tap order. Only a reply with success true stores its paymentId in tapPaymentId and
     * starts the SDK; any other outcome hides the progress dialog.
     */
    private fun addTapPayment(obj: JSONObject) {
        val networkCalls = NetworkCalls(requireContext())
        try {
            networkCalls.getResponseWithPostJSONObjectMethod(
                requireContext(),
                "https://portal.example/paymentprocess/addMobilePaymentData.php",
                false,
                obj
            ) { status, message, mainResponse ->
                if (status) {
                    try {
                        val jsonObject = JSONObject(mainResponse.toString())
                        if (jsonObject.optBoolean("success")) {
                            val jsonObject1 = jsonObject.optString("paymentId")

                            tapPaymentId = jsonObject1

                            // tapPaymentId must be set before the SDK starts, because
                            // paymentSucceed and paymentFailed send it back in the update payload.
                            startTapSDK(tapSecretKey)

                        } else {
                            hideProgressDialog()
                            ToastHelper.showError(
                                requireContext(),
                                getString(R.string.text_error),
                                getString(R.string.something_went_wrong)
                            )
                        }
                    } catch (ex: Exception) {
                        Logger.e(classTag, ex.message)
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
        } catch (ex: Exception) {
            Logger.e(classTag, ex.message)
            ToastHelper.showError(
                requireContext(),
                getString(R.string.text_error),
                getString(R.string.something_went_wrong)
            )
        }

    }

    /**
     * The order matters: the SDK is initialised with the key, then themed, then the session is
     * filled, and only then is the UI started through configureSDKMode.
     */
    private fun startTapSDK(secretKey: String) {
        configureApp(secretKey)
        configureSDKThemeObject()
        configureSDKSession()
        configureSDKMode()
    }

    private fun configureApp(secretKey: String) {
        GoSellSDK.init(requireContext(), secretKey, "YOUR_TAP_APP_ID")
        // The SDK locale and the theme language are both set to English here.
        GoSellSDK.setLocale("en")
    }

    private fun configureSDKThemeObject() {
        // Sets the goSell screen to windowed mode and applies the app's colours, text sizes and
        // pay-button drawable. It touches only the shared ThemeObject instance, so it must run
        // before the session starts.
        ThemeObject.getInstance().setAppearanceMode(AppearanceMode.WINDOWED_MODE)
            .setSdkLanguage("en").setHeaderTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.black1
                )
            ).setHeaderTextSize(17).setHeaderBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.french_gray_new
                )
            ).setCardInputTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.black
                )
            ).setCardInputInvalidTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.red
                )
            ).setCardInputPlaceholderTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.gray
                )
            ).setSaveCardSwitchOffThumbTint(
                ContextCompat.getColor(
                    requireContext(), R.color.french_gray_new
                )
            ).setSaveCardSwitchOnThumbTint(
                ContextCompat.getColor(
                    requireContext(), R.color.vibrant_green
                )
            ).setSaveCardSwitchOffTrackTint(
                ContextCompat.getColor(
                    requireContext(), R.color.french_gray
                )
            ).setSaveCardSwitchOnTrackTint(
                ContextCompat.getColor(
                    requireContext(), R.color.vibrant_green_pressed
                )
            ).setPayButtonResourceId(R.drawable.btn_pay_selector).setPayButtonDisabledTitleColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            ).setPayButtonEnabledTitleColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            ).setPayButtonTextSize(14).setPayButtonLoaderVisible(true)
            .setPayButtonSecurityIconVisible(true).setPayButtonText("PAY ").setDialogTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.black1
                )
            ).setDialogTextSize(17)
    }

    /**
     * Fills the session with the currency, customer, amount, 3-D Secure requirement, saved-card
     * option, reference ids and notification URL. paymentSucceed and authorizationSucceed call it
     * again, which resets these values on the same session.
     */
    private fun configureSDKSession() {
        if (sdkSession == null) {
            sdkSession = SDKSession()
        }
        sdkSession!!.addSessionDelegate(this)
        // instantiate PaymentDataSource
        sdkSession!!.instantiatePaymentDataSource()
        sdkSession!!.setTransactionCurrency(TapCurrency("KWD"))
        sdkSession!!.setCustomer(getCustomer())
        // BigDecimal.valueOf uses the Double's shortest decimal text, so a total of 1234.5 is
        // charged as 1234.5.
        sdkSession!!.setAmount(BigDecimal.valueOf(totalPayableAmount))
        sdkSession!!.setPaymentType("ALL")
        sdkSession!!.isUserAllowedToSaveCard(true)
        sdkSession!!.isRequires3DSecure(true)
        // The first four reference fields are empty. The transaction id and then the order id fill
        // the last two, which ties the Tap charge to the order posted in addTapPayment.
        sdkSession!!.setPaymentReference(
            Reference(
                "", "", "", "", tapTxnId, tapOrderId
            )
        )
        sdkSession!!.setPostURL("https://portal.example/paymentprocess/notificationPostURL.php")
    }

    private fun configureSDKMode() {
        startSDKUI()
    }

    /**
     * Starts the Tap UI in purchase mode on the hosting activity. It does nothing if no session
     * has been created.
     */
    private fun startSDKUI() {
        if (sdkSession != null) {
            sdkSession!!.setTransactionMode(TransactionMode.PURCHASE)
            sdkSession!!.start(requireActivity())
        }
    }

    /**
     * Builds the Tap customer from the stored profile. The phone number has an empty country code
     * and the contact number, and is rebuilt from its own parts before being attached.
     */
    private fun getCustomer(): Customer {
        val phoneNumber = PhoneNumber("", sharedPrefrenceManager.getContact1FromKey())
        return Customer.CustomerBuilder("").email(sharedPrefrenceManager.getUserEmailFromKey())
            .firstName(sharedPrefrenceManager.getUserFirstNameFromKey())
            .lastName(sharedPrefrenceManager.getUserLastNameFromKey()).metadata("").phone(
                PhoneNumber(
                    phoneNumber.getCountryCode(), phoneNumber.getNumber()
                )
            ).middleName(sharedPrefrenceManager.getUserMiddleNameFromKey()).build()
    }

    /**
     * Logs the charge details, then saves the reference and charge ids plus a summary map for the
     * confirmation dialog. It resets the session and starts the server chain
     * populateTransactionIdUpdate, populateTransactionUpdate, populateTapUpdatePayment, which ends
     * by showing customAlertDialog.
     */
    override fun paymentSucceed(charge: Charge) {
        ProjectUtils.showLog("Payment Succeeded : Payment Id : ", "${charge.status}")
        ProjectUtils.showLog("Payment Succeeded : charge status : ", "${charge.status}")
        ProjectUtils.showLog(
            "Payment Succeeded : message : ", "${charge.getResponse().getMessage()}"
        )
        if (charge.getCard() != null) {
            ProjectUtils.showLog(
                "Payment Succeeded : first six : ", "${charge.getCard()!!.getFirstSix()}"
            )
            ProjectUtils.showLog(
                "Payment Succeeded : last four: ", "${charge.getCard()!!.getLastFour()}"
            )
            ProjectUtils.showLog(
                "Payment Succeeded : card object : ", "${charge.getCard()!!.getObject()}"
            )
            ProjectUtils.showLog(
                "Payment Succeeded : brand : ", "${charge.getCard()!!.getBrand()}"
            )
        }

        if (charge.getAcquirer() != null) {
            ProjectUtils.showLog(
                "Payment Succeeded : acquirer id : ", "${charge.getAcquirer()!!.getId()}"
            )
            ProjectUtils.showLog(
                "Payment Succeeded : acquirer response code : ",
                "${charge.getAcquirer()!!.getResponse().getCode()}"
            )
            ProjectUtils.showLog(
                "Payment Succeeded : acquirer response message: ",
                "${charge.getAcquirer()!!.getResponse().getMessage()}"
            )
        }

        if (charge.getSource() != null) {
            ProjectUtils.showLog("Payment Succeeded : charge id: ", "${charge.id}")
            ProjectUtils.showLog("Payment Succeeded : source id: ", "${charge.source.id}")
            ProjectUtils.showLog("Payment Succeeded : source channel: ", "${charge.source.channel}")
            ProjectUtils.showLog("Payment Succeeded : source object: ", "${charge.source.`object`}")
            ProjectUtils.showLog(
                "Payment Succeeded : source payment method: ",
                "${charge.source.paymentMethodStringValue}"
            )
            ProjectUtils.showLog(
                "Payment Succeeded : source payment type: ",
                "${charge.source.paymentType}"
            )
            ProjectUtils.showLog("Payment Succeeded : source type: ", "${charge.source.type}")
            ProjectUtils.showLog(
                "Payment Succeeded : reference payment: ",
                "${charge.reference!!.payment}"
            )
            ProjectUtils.showLog(
                "Payment Succeeded : reference order payment: ", "${charge.reference!!.order}"
            )
            ProjectUtils.showLog(
                "Payment Succeeded : transaction created: ",
                "${charge.transaction!!.created}"
            )
            ProjectUtils.showLog(
                "Payment Succeeded : transaction created: ",
                "${charge.amount}"
            )
        }

        // These two fields are read later by populateTransactionUpdate's Tap branch. They must be
        // set before populateTransactionIdUpdate is called a few lines below.
        tapReferenceId = "${charge.reference!!.payment}"
        tapChargeId = "${charge.id}"
        tapHashMap = HashMap()
        tapHashMap!!.put("paymentStatus", "Success")
        tapHashMap!!.put("referenceId", "${charge.reference!!.payment}")
        tapHashMap!!.put("paymentDate", "${charge.transaction!!.created}")
        tapHashMap!!.put("paymentMethod", "${charge.source.paymentType}")
        tapHashMap!!.put("paymentAmount", "${charge.amount}")

        configureSDKSession()

        // For Tap the charge's payment reference is recorded as the transaction id on the payment
        // record.
        paymentTransactionId = charge.reference!!.payment
        populateTransactionIdUpdate(paymentTransactionId)

    }


    /**
     * On a failed charge, the record is neither marked paid nor given a receipt. The failure
     * details go straight to populateTapUpdatePayment with an empty receiptStatus, and the
     * confirmation dialog shows the gateway's response message as the status.
     */
    override fun paymentFailed(charge: Charge) {
        ProjectUtils.showLog("Payment Failed : ", "${charge.status}")
        ProjectUtils.showLog("Payment Failed : ", "${charge.getResponse().getMessage()}")
        ProjectUtils.showLog(
            "Payment Failed : reference payment: ", "${charge.reference!!.payment}"
        )
        ProjectUtils.showLog(
            "Payment Failed : reference order payment: ", "${charge.reference!!.order}"
        )
        ProjectUtils.showLog(
            "Payment Failed : source payment type: ", "${charge.source.paymentType}"
        )
        ProjectUtils.showLog(
            "Payment Failed : transaction created: ", "${charge.transaction!!.created}"
        )
        ProjectUtils.showLog(
            "Payment Failed : transaction amount: ", "${charge.amount}"
        )

        tapReferenceId = "${charge.reference!!.payment}"
        tapChargeId = "${charge.id}"
        tapHashMap = HashMap()
        // The response message is stored as paymentStatus, and customAlertDialog shows it
        // upper-cased. A message like "Declined" appears as "DECLINED".
        tapHashMap!!.put("paymentStatus", "${charge.getResponse().getMessage()}")
        tapHashMap!!.put("referenceId", "${charge.reference!!.payment}")
        tapHashMap!!.put("paymentDate", "${charge.transaction!!.created}")
        tapHashMap!!.put("paymentMethod", "${charge.source.paymentType}")
        tapHashMap!!.put("paymentAmount", "${charge.amount}")

        try {
            val mainRequest = JSONObject()
            mainRequest.put("paymentId", tapPaymentId)
            mainRequest.put("paymentStatus", "${charge.getResponse().getMessage()}")
            mainRequest.put("receiptStatus", "")
            mainRequest.put("refPaymentId", tapReferenceId)
            mainRequest.put("tapId", tapChargeId)

            populateTapUpdatePayment(mainRequest)

        } catch (jsonException: JSONException) {
            Logger.e(classTag, jsonException.message)
        }
    }

    /**
     * Authorization results are only logged, and the session is reset. No server update or dialog
     * follows, because the session runs in purchase mode.
     */
    override fun authorizationSucceed(authorize: Authorize) {
        ProjectUtils.showLog("Authorize Succeeded : ", "${authorize.status}")
        ProjectUtils.showLog("Authorize Succeeded : ", "${authorize.getResponse().getMessage()}")
        if (authorize.getCard() != null) {
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : first six : ",
                "${authorize.getCard()!!.getFirstSix()}"
            )
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : last four: ", "${authorize.getCard()!!.getLast4()}"
            )
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : card object : ", "${authorize.getCard()!!.getObject()}"
            )
        }

        if (authorize.getAcquirer() != null) {
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : acquirer id : ", "${authorize.getAcquirer()!!.getId()}"
            )
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : acquirer response code : ",
                "${authorize.getAcquirer()!!.getResponse().getCode()}"
            )
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : acquirer response message: ",
                "${authorize.getAcquirer()!!.getResponse().getMessage()}"
            )
        }

        if (authorize.getSource() != null) {
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : source id: ", "${authorize.getSource().getId()}"
            )
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : source channel: ",
                "${authorize.getSource().getChannel()}"
            )
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : source object: ",
                "${authorize.getSource().getObject()}"
            )
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : source payment method: ",
                "${authorize.getSource().getPaymentMethodStringValue()}"
            )
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : source payment type: ",
                "${authorize.getSource().getPaymentType()}"
            )
            ProjectUtils.showLog(
                "Payment Authorized Succeeded : source type: ", "${authorize.getSource().getType()}"
            )
        }
        configureSDKSession()

    }

    /**
     * A failed authorization only logs and shows a toast. The progress dialog is not hidden here.
     */
    override fun authorizationFailed(authorize: Authorize) {
        ProjectUtils.showLog(authorizeFailed, "${authorize.status}")
        ProjectUtils.showLog(authorizeFailed, "${authorize.description}")
        ProjectUtils.showLog(authorizeFailed, "${authorize.getResponse().getMessage()}")

        ToastHelper.showError(requireContext(), getString(R.string.text_error), getString(R.string.authorization_failed))
    }

    /**
     * Card-save results are only logged. The casts to SaveCard further down assume the charge is a
     * SaveCard, as the first check tests.
     */
    override fun cardSaved(charge: Charge) {
        if (charge is SaveCard) {
            ProjectUtils.showLog(
                "Card Saved Succeeded : first six digits : ",
                "${charge.getCard()!!.getFirstSix()}  last four :${charge.getCard()!!.getLast4()}"
            )
        }

        ProjectUtils.showLog(cardSavedSucceeded, "${charge.status}")
        ProjectUtils.showLog(cardSavedSucceeded, "${charge.getCard()!!.getBrand()}")
        ProjectUtils.showLog(cardSavedSucceeded, "${charge.description}")
        ProjectUtils.showLog(
            cardSavedSucceeded, "${charge.getResponse().getMessage()}"
        )
        ProjectUtils.showLog(
            cardSavedSucceeded, "${(charge as SaveCard).getCardIssuer().getName()}"
        )
        ProjectUtils.showLog(
            cardSavedSucceeded, "${(charge as SaveCard).getCardIssuer().getId()}"
        )
    }

    override fun cardSavingFailed(charge: Charge) {
        ProjectUtils.showLog(cardSavedFailed, "${charge.status}")
        ProjectUtils.showLog(cardSavedFailed, "${charge.description}")
        ProjectUtils.showLog(cardSavedFailed, "${charge.getResponse().getMessage()}")
    }

    /**
     * Both tokenization callbacks only log card details. Payment continues through paymentSucceed
     * or paymentFailed.
     */
    override fun cardTokenizedSuccessfully(token: Token) {
        ProjectUtils.showLog("Card Tokenized Succeeded : ", "")
        ProjectUtils.showLog(
            tokenCard,
            token.getCard().getFirstSix() + star4 + token.getCard().getLastFour()
        )
        ProjectUtils.showLog(
            tokenCard,
            token.getCard().getFingerprint() + star4 + token.getCard().getFunding()
        )
        ProjectUtils.showLog(tokenCard, token.getCard().getId() + star6 + token.getCard().getName())
        ProjectUtils.showLog(tokenCard, "${token.getCard().getAddress()}" + star6 + token.getCard().`object`)
        ProjectUtils.showLog(
            tokenCard,
            token.getCard().expirationMonth.toString() + star6 + token.getCard().expirationYear.toString()
        )
    }

    override fun cardTokenizedSuccessfully(token: Token, saveCardEnabled: Boolean) {
        ProjectUtils.showLog("userEnabledSaveCardOption :  $saveCardEnabled", "")
        ProjectUtils.showLog("cardTokenizedSuccessfully Succeeded : ", "")
        ProjectUtils.showLog(
            tokenCard,
            token.getCard().getFirstSix() + star4 + token.getCard().getLastFour()
        )
        ProjectUtils.showLog(
            tokenCard,
            token.getCard().getFingerprint() + star4 + token.getCard().getFunding()
        )
        ProjectUtils.showLog(tokenCard, token.getCard().getId() + star6 + token.getCard().getName())
        ProjectUtils.showLog(tokenCard, "${token.getCard().getAddress()}" + star6 + token.getCard().`object`)
        ProjectUtils.showLog(
            tokenCard,
            token.getCard().expirationMonth.toString() + star6 + token.getCard().expirationYear.toString()
        )
    }

    /**
     * Logs the saved-card list. A null card list logs nothing.
     */
    override fun savedCardsList(cardsList: CardsList) {
        if (cardsList.getCards() != null) {
            ProjectUtils.showLog(" Card List Response Code : ", "${cardsList.getResponseCode()}")
            ProjectUtils.showLog(" Card List Top 10 : ", "${cardsList.getCards().size}")
            ProjectUtils.showLog(" Card List Has More : ", "${cardsList.isHas_more()}")
            ProjectUtils.showLog(classTag, "----------------------------------------------")

            for (card in cardsList.getCards()) {
                ProjectUtils.showLog(card.getBrandName(), "")
            }

            ProjectUtils.showLog(classTag, "----------------------------------------------")
        }
    }

    /**
     * Hides the progress dialog first. The error message is shown only when the SDK passes an
     * error object; a null error just closes the dialog.
     */
    override fun sdkError(goSellError: GoSellError?) {
        hideProgressDialog()
        if (goSellError != null) {
            ProjectUtils.showLog("SDK Process Error : ", "${goSellError.getErrorBody()}")
            ProjectUtils.showLog("SDK Process Error : ", "${goSellError.getErrorCode()}")
            ToastHelper.showError(
                requireContext(),
                getString(R.string.text_error),
                "${goSellError.getErrorMessage()}"
            )
        }
    }

    /**
     * The session lifecycle callbacks below mostly hide the progress dialog and log. Only a
     * cancelled session shows the user a message; backend errors are only logged.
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
        ToastHelper.showError(requireContext(), getString(R.string.text_error), getString(R.string.transaction_cancelled))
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
     * Asynchronous payments are logged and nothing else. This fragment does not update the payment
     * record for them.
     */
    override fun asyncPaymentStarted(charge: Charge) {
        ProjectUtils.showLog("asyncPaymentStarted :  ", "")
        ProjectUtils.showLog("Charge id:", "${charge.id}")
        ProjectUtils.showLog("Fawry reference:", "${charge.getTransaction().order!!.reference}")
    }

    /**
     * A single callback through which the edit helpers and the part-amount dialog return the
     * changed row, so the caller can redraw and recompute the total.
     */
    interface NewJSon {
        fun getNewJSON(jsonObject: JSONObject)
    }
}
