/*
 * Provides the shared state and helpers that fee-payment screens extend to run a payment against a
 * gateway and a portal backend. A subclass first calls populatePaymentGatewayDetails, which fills
 * the merchant fields asynchronously. It then sets paymentID and totalPayableAmount, which the
 * public getters combine into order, customer, amount and callback values for the gateway request.
 * Selected fees are turned into a bill payload by preparePayloadArray. The payment is recorded
 * with an add call, then confirmed with an update call whose success clears the task and opens a
 * dashboard.
 */
package com.oblaro.academiaau.modules.fees.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.core.content.ContextCompat

import com.oblaro.academiaau.R
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.Logger
import com.oblaro.academiaau.helpers.enums.PaymentCurrencyType
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.modules.newdashboard.NewDashboardActivity
import com.oblaro.academiaau.utils.BaseFragment
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils

import org.json.JSONArray
import org.json.JSONObject

open class FeesFragment : BaseFragment() {
    //--- Start : Paytm Fields ---
    protected var inrFeeList: ArrayList<JSONObject>? = null
    /**
     * Set and read by subclasses only; nothing in this class touches these lists.
     */
    protected var dueFeeList: ArrayList<JSONObject>? = null
    protected var totalFeeAmount: Double = 0.0
    /**
     * Read by getTxnAmount; the subclass must set it before the gateway request is built, or the
     * amount sent is 0.0.
     */
    protected var totalPayableAmount: Double = 0.0
    /**
     * Feeds getOrderId and, through it, getCallbackURL, so it must be set before either is read.
     */
    protected var paymentID: Int = 0
    /**
     * These merchant fields stay empty strings until the asynchronous lookup in
     * populatePaymentGatewayDetails succeeds; getters called earlier return "".
     */
    private var callbackURL: String = ""
    private var industryTypeId: String = ""
    private var website: String = ""
    private var channelId: String = ""
    private var mid: String = ""
    protected var paymentTransactionId: String? = null
    protected var checksumHash: String? = null
    //--- End : Paytm Fields ---

    protected var authorizeFailed: String? = "Authorize Failed : "
    protected var cardSavedSucceeded: String? = "Card Saved Succeeded : "
    protected var cardSavedFailed: String? = "Card Saved Failed : "
    protected var tokenCard: String? = "Token card : "
    protected var star4: String? = " **** "
    protected var star6: String? = " ****** "
    protected var tapSecretKey: String = ""
    protected var tapOrderId: String = ""
    protected var tapTxnId: String = ""
    protected var tapPaymentId: String = ""
    protected var tapReferenceId: String = ""
    protected var tapChargeId: String = ""
    protected var selectedFeeList: ArrayList<JSONObject>? = null
    protected var allDuesCleared: Boolean = false

    /**
     * Written by populatePaymentGatewayDetails and sent as the lookup's type parameter, so it is
     * empty until that method runs.
     */
    protected var env: String = ""

    private val classTag = FeesFragment::class.java.simpleName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The drawable, text colour and enabled flag always change together, so a disabled button
     * never looks active.
     */
    protected fun btnPayClick(isEnable: Boolean, btnPayNow: Button) {
        val background = if (isEnable) R.drawable.rounded_corner_pay_button_active else R.drawable.rounded_corner_pay_button_inactive
        val textColor = if (isEnable) R.color.colorWhite else R.color.colorBlack
        btnPayNow.background = ContextCompat.getDrawable(requireContext(), background)
        btnPayNow.setTextColor(ContextCompat.getColor(requireContext(), textColor))
        btnPayNow.isEnabled = isEnable
    }

    /**
     * Builds one payload object per fee with billId, adjustedAmount, balanceAmount and an empty
     * billFeePlanRuleStageId, keeping input order.
     */
    protected fun preparePayloadArray(jsonArray: JSONArray): JSONArray {
        val payloadArray = JSONArray()

        Bundle().putInt("StudentId", sharedPrefrenceManager.userIDFromKey)

        val size = jsonArray.length()

        for (i in 0 until size) {
            val feeObj = jsonArray.optJSONObject(i)
            val jsonObject = JSONObject()
            // optInt yields 0 when billId is missing.
            val billId = feeObj.optInt("billId")
            jsonObject.put("billId", billId)

            val balanceAmount = feeObj.optDouble("balanceAmount")
            // Part payment example: {billId 7, balanceAmount 500, partAmount 200, remainBalance
            // 300} becomes adjustedAmount 200 and balanceAmount 300.
            if (feeObj.has("partAmount")) {
                jsonObject.put("adjustedAmount", feeObj.optDouble("partAmount"))
                jsonObject.put("balanceAmount", feeObj.optDouble("remainBalance"))
            } else {
                // Full payment example: balanceAmount 500 gives adjustedAmount 500 and
                // balanceAmount 0; a missing balanceAmount makes optDouble return NaN, which is
                // sent as 0.0.
                jsonObject.put("adjustedAmount", if (balanceAmount.isNaN()) 0.0 else balanceAmount)
                jsonObject.put("balanceAmount", 0)
            }
            jsonObject.put("billFeePlanRuleStageId", "")
            payloadArray.put(jsonObject)
        }
        return payloadArray
    }

    /**
     * Returns true only when the fee's currency is found in the local currency table and its code
     * matches the configured payment currency. A missing currency id or an empty table gives
     * false.
     */
    protected fun checkCurrencyId(position: Int, feeList: List<JSONObject>?): Boolean {
        var result = false
        // Any payment currency type other than IDR or KWD falls back to INR.
        val checkCurrencyCode = if (Flags.paymentCurrencyType == PaymentCurrencyType.INR)
            "INR"
        else if (Flags.paymentCurrencyType == PaymentCurrencyType.IDR)
            "IDR"
        else if (Flags.paymentCurrencyType == PaymentCurrencyType.KWD)
            "KWD"
        else "INR"

        // feeList must be non-null and position within range, or this line throws.
        val feeCurrencyId = feeManager.getCurrencyId(feeList!![position]).toString()
        val currencyList = dbHelper.getAllCurrency()
        if (currencyList != null && currencyList.size > 0) {
            for (item in currencyList) {
                // The loop does not stop at the first match, so if several entries share the id,
                // the last one decides the result.
                if (item.id.equals(feeCurrencyId, true)) {
                    result = item.currencyCode.equals(checkCurrencyCode, true)
                }
            }
        }
        return result
    }

    protected fun getCurrencySymbol(position: Int, feeList: List<JSONObject>?): String {
        val feeCurrencyId = feeManager.getCurrencyId(feeList!![position]).toString()
        val currencyList = dbHelper.getAllCurrency()
        // With no local currency rows, the symbol stored in shared preferences is used instead of
        // a per-fee lookup.
        val currencySymbol = if (currencyList != null && currencyList.size > 0) {
            ProjectUtils.getCurrencySymbol(feeCurrencyId, currencyList)
        } else {
            sharedPrefrenceManager.currencySymbolFromKey
        }
        return currencySymbol
    }

    protected fun populatePaymentGatewayDetails() {
        // The production flag picks which key set the backend returns.
        env = if (Flags.ENABLE_PAYTM_PRODUCTION) "LIVE" else "STAGING"

        //--- Start : Get Paytm Keys ---
        val networkCalls = NetworkCalls(requireContext())
        val params = HashMap<String, String>()
        params["type"] = env
        // Restricts the lookup to the current academy location and to active configurations.
        params["academyLocationIds"] = networkCalls.academyLocationId.toString()
        params["isActive"] = "true"
        networkCalls.getResponseWithGetMethod(requireContext(),
            "https://portal.example/rest/paymentGatewayMobileApplication/findByEnvironmentAndAcedemyLocationId",
            false, params) { isSuccess: Boolean, message: String, result: String? ->
            if (isSuccess) {
                try {
                    val jsonObject = JSONObject(result.toString())
                    // The fields are overwritten only when the response carries an environment
                    // key. Otherwise, or on failure, they keep their previous values.
                    if (jsonObject.has("environment")) {
                        mid = jsonObject.optString("mid")
                        channelId = jsonObject.optString("channelID")
                        website = jsonObject.optString("website")
                        industryTypeId = jsonObject.optString("industryType")
                        callbackURL = jsonObject.optString("callbackURL")
                    }
                } catch (e: Exception) {
                    Logger.e(classTag, e.message)
                    ProjectUtils.showLog(classTag, "" + e.message)
                }
            } else {
                ProjectUtils.showLog(classTag, message)
            }
        }
        //--- End : Get Paytm Keys ---
    }

    fun getMid(): String {
        return mid
    }

    fun getChannelId(): String {
        return channelId
    }

    fun getWebsite(): String {
        return website
    }

    fun getIndustryTypeId(): String {
        return industryTypeId
    }

    /**
     * Example: paymentID 42 gives the fixed prefix followed by 42; the same id is appended to the
     * callback URL.
     */
    fun getOrderId(): String {
        return "AcmeOrder" + paymentID
    }

    // code_first_last_email_android with spaces turned into underscores, cut to 60 chars when over 64
    fun getCustomerId(): String {
        return (ProjectUtils.getCorrectedString(sharedPrefrenceManager.userCodeFromKey) +
                "_" + ProjectUtils.getCorrectedString(sharedPrefrenceManager.userFirstNameFromKey) +
                "_" + ProjectUtils.getCorrectedString(sharedPrefrenceManager.userLastNameFromKey) +
                "_" + ProjectUtils.getCorrectedString(sharedPrefrenceManager.userEmailFromKey) +
                "_android").replace(" ", "_")
            .let {
                // Example: a 70-character id is cut to 60 characters, while one of 61 to 64
                // characters is kept whole.
                if (it.length > 64) it.substring(0, 60) else it
            }
    }

    fun getConsumerId(): String {
        return "AcmeConsumer" + sharedPrefrenceManager.userIDFromKey
    }

    /**
     * Double.toString formatting, so 1500 becomes "1500.0".
     */
    fun getTxnAmount(): String {
        return totalPayableAmount.toString()
    }

    /**
     * Empty until the gateway lookup has filled callbackURL.
     */
    fun getCallbackURL(): String {
        return callbackURL + getOrderId()
    }

    /**
     * Records the payment on the backend before the gateway result is known. The response is only
     * logged, so a failure here does not stop the flow.
     */
    protected fun addPaytmPayment(obj: JSONObject) {
        //--- Start : Add Paytm Details ---
        val networkCalls = NetworkCalls(requireContext())
        // The outer catch covers exceptions thrown while issuing the request; errors while parsing
        // the reply are caught inside the callback.
        try {
            networkCalls.getResponseWithPostJSONObjectMethod(requireContext(),
                "https://portal.example/paymentprocess/addMobilePaymentData.php", false, obj
            ) { isSuccess: Boolean, message: String, result: String? ->
                if (isSuccess) {
                    try {
                        val jsonObject = JSONObject(result.toString())
                        ProjectUtils.showLog(classTag, "Add Payment = $jsonObject")
                    } catch (e: Exception) {
                        Logger.e(classTag, e.message)
                    }
                } else {
                    ProjectUtils.showLog(classTag, message)
                }
            }
        } catch (e: Exception) {
            Logger.e(classTag, e.message)
            ToastHelper.showError(requireContext(), getString(R.string.text_error), getString(R.string.something_went_wrong))
        }
        //--- End : Add Paytm Details ---
    }

    /**
     * Same request as addPaytmPayment, but failures also hide the progress dialog. On success the
     * dialog stays up for the next step.
     */
    protected fun addTechProcessPayment(obj: JSONObject) {
        val networkCalls = NetworkCalls(requireContext())
        try {
            networkCalls.getResponseWithPostJSONObjectMethod(requireContext(),
                "https://portal.example/paymentprocess/addMobilePaymentData.php", false, obj
            ) { isSuccess: Boolean, message: String, result: String? ->
                if (isSuccess) {
                    try {
                        val jsonObject = JSONObject(result.toString())
                        val success = jsonObject.optBoolean("success")
                        ProjectUtils.showLog(classTag, "$success")
                    } catch (e: Exception) {
                        Logger.e(classTag, e.message)
                        hideProgressDialog()
                        ToastHelper.showError(requireContext(), getString(R.string.text_error), getString(R.string.something_went_wrong))
                    }
                } else {
                    hideProgressDialog()
                    ProjectUtils.showLog(classTag, message)
                }
            }
        } catch (e: Exception) {
            Logger.e(classTag, e.message)
            ToastHelper.showError(requireContext(), getString(R.string.text_error), getString(R.string.something_went_wrong))
        }
    }

    /**
     * Confirms the payment on the backend. The progress dialog is hidden first on every reply, so
     * each branch below only decides between the dashboard and an error.
     */
    protected fun populatePaytmUpdatePayment(obj: JSONObject) {
        val networkCalls = NetworkCalls(requireContext())
        // Exceptions thrown while starting the request are only logged. No error is shown, and the
        // progress dialog is left as it was.
        try {
            networkCalls.getResponseWithPostJSONObjectMethod(requireContext(),
                "https://portal.example/paymentprocess/updateMobilePaymentData.php", false, obj
            ) { isSuccess: Boolean, message: String, result: String? ->
                hideProgressDialog()

                if (isSuccess) {
                    try {
                        val jsonObject = JSONObject(result.toString())
                        ProjectUtils.showLog(classTag, "$jsonObject")
                        val success = jsonObject.optBoolean("success")
                        // Only a confirmed success goes to the dashboard. Any other outcome keeps
                        // the user on this screen with an error.
                        if (success) {
                            gotoDashboard()
                        } else {
                            ToastHelper.showError(requireContext(), getString(R.string.text_error), getString(R.string.unexpected_error))
                        }
                    } catch (e: Exception) {
                        Logger.e(classTag, e.message)
                        ToastHelper.showError(requireContext(), getString(R.string.text_error), getString(R.string.unexpected_error))
                    }
                } else {
                    ToastHelper.showError(requireContext(), getString(R.string.text_error), getString(R.string.unexpected_error))
                    ProjectUtils.showLog(classTag, message)
                }
            }
        } catch (e: Exception) {
            Logger.e(classTag, e.message)
        }
    }

    /**
     * Mirrors populatePaymentTmUpdatePayment step for step: the same endpoint and the same outcome
     * handling, with success read from the reply's success flag.
     */
    protected fun populateTechProcessUpdatePayment(obj: JSONObject) {
        val networkCalls = NetworkCalls(requireContext())
        try {
            networkCalls.getResponseWithPostJSONObjectMethod(requireContext(),
                "https://portal.example/paymentprocess/updateMobilePaymentData.php", false, obj
            ) { isSuccess: Boolean, message: String, result: String? ->
                hideProgressDialog()

                if (isSuccess) {
                    try {
                        val jsonObject = JSONObject(result.toString())
                        ProjectUtils.showLog(classTag, "$jsonObject")
                        val success = jsonObject.optBoolean("success")
                        if (success) {
                            gotoDashboard()
                        } else {
                            ToastHelper.showError(requireContext(), getString(R.string.text_error), getString(R.string.unexpected_error))
                        }
                    } catch (e: Exception) {
                        Logger.e(classTag, e.message)
                        ToastHelper.showError(requireContext(), getString(R.string.text_error), getString(R.string.unexpected_error))
                    }
                } else {
                    ToastHelper.showError(requireContext(), getString(R.string.text_error), getString(R.string.unexpected_error))
                    ProjectUtils.showLog(classTag, message)
                }
            }
        } catch (e: Exception) {
            Logger.e(classTag, e.message)
        }
    }

    /**
     * Both branches clear the task, so the chosen dashboard becomes the only activity. Back then
     * cannot return to the payment screens, and this activity is finished as well.
     */
    private fun gotoDashboard() {
        ToastHelper.showSuccess(requireContext(), getString(R.string.text_success), getString(R.string.transaction_successful))
        // The flag chooses which dashboard activity becomes the new root.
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
}
