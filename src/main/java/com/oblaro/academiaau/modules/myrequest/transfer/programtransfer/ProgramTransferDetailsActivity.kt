/*
 * Shows the details of one program-transfer service request and lets the requester withdraw it.
 * onCreate reads the request keys from the launching intent and then starts a chain of GET calls.
 * The requester details call leads to the request's basic details. Those lead to four lookups that
 * turn stored ids into display names, plus the mandatory-documents call. populateData builds the
 * screen from the JSON objects those callbacks store in fields. It is also the fallback on every
 * failure path, so it may run before every field is filled. Taps on the bottom section open the
 * follow-up, approval and execution screens, and withdrawing posts through Retrofit and closes the
 * screen.
 */
package com.oblaro.academiaau.modules.myrequest.transfer.programtransfer

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.android.retrofitdemo.RetrofitClient
import com.google.gson.JsonObject
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.ProgramTransferDetailsActivityBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.helpers.objects.StatusClass
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.modules.myrequest.others.ApprovalActivity
import com.oblaro.academiaau.modules.myrequest.others.FollowupActivity
import com.oblaro.academiaau.modules.myrequest.others.TransferExecutionActivity
import com.oblaro.academiaau.modules.myrequest.others.adapters.ViewMandatoryDocumentsAdapter
import com.oblaro.academiaau.modules.myrequest.others.adapters.ViewVoluntaryDocumentsAdapter
import com.oblaro.academiaau.modules.myrequest.others.models.RequestDocumentsDto
import com.oblaro.academiaau.modules.myrequest.others.models.RequesterDetailsDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ConnectionDetector
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Any response field that is still empty when populateData runs leaves its view with the text or
 * visibility it already had. Ids and names read from the responses are kept in fields so that
 * onClick can later pass them to the follow-up, approval and execution screens.
 */
class ProgramTransferDetailsActivity : BaseActivity() {

    /**
     * Stays 0 until populateData reads it from the basic details, so a follow-up tap made before
     * then sends 0.
     */
    private var requestStatusId = 0
    private lateinit var mContext: Context
    /**
     * Set only by the mandatory-documents callback; setDocuments reads it with !!.
     */
    var jsonMandatoryDoc: JSONObject? = null
    private var admissionString: String? = null
    private var programString: String? = null
    private var batchString: String? = null
    /**
     * Despite its name, this list is filled from the requester's "programs" array.
     */
    private var intakeList: ArrayList<String>? = null
    /**
     * Despite its name, this list is filled from the requester's "batches" array.
     */
    private var gradeList: ArrayList<String>? = null
    private var admissionList: ArrayList<String>? = null
    private lateinit var binding: ProgramTransferDetailsActivityBinding
    var requesterDetailsDto: RequesterDetailsDto? = null
    var requestId: String = ""
    var requestCode: String = ""
    private var status: String = ""
    private var approverName: String = ""
    /**
     * The five ids below come from the "detail" object of the basic details; the lookup calls
     * compare each returned entry's "id" with them.
     */
    private var fromProgramId: String = ""
    private var toProgramId: String = ""
    private var toBatchId: String = ""
    private var toSeatTypeId: String = ""
    private var toPeriodId: String = ""
    /**
     * The four execution fields and approverName are filled by setBottomDetails and sent as extras
     * when the execution screen opens; they are empty strings until then.
     */
    private var executionDate: String = ""
    private var closureReasonId: String = ""
    private var closureRemark: String = ""
    /**
     * Comes from the intent; setRequesterBasicDetails shows "-" when it is empty.
     */
    private var assignedTo = ""
    private var viewVoluntaryDocumentsAdapter: ViewVoluntaryDocumentsAdapter? = null
    private var viewMandatoryDocumentsAdapter: ViewMandatoryDocumentsAdapter? = null
    private val TAG = "ProgramTransferDetailsActivity"
    var jsonRequesterDetails: JSONObject? = null
    private var jsonReqBasicDetails: JSONObject? = null
    /**
     * Holds the voluntary documents first and then the mandatory ones; after setDocuments it
     * refers to the mandatory list.
     */
    var documentList: ArrayList<RequestDocumentsDto>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProgramTransferDetailsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ProjectUtils.showLog(TAG, "onCreate start")
        mContext = this
        val bundle = intent
        // The !! makes onCreate throw if the caller left out any of these four extras, so every
        // launcher must supply all of them.
        requestId = bundle.getStringExtra("requestId")!!
        requestCode = bundle.getStringExtra("requestCode")!!
        status = bundle.getStringExtra("status")!!
        assignedTo = bundle.getStringExtra("assignedTo")!!
        // initialize must run before the network chain, because populateData writes into the views
        // and the listeners registered here.
        initialize()
        populateRequesterContent()
        // The status text from the intent is compared ignoring case, so "closed" and "CLOSED" both
        // hide the pending-days counter. INVISIBLE keeps its space in the layout.
        if (status.equals("Closed", ignoreCase = true)
            || status.equals("Withdrawn", ignoreCase = true)
            || status.equals("Rejected", ignoreCase = true)
        ) {
            binding.tvCount.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets the toolbar title to the request code in upper case using the root locale, so the
     * result does not depend on the device language. It fills each static label from
     * translationManager and routes all five clickable views to this activity's onClick.
     */
    private fun initialize() {
        binding.includeTB.groupToolbar.title = requestCode.uppercase(Locale.ROOT)
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) {
            setScreenThemeColor(R.color.colorMyRequest, binding.includeTB.groupToolbar)
        }
        binding.tvRequesterDetails.text = translationManager.requesterDetailsKey
        binding.tvEnteredBy1.text = translationManager.enteredByKey
        binding.tvRequestAssignedTo1.text = translationManager.requestAssignedToKey
        binding.tvRequestDate1.text = translationManager.requestDateKey
        binding.tvRequestReason1.text = translationManager.requestReasonRemarkKey
        binding.tvFromProgram1.text = translationManager.fromProgramKey
        binding.tvToProgram1.text = translationManager.toProgramKey
        binding.tvIntake1.text = translationManager.batchKey
        binding.tvSeatType1.text = translationManager.seatTypeKey
        binding.tvPeriod1.text = translationManager.periodKey
        binding.includeBottom.tvFollowUp.text = translationManager.followUpDetailsKey
        binding.includeBottom.tvApproval.text = translationManager.approvalDetailsKey
        binding.includeBottom.tvExecution.text = translationManager.executionDetailsKey

        binding.tvMandatory.text = translationManager.mandatoryDocumentsKey
        binding.tvVoluntary.text = translationManager.voluntaryDocumentKey
        binding.rlRequesterDetails.setOnClickListener(this)
        binding.includeBottom.llFollowup.setOnClickListener(this)
        binding.includeBottom.llApproval.setOnClickListener(this)
        binding.includeBottom.llExecution.setOnClickListener(this)
        binding.tvWithdraw.setOnClickListener(this)
    }

    /**
     * First link of the loading chain. It shows the progress dialog, and populateData or the last
     * callback hides it. It sends the logged-in student id taken from NetworkCalls.
     */
    private fun populateRequesterContent() {
        val networkCalls = NetworkCalls(mContext)
        val jsonObj = HashMap<String, String>()
        jsonObj["id"] = networkCalls.studentId.toString()
        showProgressDialog(mContext)
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://campus.example/rest/serviceRequest/findStudentRequesterDetails",
            false,
            jsonObj
        ) { isSuccess: Boolean, dataMsg: String, dataResult: String? ->
            if (isSuccess) {
                try {
                    // The body is parsed before the next call starts. If parsing throws, the catch
                    // falls back to populateData, and there jsonReqBasicDetails is still null, so
                    // populateData's own catch logs and stops.
                    jsonRequesterDetails = JSONObject(dataResult.toString())
                    populatePTBasicDetails(requestId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    populateData()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(TAG, dataMsg)
            }
        }
    }

    /**
     * Loads the transfer request by id. After the ids are stored, it starts the four name lookups
     * and then the mandatory-documents call. The ids must be assigned first, because each lookup
     * reads them from fields when it builds its query.
     */
    private fun populatePTBasicDetails(requestId: String) {
        val networkCalls = NetworkCalls(mContext)
        val jsonObj = HashMap<String, String>()
        jsonObj["requestId"] = requestId
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://campus.example/rest/programTransferServiceRequest/findByRequestId",
            false,
            jsonObj
        ) { isSuccess: Boolean, dataMsg: String, dataResult: String? ->
            if (isSuccess) {
                try {
                    jsonReqBasicDetails = JSONObject(dataResult.toString())
                    // "detail" must be present. The !! throws NullPointerException, which this
                    // catch handles.
                    val detailObj = jsonReqBasicDetails!!.optJSONObject("detail")!!
                    // optString yields an empty string for a missing key, so a missing id simply
                    // matches no lookup entry.
                    fromProgramId = detailObj.optString("fromProgramId")
                    toProgramId = detailObj.optString("toProgramId")
                    toBatchId = detailObj.optString("toBatchId")
                    toSeatTypeId = detailObj.optString("toSeatTypeId")
                    toPeriodId = detailObj.optString("toPeriodId")
                    populateFromAndToProgram()
                    populateBatch()
                    populateSeatType()
                    populatePeriod()
                    // Only this call's callback hides the progress dialog and calls populateData
                    // on success. The four lookups above only set their own text views.
                    populateMandatoryDocuments(requestId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    populateData()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(TAG, dataMsg)
            }
        }
    }

    /**
     * Lists every program for the student's academy location and picks out the names of the source
     * and target programs.
     */
    private fun populateFromAndToProgram() {
        val networkCalls = NetworkCalls(mContext)
        val jsonObj = HashMap<String, String>()
        jsonObj["studentId"] = networkCalls.studentId.toString()
        jsonObj["academyLocationId"] = networkCalls.academyLocationId.toString()
        jsonObj["page"] = "1"
        jsonObj["start"] = "0"
        jsonObj["limit"] = "-1"
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://campus.example/rest/program/findAllProgramsByAcademyLocationId",
            false,
            jsonObj
        ) { isSuccess: Boolean, dataMsg: String, dataResult: String? ->
            if (isSuccess) {
                try {
                    val jsonObj = JSONObject(dataResult.toString())
                    // jsonArray is used without a null check, so a missing "whatever" array throws
                    // inside the try and the catch falls back to populateData.
                    val jsonArray = jsonObj.optJSONArray("whatever")
                    if (jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.optJSONObject(i)
                            val id = jsonObject.optString("id")
                            val value = jsonObject.optString("value")
                            // The else-if means that when fromProgramId equals toProgramId, only
                            // tvFromProgram is set and tvToProgram keeps its layout text.
                            if (id == fromProgramId) {
                                binding.tvFromProgram.text = value
                            } else if (id == toProgramId) {
                                binding.tvToProgram.text = value
                            }
                        }
                    }
                } catch (e: Exception) {
                    populateData()
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(TAG, dataMsg)
            }
        }
    }

    /**
     * Looks up the name of the target batch among the batches of the target program. It uses
     * toProgramId, not fromProgramId, so it lists the batches the student would move into.
     */
    private fun populateBatch() {
        val networkCalls = NetworkCalls(mContext)
        val jsonObj = HashMap<String, String>()
        jsonObj["batchendDate"] = "1970-01-01"
        jsonObj["id"] = toProgramId
        jsonObj["page"] = "1"
        jsonObj["start"] = "0"
        jsonObj["limit"] = "-1"
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://campus.example/rest/batch/findAllBatchByProgramId",
            false,
            jsonObj
        ) { isSuccess: Boolean, dataMsg: String, dataResult: String? ->
            if (isSuccess) {
                try {
                    val jsonObj = JSONObject(dataResult.toString())
                    val jsonArray = jsonObj.optJSONArray("whatever")
                    if (jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.optJSONObject(i)
                            val id = jsonObject.optString("id")
                            val value = jsonObject.optString("value")
                            // Only the entry whose id equals toBatchId is used; with no match,
                            // tvIntake keeps its previous text.
                            if (id == toBatchId) {
                                binding.tvIntake.text = value
                            }
                        }
                    }
                } catch (e: Exception) {
                    populateData()
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(TAG, dataMsg)
            }
        }
    }

    /**
     * Looks up the seat-type name for the target batch; it is keyed by toBatchId in the same way
     * as populatePeriod.
     */
    private fun populateSeatType() {
        val networkCalls = NetworkCalls(mContext)
        val jsonObj = HashMap<String, String>()
        jsonObj["batchId"] = toBatchId
        jsonObj["page"] = "1"
        jsonObj["start"] = "0"
        jsonObj["limit"] = "-1"
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://campus.example/rest/programBatchSeatConfiguration/findAllSeatTypeByBatchId",
            false,
            jsonObj
        ) { isSuccess: Boolean, dataMsg: String, dataResult: String? ->
            if (isSuccess) {
                try {
                    val jsonObj = JSONObject(dataResult.toString())
                    val jsonArray = jsonObj.optJSONArray("whatever")
                    if (jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.optJSONObject(i)
                            val id = jsonObject.optString("id")
                            val value = jsonObject.optString("value")
                            if (id == toSeatTypeId) {
                                binding.tvSeatType.text = value
                            }
                        }
                    }
                } catch (e: Exception) {
                    populateData()
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(TAG, dataMsg)
            }
        }
    }

    /**
     * Looks up the period name for the target batch. It follows the same parse, match-by-id and
     * fallback pattern as the other three lookups.
     */
    private fun populatePeriod() {
        val networkCalls = NetworkCalls(mContext)
        val jsonObj = HashMap<String, String>()
        jsonObj["batchId"] = toBatchId
        jsonObj["page"] = "1"
        jsonObj["start"] = "0"
        jsonObj["limit"] = "-1"
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://campus.example/rest/programBatchPeriodConfiguration/findAllToPriodByBatchId",
            false,
            jsonObj
        ) { isSuccess: Boolean, dataMsg: String, dataResult: String? ->
            if (isSuccess) {
                try {
                    val jsonObj = JSONObject(dataResult.toString())
                    val jsonArray = jsonObj.optJSONArray("whatever")
                    if (jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.optJSONObject(i)
                            val id = jsonObject.optString("id")
                            val value = jsonObject.optString("value")
                            if (id == toPeriodId) {
                                binding.tvPeriod.text = value
                            }
                        }
                    }
                } catch (e: Exception) {
                    populateData()
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(TAG, dataMsg)
            }
        }
    }

    /**
     * Last link of the chain. Its callback hides the progress dialog whatever the outcome, and
     * then populateData runs on every path: success, parse failure or call failure.
     */
    private fun populateMandatoryDocuments(requestId: String) {
        val networkCalls = NetworkCalls(mContext)
        val jsonObj = HashMap<String, String>()
        jsonObj["serviceRequestId"] = requestId
        jsonObj["page"] = "1"
        jsonObj["start"] = "0"
        jsonObj["limit"] = "-1"
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://campus.example/rest/serviceRequest/findMandatoryDocuments",
            false,
            jsonObj
        ) { isSuccess: Boolean, dataMsg: String, dataResult: String? ->
            hideProgressDialog()
            if (isSuccess) {
                try {
                    // Stored before populateData so that setDocuments can read the mandatory list.
                    // On the failure paths it stays null, and setDocuments then stops in its catch
                    // after the voluntary card has been set.
                    jsonMandatoryDoc = JSONObject(dataResult.toString())
                    populateData()
                } catch (e: Exception) {
                    populateData()
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(TAG, dataMsg)
            }
        }
    }

    /**
     * Routes the clicks registered in initialize. Each branch passes extras from fields that the
     * loading chain fills, so taps made before loading ends send default values.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.llApproval -> {
                val approvalIntent = Intent(mContext, ApprovalActivity::class.java)
                approvalIntent.putExtra("requestId", requestId)
                startActivity(approvalIntent)
            }
            R.id.llExecution -> {
                // The execution screen receives only the values saved by setBottomDetails, not the
                // request id.
                val executionIntent = Intent(mContext, TransferExecutionActivity::class.java)
                executionIntent.putExtra("approverName", approverName)
                executionIntent.putExtra("closureReasonId", closureReasonId)
                executionIntent.putExtra("remark", closureRemark)
                executionIntent.putExtra("executionDate", executionDate)
                startActivity(executionIntent)
            }
            R.id.llFollowup -> {
                val followupIntent = Intent(mContext, FollowupActivity::class.java)
                followupIntent.putExtra("requestCode", requestCode)
                followupIntent.putExtra("requestId", requestId)
                // Sends the numeric requestStatusId under "status", not the status text received
                // in onCreate.
                followupIntent.putExtra("status", requestStatusId)
                startActivity(followupIntent)
            }
            R.id.rlRequesterDetails -> showRequesterDetailsDialog()
            // Logs an analytics event, then asks for confirmation. withdrawRequest runs only from
            // the positive button, and both buttons dismiss the dialog first. The false argument
            // is passed through to DialogUtil.
            R.id.tvWithdraw -> {
                firebaseEventLog("MY_REQUEST_WITHDRAW")
                DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(mContext,
                    getString(R.string.withdraw),
                    getString(R.string.are_you_sure_you_want_to_withdraw_your_request),
                    getString(R.string.yes),
                    { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        withdrawRequest()
                    },
                    getString(R.string.no),
                    { dialog: DialogInterface, _: Int -> dialog.dismiss() }, false)
            }
        }
    }

    /**
     * Checks connectivity first and shows an error toast without calling the server when offline.
     * Otherwise it sends the request id with the stored token and hides the progress dialog in
     * both callbacks.
     */
    private fun withdrawRequest() {
        if (ConnectionDetector.isConnectingToInternet(mContext)) {
            showProgressDialog(mContext)
            val token = token
            val api = RetrofitClient.getInstance()
            val jsonObj = HashMap<String, String>()
            jsonObj["serviceRequestId"] = requestId
            api.withdrawRequestMethod(token, jsonObj).enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>,
                ) {
                    hideProgressDialog()
                    // Any HTTP success code counts as withdrawn. The response body is not read.
                    if (response.isSuccessful) {
                        ToastHelper.showSuccess(
                            mContext,
                            getString(R.string.text_success),
                            getString(R.string.request_withdrawn_successfully)
                        )
                        // Sets the shared AcademiaApp.isUpdate flag before leaving, so whichever
                        // screen reads it can tell that something changed.
                        AcademiaApp.isUpdate = true
                        onBackTab()
                    } else ToastHelper.showWarning(mContext, translationManager.informationTitleKey,  translationManager.serverErrorMessageKey)
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideProgressDialog()
                    ProjectUtils.showLog(TAG, t.message)
                    ToastHelper.showError(
                        mContext,
                        getString(R.string.text_error),
                        getString(R.string.something_went_wrong)
                    )
                }
            })
        } else {
            ToastHelper.showError(
                mContext,
                getString(R.string.text_error),
                getString(R.string.please_check_your_network_connection)
            )
        }
    }

    /**
     * Builds the whole screen from the stored JSON inside a single try. The first exception, such
     * as a !! on a null field, stops all later steps and is only logged. It also hides the
     * progress dialog, so each fallback call ends the loading state.
     */
    private fun populateData() {
        hideProgressDialog()
        try {
            setRequesterDetails()
            val requesterType =
                ProjectUtils.capitalize(jsonReqBasicDetails!!.optString("requesterType"))
            setRequesterBasicDetails(requesterType)
            requestStatusId = jsonReqBasicDetails!!.optInt("requestStatusId")
            // StatusClass renders requestStatusId into tvRequestStatus.
            StatusClass.getRequestStatus(mContext, binding.tvRequestStatus, requestStatusId)
            val isWithdrawn = jsonReqBasicDetails!!.optBoolean("isWithdrawn")
            // Withdraw is offered only when the status id is 2, the requester type is Student or
            // Parents, and isWithdrawn is false. For example, id 2 with "parents" and isWithdrawn
            // false shows it; the same request with isWithdrawn true hides it, as does any other
            // id or type.
            if (jsonReqBasicDetails!!.optInt("requestStatusId") == 2 && (requesterType.equals(
                    "Student",
                    ignoreCase = true
                ) || requesterType.equals("Parents", ignoreCase = true))
            ) {
                if (!isWithdrawn) {
                    binding.tvWithdraw.visibility = View.VISIBLE
                } else {
                    binding.tvWithdraw.visibility = View.GONE
                }
            } else {
                binding.tvWithdraw.visibility = View.GONE
            }
            setBottomDetails()
            // setBottomDetails only ever turns sections on. This chain then shows a divider only
            // between two visible sections. All three give both dividers. Follow-up with approval,
            // or follow-up with execution, gives divider1. Approval with execution gives divider2.
            // A single section changes no divider, and no divider is ever hidden here.
            if (binding.includeBottom.llFollowup.visibility == View.VISIBLE
                && binding.includeBottom.llApproval.visibility == View.VISIBLE
                && binding.includeBottom.llExecution.visibility == View.VISIBLE
            ) {
                binding.includeBottom.llFollowup.visibility = View.VISIBLE
                binding.includeBottom.divider1.visibility = View.VISIBLE
                binding.includeBottom.llApproval.visibility = View.VISIBLE
                binding.includeBottom.divider2.visibility = View.VISIBLE
                binding.includeBottom.llExecution.visibility = View.VISIBLE
            } else if (binding.includeBottom.llFollowup.visibility == View.VISIBLE
                && binding.includeBottom.llApproval.visibility == View.VISIBLE
            ) {
                binding.includeBottom.llFollowup.visibility = View.VISIBLE
                binding.includeBottom.divider1.visibility = View.VISIBLE
                binding.includeBottom.llApproval.visibility = View.VISIBLE
            } else if (binding.includeBottom.llApproval.visibility == View.VISIBLE
                && binding.includeBottom.llExecution.visibility == View.VISIBLE
            ) {
                binding.includeBottom.llApproval.visibility = View.VISIBLE
                binding.includeBottom.divider2.visibility = View.VISIBLE
                binding.includeBottom.llExecution.visibility = View.VISIBLE
            } else if (binding.includeBottom.llFollowup.visibility == View.VISIBLE
                && binding.includeBottom.llExecution.visibility == View.VISIBLE
            ) {
                binding.includeBottom.llFollowup.visibility = View.VISIBLE
                binding.includeBottom.divider1.visibility = View.VISIBLE
                binding.includeBottom.llExecution.visibility = View.VISIBLE
            }
            // Documents come last, so a failure while reading them still leaves the details and
            // the bottom section filled.
            setDocuments()
        } catch (e: Exception) {
            e.printStackTrace()
            ProjectUtils.showLog(TAG, "" + e.message)
        }
    }

    /**
     * Copies the requester's name, mobile number and email into a new RequesterDetailsDto for the
     * dialog and shows the name on screen. It then adds admission codes, programs and batches when
     * those arrays are present.
     */
    private fun setRequesterDetails() {
        requesterDetailsDto = RequesterDetailsDto()
        val printName = jsonRequesterDetails!!.optString("printName")
        val mobileNumber = jsonRequesterDetails!!.optString("mobileNumber")
        val emailId = jsonRequesterDetails!!.optString("emailId")
        binding.tvRequesterName.text = ProjectUtils.getCorrectedString(printName)
        requesterDetailsDto!!.requeserName = ProjectUtils.getCorrectedString(printName)
        requesterDetailsDto!!.mobileNumber = ProjectUtils.getCorrectedString(mobileNumber)
        requesterDetailsDto!!.emailId = ProjectUtils.getCorrectedString(emailId)
        admissionList = ArrayList()
        // The !! means a missing "admissionCodes" array throws out of populateData before any
        // later step runs.
        val jsonArray3 = jsonRequesterDetails!!.optJSONArray("admissionCodes")!!
        if (!jsonArray3.isNull(0) && jsonArray3.length() > 0) {
            for (i in 0 until jsonArray3.length()) {
                val admissionCode = jsonArray3[i] as String
                admissionList!!.add(admissionCode)
            }
            // The codes are joined with ")(" and wrapped in parentheses after the name. For
            // example, a printName of Name with codes A1 and B2 gives "Name(A1)(B2)" in the
            // dialog. The on-screen tvRequesterName keeps the bare name set above.
            admissionString = TextUtils.join(")(", admissionList!!)
            requesterDetailsDto!!.requeserName =
                ProjectUtils.getCorrectedString("$printName($admissionString)")
        }
        intakeList = ArrayList()
        val jsonArray = jsonRequesterDetails!!.optJSONArray("programs")
        if (jsonArray != null && jsonArray.length() > 0) {
            for (i in 0 until jsonArray.length()) {
                // Each array element is cast to String, so a non-string entry throws a
                // ClassCastException, which populateData catches.
                val program = jsonArray[i] as String
                intakeList!!.add(program)
            }
            programString = ProjectUtils.getStringWithComma(intakeList)
            requesterDetailsDto!!.program = ProjectUtils.getCorrectedString(programString)
        }

        gradeList = ArrayList()
        val jsonArray2 = jsonRequesterDetails!!.optJSONArray("batches")
        if (jsonArray2 != null && jsonArray2.length() > 0) {
            for (i in 0 until jsonArray2.length()) {
                val year = jsonArray2[i] as String
                gradeList!!.add(year)
            }
            batchString = ProjectUtils.getStringWithComma(gradeList)
            requesterDetailsDto!!.batch = ProjectUtils.getCorrectedString(batchString)
        }
    }

    /**
     * Fills the assignee, the entered-by text, the request date, the pending-days counter, the
     * remarks and the optional comment card from the basic details.
     */
    private fun setRequesterBasicDetails(requesterType: String) {
        if (assignedTo.isEmpty()) {
            binding.tvRequestAssignedTo.text = "-"
        } else {
            binding.tvRequestAssignedTo.text = assignedTo
        }
        val enteredBy = jsonReqBasicDetails!!.optJSONObject("enteredBy")
        if (enteredBy != null) {
            val value = enteredBy.optString("value")
            // Appends the capitalized requester type in brackets, for example "Name (Student)".
            binding.tvEnteredBy.text =
                ProjectUtils.getCorrectedString(value) + " (" + requesterType + ")"
        } else {
            binding.tvEnteredBy.text = "-"
        }
        // optLong returns 0 when "requestDate" is missing, and that 0 is still formatted and shown
        // as a date.
        val requestDate = jsonReqBasicDetails!!.optLong("requestDate")
        val strDate = DateUtil.getAcademiaDateFormatFromLongDate(requestDate, mContext)
        binding.tvRequestDate.text = strDate

        val currentDate = DateUtil.getAcademiaDateFormatFromLongDate(
            System.currentTimeMillis(), mContext
        )
        // The day count is taken between the two formatted date strings, not between raw
        // timestamps, so time of day plays no part.
        val diff = DateUtil.getCountOfDays(mContext, strDate, currentDate)
        binding.tvCount.text = "Pending since - $diff day(s)"
        var remarks = jsonReqBasicDetails!!.optString("remarks")
        // The trim removes every character whose code is at or below a space, so leading and
        // trailing control characters go as well as whitespace.
        remarks = ProjectUtils.getCorrectedString(remarks.trim { it <= ' ' })
        binding.tvRequestReason.text = remarks

        var comment = jsonReqBasicDetails!!.optString("comment")
        comment = ProjectUtils.getCorrectedString(comment)
        // The comment card is shown only when the corrected comment is not empty, and the card is
        // hidden otherwise.
        if (!comment.equals("", ignoreCase = true)) {
            binding.cardComment.visibility = View.VISIBLE
            binding.tvComment.text = comment.trim { it <= ' ' }
        } else {
            binding.cardComment.visibility = View.GONE
        }
    }

    /**
     * Turns on the bottom sections that have data and stores the values that the execution screen
     * receives. When both approval and execution exist, approverName ends up with the execution
     * user, because that block runs second and overwrites it.
     */
    private fun setBottomDetails() {
        //Follow up details
        val followUpDetails = jsonReqBasicDetails!!.optJSONArray("followupDetails")
        if (followUpDetails != null && followUpDetails.length() > 0) {
            binding.includeBottom.llFollowup.visibility = View.VISIBLE
        }
        //Approval Details
        val approvalDetails = jsonReqBasicDetails!!.optJSONArray("approvalDetails")
        if (approvalDetails != null && approvalDetails.length() > 0) {
            // Only the first approval entry is read. Its "user" object is required by the !!, so
            // an entry without one throws out of populateData.
            val jsonObject2 = approvalDetails.getJSONObject(0)
            val jsonObject = jsonObject2.optJSONObject("user")!!
            approverName = jsonObject.optString("value")
            binding.includeBottom.llApproval.visibility = View.VISIBLE
        }
        //Execution details
        val executionDetail = jsonReqBasicDetails!!.optJSONObject("executionDetail")
        if (executionDetail != null) {
            // Compares the status text from the intent, so a rejected request hides the execution
            // section even when execution data exists.
            if (status.equals("Rejected", ignoreCase = true)) {
                binding.includeBottom.llExecution.visibility = View.GONE
            } else {
                binding.includeBottom.llExecution.visibility = View.VISIBLE
            }
            val requestedBy = executionDetail.optJSONObject("user")
            if (requestedBy != null) {
                approverName = requestedBy.optString("value")
            }
            // optInt returns 0 when the key is missing, so closureReasonId becomes "0" rather than
            // empty.
            closureReasonId = executionDetail.optInt("closureReasonId").toString()
            closureRemark = executionDetail.optString("remark")
            executionDate = executionDetail.optString("executionDate")
        }
    }

    /**
     * Builds the voluntary and then the mandatory document lists and hides each card when its list
     * is empty. Each adapter gets its own list object, because documentList is replaced with a new
     * ArrayList before the second loop.
     */
    private fun setDocuments() {
        // The !! requires the basic details to contain "voluntaryDocuments". If the key is
        // missing, setDocuments stops before either card is changed.
        val jsonArray = jsonReqBasicDetails!!.optJSONArray("voluntaryDocuments")!!
        documentList = ArrayList()
        for (i in 0 until jsonArray.length()) {
            val json = jsonArray.getJSONObject(i)
            val id = json.optInt("id")
            val docName = json.optString("name")
            documentList!!.add(RequestDocumentsDto(id, docName))
        }
        // The null test always passes, since the list was just created, so only emptiness decides
        // whether the card is shown.
        if (documentList != null && !documentList!!.isEmpty()) {
            binding.cardVoluntary.visibility = View.VISIBLE
            viewVoluntaryDocumentsAdapter =
                ViewVoluntaryDocumentsAdapter(mContext, documentList)
            binding.lvVoluntary.adapter = viewVoluntaryDocumentsAdapter
        } else {
            binding.cardVoluntary.visibility = View.GONE
        }
        // The mandatory documents come from the separate mandatory-documents response, under its
        // "whatever" array.
        val jsonArray1 = jsonMandatoryDoc!!.optJSONArray("whatever")!!
        documentList = ArrayList()
        for (i in 0 until jsonArray1.length()) {
            val json = jsonArray1.getJSONObject(i)
            val id = json.optInt("id")
            val docName = json.optString("name")
            documentList!!.add(RequestDocumentsDto(id, docName))
        }
        if (documentList != null && !documentList!!.isEmpty()) {
            binding.cardMandatory.visibility = View.VISIBLE
            viewMandatoryDocumentsAdapter =
                ViewMandatoryDocumentsAdapter(mContext, documentList)
            binding.lvMandatory.adapter = viewMandatoryDocumentsAdapter
        } else {
            binding.cardMandatory.visibility = View.GONE
        }
    }

    /**
     * Shows the requester data stored by setRequesterDetails in a full-width dialog. The dialog
     * can be closed only through its close icon, because back and outside taps are disabled. Any
     * empty value is shown as "-".
     */
    @SuppressLint("InflateParams")
    private fun showRequesterDetailsDialog() {
        val dialog = Dialog(mContext)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.leave_requester_details_dialog, null)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogLayout)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val tvTitle = dialogLayout.findViewById<TextView>(R.id.titleTextView)
        val ivCancel = dialogLayout.findViewById<AppCompatImageView>(R.id.ivClose)
        val tvRequesterName1 = dialogLayout.findViewById<TextView>(R.id.tvRequesterName1)
        val tvBatch1 = dialogLayout.findViewById<TextView>(R.id.tvBatch1)
        val tvProgram1 = dialogLayout.findViewById<TextView>(R.id.tvProgram1)
        val tvEmailId1 = dialogLayout.findViewById<TextView>(R.id.tvEmailId1)
        val tvMobileNumber1 = dialogLayout.findViewById<TextView>(R.id.tvMobileNumber1)
        tvTitle.text = translationManager.requesterDetailsKey.uppercase(Locale.ROOT)
        tvRequesterName1.text = translationManager.requesterNameKey
        tvBatch1.text = translationManager.batchKey
        tvProgram1.text = translationManager.programKey
        tvEmailId1.text = translationManager.emailIdKey
        tvMobileNumber1.text = translationManager.mobileNumberKey

        val tvRequesterName = dialogLayout.findViewById<TextView>(R.id.tvRequesterName)
        val tvBatch = dialogLayout.findViewById<TextView>(R.id.tvBatch)
        val tvProgram = dialogLayout.findViewById<TextView>(R.id.tvProgram)
        val tvEmailId = dialogLayout.findViewById<TextView>(R.id.tvEmailId)
        val tvMobileNumber = dialogLayout.findViewById<TextView>(R.id.tvMobileNumber)
        // If requesterDetailsDto is still null, the value views keep whatever text the layout
        // defines.
        if (requesterDetailsDto != null) {
            val requesterName =
                ProjectUtils.getCorrectedString(requesterDetailsDto!!.requeserName)
            val batch = ProjectUtils.getCorrectedString(requesterDetailsDto!!.batch)
            val program = ProjectUtils.getCorrectedString(requesterDetailsDto!!.program)
            val emailId = ProjectUtils.getCorrectedString(requesterDetailsDto!!.emailId)
            val mobileNumber =
                ProjectUtils.getCorrectedString(requesterDetailsDto!!.mobileNumber)
            if (!requesterName.equals("", ignoreCase = true)) {
                tvRequesterName.text = requesterName
            } else {
                tvRequesterName.text = "-"
            }
            if (!batch.equals("", ignoreCase = true)) {
                tvBatch.text = batch
            } else {
                tvBatch.text = "-"
            }
            if (!program.equals("", ignoreCase = true)) {
                tvProgram.text = program
            } else {
                tvProgram.text = "-"
            }
            if (!emailId.equals("", ignoreCase = true)) {
                tvEmailId.text = emailId
            } else {
                tvEmailId.text = "-"
            }
            if (!mobileNumber.equals("", ignoreCase = true)) {
                tvMobileNumber.text = mobileNumber
            } else {
                tvMobileNumber.text = "-"
            }
        }
        ivCancel.setOnClickListener { dialog.dismiss() }
        val lp = WindowManager.LayoutParams()
        val window = dialog.window
        // The layout params are copied from the current window attributes and applied after
        // show(), so the full width and wrapped height take effect on the shown window.
        lp.copyFrom(window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.show()
        dialog.window!!.attributes = lp
    }

    /**
     * Relies on the superclass to fill the menu. findItem for refresh must find the item,
     * otherwise setting isVisible fails.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    /**
     * Both handled items act first, and the method then still returns the superclass result. The
     * dashboard branch clears the task, so this screen and everything under it are removed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackTab()
            R.id.dashboardMenu -> {
                val intent = Intent(this, DashboardActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Used both for the up button and after a successful withdrawal. It dispatches back, applies a
     * slide transition and finishes this activity.
     */
    private fun onBackTab() {
        onBackPressedDispatcher.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
