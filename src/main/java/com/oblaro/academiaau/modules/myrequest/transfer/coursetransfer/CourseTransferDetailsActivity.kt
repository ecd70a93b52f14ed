/*
 * Shows the details of one course-transfer request and lets its requester withdraw it. onCreate
 * reads four intent extras and sets up labels and listeners. It then starts a chain of GET calls:
 * requester details, then the request itself, then three id-to-name lookups and the
 * mandatory-document list. Responses are kept in shared JSONObject fields, and populateData reads
 * them to fill the screen. Every failure path also calls populateData, so it can run more than
 * once or before every response has arrived; it catches its own exceptions, so whatever it filled
 * before a failing step stays on screen. Clicks open the follow-up, approval and execution
 * screens, or send a withdraw call through Retrofit.
 */
package com.oblaro.academiaau.modules.myrequest.transfer.coursetransfer

import android.app.Dialog
import android.content.Context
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
import com.oblaro.academiaau.databinding.CourseTransferDetailsActivityBinding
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
 * Callbacks fill the fields below, and populateData, setBottomDetails and onClick read them later,
 * so their values depend on how far the request chain has got.
 */
class CourseTransferDetailsActivity : BaseActivity() {
    private lateinit var mContext: Context
    private lateinit var binding: CourseTransferDetailsActivityBinding
    /**
     * Stays 0 until populateData reads requestStatusId, and is passed to FollowupActivity as an
     * Int under the "status" key.
     */
    private var requestStatusId = 0
    var requestId = ""
    var requestCode = ""
    var status = ""
    /**
     * Comes straight from the intent and is shown as "-" when empty.
     */
    private var assignedTo: String = ""
    /**
     * Set from the first approval entry's user, then replaced by the execution user when there is
     * one; TransferExecutionActivity receives whichever was written last.
     */
    private var approverName: String = ""
    /**
     * Set by populateRequesterContent; setRequesterDetails reads it with !!, so while it is null,
     * populateData stops at its first step.
     */
    var jsonRequesterDetails: JSONObject? = null
    /**
     * Set by populateCTBasicDetails before "detail" is read, so populateData can still use it even
     * when parsing "detail" fails.
     */
    private var jsonReqBasicDetails: JSONObject? = null
    /**
     * Read last, in setDocuments; if it is still null, the voluntary documents are shown and the
     * mandatory card is left untouched.
     */
    var jsonMandatoryDoc: JSONObject? = null
    var requesterDetailsDto: RequesterDetailsDto? = null
    /**
     * Reused for both document lists; after setDocuments finishes it holds the mandatory list.
     */
    var documentList: ArrayList<RequestDocumentsDto>? = null

    /**
     * The three strings below are built in setRequesterDetails from the matching arrays and copied
     * into requesterDetailsDto.
     */
    private var batchString: String? = null
    private var programString: String? = null
    private var admissionString: String? = null

    /**
     * Rebuilt on each setRequesterDetails call from "admissionCodes", "programs" and "batches"
     * respectively.
     */
    private var admissionList: ArrayList<String>? = null
    private var intakeList: ArrayList<String>? = null
    private var gradeList: ArrayList<String>? = null

    private var viewMandatoryDocumentsAdapter: ViewMandatoryDocumentsAdapter? = null
    private var viewVoluntaryDocumentsAdapter: ViewVoluntaryDocumentsAdapter? = null

    /**
     * Taken from the request's "detail" object and compared as strings against the "id" of each
     * lookup entry.
     */
    private var fromCourseId: String = ""
    private var toCourseId: String = ""
    private var programId: String = ""

    /**
     * Filled only when the request has an "executionDetail"; otherwise they stay empty and are
     * passed on empty to TransferExecutionActivity.
     */
    private var executionDate: String = ""
    /**
     * Built with optInt, so a missing closureReasonId becomes "0", not an empty string.
     */
    private var closureReasonId: String = ""
    private var closureRemark: String = ""
    private val tag: String = "CourseTransferDetailsActivity"

    /**
     * Every extra is read with !!, so a caller that omits any of the four keys makes the screen
     * throw before the layout is filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CourseTransferDetailsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ProjectUtils.showLog(tag, "onCreate start")
        mContext = this@CourseTransferDetailsActivity
        val intent = intent
        requestId = intent.getStringExtra("requestId")!!
        requestCode = intent.getStringExtra("requestCode")!!
        status = intent.getStringExtra("status")!!
        assignedTo = intent.getStringExtra("assignedTo")!!

        // initialize runs first because the toolbar title uses requestCode and the click listeners
        // must be in place before data arrives.
        initialize()
        populateRequesterContent()

        // The case-insensitive check hides the pending-days counter for these three statuses,
        // using the status string from the intent, not the server's status id.
        if (status.equals("Closed", ignoreCase = true)
            || status.equals("Withdrawn", ignoreCase = true)
            || status.equals("Rejected", ignoreCase = true)
        ) {
            binding.tvCount.visibility = View.INVISIBLE
        }
    }

    private fun initialize() {
        // Locale.ROOT keeps the upper-casing independent of the device language.
        binding.includeTB.groupToolbar.title = requestCode.uppercase(Locale.ROOT)
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) {
            setScreenThemeColor(R.color.colorMyRequest, binding.includeTB.groupToolbar)
        }

        // Every label comes from translationManager, so the on-screen text follows the loaded
        // translations, not string resources.
        binding.tvRequesterDetails.text = translationManager.requesterDetailsKey
        binding.tvEnteredBy1.text = translationManager.enteredByKey
        binding.tvRequestAssignedTo1.text = translationManager.requestAssignedToKey
        binding.tvRequestDate1.text = translationManager.requestDateKey
        binding.tvRequestReason1.text = translationManager.requestReasonRemarkKey
        binding.tvFromProgram1.text = translationManager.fromProgramKey
        binding.tvFromCourse1.text = translationManager.fromCourseKey
        binding.tvToCourse1.text = translationManager.toCourseKey
        binding.includeBottom.tvFollowUp.text = translationManager.followUpDetailsKey
        binding.includeBottom.tvApproval.text = translationManager.approvalDetailsKey
        binding.includeBottom.tvExecution.text = translationManager.executionDetailsKey
        binding.tvMandatory.text = translationManager.mandatoryDocumentsKey
        binding.tvVoluntary.text = translationManager.voluntaryDocumentKey

        // The activity is the listener for all five views, and onClick routes each one by view id.
        binding.rlRequesterDetails.setOnClickListener(this)
        binding.includeBottom.llFollowup.setOnClickListener(this)
        binding.includeBottom.llApproval.setOnClickListener(this)
        binding.includeBottom.llExecution.setOnClickListener(this)
        binding.tvWithdraw.setOnClickListener(this)
    }

    /**
     * First step of the chain. The progress dialog shown here is dismissed only by populateData,
     * which is why every failure branch below calls it.
     */
    private fun populateRequesterContent() {
        val networkCalls = NetworkCalls(mContext)
        val params = HashMap<String, String>()
        params["id"] = networkCalls.studentId.toString()

        val url = "https://academia.example/rest/serviceRequest/findStudentRequesterDetails"
        showProgressDialog(mContext)
        // On success the next request starts only after this body has parsed. On failure
        // populateData runs with jsonRequesterDetails still null, so it hides the dialog and stops
        // at setRequesterDetails.
        networkCalls.getResponseWithGetMethod(mContext, url, false, params) { isSuccess, message, responseBody ->
            if (isSuccess) {
                try {
                    jsonRequesterDetails = JSONObject(responseBody.toString())

                    populateCTBasicDetails(requestId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    populateData()
                    ProjectUtils.showLog(tag, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(tag, message)
            }
        }
    }

    /**
     * The parameter has the same value as the requestId field; it is passed on to
     * populateMandatoryDocuments.
     */
    private fun populateCTBasicDetails(requestId: String) {
        val networkCalls = NetworkCalls(mContext)
        val params = HashMap<String, String>()
        params["requestId"] = requestId

        val url = "https://academia.example/rest/courseTransferServiceRequest/findByRequestId"
        networkCalls.getResponseWithGetMethod(mContext, url, false, params) { isSuccess, message, responseBody ->
            if (isSuccess) {
                try {
                    jsonReqBasicDetails = JSONObject(responseBody.toString())

                    // The !! on "detail" sends a response without that object into the catch
                    // block, which still calls populateData with jsonReqBasicDetails set.
                    val jsonDetail = jsonReqBasicDetails!!.optJSONObject("detail")
                    fromCourseId = jsonDetail!!.optString("fromCourseId")
                    toCourseId = jsonDetail.optString("toCourseId")
                    programId = jsonDetail.optString("programId")

                    // The three lookups only write their own TextView. Only
                    // populateMandatoryDocuments finishes in populateData on success, so the name
                    // views can fill in after the rest of the screen.
                    populateFromProgram()
                    populateFromCourse()
                    populateToCourse()
                    populateMandatoryDocuments(requestId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    populateData()
                    ProjectUtils.showLog(tag, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(tag, message)
            }
        }
    }

    /**
     * Looks up the display name of programId among all programs for the student's academy
     * location. A failure here calls populateData again, which re-runs the whole fill, possibly
     * before the mandatory documents have arrived.
     */
    private fun populateFromProgram() {
        val networkCalls = NetworkCalls(mContext)
        val params = HashMap<String, String>()
        params["studentId"] = networkCalls.studentId.toString()
        params["academyLocationId"] = networkCalls.academyLocationId.toString()
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"

        val url = "https://academia.example/rest/program/findAllProgramsByAcademyLocationId"
        networkCalls.getResponseWithGetMethod(mContext, url, false, params) { isSuccess, message, responseBody ->
            if (isSuccess) {
                try {
                    val jResponse = JSONObject(responseBody.toString())
                    // A missing array fails the !! and goes to the catch block. An empty array
                    // changes nothing.
                    val jArray = jResponse.optJSONArray("whatever")
                    if (jArray!!.length() > 0) {
                        // Every entry is checked and a later match overwrites an earlier one. For
                        // example, with programId "12" and entries {id "7", value "A"} and {id
                        // "12", value "B"}, the view shows "B". If nothing matches, the view keeps
                        // its previous text.
                        for (i in 0 until jArray.length()) {
                            val jsonObject = jArray.optJSONObject(i)
                            val id = jsonObject.optString("id")
                            val value = jsonObject.optString("value")
                            if (id == programId) {
                                binding.tvFromProgram.text = value
                            }
                        }
                    }
                } catch (e: Exception) {
                    populateData()
                    e.printStackTrace()
                    ProjectUtils.showLog(tag, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(tag, message)
            }
        }

    }

    /**
     * Same lookup pattern for fromCourseId, against the courses the student has opted for within
     * programId.
     */
    private fun populateFromCourse() {
        val networkCalls = NetworkCalls(mContext)
        val params = HashMap<String, String>()
        params["studentId"] = networkCalls.studentId.toString()
        params["academyLocationId"] = networkCalls.academyLocationId.toString()
        params["programId"] = programId
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"

        val url = "https://academia.example/rest/studentCourseEnrollment/findAllOptionalCourseOptedByStudent"
        networkCalls.getResponseWithGetMethod(mContext, url, false, params) { isSuccess, message, responseBody ->
            if (isSuccess) {
                try {
                    val jResponse = JSONObject(responseBody.toString())
                    val jArray = jResponse.optJSONArray("whatever")
                    if (jArray!!.length() > 0) {
                        for (i in 0 until jArray.length()) {
                            val jsonObject = jArray.optJSONObject(i)
                            val id = jsonObject.optString("id")
                            val value = jsonObject.optString("value")
                            if (id == fromCourseId) {
                                binding.tvFromCourse.text = value
                            }
                        }
                    }
                } catch (e: Exception) {
                    populateData()
                    e.printStackTrace()
                    ProjectUtils.showLog(tag, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(tag, message)
            }
        }
    }

    /**
     * Same lookup pattern for toCourseId, against the optional courses of programId; this query
     * has no student or location parameters.
     */
    private fun populateToCourse() {
        val networkCalls = NetworkCalls(mContext)
        val params = HashMap<String, String>()
        params["programId"] = programId
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"

        val url = "https://academia.example/rest/programCourse/findOptionalCourseByProgram"
        networkCalls.getResponseWithGetMethod(mContext, url, false, params) { isSuccess, message, responseBody ->
            if (isSuccess) {
                try {
                    val jResponse = JSONObject(responseBody.toString())
                    val jArray = jResponse.optJSONArray("whatever")
                    if (jArray!!.length() > 0) {
                        for (i in 0 until jArray.length()) {
                            val jsonObject = jArray.optJSONObject(i)
                            val id = jsonObject.optString("id")
                            val value = jsonObject.optString("value")
                            if (id == toCourseId) {
                                binding.tvToCourse.text = value
                            }
                        }
                    }
                } catch (e: Exception) {
                    populateData()
                    e.printStackTrace()
                    ProjectUtils.showLog(tag, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(tag, message)
            }
        }
    }

    /**
     * The last step of the chain; its success branch is where populateData normally runs with all
     * three JSON fields set.
     */
    private fun populateMandatoryDocuments(requestId: String) {
        val networkCalls = NetworkCalls(mContext)
        val params = HashMap<String, String>()
        params["serviceRequestId"] = requestId
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"

        val url = "https://academia.example/rest/serviceRequest/findMandatoryDocuments"
        networkCalls.getResponseWithGetMethod(mContext, url, false, params) { isSuccess, message, responseBody ->
            if (isSuccess) {
                try {
                    jsonMandatoryDoc = JSONObject(responseBody.toString())
                    populateData()
                } catch (e: Exception) {
                    populateData()
                    e.printStackTrace()
                    ProjectUtils.showLog(tag, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(tag, message)
            }
        }
    }

    /**
     * view is dereferenced with !!, and super.onClick runs before the local dispatch.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view!!.id) {
            R.id.rlRequesterDetails -> showRequesterDetailsDialog()
            R.id.llFollowup -> {
                val intent = Intent(mContext, FollowupActivity::class.java)
                intent.putExtra("requestCode", requestCode)
                intent.putExtra("requestId", requestId)
                // Sends the numeric status id loaded by populateData under "status", not the
                // status string this screen received; it is 0 if populateData has not reached that
                // step.
                intent.putExtra("status", requestStatusId)
                startActivity(intent)
            }

            R.id.llApproval -> run {
                val intent = Intent(mContext, ApprovalActivity::class.java)
                intent.putExtra("requestId", requestId)
                startActivity(intent)
            }

            // Forwards the values setBottomDetails collected from the execution detail, or empty
            // strings if none were found.
            R.id.llExecution -> {
                val intent = Intent(mContext, TransferExecutionActivity::class.java)
                intent.putExtra("approverName", approverName)
                intent.putExtra("closureReasonId", closureReasonId)
                intent.putExtra("remark", closureRemark)
                intent.putExtra("executionDate", executionDate)
                startActivity(intent)
            }

            // Logs the event on every tap; withdrawRequest runs only from the dialog's yes button,
            // and no just dismisses the dialog.
            R.id.tvWithdraw -> {
                firebaseEventLog("MY_REQUEST_WITHDRAW")
                DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(mContext,
                    getString(R.string.withdraw), getString(R.string.are_you_sure_you_want_to_withdraw_your_request),
                    getString(R.string.yes), { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        withdrawRequest()
                    }, getString(R.string.no), { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }, false)
            }
        }
    }

    /**
     * Checks connectivity before showing the progress dialog, so offline taps produce only an
     * error toast.
     */
    private fun withdrawRequest() {
        if (ConnectionDetector.isConnectingToInternet(mContext)) {
            showProgressDialog(mContext)
            val token = token
            val params = HashMap<String, String>()
            params["serviceRequestId"] = requestId
            val call = RetrofitClient.getInstance().withdrawRequestMethod(token, params)

            // enqueue runs the call off the main thread and delivers onResponse or onFailure back
            // on it; each callback hides the progress dialog first.
            call.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    hideProgressDialog()
                    // isSuccessful covers HTTP 200–299; any other code shows the server-error
                    // warning and the screen stays open.
                    if (response.isSuccessful) {
                        // show message request withdrawn successfully.
                        ToastHelper.showSuccess(mContext, getString(R.string.text_success), getString(R.string.request_withdrawn_successfully))
                        // Sets the shared flag before leaving, then closes the screen through
                        // onBackTab.
                        AcademiaApp.isUpdate = true
                        onBackTab()
                    } else {
                        ToastHelper.showWarning(mContext, translationManager.informationTitleKey, translationManager.serverErrorMessageKey)
                    }
                }

                // Reached on transport or conversion errors; the user sees a generic error and the
                // throwable's message is only logged.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideProgressDialog()
                    ProjectUtils.showLog(tag, t.message)
                    ToastHelper.showError(mContext, getString(R.string.text_error), getString(R.string.something_went_wrong))
                }
            })
        } else
            ToastHelper.showError(mContext, getString(R.string.text_error), getString(R.string.please_check_your_network_connection))
    }

    /**
     * Hides the dialog first so it is dismissed even when a later step throws. The steps run in a
     * fixed order and an exception skips all that follow; for example, a null jsonReqBasicDetails
     * leaves only the requester name filled.
     */
    private fun populateData() {
        hideProgressDialog()
        try {
            setRequesterDetails()
            val requesterType = ProjectUtils.capitalize(jsonReqBasicDetails!!.optString("requesterType"))
            setRequesterBasicDetails(requesterType)

            // optInt yields 0 when the key is missing, and that 0 is what StatusClass receives.
            requestStatusId = jsonReqBasicDetails!!.optInt("requestStatusId")
            StatusClass.getRequestStatus(mContext, binding.tvRequestStatus, requestStatusId)

            // The withdraw button is VISIBLE only when requestStatusId is 2, the requester type is
            // Student or Parents in any case, and isWithdrawn is false. For example, status 2 with
            // "Parents" and isWithdrawn true gives GONE, as does every other combination.
            val isWithdraw = jsonReqBasicDetails!!.optBoolean("isWithdrawn")
            if (jsonReqBasicDetails!!.optInt("requestStatusId") == 2) {
                if (requesterType.equals("Student", ignoreCase = true) || requesterType.equals("Parents", ignoreCase = true)) {
                    if (!isWithdraw) {
                        binding.tvWithdraw.visibility = View.VISIBLE
                    } else {
                        binding.tvWithdraw.visibility = View.GONE
                    }
                } else
                    binding.tvWithdraw.visibility = View.GONE
            } else
                binding.tvWithdraw.visibility = View.GONE

            // setBottomDetails only ever makes follow-up and approval visible, so a section
            // without data keeps whatever visibility it already had.
            setBottomDetails()

            // Show the dividers between whichever bottom sections are visible
            if (binding.includeBottom.llFollowup.visibility == View.VISIBLE && binding.includeBottom.llApproval.visibility == View.VISIBLE
                && binding.includeBottom.llExecution.visibility == View.VISIBLE
            ) {

                binding.includeBottom.llFollowup.visibility = View.VISIBLE
                binding.includeBottom.divider1.visibility = View.VISIBLE
                binding.includeBottom.llApproval.visibility = View.VISIBLE
                binding.includeBottom.divider2.visibility = View.VISIBLE
                binding.includeBottom.llExecution.visibility = View.VISIBLE
            } else if (binding.includeBottom.llFollowup.visibility == View.VISIBLE && binding.includeBottom.llApproval.visibility == View.VISIBLE) {
                binding.includeBottom.llFollowup.visibility = View.VISIBLE
                binding.includeBottom.divider1.visibility = View.VISIBLE
                binding.includeBottom.llApproval.visibility = View.VISIBLE

            } else if (binding.includeBottom.llApproval.visibility == View.VISIBLE && binding.includeBottom.llExecution.visibility == View.VISIBLE) {
                binding.includeBottom.llApproval.visibility = View.VISIBLE
                binding.includeBottom.divider2.visibility = View.VISIBLE
                binding.includeBottom.llExecution.visibility = View.VISIBLE
            } else if (binding.includeBottom.llFollowup.visibility == View.VISIBLE && binding.includeBottom.llExecution.visibility == View.VISIBLE) {
                binding.includeBottom.llFollowup.visibility = View.VISIBLE
                binding.includeBottom.divider1.visibility = View.VISIBLE
                binding.includeBottom.llExecution.visibility = View.VISIBLE
            }
            // Runs last because it needs jsonMandatoryDoc, which may still be null when
            // populateData was reached from a failure path.
            setDocuments()
        } catch (e: Exception) {
            e.printStackTrace()
            ProjectUtils.showLog(tag, "" + e.message)
        }
    }

    /**
     * Builds a fresh requesterDetailsDto on every call. The header shows the bare printName, while
     * the dialog name gets the admission codes appended.
     */
    private fun setRequesterDetails() {
        requesterDetailsDto = RequesterDetailsDto()
        val requesterName = jsonRequesterDetails!!.optString("printName")
        val mobileNumber = jsonRequesterDetails!!.optString("mobileNumber")
        val email = jsonRequesterDetails!!.optString("emailId")
        binding.tvRequesterName.text = ProjectUtils.getCorrectedString(requesterName)
        requesterDetailsDto!!.setRequeserName(ProjectUtils.getCorrectedString(requesterName))
        requesterDetailsDto!!.setMobileNumber(ProjectUtils.getCorrectedString(mobileNumber))
        requesterDetailsDto!!.setEmailId(ProjectUtils.getCorrectedString(email))

        admissionList = ArrayList()
        val jsonArrayDecNo = jsonRequesterDetails!!.optJSONArray("admissionCodes")
        // The !! throws when "admissionCodes" is missing. isNull(0) is true for an empty array or
        // a null first entry, and either case skips the whole list.
        if (!jsonArrayDecNo!!.isNull(0) && jsonArrayDecNo.length() > 0) {
            for (k in 0 until jsonArrayDecNo.length()) {
                // Each entry is cast to String, so a non-string entry throws and populateData
                // stops at this step.
                val `object` = jsonArrayDecNo[k] as String
                admissionList!!.add(`object`)
            }
            // Joining with ")(" and wrapping in parentheses turns printName "Name" and codes
            // ["A1", "B2"] into "Name(A1)(B2)".
            admissionString = TextUtils.join(")(", admissionList!!)
            requesterDetailsDto!!.setRequeserName(
                ProjectUtils.getCorrectedString(
                    "$requesterName($admissionString)"
                )
            )
        }
        intakeList = ArrayList()
        val jsonArrayI = jsonRequesterDetails!!.optJSONArray("programs")
        // Unlike admissionCodes, a missing "programs" or "batches" array is tolerated and just
        // leaves that DTO field unset.
        if (jsonArrayI != null && jsonArrayI.length() > 0) {
            for (k in 0 until jsonArrayI.length()) {
                val `object` = jsonArrayI[k] as String
                intakeList!!.add(`object`)
            }
            programString = ProjectUtils.getStringWithComma(intakeList)
            requesterDetailsDto!!.setProgram(ProjectUtils.getCorrectedString(programString))
        }
        gradeList = ArrayList()
        val jsonArrayG = jsonRequesterDetails!!.optJSONArray("batches")
        if (jsonArrayG != null && jsonArrayG.length() > 0) {
            for (k in 0 until jsonArrayG.length()) {
                val `object` = jsonArrayG[k] as String
                gradeList!!.add(`object`)
            }
            batchString = ProjectUtils.getStringWithComma(gradeList)
            requesterDetailsDto!!.setBatch(ProjectUtils.getCorrectedString(batchString))
        }
    }

    /**
     * Needs jsonReqBasicDetails to be set, which populateData assumes by calling it after
     * setRequesterDetails.
     */
    private fun setRequesterBasicDetails(requesterType: String?) {
        if (assignedTo.isEmpty())
            binding.tvRequestAssignedTo.text = "-"
        else
            binding.tvRequestAssignedTo.text = assignedTo

        val jsonEnteredBy = jsonReqBasicDetails!!.optJSONObject("enteredBy")
        if (jsonEnteredBy != null) {
            val enteredBy = jsonEnteredBy.optString("value")
            // The entered-by line is the user's value followed by the requester type, e.g. "Name
            // (Student)". A missing "enteredBy" object shows "-".
            binding.tvEnteredBy.text = ProjectUtils.getCorrectedString(enteredBy) + " (" + requesterType + ")"
        } else
            binding.tvEnteredBy.text = "-"

        // optLong gives 0 when "requestDate" is missing. Both dates are formatted before the day
        // count, so the count works on whole formatted dates rather than raw milliseconds.
        val requestedDate = jsonReqBasicDetails!!.optLong("requestDate")
        val reqDate = DateUtil.getAcademiaDateFormatFromLongDate(requestedDate, mContext)
        binding.tvRequestDate.text = reqDate
        val currentTime = System.currentTimeMillis()
        val currentDate = DateUtil.getAcademiaDateFormatFromLongDate(currentTime, mContext)
        val diff = DateUtil.getCountOfDays(mContext, reqDate, currentDate)
        binding.tvCount.text = "Pending since - $diff day(s)"

        val reason = jsonReqBasicDetails!!.optString("remarks")
        // The trim predicate removes spaces and control characters at both ends.
        binding.tvRequestReason.text = ProjectUtils.getCorrectedString(reason.trim { it <= ' ' })

        val comment = ProjectUtils.getCorrectedString(jsonReqBasicDetails!!.optString("comment"))
        // The comment card appears only when the corrected comment is non-empty; the compare is
        // against "", so case is irrelevant.
        if (!comment.equals("", ignoreCase = true)) {
            binding.cardComment.visibility = View.VISIBLE
            binding.tvComment.text = comment.trim { it <= ' ' }
        } else
            binding.cardComment.visibility = View.GONE
    }

    /**
     * Any of the three sections can be present or absent on its own; only execution is forced
     * GONE, and only for a Rejected status string from the intent.
     */
    private fun setBottomDetails() {
        val jsonFollowupDetails = jsonReqBasicDetails!!.optJSONArray("followupDetails")
        if (jsonFollowupDetails != null && jsonFollowupDetails.length() > 0) {
            binding.includeBottom.llFollowup.visibility = View.VISIBLE
        }
        val jsonApprovalDetails = jsonReqBasicDetails!!.optJSONArray("approvalDetails")
        if (jsonApprovalDetails != null && jsonApprovalDetails.length() > 0) {
            // Only the first approval entry is read. Its "user" is dereferenced with !!, so a
            // missing user throws, and populateData skips the dividers and documents.
            val jsonApprovalUser = jsonApprovalDetails.getJSONObject(0).optJSONObject("user")
            approverName = jsonApprovalUser!!.optString("value")
            binding.includeBottom.llApproval.visibility = View.VISIBLE
        }
        val jsonExecutionDetail = jsonReqBasicDetails!!.optJSONObject("executionDetail")
        if (jsonExecutionDetail != null) {
            if (status.equals("Rejected", true)) {
                binding.includeBottom.llExecution.visibility = View.GONE
            } else {
                binding.includeBottom.llExecution.visibility = View.VISIBLE
            }
            val jsonExecutedUser = jsonExecutionDetail.optJSONObject("user")
            // An execution user replaces the approver name taken above, so the execution screen
            // shows the executor when there is one.
            if (jsonExecutedUser != null) {
                approverName = jsonExecutedUser.optString("value")
            }
            closureReasonId = jsonExecutionDetail.optInt("closureReasonId").toString()
            closureRemark = jsonExecutionDetail.optString("remark")
            executionDate = jsonExecutionDetail.optString("executionDate")
        }
    }

    /**
     * The !! makes a missing "voluntaryDocuments" array throw before the mandatory card is
     * handled. Entries without "id" become id 0 through optInt.
     */
    private fun setDocuments() {
        val voluntaryArray = jsonReqBasicDetails!!.optJSONArray("voluntaryDocuments")
        documentList = ArrayList()
        for (i in 0 until voluntaryArray!!.length()) {
            val `object` = voluntaryArray.getJSONObject(i)
            val id = `object`.optInt("id")
            val name = `object`.optString("name")
            documentList!!.add(RequestDocumentsDto(id, name))
        }
        // A card is shown with its adapter only when its list has at least one entry, and hidden
        // otherwise.
        if (documentList != null && !documentList!!.isEmpty()) {
            binding.cardVoluntary.visibility = View.VISIBLE
            viewVoluntaryDocumentsAdapter = ViewVoluntaryDocumentsAdapter(mContext, documentList!!)
            binding.lvVoluntary.adapter = viewVoluntaryDocumentsAdapter
        } else {
            binding.cardVoluntary.visibility = View.GONE
        }

        // Mandatory entries come from the "whatever" array of the findMandatoryDocuments response,
        // read with the same id and name fields as the voluntary ones.
        val mandatoryArray = jsonMandatoryDoc!!.optJSONArray("whatever")
        documentList = ArrayList()
        for (i in 0 until mandatoryArray!!.length()) {
            val `object` = mandatoryArray.getJSONObject(i)
            val id = `object`.optInt("id")
            val name = `object`.optString("name")
            documentList!!.add(RequestDocumentsDto(id, name))
        }
        if (documentList != null && !documentList!!.isEmpty()) {
            binding.cardMandatory.visibility = View.VISIBLE
            viewMandatoryDocumentsAdapter = ViewMandatoryDocumentsAdapter(mContext, documentList!!)
            binding.lvMandatory.adapter = viewMandatoryDocumentsAdapter
        } else {
            binding.cardMandatory.visibility = View.GONE
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch; only the close icon dismisses
     * it.
     */
    private fun showRequesterDetailsDialog() {
        val dialog = Dialog(mContext)
        val view = layoutInflater.inflate(R.layout.leave_requester_details_dialog, null)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val title: TextView = view.findViewById(R.id.titleTextView)
        val close: AppCompatImageView = view.findViewById(R.id.ivClose)
        val requestorNameTag: TextView = view.findViewById(R.id.tvRequesterName1)
        val batchTag: TextView = view.findViewById(R.id.tvBatch1)
        val programTag: TextView = view.findViewById(R.id.tvProgram1)
        val emailIdTag: TextView = view.findViewById(R.id.tvEmailId1)
        val mobileNumberTag: TextView = view.findViewById(R.id.tvMobileNumber1)

        title.text = translationManager.requesterDetailsKey.uppercase(Locale.ROOT)
        requestorNameTag.text = translationManager.requesterNameKey
        batchTag.text = translationManager.batchKey
        programTag.text = translationManager.programKey
        emailIdTag.text = translationManager.emailIdKey
        mobileNumberTag.text = translationManager.mobileNumberKey

        val requesterName: TextView = view.findViewById(R.id.tvRequesterName)
        val batch: TextView = view.findViewById(R.id.tvBatch)
        val program: TextView = view.findViewById(R.id.tvProgram)
        val emailId: TextView = view.findViewById(R.id.tvEmailId)
        val mobileNumber: TextView = view.findViewById(R.id.tvMobileNumber)

        // Each value falls back to "-" when empty after correction. If populateData never built
        // the DTO, the value views keep their layout text.
        if (requesterDetailsDto != null) {
            val requestorName = ProjectUtils.getCorrectedString(requesterDetailsDto!!.getRequeserName())
            val batchName = ProjectUtils.getCorrectedString(requesterDetailsDto!!.getBatch())
            val programName = ProjectUtils.getCorrectedString(requesterDetailsDto!!.getProgram())
            val email = ProjectUtils.getCorrectedString(requesterDetailsDto!!.getEmailId())
            val mobile = ProjectUtils.getCorrectedString(requesterDetailsDto!!.getMobileNumber())
            if (!requestorName.equals("", ignoreCase = true))
                requesterName.text = requestorName
            else
                requesterName.text = "-"

            if (!batchName.equals("", ignoreCase = true))
                batch.text = batchName
            else
                batch.text = "-"

            if (!programName.equals("", ignoreCase = true))
                program.text = programName
            else
                program.text = "-"

            if (!email.equals("", ignoreCase = true))
                emailId.text = email
            else
                emailId.text = "-"

            if (!mobile.equals("", ignoreCase = true))
                mobileNumber.text = mobile
            else
                mobileNumber.text = "-"
        }

        close.setOnClickListener { dialog.dismiss() }

        // The current window attributes are copied, widened to full width with wrap-content
        // height, and assigned back after show().
        val dialogWindowAttributes = WindowManager.LayoutParams()
        dialogWindowAttributes.copyFrom(dialog.window!!.attributes)
        dialogWindowAttributes.width = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindowAttributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.show()
        dialog.window!!.attributes = dialogWindowAttributes
    }


    /**
     * Calls super first and then hides refresh; returning true keeps the menu displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both items are handled here, and the super result is returned for all items, handled
            // or not.
            android.R.id.home -> onBackTab()
            R.id.dashboardMenu -> {
                val intent = Intent(this, DashboardActivity::class.java)
                // NEW_TASK with CLEAR_TASK starts the dashboard as the only screen in a new task,
                // and finish closes this one too.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs the dispatcher's back handling and then finishes explicitly, so the screen closes even
     * when a registered callback consumes the back event.
     */
    private fun onBackTab() {
        onBackPressedDispatcher.onBackPressed()
        finish()
    }
}
