/*
 * Shows the student's enrolled courses for one program, batch and period, plus an optional
 * proof-of-registration download. On create it reads module permissions, sets up the views, then
 * chains three GET requests: programs, then batches of the chosen program, then periods of the
 * chosen batch. Each step picks the entry matching the stored exam result's id, or else the last
 * one, and writes it into the shared programBatchPeriodDto. setData then shows those names and
 * requests the course report. The filter control sends the current selection to
 * CourseFilterDialog, and an OK result replaces the selection and reruns setData.
 */
package com.oblaro.academiaau.modules.mycourses

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblaro.academiaau.R
import com.oblaro.academiaau.commonclass.models.BatchDto
import com.oblaro.academiaau.commonclass.models.PeriodDto
import com.oblaro.academiaau.commonclass.models.ProgramDto
import com.oblaro.academiaau.databinding.MycoursesListBinding
import com.oblaro.academiaau.fastnetworking.DownloadFileFromURLTask2
import com.oblaro.academiaau.fastnetworking.DownloadListener
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.exam.models.ExamResultDto
import com.oblaro.academiaau.modules.mycourses.adapters.MyCoursesListAdapter
import com.oblaro.academiaau.modules.mycourses.models.MyCourseDto
import com.oblaro.academiaau.modules.mycourses.models.ProgramBatchPeriodDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ConnectionDetector
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import java.io.File
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

/**
 * Touch is disabled when populateProgramContent starts and re-enabled by whichever step ends the
 * request chain, whether by failure, empty data or the final course report callback.
 */
class MyCoursesListActivity : BaseActivity() {
    private lateinit var binding : MycoursesListBinding
    private lateinit var mContext: Context
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var myCoursesListAdapter: MyCoursesListAdapter? = null
    /**
     * Flag that is 1 when permissionSetup finds a matching module permission, 0 otherwise;
     * initialize reads it, so permissionSetup must run first.
     */
    private var proofOfRegistrationView = 0
    private var programId = 0
    private var batchId = 0
    private var periodId = 0
    /**
     * Academy type read from preferences; only "School" (any case) hides the period row.
     */
    private var academyType: String = ""
    /**
     * Kept as the text "true" or "false" because it is sent unchanged as the wheatherSchool
     * request parameter.
     */
    private var isSchool = ""
    private var myCourseList: ArrayList<MyCourseDto> = arrayListOf()
    private var programList: ArrayList<ProgramDto>?=null
    private var batchList: ArrayList<BatchDto>?=null
    private var periodList: ArrayList<PeriodDto>?=null
    /**
     * Preferred ids from the stored exam result; the program, batch and period steps select the
     * matching entry, and they stay 0 when no exam result is stored.
     */
    private var periodId1: Int? = 0
    private var batchId1: Int? = 0
    private var programId1: Int? = 0
    private var examResultDto: ExamResultDto? = null
    /**
     * The current selection: filled step by step by the three populate methods, sent to the filter
     * dialog, and replaced by the dialog's result.
     */
    private var programBatchPeriodDto = ProgramBatchPeriodDto()
    private var list:ArrayList<Int> = arrayListOf()
    private val TAG = "MyCoursesListActivity"
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; only RESULT_OK with a "myCourses" extra changes the selection.
     */
    private val myLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            // From API 33 the typed getSerializableExtra overload is used; older versions fall
            // back to the untyped call plus a cast.
            programBatchPeriodDto = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent!!.getSerializableExtra("myCourses", ProgramBatchPeriodDto::class.java)!!
            } else {
                intent!!.getSerializableExtra("myCourses") as ProgramBatchPeriodDto
            }

            // The shimmer shown here is hidden again in populateMyCoursesListContent's callback,
            // which setData reaches.
            showShimmerEffect(binding.shimmerViewContainer)
            setData(programBatchPeriodDto)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MycoursesListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ProjectUtils.showLog(TAG, "onCreate")

        mContext = this
        // Must run before initialize, which uses proofOfRegistrationView to choose between the FAB
        // menu and the filter icon.
        permissionSetup()
        initialize()
        populateProgramContent()
        // The exam result's program, batch and period ids become the preferred selections compared
        // against in the three populate callbacks.
        examResultDto = sharedPrefrenceManager.getExamResultDto("exam_result")
        if (examResultDto != null) {
            programId1 = examResultDto!!.programId
            periodId1 = examResultDto!!.periodId
            batchId1 = examResultDto!!.batchId
        }

    }

    /**
     * Sets up the toolbar, list, permission-dependent controls, click listeners, translated labels
     * and pull-to-refresh.
     */
    private fun initialize() {
        // *** setting toolbar ***
        binding.includeTB.groupToolbar.title = translationManager.myCourseKey.uppercase()

        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) {
            setScreenThemeColor(R.color.colorMyCourse, binding.includeTB.groupToolbar)
        }
        // Close the FAB menu when touching outside it.
        binding.fabMenu!!.setClosedOnTouchOutside(true)

        //  Set layout manager to position the items
        linearLayoutManager = LinearLayoutManager(mContext)
        binding.includeRV.recyclerView.layoutManager = linearLayoutManager
        binding.includeRV.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.includeRV.recyclerView.isNestedScrollingEnabled = false

        // School academies have no period level, so the period row is hidden and "true" is later
        // sent as wheatherSchool.
        academyType = sharedPrefrenceManager.academyTypeFromKey
        if (academyType.equals("School", ignoreCase = true)){
            binding.llPeriod.visibility = View.GONE
            isSchool = "true"
        }else{
            binding.llPeriod.visibility = View.VISIBLE
            isSchool = "false"
        }
        binding.ivFilter.setOnClickListener(this)
        binding.fabProofOfRegistration.setOnClickListener(this)
        binding.fabFilterBy.setOnClickListener(this)

        binding.tvBatch1.text = translationManager.batchKey
        binding.tvPeriod1.text = translationManager.periodKey
        binding.fabProofOfRegistration.labelText = translationManager.proofOfRegistrationKey
        binding.fabFilterBy.labelText = translationManager.filterByKey

        // Users with the proof-of-registration permission get the FAB menu, which holds both the
        // download and filter actions; the others get only the filter icon.
        if (proofOfRegistrationView == 1){
            binding.fabMenu.visibility = View.VISIBLE
            binding.ivFilter.visibility = View.GONE
            ProjectUtils.showHideFloating(binding.includeRV.recyclerView,
                binding.fabMenu)
        }else{
            binding.fabMenu.visibility = View.GONE
            binding.ivFilter.visibility = View.VISIBLE
            ProjectUtils.showHideFloating(binding.includeRV.recyclerView,
                binding.ivFilter)
        }

        // Configure the refreshing colors
        binding.includeRV.swipeContainer.setColorSchemeColors(
            ContextCompat.getColor(
                mContext,
                R.color.colorPrimary
            )
        )
        // The spinner is stopped at once because the shimmer shows the reload progress; the list
        // is cleared and the whole chain restarts from the program request.
        binding.includeRV.swipeContainer.setOnRefreshListener {
            binding.includeRV.swipeContainer.isRefreshing = false
            firebaseEventLog("REFRESH")
            getNotifications()
            if (myCourseList.isNotEmpty()) {
                myCourseList.clear()
            }
            checkEmpty(false)
            populateProgramContent()

        }
        firebaseEventLog("COURSES")
    }

    /**
     * First step of the chain: fetches the student's programs for the academy location and picks
     * one, then continues with populateBatchContent.
     */
    private fun populateProgramContent(){
        touchDisable(window)
        showShimmerEffect(binding.shimmerViewContainer)
        val networkCalls = NetworkCalls(mContext)
        val hashMap = HashMap<String, String>()
        hashMap["academyLocationId"] = networkCalls.academyLocationId.toString()
        hashMap["studentId"] = networkCalls.studentId.toString()
        hashMap["onlyCurrentRecord"] = "false"
        hashMap["page"] = "1"
        hashMap["start"] = "0"
        hashMap["limit"] = "-1"

        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://academia.example/rest/programBatchStudent/getStudentProgramBatchPeriodSection",
            false,
            hashMap
        ) { success, message, responseObject ->
            if (success)
            {
                try
                {
                    val responseData = responseObject.toString()
                    val mainObject = JSONObject(responseData)
                    // The records array is read under "whatever"; each record's "value" is the
                    // name and "id" the id, and a missing id reads as 0 through optInt.
                    val recordsArray = mainObject.optJSONArray("whatever")

                    if (recordsArray != null && recordsArray.length() > 0)
                    {
                        val programList = ArrayList<ProgramDto>()
                        for (i in 0 until recordsArray.length())
                        {
                            val recordObject = recordsArray.optJSONObject(i)
                            val programName = recordObject.optString("value")
                            val programIdLocal = recordObject.optInt("id")

                            // Create a ProgramDto from the current recordObject
                            val program = ProgramDto(programName, "", programIdLocal)
                            programList.add(program)
                        }
                        this.programList = programList
                        // Example: with program ids [4, 7, 9] and programId1 = 7, the loop stops
                        // at 7; with programId1 = 0 nothing matches and each pass overwrites the
                        // selection, so 9 remains.
                        if (this.programList != null && this.programList!!.size > 0) {
                            // Pick the program from the exam result, otherwise the last one
                            for (j in this.programList!!.indices) {
                                val program = this.programList!![j]
                                if (program.programId == programId1) {
                                    programId = program.programId
                                    programBatchPeriodDto.programName = program.programName
                                    programBatchPeriodDto.programId = programId
                                    break
                                } else {
                                    programId = program.programId
                                    programBatchPeriodDto.programName = program.programName
                                    programBatchPeriodDto.programId = programId
                                }
                            }
                            // Chain continues only when a program was chosen; the touch lock and
                            // shimmer stay on until a later step ends.
                            populateBatchContent(programId)
                        }
                    }
                    else {
                        // An empty list ends the chain here, so touch is re-enabled, the shimmer
                        // is hidden and the empty state is shown.
                        touchEnable(window)
                        hideShimmerEffect(binding.shimmerViewContainer)
                        checkEmpty(true)
                    }
                } catch (e: Exception) {
                    // A parse failure ends the chain the same way an empty response does.
                    e.printStackTrace()
                    touchEnable(window)
                    hideShimmerEffect(binding.shimmerViewContainer)
                    checkEmpty(true)
                }
            }
            else {
                // A failed request ends the chain and logs the message returned by the network
                // call.
                touchEnable(window)
                hideShimmerEffect(binding.shimmerViewContainer)
                checkEmpty(true)
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    /**
     * Second step: same endpoint as the program request, but keyed by programId, so the records
     * returned are the program's batches.
     */
    private fun populateBatchContent(programID: Int) {
        val networkCalls = NetworkCalls(mContext)
        val hashMap = HashMap<String, String>()
        hashMap["programId"] = programID.toString()
        hashMap["studentId"] = networkCalls.studentId.toString()
        hashMap["onlyCurrentRecord"] = "false"
        hashMap["page"] = "1"
        hashMap["start"] = "0"
        hashMap["limit"] = "-1"

        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://academia.example/rest/programBatchStudent/getStudentProgramBatchPeriodSection",
            false,
            hashMap
        ) { success, message, responseObject ->
            if (success) {
                try
                {
                    val responseData = responseObject.toString()
                    val mainObject = JSONObject(responseData)
                    val recordsArray = mainObject.optJSONArray("whatever")
                    if (recordsArray != null && recordsArray.length() > 0)
                    {
                        val batchList = ArrayList<BatchDto>()
                        for (i in 0 until recordsArray.length()) {
                            val recordObject = recordsArray.optJSONObject(i)
                            val batchName = recordObject.optString("value")
                            val batchIdLocal = recordObject.optInt("id")
                            val program = BatchDto(batchName, batchIdLocal)
                            batchList.add(program)
                        }
                        this.batchList = batchList
                        if (this.batchList != null && this.batchList!!.size > 0)
                        {
                            // Pick the batch from the exam result, otherwise the last one
                            for (j in this.batchList!!.indices)
                            {
                                // Holds a BatchDto despite its name; the match-or-last rule is the
                                // same as for programs, using batchId1.
                                val periodDto = this.batchList!![j]
                                if (periodDto.batchId == batchId1) {
                                    batchId = periodDto.batchId
                                    programBatchPeriodDto.batchName = periodDto.batchName
                                    programBatchPeriodDto.batchId = batchId
                                    break
                                } else {
                                    batchId = periodDto.batchId
                                    programBatchPeriodDto.batchName = periodDto.batchName
                                    programBatchPeriodDto.batchId = batchId
                                }
                            }

                            // The chosen batchId starts the period step.
                            populatePeriodContent(batchId)
                        }
                    } else {
                        // No batches: the chain ends here with the empty state.
                        touchEnable(window)
                        hideShimmerEffect(binding.shimmerViewContainer)
                        checkEmpty(true)
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    touchEnable(window)
                    hideShimmerEffect(binding.shimmerViewContainer)
                    checkEmpty(true)
                }
            } else {
                touchEnable(window)
                hideShimmerEffect(binding.shimmerViewContainer)
                checkEmpty(true)
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    /**
     * Third step: same endpoint keyed by batchId, returning the batch's periods; it picks one and
     * hands the full selection to setData.
     */
    private fun populatePeriodContent(batchID: Int) {
        val networkCalls = NetworkCalls(mContext)
        val hashMap = HashMap<String, String>()
        hashMap["batchId"] = batchID.toString()
        hashMap["studentId"] = networkCalls.studentId.toString()
        hashMap["onlyCurrentRecord"] = "false"
        hashMap["page"] = "1"
        hashMap["start"] = "0"
        hashMap["limit"] = "-1"

        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://academia.example/rest/programBatchStudent/getStudentProgramBatchPeriodSection",
            false,
            hashMap
        ) { success, message, responseObject ->
            if (success) {
                try {
                    val responseData = responseObject.toString()
                    val mainObject = JSONObject(responseData)

                    val recordsArray = mainObject.optJSONArray("whatever")

                    if (recordsArray != null && recordsArray.length() > 0) {
                        val periodList = ArrayList<PeriodDto>()
                        for (i in 0 until recordsArray.length()) {
                            val recordObject = recordsArray.optJSONObject(i)
                            val periodName = recordObject.optString("value")
                            val periodIdLocal = recordObject.optInt("id")

                            val period = PeriodDto(periodName, periodIdLocal)
                            periodList.add(period)
                        }
                        this.periodList = periodList
                        if (this.periodList != null && this.periodList!!.size > 0) {
                            // Pick the period from the exam result, otherwise the last one
                            for (j in this.periodList!!.indices)
                            {
                                val periodDto = this.periodList!![j]
                                // Match on periodId1 stops the loop; otherwise the last period
                                // stays selected, as with programs and batches.
                                if (periodDto.periodId == periodId1) {
                                    periodId = periodDto.periodId
                                    programBatchPeriodDto.periodName = periodDto.periodName
                                    programBatchPeriodDto.periodId = periodId
                                    break
                                } else {
                                    periodId = periodDto.periodId
                                    programBatchPeriodDto.periodName = periodDto.periodName
                                    programBatchPeriodDto.periodId = periodId
                                }
                            }
                            // The touch lock and shimmer are not cleared here;
                            // populateMyCoursesListContent's callback does that.
                            setData(programBatchPeriodDto)
                        }
                    } else {
                        touchEnable(window)
                        hideShimmerEffect(binding.shimmerViewContainer)
                        checkEmpty(true)
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    touchEnable(window)
                    hideShimmerEffect(binding.shimmerViewContainer)
                    checkEmpty(true)
                }
            } else {
                touchEnable(window)
                hideShimmerEffect(binding.shimmerViewContainer)
                checkEmpty(true)
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    /**
     * Handles the filter icon and the two FAB actions; BaseActivity's onClick runs first.
     */
    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id)
        {
            R.id.ivFilter ->
            {
                firebaseEventLog("COURSES_FILTER")
                ProjectUtils.preventTwoClick(binding.ivFilter!!)
                val intent = Intent(mContext, CourseFilterDialog::class.java)
                // The current selection is passed so the dialog starts from it, and the old list
                // is cleared before launching since the result reloads it.
                intent.putExtra("myCourses", programBatchPeriodDto as Serializable)
                if (myCourseList.isNotEmpty()) {
                    myCourseList.clear()
                }
                myLauncher.launch(intent)
            }

            R.id.fabProofOfRegistration -> {
                // On Android 10 and later the download starts directly; earlier versions first
                // check the storage permission with request code 100, and a request that is not
                // yet granted is finished in onRequestPermissionsResult.
                if (ProjectUtils.hasAndroid10()) {
                    callAPIWithPermission()
                } else {
                    if (ProjectUtils.hasPermissionInManifest(this as Activity, 100, ScopedStorageHelper.permissionReadAndWrite)) {
                        callAPIWithPermission()
                    }
                }
            }

            R.id.fabFilterBy -> {
                // The FAB menu is closed before the dialog opens.
                binding.fabMenu!!.close(true)
                ProjectUtils.preventTwoClick(binding.ivFilter!!)
                val intent = Intent(mContext, CourseFilterDialog::class.java)
                intent.putExtra("myCourses", programBatchPeriodDto as Serializable)
                if (myCourseList.isNotEmpty()) {
                    myCourseList.clear()
                }
                myLauncher.launch(intent)
            }
        }
    }

    /**
     * Builds the report request and downloads the PDF only when a connection is detected, with a
     * progress dialog shown until the listener reports success or failure.
     */
    private fun callAPIWithPermission() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            try {
                val obj = JSONObject()
                obj.put("code", "PROOF_OF_REGISTRATION")
                obj.put("userId", "sysadmin")
                val reportParams = JSONObject()
                // Report ids come from the values saved in preferences, not from
                // programBatchPeriodDto, so changing the on-screen filter does not change the
                // report.
                reportParams.put("STUDENT_ID", sharedPrefrenceManager.userIDFromKey)
                reportParams.put("BATCH_ID", sharedPrefrenceManager.batchIDFromKey)
                reportParams.put("PROGRAM_ID", sharedPrefrenceManager.programIDFromKey)
                reportParams.put("PERIOD_ID", sharedPrefrenceManager.periodIDFromKey)
                obj.put("reportParams", reportParams)
                obj.put("academyLocationId", "" + sharedPrefrenceManager.academyLocationIDFromKey)
                obj.put("reportTitle", "PROOF OF REGISTRATION")
                val parameters = obj.toString()
                // The JSON is sent as one form field, for example
                // exportDocumentData={"code":"PROOF_OF_REGISTRATION",...}, matching the
                // form-urlencoded content type passed below.
                val data =
                    "exportDocumentData=$parameters"
                showProgressDialog(mContext)
                val downloadListener: DownloadListener = object : DownloadListener {
                    // On success the saved path is shown in a toast and the file is opened through
                    // openFile.
                    override fun onSuccess(downloadedFilePath: String) {
                        hideProgressDialog()
                        ToastHelper.showSuccess(
                            mContext, getString(R.string.text_success),
                            "${translationManager.proofOfRegistrationKey} is downloaded successfully at $downloadedFilePath"
                        )
                        val downloadedFile = File(downloadedFilePath)
                        openFile(downloadedFile, mContext)
                    }

                    // On failure the error details from the task are shown and a separate event is
                    // logged.
                    override fun onFailure(errorDetails: String) {
                        hideProgressDialog()
                        ToastHelper.showError(mContext, getString(R.string.text_error), errorDetails)
                        firebaseEventLog("NOT_FOUND_PROOF_OF_REGISTRATION")
                    }
                }
                // Arguments are the context, endpoint, "myCourses", target file name, body,
                // content type and listener, in that order.
                DownloadFileFromURLTask2(
                    mContext,
                    "https://academia.example/rest/studentCourseEnrollment/generateProofOfRegistrationReports",
                    "myCourses",
                    "proof_of_registration.pdf",
                    data,
                    "application/x-www-form-urlencoded",
                    downloadListener
                ).execute()
                firebaseEventLog("COURSES_PROOF_OF_REGISTRATION")
            } catch (e: JSONException) {
                e.printStackTrace()
                ToastHelper.showError(mContext, getString(R.string.text_error), getString(R.string.something_went_wrong))
            }
        } else {
            ToastHelper.showError(mContext, getString(R.string.text_error), getString(R.string.please_check_your_network_connection))
        }
    }

    /**
     * Code 100 matches the request made from the proof-of-registration click; when granted, the
     * download starts.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode)
        {
            100 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callAPIWithPermission()
                } else {
                    // On denial the user can retry: OK re-checks the permission and, if it is now
                    // granted, starts the download.
                    DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(
                        mContext,
                        getString(R.string.app_name),
                        getString(R.string.allow_all_permissions),
                        getString(R.string.ok),
                        { dialog, which ->
                            dialog.dismiss()
                            if (ProjectUtils.hasPermissionInManifest(this as Activity, 100, ScopedStorageHelper.permissionReadAndWrite)) {
                                callAPIWithPermission()
                            }
                        }, getString(R.string.cancel), { dialog, which ->
                            dialog.dismiss()
                        }, false
                    )
                }
            }
        }
    }

    /**
     * Labels are only overwritten when the corrected name is non-empty, so a blank name leaves the
     * previous text in place.
     */
    private fun setData(programBatchPeriodDto: ProgramBatchPeriodDto) {
        var result = ProjectUtils.getCorrectedString(programBatchPeriodDto.programName)
        if (!result.equals("", ignoreCase = true)) {
            binding.tvProgramName.text = result
        }
        result = ProjectUtils.getCorrectedString(programBatchPeriodDto.batchName)
        if (!result.equals("", ignoreCase = true)) {
            binding.tvBatch.text = result
        }
        
        // The academy type is read from preferences again here, so this path does not depend on
        // the field set in initialize.
        if (sharedPrefrenceManager.academyTypeFromKey
                .equals("School", ignoreCase = true)){
            binding.llPeriod.visibility = View.GONE
        }else{
            binding.llPeriod.visibility = View.VISIBLE
            result = ProjectUtils.getCorrectedString(programBatchPeriodDto.periodName)
            if (!result.equals("", ignoreCase = true)) {
                binding.tvPeriod.text = result
            }
            
        }
        // The isSchool field, not the dto, supplies the school flag for the course request.
        populateMyCoursesListContent(programBatchPeriodDto.programId, programBatchPeriodDto.batchId, programBatchPeriodDto.periodId, isSchool)
    }

    /**
     * Final step: fetches the course report for the selection and fills the list; its callback
     * always ends the chain first by re-enabling touch and hiding the shimmer.
     */
    private fun populateMyCoursesListContent(programId: Int?, batchId: Int?, periodId: Int?, isSchool: String) {
        val networkCalls = NetworkCalls(mContext)
        val map = HashMap<String, String>()
        map["studentId"] = networkCalls.studentId.toString()
        // Kotlin's toString on a null Int gives "null", so a missing id is sent as that text.
        map["programId"] = programId.toString()
        map["batchId"] = batchId.toString()
        map["periodId"] = periodId.toString()
        map["wheatherSchool"] = isSchool
        map["portalId"] = networkCalls.portalId.toString()
        map["page"] = "1"
        map["start"] = "0"
        map["limit"] = "-1"
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://academia.example/rest/studentCourseEnrollment/findStudentCourseReport",
            false,
            map
        ) { success, message, responseObject ->
            touchEnable(window)
            hideShimmerEffect(binding.shimmerViewContainer)
            if (success) {
                try {
                    val jsonObjJob = JSONObject(responseObject.toString())
                    // Courses are read from the "rows" array; a missing or empty array shows the
                    // empty state.
                    val jsonArrayJob = jsonObjJob.optJSONArray("rows")
                    if (jsonArrayJob != null && jsonArrayJob.length() > 0) {
                        checkEmpty(false)
                        // A fresh list and a new adapter are made for every response, so earlier
                        // results are not kept.
                        myCourseList= arrayListOf()
                        for (i in 0 until jsonArrayJob.length()) {
                            val jsonObject = jsonArrayJob.getJSONObject(i)
                            val courseName = jsonObject.optString("courseName")
                            val courseCode = jsonObject.optString("courseCode")
                            val courseVariantCode = jsonObject.optString("courseVariantCode")
                            val faculty = jsonObject.optString("faculty")
                            val courseId = jsonObject.optInt("courseId")
                            val credits = jsonObject.optInt("credits")
                            // optBoolean gives false when the field is absent, so such rows are
                            // listed.
                            val withDrawl = jsonObject.optBoolean("withDrawl")
                            // Withdrawn courses are not listed
                            if (!withDrawl) {
                                val myCourse = MyCourseDto(courseName, courseCode, faculty, courseVariantCode, courseId, credits)
                                myCourseList.add(myCourse)
                            }
                        }
                        // Example: 3 rows with 1 withdrawn show 2 courses; if all 3 are withdrawn
                        // the list is empty and the empty state is shown instead.
                        if (myCourseList.size > 0) {
                            myCoursesListAdapter = MyCoursesListAdapter(mContext, myCourseList)
                            binding.includeRV.recyclerView.adapter = myCoursesListAdapter
                        } else {
                            checkEmpty(true)
                        }
                    } else {
                        checkEmpty(true)
                    }
                } catch (e: Exception) {
                    // Any parse error shows the empty state; touch and shimmer were already
                    // restored above.
                    e.printStackTrace()
                    checkEmpty(true)
                }
            } else {
                checkEmpty(true)
            }
        }
    }

    /**
     * Hides the refresh item from the menu built by the base class; pull-to-refresh reloads this
     * screen instead.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Both the toolbar's up button and the dashboard item leave through onBackPressed, so the
        // slide animation also runs for them.
        if (id == android.R.id.home ||  id == R.id.dashboardMenu) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * INVISIBLE rather than GONE keeps the list's space in the layout, and the error title is set
     * on every call, even when hiding it.
     */
    private fun checkEmpty(empty: Boolean) {
        binding.includeRV.recyclerView.visibility = if (empty) View.INVISIBLE else View.VISIBLE
        binding.includeRV.superStateView.visibility = if (empty) View.VISIBLE else View.INVISIBLE
        binding.includeRV.superStateView.setTitleText(translationManager.coursesInfoErrorKey)
    }

    private fun permissionSetup() {
        // The permission list is saved under "module_permission"; any entry equal to either of the
        // two ids below turns the proof-of-registration controls on, and duplicates do not change
        // the result.
        list = (sharedPrefrenceManager.getModulePermissionList("module_permission"))
        proofOfRegistrationView = 0
        for (i in list.indices) {
            val value = list[i]
            if (value == 10639 || value == 10640) {
                proofOfRegistrationView = 1
            }
        }
    }

    /**
     * Restarts the shimmer on every resume, even when no load is running.
     */
    override fun onResume() {
        super.onResume()
        binding.shimmerViewContainer!!.startShimmerAnimation()
    }

    /**
     * Applies the slide animation to the exit and calls finish after super.onBackPressed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
