/*
 * Base activity for the dashboard that runs start-up work and offers shared helpers to subclasses.
 * On creation it logs an analytics event when the installed version is new or ranks higher than
 * the stored one, can ask the server whether a newer release exists, and caches the active
 * currencies in the local database. Its helpers cover the toolbar picture and initials, a
 * campus-switch dialog that stores the chosen location and then fetches that location's program,
 * logout, and permission checks that pick the exam or assignment screen. Every request goes
 * through NetworkCalls, whose callback gets (state, msg, responses), and all preference and UI
 * updates happen inside those callbacks.
 */
package com.oblaro.academiaau.modules.newdashboard

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.oblaro.academiaau.R
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.modules.assignments.AssignmentMainActivity
import com.oblaro.academiaau.modules.assignments.assignment.AssignmentCourseActivity
import com.oblaro.academiaau.modules.assignments.sessiondiary.SessionDiaryCourseActivity
import com.oblaro.academiaau.modules.dashboard.UpdateActivity
import com.oblaro.academiaau.modules.dashboard.adapters.SwitchCampusAdapter
import com.oblaro.academiaau.modules.dashboard.models.CurrencyDto
import com.oblaro.academiaau.modules.exam.ExamDocActivity
import com.oblaro.academiaau.modules.exam.ExamMainActivity
import com.oblaro.academiaau.modules.exam.ResultReportActivity
import com.oblaro.academiaau.modules.exam.models.ExamResultDto
import com.oblaro.academiaau.modules.login.LoginActivity
import com.oblaro.academiaau.modules.newdashboard.adapters.DashboardAttendanceAdapter
import com.oblaro.academiaau.modules.newdashboard.adapters.DashboardEventAdapter
import com.oblaro.academiaau.modules.newdashboard.adapters.DashboardFeesAdapter
import com.oblaro.academiaau.modules.newdashboard.adapters.DashboardTimetableAdapter
import com.oblaro.academiaau.modules.newdashboard.models.DashAttendanceDto
import com.oblaro.academiaau.modules.newdashboard.models.DashEventDto
import com.oblaro.academiaau.modules.newdashboard.models.DashFeesDto
import com.oblaro.academiaau.modules.newdashboard.models.DashTimetableDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import com.oblaro.academiaau.utils.Version
import org.json.JSONException
import org.json.JSONObject

/**
 * Declared open so dashboard screens can extend it; most fields are protected so subclasses can
 * fill and read them.
 */
open class DashboardHelperActivity : BaseActivity() {

    /**
     * Assigned as the first step of onCreate; every network helper and date formatter reads it, so
     * calling them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * Stays null until getAllCurrency gets a successful response, which replaces it with a fresh
     * list each time.
     */
    private var currencyList: ArrayList<CurrencyDto>? = null
    protected var dashboardAttendanceAdapter: DashboardAttendanceAdapter? = null
    protected var dashboardTimetableAdapter: DashboardTimetableAdapter? = null
    protected var dashboardEventAdapter: DashboardEventAdapter? = null
    protected var dashboardFeesAdapter: DashboardFeesAdapter? = null
    protected var requestPermission = 0
    protected var setPermissionList = ArrayList<Int>()
    protected var getPermissionList = ArrayList<Int>()

    /**
     * Used as a 0/1 flag: permissionSetupExamination resets it to 0 and sets it to 1 when a
     * matching permission code is found.
     */
    private var resultReportView = 0
    private var examDocsView = 0
    /**
     * The protected flags below follow the same 0/1 pattern; homeworkView and sessionDiaryView are
     * reset and set by permissionSetupAssignment.
     */
    protected var assignmentPermission = 0
    protected var homeworkView = 0
    protected var sessionDiaryView = 0
    protected var tvVersion: TextView? = null

    protected var courseNameList = ArrayList<String>()
    protected var todayCourseNameList = ArrayList<DashAttendanceDto>()
    protected var yesterdayCourseNameList = ArrayList<DashAttendanceDto>()
    protected var previousCourseNameList = ArrayList<DashAttendanceDto>()
    protected var subjectNameList = ArrayList<DashAttendanceDto>()
    protected var feesList = ArrayList<DashFeesDto>()
    protected var count = 3
    protected var timetableList = ArrayList<DashTimetableDto>()
    protected var jsonEventAndRequest: JSONObject? = null
    protected var docFileName = ""
    protected var filepath = ""
    protected var cgpaList = ArrayList<String>()
    protected var semesterList = ArrayList<String>()
    protected var total = 0
    protected var pending = 0
    protected var submitted = 0
    protected var attendanceCount = 0
    /**
     * Overwritten with the stored module permission list at the start of each permission check.
     */
    private var list = ArrayList<Int>()
    protected var firstMonthList = ArrayList<DashEventDto>()
    protected var secondMonthList = ArrayList<DashEventDto>()
    protected var thirdMonthList = ArrayList<DashEventDto>()
    protected var totalPendingAmount = 0.0

    private val dashboardHelperTag = "DashboardHelperActivity"

    /**
     * Eight fixed RGB colors, public so other code can read them.
     */
    val sampleColors = intArrayOf(
        Color.rgb(170, 130, 75),
        Color.rgb(102, 222, 226),
        Color.rgb(218, 53, 93),
        Color.rgb(74, 163, 90),
        Color.rgb(234, 183, 62),
        Color.rgb(234, 51, 35),
        Color.rgb(48, 112, 182),
        Color.rgb(234, 239, 238)
    )

    /**
     * The order matters: context must be set before the helpers below run, the version check only
     * runs when Flags.CHECK_VERSION is true, and the currency fetch runs on every creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this@DashboardHelperActivity
        getNotifications()
        // Dictionary Event
        eventDictionary()
        val checkVersion: Boolean = Flags.CHECK_VERSION
        if (checkVersion) {
            getLatestVersionCurrency()
        }
        getAllCurrency()
    }

    /**
     * Logs the version event at most once per installed version. If nothing is stored yet, the
     * current version is logged and saved. Otherwise it is logged and saved only when
     * Version.compareTo ranks it above the stored one, so reopening the same build or installing a
     * lower one logs nothing and keeps the stored value.
     */
    private fun eventDictionary() {
        var info: PackageInfo? = null
        try {
            info = getPackageInfoCompat(packageManager, packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        val currentDate =
            DateUtil.getAcademiaDateFormatFromLongDate(System.currentTimeMillis(), context)
        val currentTime =
            DateUtil.getAcademiaTimeFormatFromLongDate(System.currentTimeMillis(), context)
        // The date and time parts are joined with one space and sent as date_of_log.
        val currentDateTime = "$currentDate $currentTime"
        val version = Version(info!!.versionName)
        val currentVersion: String =
            sharedPrefrenceManager.getCurrentVersionFromKey()
        // An empty stored value means no version has been recorded yet, so the first launch always
        // logs.
        if (currentVersion.equals("", ignoreCase = true)) {
            currentVersionEvent(version.get(), currentDateTime)
            sharedPrefrenceManager.setCurrentVersionSP(version.get())
        } else if (version.compareTo(Version(currentVersion)) > 0) {
            currentVersionEvent(version.get(), currentDateTime)
            sharedPrefrenceManager.setCurrentVersionSP(version.get())
        }
    }

    /**
     * Sends the user id and names from preferences, the installed version and the log time as one
     * ACADEMIA_INFO analytics event.
     */
    private fun currentVersionEvent(currentVersion: String, currentDateTime: String?) {
        val bundle = Bundle()
        bundle.putString("client_instance_url", "https://academia.example/")
        bundle.putInt("user_id", sharedPrefrenceManager.getUserIDFromKey())
        bundle.putString("first_name", sharedPrefrenceManager.getUserFirstNameFromKey())
        bundle.putString("last_name", sharedPrefrenceManager.getUserLastNameFromKey())
        bundle.putString("current_version_installed", currentVersion)
        bundle.putString("date_of_log", currentDateTime)
        firebaseAnalytics.logEvent(
            "ACADEMIA_INFO",
            bundle
        )
    }

    /**
     * Asks the server for the ANDROID platform details and compares their latestVersion with the
     * installed versionName. A response without latestVersion, or any parse error, shows the same
     * information dialog. A failed request is only logged.
     */
    private fun getLatestVersionCurrency() {
        val calls = NetworkCalls(context)
        val params = HashMap<String, String>()
        params["platform"] = "ANDROID"
        calls.getResponseWithGetMethod(
            context,
            "https://academia.example/rest/mobilePlatformDetail/findByPlatform",
            false,
            params
        ) { state: Boolean, msg: String?, responses: String? ->
            if (state) {
                try {
                    val jsonPlatformDetail = JSONObject(responses.toString())
                    if (jsonPlatformDetail.has("latestVersion")) {
                        val latestVersionString = jsonPlatformDetail.optString("latestVersion")
                        val version = Version(
                            getPackageInfoCompat(
                                packageManager,
                                packageName
                            ).versionName
                        )
                        // The pop-up opens only when compareTo returns exactly -1; an equal or
                        // higher installed version leaves the user on the dashboard.
                        if (version.compareTo(Version(latestVersionString)) == -1) {
                            showUpdatePopUp(jsonPlatformDetail)
                        }
                    } else {
                        showAlertDialog(
                            this,
                            translationManager.informationTitleKey,
                            getString(R.string.versioning_api_data_not_set)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showAlertDialog(
                        this,
                        translationManager.informationTitleKey,
                        getString(R.string.versioning_api_data_not_set)
                    )
                }
            } else {
                ProjectUtils.showLog(dashboardHelperTag, msg)
            }
        }
    }

    private fun showUpdatePopUp(jsonPlatformDetail: JSONObject) {
        val intent = Intent(context, UpdateActivity::class.java)
        // The whole platform JSON is passed as the string extra "json", so UpdateActivity gets
        // every field the server sent.
        intent.putExtra("json", jsonPlatformDetail.toString())
        startActivity(intent)
    }

    // Get currency related items
    private fun getAllCurrency() {
        val calls = NetworkCalls(context)
        val params = HashMap<String, String>()
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        calls.getResponseWithGetMethod(
            context,
            "https://academia.example/rest/feePlan/findAllActiveCurrency",
            false,
            params
        ) { state: Boolean, msg: String?, responses: String? ->
            if (state) {
                try {
                    // Find all Active Currency
                    val jsonObjectResponse = JSONObject(responses.toString())
                    // getJSONArray throws when "whatever" is missing; the JSONException is caught
                    // below and only logged, so the database is left unchanged.
                    val jsonArrayWhatever = jsonObjectResponse.getJSONArray("whatever")
                    currencyList = ArrayList()
                    for (i in 0 until jsonArrayWhatever.length()) {
                        val jsonObject = jsonArrayWhatever.getJSONObject(i)
                        // optInt turns a missing id into 0, so such an entry is stored with the id
                        // "0".
                        val id = jsonObject.optInt("id").toString()
                        val name = jsonObject.optString("name")
                        val code = jsonObject.optString("currencyCode")
                        val currencyObject = CurrencyDto(id, name, code)
                        currencyList!!.add(currencyObject)
                    }

                    dbHelper.insertAllCurrency(currencyList)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    ProjectUtils.showLog(dashboardHelperTag, "" + e.message)
                }
            } else {
                ProjectUtils.showLog(dashboardHelperTag, msg)
            }
        }
    }

    // Redirect Activity
    protected fun redirectActivity(context: Context?, targetActivity: Class<*>) {
        startActivity(Intent(context, targetActivity))
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    // Toolbar picture: the stored Base64 image, else the default icon
    fun setupUserProfile(context: Context?, imageView: ImageView, imageLong: String) {
        if (imageLong.isNotEmpty()) {
            Glide.with(context!!).asBitmap().load(Base64.decode(imageLong, Base64.DEFAULT))
                .placeholder(R.drawable.icon_user).fitCenter().into(imageView)
        } else {
            imageView.setImageResource(R.drawable.icon_user)
        }
    }

    // Name Initials
    fun getFirstCharacters(value: String): String {
        // Splitting on a single space leaves empty parts where spaces repeat; the isNotEmpty check
        // skips them.
        val strArray = value.split(" ").toTypedArray()
        val builder = StringBuilder()
        for (i in strArray.indices) {
            if (strArray[i].isNotEmpty()) {
                builder.append(strArray[i][0])
            }
        }
        // Hyphens are removed after the initials are collected, so a word that starts with "-"
        // adds nothing; for example, "- Ann" gives "A".
        val name = builder.toString().uppercase().replace("-", "")
        return if (name.length >= 3) {
            name[0].toString() + "" + name[1] + "" + name[2]
        } else if (name.length == 2) {
            name[0].toString() + "" + name[1]
        } else {
            name[0].toString()
        }
    }

    // Academy locations by admission id, shown in the switch campus dialog
    protected fun populateSwitchBrandCampus() {
        val calls = NetworkCalls(context)
        val params = HashMap<String, String>()
        params["admissionIds"] = calls.admissionIds.toString()
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        calls.getResponseWithGetMethod(
            context,
            "https://academia.example/rest/programBatchStudent/findAcadmyLocationByAdmissionId",
            true,
            params
        ) { state: Boolean, msg: String?, responses: String? ->
            if (state) {
                try {
                    val object1 = JSONObject(responses.toString())
                    val jsonArray = object1.optJSONArray("whatever")
                    val dialog = Dialog(this)
                    val inflater = layoutInflater
                    val viewDialog = inflater.inflate(R.layout.switch_campus_dialog, null)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(viewDialog)
                    // With both cancel options off, the dialog closes only through ivClose or by
                    // choosing an item; back presses and outside taps are ignored.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    val list = ArrayList<JSONObject>()
                    for (j in 0 until jsonArray!!.length()) {
                        list.add(jsonArray.getJSONObject(j))
                    }
                    val tvTitle = viewDialog.findViewById<TextView>(R.id.titleTextView)
                    val listView = viewDialog.findViewById<ListView>(R.id.listViewForSwitchCampus)
                    val ivClose = viewDialog.findViewById<AppCompatImageView>(R.id.ivClose)
                    val adapter = SwitchCampusAdapter(this, list)
                    listView.adapter = adapter
                    tvTitle.text = getString(R.string.switch_brand).uppercase()

                    ivClose.setOnClickListener { dialog.dismiss() }

                    listView.setOnItemClickListener { adapterView: AdapterView<*>?, view: View?, i: Int, l: Long ->
                        dialog.dismiss()
                        val jsonObject = list[i]
                        val id = jsonObject.optInt("id")
                        val value = jsonObject.optString("value")
                        sharedPrefrenceManager.setAcademyLocationIDInSP(id)
                        sharedPrefrenceManager.setAcademyLocationNameInSP(value)
                        // The dashboard's location label shows the chosen campus at once
                        for (label in intArrayOf(R.id.tvAcademyLocation, R.id.tvAcademyLocationName)) {
                            // findViewById returns null for ids the current layout lacks, and the
                            // safe call skips those, so this works whichever label id the subclass
                            // layout uses.
                            findViewById<TextView>(label)?.run { text = value; visibility = View.VISIBLE }
                        }
                        // Runs only after the new location id and name have been stored; it builds
                        // its request from a new NetworkCalls instance.
                        populatePrograms()
                    }
                    // Set width of dialog
                    val layoutParams = WindowManager.LayoutParams()
                    layoutParams.copyFrom(dialog.window!!.attributes)
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    dialog.show()
                    dialog.window!!.attributes = layoutParams
                } catch (e: Exception) {
                    e.printStackTrace()
                    ProjectUtils.showLog(dashboardHelperTag, "" + e.message)
                }
            } else {
                ProjectUtils.showLog(dashboardHelperTag, msg)
            }
        }
    }

    // Programs of the student at the selected academy location
    private fun populatePrograms() {
        val calls = NetworkCalls(context)
        val param = HashMap<String, String>()
        param["studentId"] = calls.studentId.toString()
        param["academyLocationId"] = calls.academyLocationId.toString()
        param["onlyCurrentRecords"] = "true"
        param["page"] = "1"
        param["start"] = "0"
        param["limit"] = "-1"
        calls.getResponseWithGetMethod(
            context,
            "https://academia.example/rest/programBatchStudent/findAllProgramsByStudentId",
            true,
            param
        ) { state: Boolean, msg: String?, responses: String? ->
            if (state) {
                try {
                    val jsonResponse = JSONObject(responses.toString())
                    val jsonArrayWhatever = jsonResponse.optJSONArray("whatever")
                    val jsonObject = jsonArrayWhatever!!.getJSONObject(0)
                    // optInt and optString return 0 and "" for missing keys, so a partial record
                    // still gets stored with those defaults.
                    val programId = jsonObject.optInt("programId")
                    val programName = jsonObject.optString("programName")
                    val periodId = jsonObject.optInt("periodId")
                    val periodName = jsonObject.optString("periodName")
                    val sectionId = jsonObject.optInt("sectionId")
                    val batchId = jsonObject.optInt("batchId")
                    val batchName = jsonObject.optString("batchName")
                    sharedPrefrenceManager.setBatchIDInSP(batchId)
                    sharedPrefrenceManager.setProgramIDInSP(programId)
                    sharedPrefrenceManager.setPeriodIDInSP(periodId)
                    sharedPrefrenceManager.setSectionIDInSP(sectionId)
                    // ExamResultDTO
                    val dto = ExamResultDto()
                    val batchPrintName = jsonObject.optString("batchPrintName")
                    val periodPrintName = jsonObject.optString("periodPrintName")

                    dto.programName = programName
                    dto.programId = programId
                    dto.batch = batchName
                    dto.batchPrintName = batchPrintName
                    dto.batchId = batchId
                    dto.period = periodName
                    dto.periodPrintName = periodPrintName
                    dto.periodId = periodId
                    sharedPrefrenceManager.setExamResultDto("exam_result", dto)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ProjectUtils.showLog(dashboardHelperTag, "" + e.message)
                }
            } else {
                ProjectUtils.showLog(dashboardHelperTag, msg)
            }
        }
    }

    // Logout Firebase API
    protected fun logoutFCM() {
        val calls = NetworkCalls(context)
        val params = HashMap<String, String>()
        params["id"] = calls.firebaseID.toString()
        calls.getResponseWithGetMethod(
            context,
            "https://academia.example/rest/fireBasePersonInfo/logOutFireBase",
            false,
            params
        ) { state: Boolean, msg: String?, responses: String? ->
            if (state) {
                try {
                    val response = JSONObject(responses.toString())
                    ProjectUtils.showLog(dashboardHelperTag, "" + response)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ProjectUtils.showLog(dashboardHelperTag, "" + e.message)
                }
            } else {
                ProjectUtils.showLog(dashboardHelperTag, msg)
            }
        }
    }

    // Logout Academia API
    protected fun logoutAcademia() {
        val calls = NetworkCalls(context)
        val params = HashMap<String, String>()
        calls.getResponseWithGetMethod(
            context,
            "https://academia.example/logout",
            true,
            params
        ) { state: Boolean, msg: String?, responses: String? ->
            if (state) {
                try {
                    val response = JSONObject(responses.toString())
                    ProjectUtils.showLog(dashboardHelperTag, "" + response)
                    // Sign out from Google when logged in with Google
                    if (sharedPrefrenceManager.getUserGLoginStatusFromKey()) {
                        // When a Google login is recorded, local cleanup waits until the Google
                        // sign-out task completes. The listener is scoped to this activity.
                        mGoogleSignInClient.signOut()
                            .addOnCompleteListener(this) { logoutFromApp() }
                    } else {
                        logoutFromApp()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    logoutFromApp()
                }
            } else {
                logoutFromApp()
            }
        }
    }

    /**
     * Clears login state and cached data, then opens LoginActivity in a new, cleared task so Back
     * cannot return to the dashboard.
     */
    private fun logoutFromApp() {
        // The user name and password are read before the preferences may be wiped and written back
        // afterwards, so they survive logout.
        val username = sharedPrefrenceManager.getUserNameFromKey()
        val password = sharedPrefrenceManager.getPasswordFromKey()
        sharedPrefrenceManager.setUserLoginStatusInSP(false)
        sharedPrefrenceManager.setUserGLoginStatusInSP(false)
        // When the parent status is set, the full preference set is kept; only the two login flags
        // above are cleared.
        if (!sharedPrefrenceManager.getIsParentStatusFromKey()) {
            sharedPrefrenceManager.deletePreferences()
        }
        dbHelper.deleteCurrencyDB()
        dbHelper.deleteTranslationDB()
        sharedPrefrenceManager.setUserNameInSP(username)
        sharedPrefrenceManager.setPasswordInSP(password)
        val intent = Intent(context, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

    /**
     * Opens the exam screen that the stored permissions allow. Codes 9456 or 9460 enable the
     * result report, and 9457 or 9461 enable exam documents. Both flags open ExamMainActivity, one
     * flag opens its own screen, and none shows the permission alert. Example: [9460, 9457] sets
     * both flags, so ExamMainActivity opens.
     */
    protected fun permissionSetupExamination() {
        list = sharedPrefrenceManager.getModulePermissionList("module_permission")
        // Reset on each call because these fields outlive a single check; otherwise a flag set by
        // an earlier list would stay set.
        resultReportView = 0
        examDocsView = 0
        for (i in list.indices) {
            when (list[i]) {
                9456 -> resultReportView = 1
                9457 -> examDocsView = 1
                9460 -> resultReportView = 1
                9461 -> examDocsView = 1
            }
        }
        when {
            resultReportView != 0 && examDocsView != 0 -> redirectActivity(context, ExamMainActivity::class.java)
            resultReportView != 0 -> redirectActivity(context, ResultReportActivity::class.java)
            examDocsView != 0 -> redirectActivity(context, ExamDocActivity::class.java)
            else -> showAlertDialog(
                this,
                translationManager.informationTitleKey,
                getString(R.string.permission_for_submodule_not_set)
            )
        }
    }

    /**
     * Same scheme for assignments. Codes 9030 or 9049 enable homework, and 9032 or 9051 enable the
     * session diary. Both flags open AssignmentMainActivity, and a single flag opens its course
     * screen. Example: [9049] sets only homeworkView, so AssignmentCourseActivity opens.
     */
    protected fun permissionSetupAssignment() {
        list = sharedPrefrenceManager.getModulePermissionList("module_permission")
        // Reset for the same reason as in permissionSetupExamination.
        homeworkView = 0
        sessionDiaryView = 0
        for (i in list.indices) {
            when (list[i]) {
                9030 -> homeworkView = 1
                9032 -> sessionDiaryView = 1
                9049 -> homeworkView = 1
                9051 -> sessionDiaryView = 1
            }
        }
        when {
            homeworkView != 0 && sessionDiaryView != 0 -> redirectActivity(
                context,
                AssignmentMainActivity::class.java
            )

            // Once the combined case has been ruled out, at most one flag is set, so the order of
            // these two branches does not change the result.
            sessionDiaryView != 0 -> redirectActivity(
                context,
                SessionDiaryCourseActivity::class.java
            )

            homeworkView != 0 -> redirectActivity(context, AssignmentCourseActivity::class.java)
            else -> showAlertDialog(
                this,
                translationManager.informationTitleKey,
                getString(R.string.permission_for_submodule_not_set)
            )
        }
    }
}
