/*
 * Shows one section-transfer service request in detail and lets the requester withdraw it. Startup
 * chains GET calls through NetworkCalls: requester details first, then the transfer record, which
 * starts program/batch, section and course lookups plus the mandatory-document list. Each lookup
 * writes its own labels directly, and every failure path and most success paths end in
 * populateData. populateData hides the progress dialog and rebuilds the header, status, withdraw
 * button, bottom bar and document lists from the three stored JSON objects (jsonRequesterDetails,
 * jsonReqBasicDetails, jsonMandatoryDoc). Because each result comes back through its own callback,
 * populateData can run several times, sometimes before all three objects are set, and its
 * try/catch absorbs the missing pieces until a later pass. Withdrawal goes separately through
 * RetrofitClient, and taps on the bottom bar open the follow-up, approval and execution screens
 * with values gathered by setBottomDetails.
 */
package com.oblaro.academiaau.modules.myrequest.transfer.sectiontransfer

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
import com.oblaro.academiaau.databinding.SectionTransferDetailsActivityBinding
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
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap
import java.util.Locale

/**
 * The class passes itself to setOnClickListener, so clicks reach it through the listener type
 * BaseActivity provides and are handled in the onClick override below.
 */
class SectionTransferDetailsActivity : BaseActivity() {

    private lateinit var mContext: Context
    /**
     * Status id from the transfer record, read in populateData; it stays 0 until that record is
     * parsed, and it is what the follow-up screen receives as its "status" extra.
     */
    private var requestStatusId = 0
    /**
     * Read from isTransferRelatedProgram. True selects program/batch mode with the course row
     * hidden. False selects course mode, which also resolves the course variant and the from- and
     * to-sections by variant.
     */
    private var isTransferRelated = false

    var requesterDetailsDto: RequesterDetailsDto? = null

    /**
     * Raw requester-details response, set by populateRequesterContent and read by
     * setRequesterDetails on every populateData pass.
     */
    var jsonRequesterDetails: JSONObject? = null
    /**
     * Raw transfer record from findById. It stays null until populateSTBasicDetails succeeds, and
     * every populateData step after setRequesterDetails dereferences it, so until then those steps
     * throw into populateData's catch.
     */
    private var jsonReqBasicDetails: JSONObject? = null
    /**
     * Mandatory-document response. It may still be null when another callback triggers
     * populateData; setDocuments then throws after filling the voluntary list, and the later
     * callback from populateMandatoryDocuments renders this list.
     */
    var jsonMandatoryDoc: JSONObject? = null
    private var admissionList: ArrayList<String>? = null
    private var intakeList: ArrayList<String>? = null
    private var gradeList: ArrayList<String>? = null
    /**
     * Shared by both document lists: setDocuments builds the voluntary adapter from it and then
     * replaces it with a new mandatory list, so after a pass it holds only the mandatory
     * documents.
     */
    var documentList: ArrayList<RequestDocumentsDto>? = null
    private var admissionString: String? = null
    private var programString: String? = null
    private var batchString: String? = null
    private var viewMandatoryDocumentsAdapter: ViewMandatoryDocumentsAdapter? = null
    private var viewVoluntaryDocumentsAdapter: ViewVoluntaryDocumentsAdapter? = null
    private lateinit var binding: SectionTransferDetailsActivityBinding
    /**
     * requestId and requestCode come from the launching intent. requestId keys the record,
     * document and withdraw calls; requestCode titles the toolbar and is forwarded to the
     * follow-up screen.
     */
    var requestId: String = ""
    var requestCode: String = ""
    /**
     * reqStatus is the status text from the intent, compared case-insensitively with "Closed",
     * "Withdrawn" and "Rejected"; assignedTo is shown as given, or "-" when empty.
     */
    private var reqStatus: String = ""
    private var assignedTo: String = ""
    /**
     * Filled by setBottomDetails: the first approver's name, replaced by the executing user's name
     * when the execution detail has one, then passed on to the execution screen.
     */
    private var approverName: String = ""
    /**
     * Ids copied from the record's "detail" object. The lookup callbacks compare each list entry's
     * id string with them to decide which entry's text goes into a label.
     */
    private var toSectionId: String = ""
    private var programId: String = ""
    private var fromSectionId: String = ""
    private var courseVariantId: String = ""
    private var batchId: String = ""
    /**
     * Taken from the program row whose batch matches batchId. populateToSection and
     * populatePBSToSection both need it, which is why they are started from inside that match.
     */
    private var periodId: String = ""
    /**
     * Execution fields copied by setBottomDetails and only forwarded to TransferExecutionActivity;
     * closureReasonId comes from optInt, so an absent value is sent as "0".
     */
    private var executionDate: String = ""
    private var closureReasonId: String = ""
    private var closureRemark: String = ""
    private val TAG = "SectionTransferDetailsActivity"

    /**
     * Order matters: initialize sets up the toolbar, labels and listeners before
     * populateRequesterContent starts the request chain, whose callbacks write into the bound
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SectionTransferDetailsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ProjectUtils.showLog(TAG, "onCreate start")

        mContext = this

        //Get Intent Data
        val intent = intent
        // All four extras are required; the non-null assertions throw if the caller leaves any of
        // them out, before any view is filled.
        requestId = intent.getStringExtra("requestId")!!
        requestCode = intent.getStringExtra("requestCode")!!
        reqStatus = intent.getStringExtra("status")!!
        assignedTo = intent.getStringExtra("assignedTo")!!

        initialize()
        populateRequesterContent()

        // INVISIBLE, unlike GONE, keeps the pending-days line's space in the layout;
        // setRequesterBasicDetails still writes its text later.
        if (reqStatus.equals("Closed", true) || reqStatus.equals("Withdrawn", true) || reqStatus.equals("Rejected", true)) {
            binding.tvCount.visibility = View.INVISIBLE
        }

    }

    /**
     * Sets the toolbar title, theme colour and translated labels, then routes taps on the
     * requester row, the three bottom sections and the withdraw text to onClick.
     */
    private fun initialize() {
        binding.includeTB.groupToolbar.title = requestCode.uppercase(Locale.ROOT)
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The theme colour is applied only while the global Flags.COLOR_FLAG switch is on.
        if (Flags.COLOR_FLAG) setScreenThemeColor(R.color.colorMyRequest, binding.includeTB.groupToolbar)

        binding.tvRequesterDetails.text = translationManager.requesterDetailsKey
        binding.tvEnteredBy1.text = translationManager.enteredByKey
        binding.tvRequestAssignedTo1.text = translationManager.requestAssignedToKey
        binding.tvRequestDate1.text = translationManager.requestDateKey

        binding.tvRequestReason1.text = translationManager.requestReasonRemarkKey

        binding.tvProgram1.text = translationManager.programKey
        binding.tvBatch1.text = translationManager.batchKey
        binding.tvCourse1.text = translationManager.courseKey
        binding.tvFromSection1.text = translationManager.fromSectionKey
        binding.tvToSection1.text = translationManager.toSectionKey

        binding.includeBottom.tvFollowUp.text = translationManager.followUpDetailsKey
        binding.includeBottom.tvApproval.text = translationManager.approvalDetailsKey
        binding.includeBottom.tvExecution.text = translationManager.executionDetailsKey

        binding.tvMandatory.text = translationManager.mandatoryDocumentsKey
        binding.tvVoluntary.text = translationManager.voluntaryDocumentKey

        //OnClick Listener
        binding.rlRequesterDetails.setOnClickListener(this)
        binding.includeBottom.llFollowup.setOnClickListener(this)
        binding.includeBottom.llApproval.setOnClickListener(this)
        binding.includeBottom.llExecution.setOnClickListener(this)
        binding.tvWithdraw.setOnClickListener(this)
    }

    /**
     * First link of the chain. It opens the progress dialog that only populateData closes, so each
     * path below leads to populateData, either directly or through the calls it starts.
     */
    private fun populateRequesterContent() {

        val networkCalls = NetworkCalls(mContext)
        val params = HashMap<String, String>()
        // The requester is looked up by NetworkCalls.studentId, not by requestId.
        params["id"] = networkCalls.studentId.toString()

        showProgressDialog(mContext)
        networkCalls.getResponseWithGetMethod(mContext,
            "https://portal.example/rest/serviceRequest/findStudentRequesterDetails", false, params)
        { status, message, data ->
            if (status) {
                try {
                    // The transfer record is requested only after this object is stored, so
                    // setRequesterDetails finds it set. If parsing fails, the transfer record is
                    // never fetched and populateData runs with jsonReqBasicDetails still null.
                    jsonRequesterDetails = JSONObject(data.toString())
                    populateSTBasicDetails(requestId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    populateData()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    /**
     * Loads the transfer record for the given id, which is the same value as the requestId field,
     * and branches from it: populateProgram always, the course and from-section lookups only in
     * course mode, and mandatory documents last. Each returns through its own callback, so their
     * results can arrive in any order.
     */
    private fun populateSTBasicDetails(requestId: String) {
        val networkCalls = NetworkCalls(mContext)
        val params = HashMap<String, String>()
        params["requestId"] = requestId
        networkCalls.getResponseWithGetMethod(mContext,
            "https://portal.example/rest/sectionTransferServiceRequest/findById", false, params)
        { status, message, data ->
            if (status) {
                try {
                    jsonReqBasicDetails = JSONObject(data.toString())
                    //Details
                    val jsonObject = jsonReqBasicDetails!!.optJSONObject("detail")
                    // A missing "detail" object makes optJSONObject return null and the assertion
                    // throw; the catch then runs populateData with none of these ids set.
                    programId = jsonObject!!.optString("programId")
                    toSectionId = jsonObject.optString("toSectionId")
                    fromSectionId = jsonObject.optString("fromSectionId")
                    batchId = jsonObject.optString("batchId")
                    // optBoolean gives false when the key is absent, which selects course mode.
                    isTransferRelated = jsonObject.optBoolean("isTransferRelatedProgram")
                    populateProgram()
                    if (isTransferRelated) {
                        binding.radioProgramBatch.isChecked = true
                        binding.radioCourse.isChecked = false
                        binding.llCourse.visibility = View.GONE
                    } else {
                        // courseVariantId is read only in course mode, so in program/batch mode it
                        // stays empty; populateToSection, which sends it, is skipped in that mode.
                        courseVariantId = jsonObject.optString("courseVariantId")
                        binding.radioProgramBatch.isChecked = false
                        binding.radioCourse.isChecked = true
                        binding.llCourse.visibility = View.VISIBLE
                        populateCourseVariant()
                        populateFromSection(fromSectionId)
                    }
                    // Its callback stores jsonMandatoryDoc and calls populateData, and that is the
                    // pass that can render the mandatory documents.
                    populateMandatoryDocuments(requestId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    populateData()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(TAG, message)
            }
        }
    }


    /**
     * Fetches all current program rows for the student and academy location. For each row it sets
     * the program, batch and from-section labels wherever the row matches the stored ids. A
     * matching batch also supplies periodId and starts the section lookups that need it. On
     * success this callback does not call populateData itself; the lookups it starts do.
     */
    private fun populateProgram() {
        val networkCalls = NetworkCalls(mContext)
        val params = HashMap<String, String>()
        params["studentId"] = networkCalls.studentId.toString()
        params["academyLocationId"] = networkCalls.academyLocationId.toString()
        params["onlyCurrentRecords"] = "true"
        params["page"] = "1"
        params["start"] = "0"
        // Page 1, start 0 and limit -1 are the paging values sent by every list lookup in this
        // class except populatePBSFromSection.
        params["limit"] = "-1"
        networkCalls.getResponseWithGetMethod(mContext,
            "https://portal.example/rest/programBatchStudent/findAllProgramsByStudentId", false, params)
        { status, message, data ->
            if (status) {
                try {
                    val jsonObject = JSONObject(data.toString())
                    val jsonArray = jsonObject.optJSONArray("whatever")

                    // The list is read from the "whatever" key; if it is absent the assertion
                    // throws and the catch calls populateData, leaving these labels as they were.
                    if (jsonArray!!.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            // This inner jsonObject hides the response object for the rest of the
                            // loop body; each row carries program, batch and section fields side
                            // by side.
                            val jsonObject = jsonArray.optJSONObject(i)
                            val id = jsonObject.optString("id")
                            val programName = jsonObject.optString("programName")

                            val batchId = jsonObject.optString("batchId")
                            val batchName = jsonObject.optString("batchName")

                            val sectionId = jsonObject.optString("sectionId")
                            val sectionCode = jsonObject.optString("sectionCode")

                            if (id == programId) {
                                binding.tvProgram.text = programName
                            }
                            if (batchId == this@SectionTransferDetailsActivity.batchId) {
                                binding.tvBatch.text = batchName

                                //Get Period ID
                                periodId = jsonObject.optString("periodId")
                                // periodId has just been set from this row, and populateToSection
                                // reads it from the field; that lookup runs only in course mode.
                                if (!isTransferRelated) {
                                    populateToSection()
                                }

                                //PopulateToSection
                                if (reqStatus.equals("Closed", true)) {
                                    //populate from section
                                    populatePBSFromSection()
                                }
                                // populatePBSToSection runs for each matching row in both modes,
                                // after populatePBSFromSection when the request is closed. If
                                // several rows share the batch, each match starts these lookups
                                // again. In course mode both populateToSection and this call may
                                // write tvToSection, so the response that arrives last sets the
                                // label.
                                populatePBSToSection(periodId)
                            }

                            // tvFromSection can also be written by populatePBSFromSection and
                            // populateFromSection; whichever callback writes last is what the user
                            // sees.
                            if (sectionId == fromSectionId) {
                                binding.tvFromSection.text = sectionCode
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
                ProjectUtils.showLog(TAG, message)
            }
        }

    }

    /**
     * Used only for closed requests: looks up the from-section by its own id and, on a match,
     * replaces tvFromSection with the returned value. Unlike the other list lookups it sends no
     * paging parameters, and it calls getResponseWithGetMethodWithoutContentType.
     */
    private fun populatePBSFromSection() {
        val networkCalls = NetworkCalls(mContext)
        val params = HashMap<String, String>()
        params["sectionId"] = fromSectionId
        networkCalls.getResponseWithGetMethodWithoutContentType(
            mContext,
            "https://portal.example/rest/section/findAllSectionBySectionId", false, params
        )
        { status, message, data ->
            if (status) {
                try {
                    val jsonObject = JSONObject(data.toString())
                    val jsonArray = jsonObject.optJSONArray("whatever")
                    if (jsonArray!!.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.optJSONObject(i)
                            val id = jsonObject.optString("id")
                            val value = jsonObject.optString("value")

                            if (id == fromSectionId) {
                                binding.tvFromSection.text = value
                            }

                        }
                    }

                    // Reached whether or not any entry matched, so the screen is rendered even
                    // when the section is not found.
                    populateData()
                } catch (e: Exception) {
                    populateData()
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(TAG, message)
            }
        }

    }

    /**
     * Lists the sections for the given period, sending fromSectionId as sectionId, and labels
     * tvToSection with the entry whose id equals toSectionId. Example: with toSectionId "12" and
     * entries {id "11", value "A"} and {id "12", value "B"}, only the second matches and the label
     * becomes "B".
     */
    private fun populatePBSToSection(periodId: String) {
        val networkCalls = NetworkCalls(mContext)
        val params = HashMap<String, String>()
        params["periodId"] = periodId
        params["sectionId"] = fromSectionId
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"

        networkCalls.getResponseWithGetMethodWithoutContentType(
            mContext,
            "https://portal.example/rest/section/findAllSectionByBatchId", false, params
        )
        { status, message, data ->
            if (status) {
                try {
                    val jsonObject = JSONObject(data.toString())
                    val jsonArray = jsonObject.optJSONArray("whatever")
                    if (jsonArray!!.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.optJSONObject(i)
                            val id = jsonObject.optString("id")
                            val value = jsonObject.optString("value")

                            if (id == toSectionId) {
                                binding.tvToSection.text = value
                            }

                        }
                    }

                    // populateData follows each successful parse here, whether or not an entry
                    // matched.
                    populateData()

                } catch (e: Exception) {
                    populateData()
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(TAG, message)
            }
        }

    }


    /**
     * Course mode only: asks for the course sections the student opted for under batchId, filtered
     * by the request's courseVariantId, and shows a course code. Success ends without calling
     * populateData; failures call it.
     */
    private fun populateCourseVariant() {
        val networkCalls = NetworkCalls(mContext)
        val params = HashMap<String, String>()
        params["batchId"] = batchId
        params["studentId"] = networkCalls.studentId.toString()
        params["assignSectionType"] = "CourseSection"
        params["serviceRequestCourseVariantId"] = courseVariantId
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"

        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://portal.example/rest/studentCourseEnrollment/findCourseSectionOptedByStudent", false, params
        )
        { status, message, data ->
            if (status) {
                try {
                    val jsonObject = JSONObject(data.toString())
                    val jsonArray = jsonObject.optJSONArray("whatever")
                    if (jsonArray!!.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.optJSONObject(i)
                            val code = jsonObject.optString("code")
                            // Each row overwrites the label, so with several rows the last row's
                            // code is shown; an empty array leaves the label unchanged.
                            binding.tvCourse.text = code
                        }
                    }

                } catch (e: Exception) {
                    populateData()
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(TAG, message)
            }
        }

    }


    /**
     * Course mode: resolves the from-section by id and shows its sectionCode, then renders through
     * populateData. The parameter hides the field but receives the same value.
     */
    private fun populateFromSection(fromSectionId: String) {
        val networkCalls = NetworkCalls(mContext)
        val params = HashMap<String, String>()
        params["id"] = fromSectionId
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://portal.example/rest/section/findById", false, params
        )
        { status, message, data ->
            if (status) {
                try {
                    val jsonObject = JSONObject(data.toString())
                    val sectionCode = jsonObject.optString("sectionCode")
                    binding.tvFromSection.text = sectionCode
                    populateData()
                } catch (e: Exception) {
                    populateData()
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(TAG, message)
            }
        }

    }

    /**
     * Course mode only, started from populateProgram once periodId is known. It lists sections for
     * that period and the request's courseVariantId, whose rows use sectionId and sectionCode keys
     * rather than id and value, and labels tvToSection with the row matching toSectionId.
     */
    private fun populateToSection() {
        val networkCalls = NetworkCalls(mContext)
        val params = HashMap<String, String>()
        params["periodId"] = periodId
        params["variantId"] = courseVariantId
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"

        networkCalls.getResponseWithGetMethod(mContext,
            "https://portal.example/rest/section/findParameterizedSectionsByVariants", false, params)
        { status, message, data ->
            if (status) {
                try {
                    val jsonObject = JSONObject(data.toString())
                    val jsonArray = jsonObject.optJSONArray("whatever")
                    if (jsonArray!!.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.optJSONObject(i)
                            val id = jsonObject.optString("sectionId")
                            val value = jsonObject.optString("sectionCode")

                            if (id == toSectionId) {
                                binding.tvToSection.text = value
                            }

                        }
                    }
                    populateData()

                } catch (e: Exception) {
                    populateData()
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(TAG, message)
            }
        }

    }


    /**
     * Fetches the request's mandatory documents with the usual paging values; the whole response
     * is kept in jsonMandatoryDoc and parsed later by setDocuments, not here.
     */
    private fun populateMandatoryDocuments(requestId: String) {
        val networkCalls = NetworkCalls(mContext)
        val params = HashMap<String, String>()
        params["serviceRequestId"] = requestId
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://portal.example/rest/serviceRequest/findMandatoryDocuments", false, params
        )
        { status, message, data ->
            if (status) {
                try {
                    // Stored before populateData runs, so this pass can build the mandatory list
                    // as long as jsonReqBasicDetails is already set.
                    jsonMandatoryDoc = JSONObject(data.toString())
                    populateData()
                } catch (e: Exception) {
                    populateData()
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                populateData()
                ProjectUtils.showLog(TAG, message)
            }
        }
    }


    /**
     * One handler for every view registered in initialize; the base class's onClick runs first.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        // v is asserted non-null, and views are matched by id, so the requester row, each bottom
        // section and the withdraw text each map to one branch.
        when (v!!.id) {
            R.id.llFollowup -> {
                val llFollowupIntent = Intent(mContext, FollowupActivity::class.java)
                llFollowupIntent.putExtra("requestCode", requestCode)
                llFollowupIntent.putExtra("requestId", requestId)
                // requestStatusId is an Int, so the follow-up screen receives "status" as an
                // integer extra; it is 0 if populateData has not yet read the record.
                llFollowupIntent.putExtra("status", requestStatusId)
                startActivity(llFollowupIntent)
            }
            R.id.llApproval -> {
                val approvalIntent = Intent(mContext, ApprovalActivity::class.java)
                approvalIntent.putExtra("requestId", requestId)
                startActivity(approvalIntent)
            }
            // The execution screen gets only the values stored by setBottomDetails; before that
            // runs, or when the record has no executionDetail, they keep their initial empty
            // values.
            R.id.llExecution -> {
                val executionIntent = Intent(mContext, TransferExecutionActivity::class.java)
                executionIntent.putExtra("approverName", approverName)
                executionIntent.putExtra("closureReasonId", closureReasonId)
                executionIntent.putExtra("remark", closureRemark)
                executionIntent.putExtra("executionDate", executionDate)
                startActivity(executionIntent)
            }
            R.id.rlRequesterDetails -> showRequesterDetailsDialog()
            R.id.tvWithdraw -> {
                firebaseEventLog("MY_REQUEST_WITHDRAW")
                // The analytics event is logged before the confirmation, so it is recorded even if
                // the user then declines; only the positive button calls withdrawRequest.
                DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(
                    mContext,
                    getString(R.string.withdraw),
                    getString(R.string.are_you_sure_you_want_to_withdraw_your_request),
                    getString(R.string.yes), { dialog, _ ->
                        dialog.dismiss()
                        withdrawRequest()
                    }, getString(R.string.no), { dialog, _ ->
                        dialog.dismiss()
                    }, false
                )
            }
        }
    }

    /**
     * Withdraws through the Retrofit client, sending the token from getToken and serviceRequestId.
     * The progress dialog opened here is closed in both callbacks; with no connection no call is
     * made and only an error toast appears.
     */
    private fun withdrawRequest() {
        if (ConnectionDetector.isConnectingToInternet(mContext)) {
            showProgressDialog(mContext)
            val authToken = getToken()
            val hashMap: MutableMap<String, String> = HashMap()
            hashMap["serviceRequestId"] = requestId
            val call: Call<JsonObject> =
                RetrofitClient.getInstance().withdrawRequestMethod(authToken, hashMap)
            call.enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    hideProgressDialog()
                    // Only a 2xx response counts as success; any other status shows the translated
                    // server-error warning and keeps the screen open.
                    if (response.isSuccessful) {
                        ToastHelper.showSuccess(
                            mContext,
                            getString(R.string.text_success),
                            getString(R.string.request_withdrawn_successfully)
                        )
                        // The shared AcademiaApp.isUpdate flag is set before onBackTab closes this
                        // screen.
                        AcademiaApp.isUpdate = true
                        onBackTab()
                    } else {
                        ToastHelper.showWarning(
                            mContext,
                            translationManager.informationTitleKey,
                            translationManager.serverErrorMessageKey
                        )
                    }
                }

                // Network and conversion failures land here: the message is logged and a generic
                // error toast is shown, with no change to the screen's state.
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
     * Renders everything from the three stored JSON objects and may run several times as callbacks
     * arrive, rebuilding the same views each time. It hides the progress dialog first, so the
     * dialog closes on the first pass even while other lookups are pending. An exception stops the
     * pass at that step: views set before it keep their new values, and those after it stay as
     * they were.
     */
    private fun populateData() {
        hideProgressDialog()
        try {
            setRequesterDetails()
            val requesterType =
                ProjectUtils.capitalize(jsonReqBasicDetails!!.optString("requesterType"))
            setRequesterBasicDetails(requesterType)
            // Kept in the field for the follow-up screen and also mapped to the status label
            // through StatusClass.
            requestStatusId = jsonReqBasicDetails!!.optInt("requestStatusId")
            StatusClass.getRequestStatus(mContext, binding.tvRequestStatus, requestStatusId)
            // Withdraw is offered only when requestStatusId is 2, the capitalised requester type
            // is Student or Parents ignoring case, and isWithdrawn is false (optBoolean gives
            // false when the flag is missing). Every other combination hides it.
            val isWithdrawn = jsonReqBasicDetails!!.optBoolean("isWithdrawn")

            //Withdraw button
            if (jsonReqBasicDetails!!.optInt("requestStatusId") == 2
                && (requesterType.equals("Student", true) || requesterType.equals("Parents", true))
            ) {
                if (!isWithdrawn) {
                    binding.tvWithdraw.visibility = View.VISIBLE
                } else {
                    binding.tvWithdraw.visibility = View.GONE
                }
            } else {
                binding.tvWithdraw.visibility = View.GONE
            }

            // setBottomDetails only turns follow-up and approval on, never off, so sections shown
            // in an earlier pass stay shown.
            setBottomDetails()

            // Dividers are switched on between visible sections: all three visible shows both
            // dividers; follow-up with approval shows divider1; approval with execution shows
            // divider2; follow-up with execution shows divider1. Example: follow-up and execution
            // visible with approval hidden fails the first three tests and shows only divider1. No
            // branch hides a divider, and re-setting the sections already visible changes nothing.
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

            // Documents are built last, so a null jsonMandatoryDoc only stops the mandatory list
            // and leaves everything above it rendered.
            setDocuments()
        } catch (e: Exception) {
            e.printStackTrace()
            ProjectUtils.showLog(TAG, "" + e.message)
        }
    }


    /**
     * Builds requesterDetailsDto for the dialog and shows the name on screen. Array elements are
     * cast to String, so a non-string entry throws and ends that populateData pass.
     */
    private fun setRequesterDetails() {
        requesterDetailsDto = RequesterDetailsDto()
        val requesterName = jsonRequesterDetails!!.optString("printName")
        val mobileNumber = jsonRequesterDetails!!.optString("mobileNumber")
        val emailId = jsonRequesterDetails!!.optString("emailId")
        binding.tvRequesterName.text = ProjectUtils.getCorrectedString(requesterName)
        requesterDetailsDto!!.requeserName = ProjectUtils.getCorrectedString(requesterName)
        requesterDetailsDto!!.mobileNumber = ProjectUtils.getCorrectedString(mobileNumber)
        requesterDetailsDto!!.emailId = ProjectUtils.getCorrectedString(emailId)
        admissionList = ArrayList()
        val admissionCode = jsonRequesterDetails!!.optJSONArray("admissionCodes")
        // isNull(0) is true for an empty array as well as for a null first entry, so in both cases
        // no admission codes are added and the dto keeps the plain name.
        if (!admissionCode!!.isNull(0)) {
            if (admissionCode.length() > 0) {
                for (i in 0 until admissionCode.length()) {
                    admissionList!!.add(admissionCode[i] as String)
                }
                // Codes are joined with ")(" and wrapped in one pair of brackets after the name:
                // "NAME" with codes ["A1", "B2"] becomes "NAME(A1)(B2)". tvRequesterName keeps the
                // plain name; only the dialog shows the codes.
                admissionString = TextUtils.join(")(", admissionList!!)
                requesterDetailsDto!!.requeserName = ProjectUtils.getCorrectedString(
                    "$requesterName($admissionString)"
                )
            }
        }
        intakeList = ArrayList()
        // Programs and batches are optional: a missing or empty array leaves the dto's program or
        // batch as it was.
        val programs = jsonRequesterDetails!!.optJSONArray("programs")
        if (programs != null) {
            if (programs.length() > 0) {
                for (i in 0 until programs.length()) {
                    intakeList!!.add(programs[i] as String)
                }
                programString = ProjectUtils.getStringWithComma(intakeList)
                requesterDetailsDto!!.program = ProjectUtils.getCorrectedString(programString)
            }
        }
        gradeList = ArrayList()
        val batches = jsonRequesterDetails!!.optJSONArray("batches")
        if (batches != null) {
            if (batches.length() > 0) {
                for (i in 0 until batches.length()) {
                    gradeList!!.add(batches[i] as String)
                }
                batchString = ProjectUtils.getStringWithComma(gradeList)
                requesterDetailsDto!!.batch = ProjectUtils.getCorrectedString(batchString)
            }
        }
    }


    /**
     * Fills the header rows. enteredBy shows its value followed by the requester type in brackets,
     * for example value "NAME" and type "Student" give "NAME (Student)"; a missing enteredBy
     * object shows "-".
     */
    private fun setRequesterBasicDetails(requesterType: String) {
        //assignedTo
        if (assignedTo.isEmpty()) {
            binding.tvRequestAssignedTo.text = "-"
        } else {
            binding.tvRequestAssignedTo.text = assignedTo
        }
        //enteredBy
        val enteredBy = jsonReqBasicDetails!!.optJSONObject("enteredBy")
        if (enteredBy != null) {
            val enteredByValue = enteredBy.optString("value")
            binding.tvEnteredBy.text = ProjectUtils.getCorrectedString(enteredByValue) + " (" + requesterType + ")"
        } else {
            binding.tvEnteredBy.text = "-"
        }
        //Request Date
        val requestDate = jsonReqBasicDetails!!.optLong("requestDate")
        val formatedRequestDate = DateUtil.getAcademiaDateFormatFromLongDate(requestDate, mContext)
        binding.tvRequestDate.text = formatedRequestDate

        //No. of days pending
        val today = System.currentTimeMillis()
        val formatedTodayDate = DateUtil.getAcademiaDateFormatFromLongDate(today, mContext)
        // Both dates go through the same formatter before DateUtil.getCountOfDays compares them.
        // The text is written even when onCreate has made the line invisible.
        val countOfDays = DateUtil.getCountOfDays(mContext, formatedRequestDate, formatedTodayDate)
        binding.tvCount.text = "Pending since - $countOfDays day(s)"

        //Remarks
        val remarks = jsonReqBasicDetails!!.optString("remarks")
        binding.tvRequestReason.text = ProjectUtils.getCorrectedString(remarks.trim { it <= ' ' })

        //Comment
        val comment = jsonReqBasicDetails!!.optString("comment")
        // The comment card shows only when the corrected comment is not empty; its text is trimmed
        // for display only.
        val correctedComment = ProjectUtils.getCorrectedString(comment)
        if (!correctedComment.equals("", true)) {
            binding.cardComment.visibility = View.VISIBLE
            binding.tvComment.text = correctedComment.trim { it <= ' ' }
        } else {
            binding.cardComment.visibility = View.GONE
        }
    }

    /**
     * Shows the bottom sections that have data and stores the values the execution screen needs.
     * Follow-up appears for a non-empty followupDetails array; approval appears for a non-empty
     * approvalDetails array, whose first entry's user value becomes approverName.
     */
    private fun setBottomDetails() {
        //FollowUp Details
        val followupDetails = jsonReqBasicDetails!!.optJSONArray("followupDetails")
        if (followupDetails != null && followupDetails.length() > 0) {
            binding.includeBottom.llFollowup.visibility = View.VISIBLE
        }
        //Approval Details
        val approvalDetails = jsonReqBasicDetails!!.optJSONArray("approvalDetails")
        if (approvalDetails != null && approvalDetails.length() > 0) {
            val jsonObject = approvalDetails.getJSONObject(0).optJSONObject("user")
            val value = jsonObject!!.optString("value")
            approverName = value
            binding.includeBottom.llApproval.visibility = View.VISIBLE
        }
        //Execution Details
        val executionDetail = jsonReqBasicDetails!!.optJSONObject("executionDetail")
        // Any executionDetail object shows the execution section unless the intent status is
        // Rejected; approverName is replaced only when the detail carries a user.
        if (executionDetail != null) {
            //Hidden for rejected requests
            if (reqStatus.equals("Rejected", true)) {
                binding.includeBottom.llExecution.visibility = View.GONE
            } else {
                binding.includeBottom.llExecution.visibility = View.VISIBLE
            }

            //Fetching data
            val user = executionDetail.optJSONObject("user")
            if (user != null) {
                val value = user.optString("value")
                approverName = value
            }
            closureReasonId = executionDetail.optInt("closureReasonId").toString()
            closureRemark = executionDetail.optString("remark")
            executionDate = executionDetail.optString("executionDate")
        }
    }

    /**
     * Builds the voluntary list from the record and the mandatory list from jsonMandatoryDoc's
     * "whatever" array, showing each card only when its list has entries. A missing
     * voluntaryDocuments array throws before either list is built.
     */
    private fun setDocuments() {
        //Voluntary Docs
        val voluntaryDocumentsObject = jsonReqBasicDetails!!.optJSONArray(
            "voluntaryDocuments"
        )
        documentList = ArrayList()
        // The list is created just above, so the null check below always passes and only emptiness
        // decides whether the card shows.
        for (i in 0 until voluntaryDocumentsObject!!.length()) {
            val jsonObject = voluntaryDocumentsObject.getJSONObject(i)
            val id = jsonObject.optInt("id")
            val name = jsonObject.optString("name")
            val dto = RequestDocumentsDto(id, name)
            documentList!!.add(dto)
        }
        if (documentList != null && !documentList!!.isEmpty()) {
            binding.cardVoluntary.visibility = View.VISIBLE
            viewVoluntaryDocumentsAdapter =
                ViewVoluntaryDocumentsAdapter(mContext, documentList!!)
            binding.lvVoluntary.adapter = viewVoluntaryDocumentsAdapter
        } else {
            binding.cardVoluntary.visibility = View.GONE
        }
        //mandatory Docs
        val jsonArray = jsonMandatoryDoc!!.optJSONArray("whatever")
        documentList = ArrayList()
        for (i in 0 until jsonArray!!.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            val id = jsonObject.optInt("id")
            val name = jsonObject.optString("name")
            val dto = RequestDocumentsDto(id, name)
            documentList!!.add(dto)
        }
        if (documentList != null && !documentList!!.isEmpty()) {
            binding.cardMandatory.visibility = View.VISIBLE
            viewMandatoryDocumentsAdapter =
                ViewMandatoryDocumentsAdapter(mContext, documentList!!)
            binding.lvMandatory.adapter = viewMandatoryDocumentsAdapter
        } else {
            binding.cardMandatory.visibility = View.GONE
        }
    }


    /**
     * Builds a full-width requester dialog from requesterDetailsDto, showing "-" for each empty
     * value. If populateData has not yet built the dto, the labels are set but the value fields
     * keep their layout defaults. The dialog ignores back presses and outside taps and closes only
     * through the close icon.
     */
    private fun showRequesterDetailsDialog() {
        val dialog = Dialog(mContext)
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.leave_requester_details_dialog, null)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val textView = view.findViewById<TextView>(R.id.titleTextView)
        val closeImg = view.findViewById<AppCompatImageView>(R.id.ivClose)
        val requesterName1 = view.findViewById<TextView>(R.id.tvRequesterName1)
        val batch1 = view.findViewById<TextView>(R.id.tvBatch1)
        val program1 = view.findViewById<TextView>(R.id.tvProgram1)
        val emailId1 = view.findViewById<TextView>(R.id.tvEmailId1)
        val mobileNo1 = view.findViewById<TextView>(R.id.tvMobileNumber1)

        //Title
        textView.text = translationManager.requesterDetailsKey.uppercase(Locale.ROOT)
        //Labels
        requesterName1.text = translationManager.requesterNameKey
        batch1.text = translationManager.batchKey
        program1.text = translationManager.programKey
        emailId1.text = translationManager.emailIdKey
        mobileNo1.text = translationManager.mobileNumberKey

        val requesterName = view.findViewById<TextView>(R.id.tvRequesterName)
        val batch = view.findViewById<TextView>(R.id.tvBatch)
        val program = view.findViewById<TextView>(R.id.tvProgram)
        val emailId = view.findViewById<TextView>(R.id.tvEmailId)
        val mobileNo = view.findViewById<TextView>(R.id.tvMobileNumber)

        if (requesterDetailsDto != null) {
            val requesterNameStr = ProjectUtils.getCorrectedString(requesterDetailsDto!!.requeserName)
            val batchStr = ProjectUtils.getCorrectedString(requesterDetailsDto!!.batch)
            val programStr = ProjectUtils.getCorrectedString(requesterDetailsDto!!.program)
            val emailIdStr = ProjectUtils.getCorrectedString(requesterDetailsDto!!.emailId)
            val mobileNoStr = ProjectUtils.getCorrectedString(requesterDetailsDto!!.mobileNumber)

            if (!requesterNameStr.equals("", ignoreCase = true)) {
                requesterName.text = requesterNameStr
            } else {
                requesterName.text = "-"
            }
            if (!batchStr.equals("", ignoreCase = true)) {
                batch.text = batchStr
            } else {
                batch.text = "-"
            }
            if (!programStr.equals("", ignoreCase = true)) {
                program.text = programStr
            } else {
                program.text = "-"
            }
            if (!emailIdStr.equals("", ignoreCase = true)) {
                emailId.text = emailIdStr
            } else {
                emailId.text = "-"
            }
            if (!mobileNoStr.equals("", ignoreCase = true)) {
                mobileNo.text = mobileNoStr
            } else {
                mobileNo.text = "-"
            }
        }

        closeImg.setOnClickListener { dialog.dismiss() }

        //show dialog with parameters
        val layoutParams = WindowManager.LayoutParams()
        // Layout params are copied from the window's current attributes, given full width and
        // wrapped height, and applied once the dialog is shown.
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.show()
        dialog.window!!.attributes = layoutParams
    }


    //******************************** Custom Menu Item ********************************//

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The base class builds the menu first; this screen then hides its refresh item.
        super.onCreateOptionsMenu(menu)
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    /**
     * Up navigation goes through onBackTab. The dashboard item starts DashboardActivity with
     * NEW_TASK and CLEAR_TASK, which clears the current task so the dashboard becomes its only
     * activity, then finishes this one. Each item, handled here or not, is also passed to the base
     * class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackTab()
            }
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
     * Dispatches a back press to any registered callbacks, then calls finish() so the screen
     * closes even if a callback consumed the press.
     */
    private fun onBackTab() {
        onBackPressedDispatcher.onBackPressed()
        finish()
    }


}
