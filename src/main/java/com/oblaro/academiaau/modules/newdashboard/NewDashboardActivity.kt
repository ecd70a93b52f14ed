/*
 * Builds the dashboard screen for a student or a parent: a drawer menu, a toolbar greeting, and
 * cards for attendance, fees, timetable, exam results, events, requests and assignments. Loading
 * is a chain of callbacks. populateContents fetches the combined event and request payload, and
 * that callback fetches the feature privilege ids. The ids are saved to shared preferences, then
 * read back by permissionDashboardSetup, which reveals each allowed card and starts that card's
 * own request. Each card has a checkEmpty method that swaps its content for an error view, and
 * every network callback ends by choosing one of those states. Fields such as jsonEventAndRequest,
 * the course and fee lists and the assignment counters carry data between callbacks, so
 * hideWidgetViews resets them before each pass.
 */
package com.oblaro.academiaau.modules.newdashboard

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ColorTemplate
import com.google.android.material.navigation.NavigationView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.DashboardActivityBinding
import com.oblaro.academiaau.fastnetworking.DownloadFileFromURLTask2
import com.oblaro.academiaau.fastnetworking.DownloadListener
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.fastnetworking.SwitchStudentManager
import com.oblaro.academiaau.helpers.enums.LoginResponseType
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.attendance.AttendanceMainActivity
import com.oblaro.academiaau.modules.attendance.MultipleAttendanceMainActivity
import com.oblaro.academiaau.modules.dashboard.FeedbackActivity
import com.oblaro.academiaau.modules.dashboard.ResetPassword
import com.oblaro.academiaau.modules.dashboard.adapters.SwitchStudentAdapter
import com.oblaro.academiaau.modules.event.EventsActivity
import com.oblaro.academiaau.modules.fees.FeesMainActivity
import com.oblaro.academiaau.modules.myrequest.main.MyRequestMainActivity
import com.oblaro.academiaau.modules.newdashboard.adapters.DashboardAttendanceAdapter
import com.oblaro.academiaau.modules.newdashboard.adapters.DashboardEventAdapter
import com.oblaro.academiaau.modules.newdashboard.adapters.DashboardFeesAdapter
import com.oblaro.academiaau.modules.newdashboard.adapters.DashboardTimetableAdapter
import com.oblaro.academiaau.modules.newdashboard.helpers.CustomValueFormatter
import com.oblaro.academiaau.modules.newdashboard.helpers.MyBarDataset
import com.oblaro.academiaau.modules.newdashboard.models.DashAttendanceDto
import com.oblaro.academiaau.modules.newdashboard.models.DashEventDto
import com.oblaro.academiaau.modules.newdashboard.models.DashFeesDto
import com.oblaro.academiaau.modules.newdashboard.models.DashTimetableDto
import com.oblaro.academiaau.modules.notification.NotificationListActivity
import com.oblaro.academiaau.modules.timetable.TimeTableViewTypeActivity
import com.oblaro.academiaau.modules.userprofile.UserInfoActivity
import com.oblaro.academiaau.utils.ConnectionDetector
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils.getAmountWithComma
import com.oblaro.academiaau.utils.ProjectUtils.getCorrectedString
import com.oblaro.academiaau.utils.ProjectUtils.hasAndroid10
import com.oblaro.academiaau.utils.ProjectUtils.hasPermissionInManifest
import com.oblaro.academiaau.utils.ProjectUtils.openBrowser
import com.oblaro.academiaau.utils.ProjectUtils.remainTime
import com.oblaro.academiaau.utils.ProjectUtils.shareApp
import com.oblaro.academiaau.utils.ProjectUtils.showLog
import com.oblaro.academiaau.widgets.ProfileCircularImage
import com.zires.switchsegmentedcontrol.ZiresSwitchSegmentedControl

import java.io.File
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

import org.json.JSONObject

/**
 * Acts as its own NavigationView listener, which navigationHeader registers on every resume.
 * Toolbar and card clicks reach onClick because initialize passes this activity as their click
 * listener.
 */
class NewDashboardActivity : DashboardHelperActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Log tag passed to every showLog call here, so all dashboard failures and server codes appear
     * under one name.
     */
    private val dashboardActivityTag = "NewDashboardActivity"
    /**
     * Whether the parent has more than one associated student. It is false until the sibling
     * lookup started in initialize responds. permissionDashboardSetup copies it into the
     * switch_student menu item's visibility, so that item shows whatever this held when the
     * privileges response arrived.
     */
    private var isSwitchStudent = false
    /**
     * Set to this activity in onCreate before anything else runs. The many mContext!! uses below
     * depend on that order.
     */
    private var mContext: Context? = null
    /**
     * The drawer's menu, captured in initialize. hideWidgetViews and permissionDashboardSetup
     * toggle item visibility through it, so neither may run before initialize.
     */
    private var myMenu: Menu? = null
    /**
     * Re-fetches the selected student's details after a sibling is picked in the switch dialog.
     */
    var switchStudentManager:SwitchStudentManager?=null

    /**
     * Inflated once in onCreate. Every method dereferences it with !!, so none of them may run
     * before setContentView has been called with it.
     */
    var binding: DashboardActivityBinding? = null

    /**
     * The order matters: binding and mContext must exist before initialize wires views, and
     * initialize must finish before populateContents, whose callbacks use myMenu and the recycler
     * layout managers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DashboardActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        showLog(dashboardActivityTag, "onCreate")
        mContext = this
        // Built from mContext, which is already set on the line above; swapping the two lines
        // would pass null.
        switchStudentManager=SwitchStudentManager(mContext)
        initialize()
        populateContents()
    }

    /**
     * Wires views, menu titles and listeners once per activity instance. It also starts the
     * sibling lookup that later decides whether the switch_student item can be shown.
     */
    private fun initialize() {
        tvVersion = findViewById(R.id.tvVersion)
        // The version label shows the string stored in shared preferences, not a value read from
        // the package.
        tvVersion!!.text = sharedPrefrenceManager.versionFromKey

        myMenu = binding!!.navigationView.menu

        //Populate Switch Student Option
        if (sharedPrefrenceManager.isParentStatusFromKey) {
            populateHasMultipleStudent()
        } else {
            myMenu!!.findItem(R.id.switch_student).isVisible = false
        }

        //Initialize attendance Recycler View
        val manager = LinearLayoutManager(mContext)
        // The attendance list gets a fresh vertical LinearLayoutManager. getAttendanceData and the
        // today/yesterday switch only replace its adapter.
        val rvAttendance = binding!!.viewAttendance.rvAttendance
        rvAttendance.layoutManager = manager
        rvAttendance.itemAnimator = DefaultItemAnimator()
        rvAttendance.isNestedScrollingEnabled = true

        //Initialize Event Recycler View
        val manager1 = LinearLayoutManager(mContext)
        // Same setup for the event list. setMonthList swaps adapters on it as the month tabs are
        // tapped.
        val rvEvent = binding!!.viewEvents.rvEvent
        rvEvent.layoutManager = manager1
        rvEvent.itemAnimator = DefaultItemAnimator()
        rvEvent.isNestedScrollingEnabled = true

        // Menu titles come from translationManager, so they follow the translated strings rather
        // than the menu resource.
        myMenu!!.findItem(R.id.switch_student).title = translationManager.switchStudentKey
        myMenu!!.findItem(R.id.myRequest).title = translationManager.myRequestsKey
        myMenu!!.findItem(R.id.logout_drawer).title = translationManager.logoutKey
        myMenu!!.findItem(R.id.myProfile).title = translationManager.myProfileKey
        myMenu!!.findItem(R.id.reset_drawer).title = translationManager.resetPasswordKey
        myMenu!!.findItem(R.id.rateReview).title = translationManager.rateReviewKey
        myMenu!!.findItem(R.id.feedback).title = translationManager.feedbackKey

        // Read once here. onClick uses it to choose between the single and multiple attendance
        // screens, so a change in preferences shows only after the activity is recreated.
        attendanceCount = sharedPrefrenceManager.attendanceTypeCountFromKey

        val drawerLayout = binding!!.drawerLayout

        // The toggle is built without a toolbar, so it only tracks drawer state. Opening the
        // drawer happens through the ivMenu click in onClick.
        val toggle = ActionBarDrawerToggle(
            this, drawerLayout, null,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        binding!!.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        //Adding Click Listener
        binding!!.viewToolbar.ivMenu.setOnClickListener(this)
        binding!!.viewToolbar.llNotification.setOnClickListener(this)
        binding!!.viewAttendance.tvAttendanceView.setOnClickListener(this)
        binding!!.viewFees.tvFeesView.setOnClickListener(this)
        binding!!.viewTimetable.tvTimetableView.setOnClickListener(this)
        binding!!.viewExam.tvExamView.setOnClickListener(this)
        binding!!.viewExam.llCgpaMarksheet.setOnClickListener(this)
        binding!!.viewEvents.tvEventView.setOnClickListener(this)
        //Request one
        binding!!.viewRequestVertical.tvRequestView.setOnClickListener(this)
        //Request two
        binding!!.viewRequestHorizontal.tvRequestView.setOnClickListener(this)
        //Assignment one
        binding!!.viewAssignmentVertical.tvAssignmentView.setOnClickListener(this)
        //Assignment two
        binding!!.viewAssignmentHorizontal.tvAssignmentView.setOnClickListener(this)

        //Populate username and location address
        val middleName = getCorrectedString(sharedPrefrenceManager.userMiddleNameFromKey)
        // The middle name is included only when non-blank after getCorrectedString. For example,
        // first "Ana", middle "", last "Ruiz" gives "Ana Ruiz", and with middle "Maria" gives "Ana
        // Maria Ruiz". navigationHeader rebuilds the same text on every resume.
        val userName =  if (!middleName.equals("",true))
            sharedPrefrenceManager.userFirstNameFromKey +" "+ middleName +" "+sharedPrefrenceManager.userLastNameFromKey
        else
            sharedPrefrenceManager.userFirstNameFromKey +" "+ sharedPrefrenceManager.userLastNameFromKey
        binding!!.viewToolbar.tvStudentName.text="Hi, $userName"

        // The academy location row is shown only when a non-empty name is stored; otherwise it is
        // GONE, so it takes no toolbar space.
        val locationName = getCorrectedString(sharedPrefrenceManager.getAcademyLocationNameInSP())
        if (locationName != "") {
            binding!!.viewToolbar.tvAcademyLocation.visibility=View.VISIBLE
            binding!!.viewToolbar.tvAcademyLocation.setText(locationName)
        } else {
            binding!!.viewToolbar.tvAcademyLocation.visibility= View.GONE
        }


        //Pull for refresh
        binding!!.swipeContainer.setColorSchemeColors(ContextCompat.getColor(mContext!!, R.color.colorPrimary))
        // Pull-to-refresh reruns the whole loading chain and the unread count. The spinner is
        // stopped in populateFeaturePrivileges once the event/request call has answered, not when
        // every card has loaded.
        binding!!.swipeContainer.setOnRefreshListener {
            firebaseEventLog("REFRESH")
            populateContents()
            getDashNotifications()
        }

        binding!!.viewTimetable.lvTimetable.setNestedScrollingEnabled(true);

    }

    /**
     * Entry point of the loading chain, used by onCreate, pull-to-refresh and a successful student
     * switch. Every card request descends from this single call.
     */
    private fun populateContents(){
            getEventAndRequestData()
    }

    /**
     * Fetches the unread message count for the current student and renders the toolbar badge. It
     * runs on every onResume and on pull-to-refresh.
     */
    private fun getDashNotifications() {
        val networkCalls = NetworkCalls(this)

        val params: MutableMap<String, String?> = HashMap()
        params["userId"] = networkCalls.studentId.toString()
        val url = "https://campus.example/rest/systemInternalMessagesResource/findUnreadMessageCount"

        networkCalls.getResponseWithGetMethod(this, url, false,
            params) { isSuccess: Boolean, code: String?, response: Any? ->
                if (isSuccess) {
                    // The count is read from the second element of the whatever array, under the
                    // unreadCount key.
                    val jsonObject = JSONObject(response.toString())
                    val whateverJSonArray = jsonObject.getJSONArray("whatever")
                    val dashboardDto = whateverJSonArray.getJSONObject(1)
                    val totalUnreadMessageCount = dashboardDto.getInt("unreadCount")

                    if (binding!!.viewToolbar.tvUnreadCount.getVisibility() != View.VISIBLE) {
                        binding!!.viewToolbar.tvUnreadCount.setVisibility(View.VISIBLE)
                    }
                    // The badge text is padded with spaces. Counts 1 to 9 show as-is, so 4 gives "
                    // 4 ". Any count of 10 or more shows " 9+ ". Zero or a negative count hides
                    // the badge.
                    if (totalUnreadMessageCount > 0 && totalUnreadMessageCount < 10) {
                        binding!!.viewToolbar.tvUnreadCount.setText(" " + totalUnreadMessageCount + " ")
                    } else if (totalUnreadMessageCount >= 10) {
                        binding!!.viewToolbar.tvUnreadCount.setText(" 9+ ")
                    } else if (totalUnreadMessageCount <= 0) {
                        if (binding!!.viewToolbar.tvUnreadCount.getVisibility() != View.GONE) {
                            binding!!.viewToolbar.tvUnreadCount.setVisibility(View.GONE)
                        }
                    }
                } else {
                    // A failed request hides the badge rather than keeping an older count.
                    binding!!.viewToolbar.tvUnreadCount.setVisibility(View.GONE)
                }
            }
    }

    /*Attendance, Exam data, Fees, Event*/
    private fun getAllPermissions() {
        // Picks the portal id and app portal name sent to the privilege endpoint from the parent
        // flag in shared preferences.
        if (sharedPrefrenceManager.isParentStatusFromKey) {
            populateFeaturePrivileges("9", "PARENT_MOBILE_APP")
        } else {
            populateFeaturePrivileges("8", "STUDENT_MOBILE_APP")
        }
    }

    /**
     * Resets every card to its empty or error state, then asks the server which features this
     * portal may use. The reset happens before the response, so a slow or failed request leaves
     * all cards showing their error views. It also stops the refresh spinner.
     */
    private fun populateFeaturePrivileges(portalId: String, appPortal: String) {
        //init
        binding!!.swipeContainer.isRefreshing = false
        // These calls only set visibility. permissionDashboardSetup and the per-card callbacks
        // later flip a card back to its content view when data arrives.
        checkEmptyAttendance(true)
        checkEmptyPieChart(true)
        checkEmptyFees(false, feesList)
        checkEmptyTimetable(true)
        checkEmptyExam(true)
        checkEmptyEvent(true)
        checkEmptyRequest(true)
        checkEmptyAssignment(true)

        val networkCalls = NetworkCalls(mContext)

        val params: MutableMap<String, String?> = HashMap()
        params["portalId"] = portalId
        params["appPortal"] = appPortal
        val url = "https://campus.example/rest/authentication/featurePrivilegesForMobileApp"

        networkCalls.getResponseWithGetMethod(mContext, url, false,params
            ) { isSuccess: Boolean, code: String?, response: Any? ->
                if (isSuccess) {
                    try {
                        val jsonObject = JSONObject(response.toString())
                        val jsonArray = jsonObject.getJSONArray("academyLocationPrivileges")

                        // A fresh list on each response, so ids from an earlier refresh never
                        // carry over.
                        setPermissionList = ArrayList()
                        if (jsonArray.length() > 0){
                            checkEmpty(false)
                            // Ids from every location's featurePrivileges array are appended in
                            // order, and nothing removes repeats. If two locations both grant
                            // 9020, permissionDashboardSetup sees it twice and starts the
                            // attendance request twice. The list is written to preferences after
                            // each location, so the final write holds every id.
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject1 = jsonArray.getJSONObject(i)
                                val features = jsonObject1.getJSONArray("featurePrivileges")
                                for (j in 0 until features.length()) {
                                    setPermissionList.add(features.getInt(j))
                                }
                                //Now Storing in SharedPref
                                sharedPrefrenceManager.setModulePermissionList("module_permission", setPermissionList)
                            }
                        } else{
                            // No locations at all shows the "No module found" state and stores an
                            // empty list, so permissionDashboardSetup hides every card and drawer
                            // item it controls.
                            checkEmpty(true)
                            sharedPrefrenceManager.setModulePermissionList("module_permission", setPermissionList)
                        }

                        // Runs only after a successful parse. On an exception or a failed call the
                        // module state shows empty and no card is revealed.
                        permissionDashboardSetup()
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        checkEmpty(true)
                        showLog(dashboardActivityTag, e.message + "")
                    }
                } else {
                    checkEmpty(true)
                    showLog(dashboardActivityTag, code)
                }
            }
    }

    /**
     * Reads the stored privilege ids back from shared preferences rather than using
     * setPermissionList directly, then hides everything and reveals only what the ids allow. Each
     * matching id also starts that card's network request, so the ids decide both what is visible
     * and what is fetched.
     */
    private fun permissionDashboardSetup() {
        getPermissionList = sharedPrefrenceManager.getModulePermissionList("module_permission")

        // Must run before the loop, because the loop only ever sets items and cards to visible;
        // without the reset, a privilege removed since the last refresh would leave its card on
        // screen.
        hideWidgetViews()

        if (sharedPrefrenceManager.isParentStatusFromKey) {
            // Only parents reach this, and only when the sibling lookup found more than one
            // student.
            myMenu!!.findItem(R.id.switch_student).isVisible = isSwitchStudent
        }

        // Feature privilege ids decide which widgets and menu items are shown
        for (i in getPermissionList.indices) {
            // Each card is tied to two ids. Unknown ids are ignored. If both ids of a pair are
            // present, the fetch for that card runs twice, once per id.
            when(getPermissionList[i]){
                9020,
                9039->{
                    getAttendanceData()
                    binding!!.viewAttendance.cardAttendance.visibility = View.VISIBLE
                }
                9040,
                9021->{
                     getFeesData()
                    binding!!.viewFees.cardFees.visibility = View.VISIBLE
                }
                9029,
                9048 ->  {
                    // Assignment and request ids only set flags here; updateLayoutForReq combines
                    // both flags afterwards to choose a layout and start the fetches.
                    assignmentPermission = 1

                }
                9653,
                9787->{
                    requestPermission = 1
                    myMenu!!.findItem(R.id.myRequest).isVisible = true
                }
                9566,
                9570->{
                    myMenu!!.findItem(R.id.feedback).isVisible = true
                }
                9565,
                9569->{
                    myMenu!!.findItem(R.id.rateReview).isVisible = true
                }
                9033,
                9052->{
                    getExamResultData()
                    binding!!.viewExam.cardExam.visibility = View.VISIBLE
                }
                9034,
                9053->{
                    getEventsData()
                    binding!!.viewEvents.cardEvent.visibility = View.VISIBLE
                }
                9054,
                9035->{
                    getTimetableData()
                    binding!!.viewTimetable.cardTimetable.visibility = View.VISIBLE
                }
            }
        }

        // Must run after the loop, because it reads the two flags the loop sets and
        // hideWidgetViews cleared.
        updateLayoutForReq()

    }

    //load event and request
    private fun getEventAndRequestData(){
        // Loads one payload that holds both the event list and the request counts. getEventsData
        // and getRequestData both read it later from jsonEventAndRequest instead of making their
        // own calls.
        val networkCalls = NetworkCalls(mContext)

        val params: MutableMap<String, String?> = HashMap()
        params["studentId"] = networkCalls.studentId.toString()
        val url = "https://campus.example/rest/serviceRequest/findByStudentIdMobileDashlet"

        networkCalls.getResponseWithGetMethod(mContext, url, false,params
            ) { isSuccess: Boolean, code: String?, response: Any? ->
                if (isSuccess) {
                    // Only a successful response replaces jsonEventAndRequest. On failure the
                    // field keeps whatever it held before, which may be null or the payload from
                    // an earlier refresh.
                    jsonEventAndRequest = JSONObject(response.toString())
                } else {
                    showLog(dashboardActivityTag, code)
                }

                // The privilege step runs whether or not this call succeeded, so the dashboard
                // still loads. The event and request cards then fall back to their error views
                // when the payload is null.
                getAllPermissions()
            }
    }

    /**
     * Puts the screen back to a no-privileges baseline: the drawer items and cards controlled by
     * privileges are hidden, and the assignment and request flags and counters go to zero.
     */
    private fun hideWidgetViews() {
        myMenu!!.findItem(R.id.myRequest).isVisible = false
        myMenu!!.findItem(R.id.rateReview).isVisible = false
        myMenu!!.findItem(R.id.feedback).isVisible = false

        // getAssignmentData adds to pending, submitted and total with ++, so without this reset
        // each refresh would add its counts on top of the previous ones.
        requestPermission = 0
        assignmentPermission = 0
        pending = 0
        total = 0
        submitted = 0

        // The switch is reset to checked, matching getAttendanceData, which first fills the list
        // with today's sessions.
        binding!!.viewAttendance.switchAttendance.isChecked=true
        binding!!.viewAttendance.cardAttendance.visibility = View.GONE
        binding!!.viewFees.cardFees.visibility = View.GONE
        binding!!.viewTimetable.cardTimetable.visibility = View.GONE
        binding!!.viewExam.cardExam.visibility = View.GONE
        binding!!.viewEvents.cardEvent.visibility = View.GONE
        binding!!.llRequestAndAssignment.visibility = View.GONE
        binding!!.viewRequestHorizontal.cardRequest2.visibility = View.GONE
        binding!!.viewAssignmentHorizontal.cardAssignment1.visibility = View.GONE
    }

    /**Attendance data*/
    private fun getAttendanceData() {
        // Loads per-course session records for the current admission and period. It splits them
        // into today, yesterday and earlier lists, fills the attendance list with today's sessions
        // and draws the overall pie chart.
        val networkCalls = NetworkCalls(mContext)

        val params: MutableMap<String, String?> = HashMap()
        params["admissionId"] = networkCalls.admissionId.toString()
        params["periodId"] = networkCalls.periodId.toString()
        val url =
            "https://campus.example/rest/courseCoveragePlan/getSessionAndDetailedAttendanceForMobile"

        networkCalls.getResponseWithGetMethod(mContext, url, false,params
            ) { isSuccess: Boolean, code: String?, response: Any? ->
                if (isSuccess) {
                    try {
                        val responseString = response.toString()
                        val jsonObject = JSONObject(responseString)
                        val jsonArray = jsonObject.getJSONArray("whatever")

                        // An empty array hides the chart and shows the attendance error view. The
                        // list views keep the state that populateFeaturePrivileges set.
                        if (jsonArray.length() > 0) {
                            checkEmptyPieChart(false)
                            // All five lists are replaced on each response, so the switch listener
                            // below always reads the latest data.
                            courseNameList = ArrayList()
                            todayCourseNameList = ArrayList()
                            yesterdayCourseNameList = ArrayList()
                            previousCourseNameList = ArrayList()
                            subjectNameList = ArrayList()

                            for (i in 0 until jsonArray.length()) {
                                val jsonObject1 = jsonArray.optJSONObject(i)
                                val courseId = jsonObject1.optInt("courseId")
                                val courseName = jsonObject1.optString("courseName")
                                val isCurrent = jsonObject1.optBoolean("isCurrent")
                                val isYesterday = jsonObject1.optBoolean("isYesterday")
                                val isAttended = jsonObject1.optBoolean("isMarkedAttendance")
                                val totalPresentSession=jsonObject1.optInt("totalAttendedSession")
                                val totalSession=jsonObject1.optInt("totalSession")

                                // courseNameList holds each course name once, however many
                                // sessions share it.
                                if (!courseNameList.contains(courseName)) {
                                    courseNameList.add(courseName)
                                }
                                // A record goes to exactly one list: isCurrent wins over
                                // isYesterday, and anything with neither flag lands in the earlier
                                // list.
                                if (isCurrent){
                                    todayCourseNameList.add(DashAttendanceDto(courseId, courseName, isAttended, totalSession, totalPresentSession))
                                }else if (isYesterday){
                                    yesterdayCourseNameList.add(DashAttendanceDto(courseId, courseName, isAttended, totalSession, totalPresentSession))
                                }else{
                                    //call previous dates list
                                    previousCourseNameList.add(DashAttendanceDto(courseId, courseName, isAttended, totalSession, totalPresentSession))
                                }
                                // Course names are sorted alphabetically, and the today and
                                // yesterday lists by DashAttendanceDto.sortByName. The sort runs
                                // on every pass of the loop, but only the order after the final
                                // pass matters.
                                courseNameList.sort()
                                Collections.sort(
                                    todayCourseNameList,
                                    DashAttendanceDto.sortByName
                                )
                                Collections.sort(
                                    yesterdayCourseNameList,
                                    DashAttendanceDto.sortByName
                                )
                            }

                            //Make course name according
                            for (s in courseNameList) {
                                // For each distinct course name, in sorted order, subjectNameList
                                // takes one record. It prefers today's record, then yesterday's,
                                // then an earlier one. For example, Math present today and earlier
                                // contributes today's record; Art present only earlier contributes
                                // its earlier record.
                                var isExist = false
                                for (dto in todayCourseNameList!!) {
                                    if (s == dto.courseName) {
                                        subjectNameList.add(dto)
                                        isExist = true
                                        break
                                    }
                                }
                                if (isExist) {
                                    continue
                                }
                                for (dto in yesterdayCourseNameList!!) {
                                    if (s == dto.courseName) {
                                        subjectNameList.add(dto)
                                        isExist = true
                                        break
                                    }
                                }
                                if (isExist) {
                                    continue
                                }
                                for (dto in previousCourseNameList!!) {
                                    if (s == dto.courseName) {
                                        subjectNameList.add(dto)
                                        break
                                    }
                                }
                            }

                            checkEmptyAttendance(false)

                            //Setup Today Lecture Adapter
                            dashboardAttendanceAdapter= DashboardAttendanceAdapter(mContext,todayCourseNameList,subjectNameList)
                            // The list first shows today's sessions, matching the switch that
                            // hideWidgetViews set to checked.
                            binding!!.viewAttendance.rvAttendance.setAdapter(dashboardAttendanceAdapter)

                            //Setup Pie Chart
                            setupPieChart(subjectNameList)
                            // Both the pie chart and its centre percentage use subjectNameList,
                            // one record per course, not the full session list.
                            loadPieChartData(subjectNameList)
                        } else {
                            checkEmptyPieChart(true)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        checkEmptyPieChart(true)
                        showLog(dashboardActivityTag, e.message + "")
                    }
                } else {
                    checkEmptyPieChart(true)
                    showLog(dashboardActivityTag, code)
                }
            }

        // Replaced on every attendance load. Checked shows today's sessions and unchecked shows
        // yesterday's; either empty list hides the list and shows the attendance error text. The
        // earlier-dates list is never shown here.
        binding!!.viewAttendance.switchAttendance.setOnToggleSwitchChangeListener(object :ZiresSwitchSegmentedControl.OnSwitchChangeListener{
            override fun onToggleSwitchChangeListener(currentState: Boolean) {
                if (currentState){
                    //Show today List
                    if (todayCourseNameList!!.size!=0){
                        // A new adapter is built on each toggle, with subjectNameList passed along
                        // as the second list.
                        checkEmptyAttendance(false)
                        dashboardAttendanceAdapter= DashboardAttendanceAdapter(mContext,todayCourseNameList,subjectNameList)
                        binding!!.viewAttendance.rvAttendance.setAdapter(dashboardAttendanceAdapter)
                    }else{
                        checkEmptyAttendance(true)
                    }
                }else{
                    //Show previous list
                    if (yesterdayCourseNameList!!.size!=0){
                        checkEmptyAttendance(false)
                        dashboardAttendanceAdapter= DashboardAttendanceAdapter(mContext,yesterdayCourseNameList,subjectNameList)
                        binding!!.viewAttendance.rvAttendance.setAdapter(dashboardAttendanceAdapter)
                    }else{
                        checkEmptyAttendance(true)
                    }
                }
            }

        })

    }
    /**
     * Controls the whole attendance body: the list area and chart together, or the single error
     * layout.
     */
    private fun checkEmptyPieChart(isEmpty: Boolean) {
        if (isEmpty) {
            binding!!.viewAttendance.llAttendance2.visibility = View.GONE
            binding!!.viewAttendance.llPieChart.visibility = View.GONE
            binding!!.viewAttendance.llAttendanceError.visibility = View.VISIBLE
        } else {
            binding!!.viewAttendance.llAttendance2.visibility = View.VISIBLE
            binding!!.viewAttendance.llPieChart.visibility = View.VISIBLE
            binding!!.viewAttendance.llAttendanceError.visibility = View.GONE
        }
    }
    /**
     * Uses INVISIBLE rather than GONE, so the list area keeps its height while the error text sits
     * in its place.
     */
    private fun checkEmptyAttendance(isEmpty: Boolean) {
        if (isEmpty) {
            binding!!.viewAttendance.rvAttendance.visibility = View.INVISIBLE
            binding!!.viewAttendance.tvAttendanceError.visibility = View.VISIBLE
        } else {
            binding!!.viewAttendance.rvAttendance.visibility = View.VISIBLE
            binding!!.viewAttendance.tvAttendanceError.visibility = View.INVISIBLE
        }
    }
    /**
     * Styles the attendance donut and writes the overall percentage into its centre. The
     * percentage is computed from the totals of the one-record-per-course list.
     */
    private fun setupPieChart(subject: java.util.ArrayList<DashAttendanceDto>) {
        binding!!.viewAttendance.pieChartAttendance.setDrawHoleEnabled(true)
        binding!!.viewAttendance.pieChartAttendance.setRotationEnabled(false)
        binding!!.viewAttendance.pieChartAttendance.setHighlightPerTapEnabled(false)
        binding!!.viewAttendance.pieChartAttendance.setHoleColor(Color.WHITE)
        // Passes the chart's current entry-label setting back to it, so whatever the layout
        // configured stays in effect.
        binding!!.viewAttendance.pieChartAttendance.setDrawEntryLabels(binding!!.viewAttendance.pieChartAttendance.isDrawEntryLabelsEnabled)
        binding!!.viewAttendance.pieChartAttendance.setEntryLabelTextSize(8f)
        binding!!.viewAttendance.pieChartAttendance.setEntryLabelColor(Color.BLACK)
        // total sums attended sessions and totalP sums scheduled sessions across courses.
        var total = 0
        var totalP = 0
        for (i in subject!!.indices) {
            val present: Int = subject!![i].totalAttendedSession
            val p: Int = subject!![i].totalSession
            total += present
            totalP += p
        }
        val fTotal: Int
        // Integer division truncates before formatting. For example, 45 attended of 60 gives 75,
        // and 2 of 3 gives 66. With no sessions at all the result is 0 instead of a division by
        // zero.
        fTotal = if (totalP > 0) total * 100 / totalP else 0
        // The value is an Int, so the decimal is always zero: 75 becomes "75.0%".
        val df = DecimalFormat("0.0")
        val formattedValue = df.format(fTotal)
        binding!!.viewAttendance.pieChartAttendance.setCenterText("$formattedValue%")
        binding!!.viewAttendance.pieChartAttendance.setCenterTextSize(12f)
        binding!!.viewAttendance.pieChartAttendance.getDescription().setEnabled(false)
        binding!!.viewAttendance.pieChartAttendance.setTransparentCircleRadius(0f)
        binding!!.viewAttendance.pieChartAttendance.setHoleRadius(75f)
        binding!!.viewAttendance.pieChartAttendance.setExtraBottomOffset(12f)
        binding!!.viewAttendance.pieChartAttendance.setExtraTopOffset(10f)
        binding!!.viewAttendance.pieChartAttendance.setExtraLeftOffset(10f)
        binding!!.viewAttendance.pieChartAttendance.setExtraRightOffset(10f)
        // Keeps very small courses visible as at least a 2-degree slice.
        binding!!.viewAttendance.pieChartAttendance.setMinAngleForSlices(2f)

        // Positioning or Alignment and Direction of the Legend
        val l: Legend = binding!!.viewAttendance.pieChartAttendance.getLegend()
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
        l.setOrientation(Legend.LegendOrientation.VERTICAL)
        l.setDrawInside(false)
        // The legend is configured but then disabled, so slices are identified only by their entry
        // labels.
        l.setEnabled(false)
    }
    /**
     * One pie slice per course. Each slice is sized by the course's scheduled session count, so
     * courses with more sessions take more of the ring.
     */
    private fun loadPieChartData(courseNameList1: ArrayList<DashAttendanceDto>) {
        val entries: ArrayList<PieEntry> = ArrayList()
        var totalSession: Int
        var pAttendance = 0
        for (i in courseNameList1.indices) {
            // The names are swapped relative to their contents: totalSession holds attended
            // sessions and pAttendance holds scheduled sessions.
            totalSession = courseNameList1[i].totalAttendedSession
            pAttendance = courseNameList1[i].totalSession
            val firstCharacters = getFirstCharacters(courseNameList1[i].courseName)
            // The label pairs getFirstCharacters of the course name with attended/scheduled, for
            // example "... - 12/20". The slice value is 20.
            entries.add(PieEntry(pAttendance.toFloat(), "$firstCharacters - $totalSession/$pAttendance"))
        }
        val colors = java.util.ArrayList<Int>()
        // Colours are sampleColors plus holo blue on the end. MPAndroidChart reuses the list
        // cyclically when there are more slices than colours.
        val MY_COLORS = sampleColors
        for (c in MY_COLORS!!) colors.add(c)
        colors.add(ColorTemplate.getHoloBlue())
        val dataSet = PieDataSet(entries, "")

        dataSet.setSliceSpace(1f)
        dataSet.setSelectionShift(3f)
        dataSet.setColors(colors)
        // Slice values are hidden, so only the labels carry the numbers.
        dataSet.setDrawValues(false)
        dataSet.setValueLinePart1OffsetPercentage(90f)
        dataSet.setValueLinePart1Length(0.2f)
        dataSet.setValueLinePart2Length(0.3f)
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE)
        val data = PieData(dataSet)
        data.setValueTextSize(6f)
        data.setValueTypeface(Typeface.DEFAULT_BOLD)
        data.setValueTextColor(Color.BLACK)
        binding!!.viewAttendance.pieChartAttendance.setData(data)
        binding!!.viewAttendance.pieChartAttendance.invalidate()
        binding!!.viewAttendance.pieChartAttendance.animateY(1400, Easing.EaseInOutQuad)
    }

    //Fees data
    private fun getFeesData() {
        // Loads per-fee-head bill totals for the student at the current academy location. It lists
        // the heads that still have dues and shows their summed outstanding amount.
        val networkCalls = NetworkCalls(mContext)

        val params: MutableMap<String, String?> = HashMap()
        params["studentId"] = networkCalls.studentId.toString()
        params["academyLocationId"] = networkCalls.academyLocationId.toString()
        val url = "https://campus.example/rest/billHeader/findMobileStudentFeeHeadDetails"

        networkCalls.getResponseWithGetMethod(mContext, url, false,params
            ) { isSuccess: Boolean, code: String?, response: Any? ->
                if (isSuccess) {
                    try {
                        val responseString = response.toString()
                        val jsonObject = JSONObject(responseString)
                        val jsonArray = jsonObject.getJSONArray("whatever")

                        if (jsonArray.length()>0){
                            feesList = ArrayList()
                            // The total is reset only when a non-empty array arrives; an empty or
                            // failed response leaves the earlier figure in the field but switches
                            // to the error view.
                            totalPendingAmount = 0.0

                            for (i in 0 until jsonArray.length()) {
                                val jsonObject1 = jsonArray.optJSONObject(i)
                                val currencyId = jsonObject1.optInt("currencyId")
                                val totalDueAmount = jsonObject1.optString("feeHeadName")
                                val totalDueAmountcurrencycode = jsonObject1.optString("currencyCode")
                                val totalBillAmount: Double = jsonObject1.getDouble("totalBillAmount")
                                val totalOutstandingAmount: Double =
                                    jsonObject1.getDouble("totalOutstandingAmount")

                                // The total includes every head, even those at zero, but only
                                // non-zero heads become list rows. So heads of 0, 150.5 and 49.5
                                // give a total of 200 and two rows.
                                totalPendingAmount = totalPendingAmount + totalOutstandingAmount
                                if (!(totalOutstandingAmount == 0.0)) {
                                    val feesDto =
                                        DashFeesDto(currencyId, totalDueAmount, totalDueAmountcurrencycode, totalBillAmount, totalOutstandingAmount)
                                    feesList.add(feesDto)
                                }
                            }

                            // The grid uses one column per fee up to three. One fee gives 1 span,
                            // two give 2, and three or more give 3. If every head was zero the
                            // list is empty and 3 spans are still used.
                            when (feesList.size) {
                                1 -> {
                                    count = 1
                                }
                                2 -> {
                                    count = 2
                                }
                                else -> {
                                    count = 3
                                }
                            }

                            val manager= GridLayoutManager(mContext,count)
                            val rvFees=binding!!.viewFees.rvFees
                            rvFees.layoutManager=manager
                            rvFees.itemAnimator= DefaultItemAnimator()
                            rvFees.isNestedScrollingEnabled = false

                            // Sorted by DashFeesDto.sortByAmount before the adapter is built, so
                            // the grid shows that order.
                            Collections.sort(
                                feesList,
                                DashFeesDto.sortByAmount
                            )

                            //Setup Fees Adapter
                            dashboardFeesAdapter= DashboardFeesAdapter(mContext,feesList)
                            binding!!.viewFees.rvFees.setAdapter(dashboardFeesAdapter)
                            // getAmountWithComma formats the summed outstanding amount for the
                            // total row.
                            binding!!.viewFees.tvTotalAmount.text = getAmountWithComma(totalPendingAmount)
                            // Passing true means data arrived. checkEmptyFees then shows either
                            // the grid or, when the list is empty, the no-dues message with the
                            // total row still visible.
                            checkEmptyFees(true, feesList)
                        }else{
                            checkEmptyFees(false, feesList)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        checkEmptyFees(false, feesList)
                        showLog(dashboardActivityTag, e.message + "")
                    }
                } else {
                    checkEmptyFees(false, feesList)
                    showLog(dashboardActivityTag, code)
                }
            }
    }
    /**
     * isHasData says whether the call produced data, not whether dues exist. True with rows shows
     * the grid. True with no rows shows the no-dues message and keeps the total visible. False
     * hides the total and shows the generic fees error.
     */
    private fun checkEmptyFees(isHasData: Boolean, feesList: java.util.ArrayList<DashFeesDto>) {
        if (isHasData) {
            if (feesList!!.size > 0) {
                binding!!.viewFees.rlFees.visibility = View.VISIBLE
                binding!!.viewFees.llTotalOutstanding.visibility= View.VISIBLE
                binding!!.viewFees.llFeesError.visibility = View.INVISIBLE
            } else {
                binding!!.viewFees.rlFees.visibility = View.INVISIBLE
                binding!!.viewFees.llFeesError.visibility = View.VISIBLE
                binding!!.viewFees.llTotalOutstanding.visibility= View.VISIBLE
                binding!!.viewFees.tvErrorMsg.text = getString(R.string.no_dues_available)
            }
        } else {
            binding!!.viewFees.rlFees.visibility = View.INVISIBLE
            binding!!.viewFees.llTotalOutstanding.visibility= View.GONE
            binding!!.viewFees.llFeesError.visibility = View.VISIBLE
            binding!!.viewFees.tvErrorMsg.text = getString(R.string.fees_dashboard_error)
        }
    }

    //Timetable data
    private fun getTimetableData() {
        // Loads the current period's sessions for the student's batch. It keeps only those still
        // to come, shows the first as the upcoming lecture and lists the rest.
        val networkCalls = NetworkCalls(mContext)

        val params: MutableMap<String, String?> = HashMap()
        params["batchId"] = networkCalls.batchId.toString()
        params["periodId"] = networkCalls.periodId.toString()
        val url = "https://campus.example/rest/courseCoveragePlan/findCurrentSession"

        networkCalls.getResponseWithGetMethod(mContext, url, false,params
            ) { isSuccess: Boolean, code: String?, response: Any? ->
                if (isSuccess) {
                    try {
                        val responseString = response.toString()
                        val jsonObject = JSONObject(responseString)
                        val jsonArray = jsonObject.getJSONArray("whatever")

                        // The upcoming-lecture fields are blanked before parsing, so a failure
                        // never leaves a lecture from an earlier refresh on screen.
                        binding!!.viewTimetable.tvLectureNameCode.text=""
                        binding!!.viewTimetable.tvFacultyName.text=""
                        binding!!.viewTimetable.tvTime.text=""
                        binding!!.viewTimetable.tvLectureLeft.text=""

                        if (jsonArray.length() > 0) {
                            checkEmptyTimetable(false)
                            timetableList = ArrayList()

                            val size = jsonArray.length()
                            for (i in 0 until size) {
                                val jsonObject1 = jsonArray.optJSONObject(i)
                                val courseName = jsonObject1.optString("courseName")
                                val courseCode = jsonObject1.optString("courseCode")
                                val facultyName = getCorrectedString(jsonObject1.optString("facultyName"))
                                val facultyNameTwo = getCorrectedString(jsonObject1.optString("facultyNameTwo"))
                                val facultyNameThree = getCorrectedString(jsonObject1.optString("facultyNameThree"))
                                val sessionStartTime = jsonObject1.optLong("sessionStartTime")
                                val sessionEndTime = jsonObject1.optLong("sessionEndTime")

                                // Only sessions whose start is later than the device clock are
                                // kept, compared in epoch milliseconds. A session that has already
                                // started is dropped even if it has not ended.
                                if (sessionStartTime > System.currentTimeMillis()) {
                                    timetableList!!.add(
                                        DashTimetableDto(
                                            courseName, courseCode,
                                            facultyName, facultyNameTwo, facultyNameThree, sessionStartTime, sessionEndTime
                                        )
                                    )
                                }
                            }

                            if (timetableList!!.size > 0) {
                                checkEmptyTimetable(false)
                                //Set Upcoming Lecture
                                val nextLecture: DashTimetableDto = timetableList!![0]
                                // The first kept session becomes the upcoming lecture, in the
                                // order the server returned them.
                                setUpcomingLectureData(nextLecture)
                                //Set Lectures Left
                                binding!!.viewTimetable.tvLectureLeft.text =
                                    timetableList!!.size.toString() + " More Lectures to go today"

                                //Set Lecture List according
                                if (timetableList!!.size == 1) {
                                    timetableList!!.clear()
                                } else {
                                    timetableList!!.remove(timetableList!![0])
                                }
                                // When only the upcoming lecture existed, the list block is made
                                // INVISIBLE, so its space stays reserved.
                                if (timetableList!!.size > 0) {
                                    //We have list for adapter
                                    binding!!.viewTimetable.llLectureList.visibility = View.VISIBLE
                                    //Setup Today Lecture Adapter
                                    dashboardTimetableAdapter= DashboardTimetableAdapter(mContext,timetableList!!)
                                    binding!!.viewTimetable.lvTimetable.setAdapter(dashboardTimetableAdapter)
                                } else {
                                    binding!!.viewTimetable.llLectureList.visibility = View.INVISIBLE
                                }
                            } else {
                                checkEmptyTimetable(true)
                            }
                        } else {
                            checkEmptyTimetable(true)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        checkEmptyTimetable(true)
                        showLog(dashboardActivityTag, e.message + "")
                    }
                } else {
                    checkEmptyTimetable(true)
                    showLog(dashboardActivityTag, code)
                }
            }
    }
    /**
     * Fills the upcoming-lecture row as "code : name". The faculty line takes the first non-empty
     * of the three faculty names, falling back to an empty first name.
     */
    private fun setUpcomingLectureData(nextLecture: DashTimetableDto) {
        binding!!.viewTimetable.tvLectureNameCode.text =
            getCorrectedString(nextLecture.courseCode) + " : " + getCorrectedString(
                nextLecture.courseName
            )
        val facultyName: String
        // For example, names "", "Dr. Rao", "" give "Dr. Rao". All three empty gives the empty
        // first name.
        facultyName = if (nextLecture.facultyName != "")
            nextLecture.facultyName
        else if (nextLecture.facultyNameTwo != "")
            nextLecture.facultyNameTwo
        else if (nextLecture.facultyNameThree != "") nextLecture.facultyNameThree else nextLecture.facultyName
        binding!!.viewTimetable.tvFacultyName.text = facultyName
        val time: String = remainTime(nextLecture.sessionStartTime)
        binding!!.viewTimetable.tvTime.text = time
    }
    /**
     * Switches the timetable card between its lecture block and its error layout with GONE, so the
     * hidden part takes no space.
     */
    private fun checkEmptyTimetable(isEmpty: Boolean) {
        if (isEmpty) {
            binding!!.viewTimetable.llLectures.visibility = View.GONE
            binding!!.viewTimetable.llTimetableError.visibility = View.VISIBLE
        } else {
            binding!!.viewTimetable.llLectures.visibility = View.VISIBLE
            binding!!.viewTimetable.llTimetableError.visibility = View.GONE
        }
    }

    /**
     * Loads the current exam summary. It shows the overall CGPA, keeps the marksheet path for
     * download and charts one CGPA bar per period.
     */
    private fun getExamResultData() {
        val networkCalls = NetworkCalls(mContext)

        val params: MutableMap<String, String?> = HashMap()
        params["admissionId"] = networkCalls.admissionId.toString()
        params["periodId"] = networkCalls.periodId.toString()
        val url = "https://campus.example/rest/examMobileApi/findAllCurrentExamData"

        networkCalls.getResponseWithGetMethod(mContext, url, false,params
            ) { isSuccess: Boolean, code: String?, response: Any? ->
                if (isSuccess) {
                    try {
                        val responseString = response.toString()
                        val jsonObject = JSONObject(responseString)
                        val stringCgpa = jsonObject.optString("cgpa")
                        // The CGPA text is written before the period list is checked, so it is set
                        // even when the card then falls back to the error view.
                        binding!!.viewExam.tvCgpa.text = "$stringCgpa/10 CGPA"
                        // The marksheet click in onClick and callAPIWithPermission both read this
                        // path.
                        filepath = jsonObject.optString("marksheetPath")
                        val jsonArray = jsonObject.optJSONArray("periodList")
                        // A missing periodList makes optJSONArray return null, and the !! then
                        // throws. The catch below turns that into the exam error view.
                        if (jsonArray!!.length() > 0) {
                            checkEmptyExam(false)
                            cgpaList = ArrayList()

                            val size = jsonArray.length()
                            for (i in 0 until size) {
                                val jsonObject1 = jsonArray.optJSONObject(i)
                                val cgpa = jsonObject1.optString("cgpa")
                                cgpaList!!.add(cgpa)
                            }

                            loadExamData(cgpaList)

                        } else {
                            checkEmptyExam(true)
                            showLog(dashboardActivityTag, code)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        checkEmptyExam(true)
                        showLog(dashboardActivityTag, e.message + "")
                    }
                } else {
                    checkEmptyExam(true)
                    showLog(dashboardActivityTag, code)
                }
            }
    }

    /**
     * Configures a fixed, non-interactive bar chart and fills it with one bar per period CGPA, on
     * a 0 to 10 axis. A CGPA string that does not parse as a float throws here, and the caller's
     * catch shows the exam error view.
     */
    private fun loadExamData(cgpa: ArrayList<String>) {
        binding!!.viewExam.barChartExam.setDrawBarShadow(false)
        binding!!.viewExam.barChartExam.setDrawValueAboveBar(true)
        binding!!.viewExam.barChartExam.getDescription().setEnabled(false)
        binding!!.viewExam.barChartExam.setDrawGridBackground(false)
        binding!!.viewExam.barChartExam.setScaleEnabled(false)
        binding!!.viewExam.barChartExam.setTouchEnabled(false)
        binding!!.viewExam.barChartExam.setDoubleTapToZoomEnabled(false)

        val xAxis: XAxis = binding!!.viewExam.barChartExam.getXAxis()
        xAxis.setDrawGridLines(false)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setGranularity(1f)
        xAxis.setTextSize(9f)
        xAxis.setGranularityEnabled(true)
        xAxis.setDrawAxisLine(true)

        semesterList = ArrayList()
        // X-axis labels are numbered from 1. Academy type "School" gives "Term 1", "Term 2" and so
        // on; any other type gives "Sem 1", "Sem 2".
        for (i in 1 until cgpa!!.size + 1) {
             if(sharedPrefrenceManager.academyTypeFromKey == "School"){
                 semesterList.add("Term $i")
             }else{
                 semesterList.add("Sem $i")
             }
        }

        xAxis.setValueFormatter(IndexAxisValueFormatter(semesterList))
        val leftAxis: YAxis = binding!!.viewExam.barChartExam.getAxisLeft()
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawLabels(false)
        leftAxis.setAxisMaximum(10.0f)
        leftAxis.setAxisMinimum(0f)
        leftAxis.setEnabled(true)

        binding!!.viewExam.barChartExam.getAxisRight().setEnabled(false)
        binding!!.viewExam.barChartExam.getLegend().setEnabled(false)

        val yVals1 = ArrayList<BarEntry>()
        // The break runs after the entry is added, so at most eight bars (indices 0 to 7) are
        // drawn, while the labels above still cover every period.
        for (i in cgpa!!.indices) {
            val str = cgpa!![i]
            val `val` = str.toFloat()
            yVals1.add(BarEntry(i.toFloat(), `val`))
            if (i > 6)
                break
        }
        val set1: IBarDataSet
        val dataSets = ArrayList<IBarDataSet>()
        val valueList = ArrayList(listOf(
            0.5f, 1.5f, 2.5f, 3.5f, 4.5f, 5.5f, 6.5f, 7.5f,
            8.5f, 9.5f, 10.5f
        ))
        set1 = MyBarDataset(yVals1, "data", valueList)
        (set1 as MyBarDataset).setColors(
            ContextCompat.getColor(this, R.color.colorDashboardPieChart1),
            ContextCompat.getColor(this, R.color.colorDashboardPieChart2),
            ContextCompat.getColor(this, R.color.colorDashboardPieChart3),
            ContextCompat.getColor(this, R.color.colorDashboardPieChart4),
            ContextCompat.getColor(this, R.color.colorDashboardPieChart5),
            ContextCompat.getColor(this, R.color.colorDashboardPieChart6),
            ContextCompat.getColor(this, R.color.colorDashboardPieChart7),
            ContextCompat.getColor(this, R.color.colorDashboardPieChart8),
            ContextCompat.getColor(this, R.color.colorDashboardPieChart1),
            ContextCompat.getColor(this, R.color.colorDashboardPieChart2),
            ContextCompat.getColor(this, R.color.colorDashboardPieChart3)
        )

        set1.setDrawValues(true)
        val valueFormatter = CustomValueFormatter()
        set1.setValueFormatter(valueFormatter)
        dataSets.add(set1)
        val data = BarData(dataSets)
        // The bar width comes from CustomValueFormatter based on how many CGPA values there are,
        // and is applied before setFitBars so the bars fit the axis.
        val barWidth = valueFormatter.getBarWidth(cgpa)
        data.setBarWidth(barWidth.toFloat())
        data.setValueTextSize(8f)
        data.setValueTextColor(Color.BLACK)
        binding!!.viewExam.barChartExam.setData(data)
        binding!!.viewExam.barChartExam.setFitBars(true)
        binding!!.viewExam.barChartExam.invalidate()
    }

    /**
     * Toggles the CGPA label and chart against the exam error layout together.
     */
    private fun checkEmptyExam(isEmpty: Boolean) {
        if (isEmpty) {
            binding!!.viewExam.tvShowCgpa.visibility = View.GONE
            binding!!.viewExam.llExamResult.visibility = View.GONE
            binding!!.viewExam.llExamError.visibility = View.VISIBLE
        } else {
            binding!!.viewExam.tvShowCgpa.visibility = View.VISIBLE
            binding!!.viewExam.llExamResult.visibility = View.VISIBLE
            binding!!.viewExam.llExamError.visibility = View.GONE
        }
    }
    /**
     * Derives the saved file name from the last path segment and starts the download. Below
     * Android 10 it first needs storage permission. For example, "docs/2/sheet.pdf" gives
     * "sheet.pdf", and a path with no slash is used whole, since lastIndexOf returns -1.
     */
    private fun downloadMarkSheet(filePath: String) {
        docFileName = filePath.substring(filePath.lastIndexOf("/") + 1)
        // On Android 10 and later no storage permission is requested. Below that, the download
        // starts only if hasPermissionInManifest reports the permissions are held; otherwise the
        // outcome arrives in onRequestPermissionsResult with request code 100.
        if (hasAndroid10()) {
            callAPIWithPermission()
        } else {
            if (hasPermissionInManifest(
                    this,
                    100,
                    ScopedStorageHelper.permissionReadAndWrite
                )
            ) {
                callAPIWithPermission()
            }
        }
    }
    /**
     * Checks connectivity, then downloads the marksheet with the Base64-encoded path as the
     * payload. It shows a progress dialog until the listener reports back.
     */
    private fun callAPIWithPermission() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            firebaseEventLog("GRADEBOOK_ATTACHMENT")
            // The path is encoded from the filepath field, not from the downloadMarkSheet
            // argument. Base64.DEFAULT wraps lines and ends with a newline, and that output goes
            // into the payload as-is.
            val payloadEncoded = Base64.encode(filepath.toByteArray(), Base64.DEFAULT)

            val payload = "filePath=" + String(payloadEncoded)
            val url = "https://campus.example/rest/markSheet/download"

            // Both listener callbacks hide this dialog, so each started download closes it exactly
            // once.
            showProgressDialog(mContext)
            DownloadFileFromURLTask2(
                mContext!!,
                url,
                "Result",
                docFileName,
                payload,
                "text/plain",
                object : DownloadListener {
                    // On success the user is told where the file was saved, and the file is then
                    // opened with openFile.
                    override fun onSuccess(path: String) {
                        hideProgressDialog()

                        ToastHelper.showSuccess(
                            mContext,
                            getString(R.string.text_success),
                            translationManager.markSheetKey + " is downloaded successfully at $path"
                        )
                        //Open File Automatically
                        openFile(File(path), mContext!!)
                    }

                    override fun onFailure(error: String) {
                        hideProgressDialog()
                        ToastHelper.showError(mContext, getString(R.string.text_error), error)
                        firebaseEventLog("NOT_FOUND_GRADEBOOK")
                    }
                }).execute()
        } else {
            ToastHelper.showError(
                mContext, getString(R.string.text_error),
                getString(R.string.please_check_your_network_connection)
            )
        }
    }
    /**
     * Handles only request code 100, the storage permission asked for in downloadMarkSheet. Only
     * the first grant result is checked.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 100 is the storage permission request code used in downloadMarkSheet
        if (requestCode == 100) {
            var isAllPermissionGranted = true
            // An empty result array counts as denied. The dialog's OK button asks again through
            // hasPermissionInManifest and downloads at once if it reports the permission held;
            // Cancel just closes the dialog.
            if (grantResults.size == 0 || !(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                isAllPermissionGranted = false
                DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(
                    mContext!!,
                    getString(R.string.app_name),
                    getString(R.string.allow_all_permissions),
                    getString(R.string.ok),
                    { dialog, which ->
                        dialog.dismiss()

                        if (hasPermissionInManifest(
                                this,
                                100,
                                ScopedStorageHelper.permissionReadAndWrite
                            )
                        ) {
                            callAPIWithPermission()
                        }
                    },
                    getString(R.string.cancel),
                    { dialog, which ->
                        dialog.dismiss()
                    },
                    false
                )
            }
            // A grant downloads immediately, without the user tapping the marksheet again.
            if (isAllPermissionGranted) {
                callAPIWithPermission()
            }
        }
    }

    //Event data
    private fun getEventsData() {
        // Uses the payload fetched in getEventAndRequestData, with no request of its own. It sorts
        // events into three month buckets that match the three month tabs.
        if (jsonEventAndRequest!=null){
            try {
                // getThreeMonths is called again for each label and each comparison below, and the
                // three labels and the bucket tests use the same index order.
                binding!!.viewEvents.tvMonth1.text = DateUtil.getThreeMonths()[0]
                binding!!.viewEvents.tvMonth2.text = DateUtil.getThreeMonths()[1]
                binding!!.viewEvents.tvMonth3.text = DateUtil.getThreeMonths()[2]

                val jsonArray = jsonEventAndRequest!!.optJSONArray("wsEventMobileDashlet")
                // A missing wsEventMobileDashlet array throws on the !!, and the catch shows the
                // event error view.
                if (jsonArray!!.length() > 0) {
                    checkEmptyEvent(false)
                    firstMonthList = ArrayList()
                    secondMonthList = ArrayList()
                    thirdMonthList = ArrayList()

                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.optJSONObject(i)
                        val eventId = jsonObject.optInt("eventId")
                        val eventName = jsonObject.optString("eventName")
                        val eventStartDate = jsonObject.optLong("startLong")
                        val eventEndDate = jsonObject.optLong("endLong")
                        val eventBanner = jsonObject.optString("eventBanner")

                        val startDate: String = DateUtil.getDatePatternFormat1(eventStartDate, "dd MMMM")
                        val endDate: String = DateUtil.getDatePatternFormat1(eventEndDate, "dd MMMM")
                        val startMonth: String = DateUtil.getDatePatternFormat1(eventStartDate, "MMMM")
                        val endMonth: String = DateUtil.getDatePatternFormat1(eventEndDate, "MMMM")

                        // Bucketing is a substring test: the "dd MMMM" start date must contain the
                        // month name at that tab's index. An event whose start month matches none
                        // of the three is not added on this test.
                        if (startDate.contains(DateUtil.getThreeMonths().get(0))) {
                            firstMonthList.add(DashEventDto(eventId, eventName, startDate, endDate, eventBanner))
                        } else if (startDate.contains(DateUtil.getThreeMonths().get(1))) {
                            secondMonthList.add(DashEventDto(eventId, eventName, startDate, endDate, eventBanner))
                        } else if (startDate.contains(DateUtil.getThreeMonths().get(2))) {
                            thirdMonthList.add(DashEventDto(eventId, eventName, startDate, endDate, eventBanner))
                        }

                        // Events that span two months are also added to their end month's bucket.
                        // For example, with tabs March, April and May, an event from 28 March to 2
                        // April appears under both March and April.
                        if (startMonth != endMonth) {
                            //check end month also
                            if (endDate.contains(DateUtil.getThreeMonths()[0])) {
                                firstMonthList.add(DashEventDto(eventId, eventName, startDate, endDate, eventBanner))
                            } else if (endDate.contains(DateUtil.getThreeMonths()[1])) {
                                secondMonthList.add(DashEventDto(eventId, eventName, startDate, endDate, eventBanner))
                            } else if (endDate.contains(DateUtil.getThreeMonths()[2])) {
                                thirdMonthList.add(DashEventDto(eventId, eventName, startDate, endDate, eventBanner))
                            }
                        }
                    }

                    //Initial Setup For Month 1
                    setMonthList(firstMonthList, binding!!.viewEvents.tvMonth1, binding!!.viewEvents.tvMonth2, binding!!.viewEvents.tvMonth3)
                    // The first tab is selected by default. Each tab re-runs setMonthList with its
                    // own bucket, and these listeners are replaced on every refresh.
                    binding!!.viewEvents.tvMonth1.setOnClickListener {
                        setMonthList(firstMonthList, binding!!.viewEvents.tvMonth1, binding!!.viewEvents.tvMonth2, binding!!.viewEvents.tvMonth3)
                    }
                    binding!!.viewEvents.tvMonth2.setOnClickListener {
                        setMonthList(secondMonthList, binding!!.viewEvents.tvMonth2, binding!!.viewEvents.tvMonth1, binding!!.viewEvents.tvMonth3)
                    }
                    binding!!.viewEvents.tvMonth3.setOnClickListener {
                        setMonthList(thirdMonthList, binding!!.viewEvents.tvMonth3, binding!!.viewEvents.tvMonth1, binding!!.viewEvents.tvMonth2)
                    }

                } else {
                    checkEmptyEvent(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                checkEmptyEvent(true)
                showLog(dashboardActivityTag, e.message + "")
            }
        }else{
            checkEmptyEvent(true)
        }

    }

    /**
     * Shows one month's events and marks the first TextView argument as the selected tab. The
     * other two arguments are drawn as unselected, so callers pass the tapped tab first.
     */
    private fun setMonthList(
        monthList: ArrayList<DashEventDto>,
        tvMonth1: TextView,
        tvMonth2: TextView,
        tvMonth3: TextView
    ) {

        // An empty month hides the list with INVISIBLE and shows the event error text, and the tab
        // highlight still moves.
        if (monthList.size > 0) {
            //Setup Event Adapter
            dashboardEventAdapter = DashboardEventAdapter(mContext, monthList)
            binding!!.viewEvents.rvEvent.setAdapter(dashboardEventAdapter)
            binding!!.viewEvents.tvEventError.visibility = View.INVISIBLE
            binding!!.viewEvents.rvEvent.visibility = View.VISIBLE
        } else {
            //when no event
            binding!!.viewEvents.tvEventError.visibility = View.VISIBLE
            binding!!.viewEvents.rvEvent.visibility = View.INVISIBLE
        }

        //Setup Selected View
        tvMonth1.setTextColor(ContextCompat.getColor(mContext!!, R.color.colorDashboardAttendance))
        // The selected tab uses the attendance colour and bg_event; the others use grey with
        // bg_event_unselect.
        tvMonth1.setBackgroundResource(R.drawable.bg_event)
        tvMonth2.setTextColor(ContextCompat.getColor(mContext!!, R.color.colorGrey1))
        tvMonth2.setBackgroundResource(R.drawable.bg_event_unselect)
        tvMonth3.setTextColor(ContextCompat.getColor(mContext!!, R.color.colorGrey1))
        tvMonth3.setBackgroundResource(R.drawable.bg_event_unselect)
    }

    /**
     * Toggles the whole events body against its error layout with GONE.
     */
    private fun checkEmptyEvent(isEmpty: Boolean) {
        if (isEmpty) {
            binding!!.viewEvents.llEvents.visibility = View.GONE
            binding!!.viewEvents.llEventError.visibility = View.VISIBLE
        } else {
            binding!!.viewEvents.llEvents.visibility = View.VISIBLE
            binding!!.viewEvents.llEventError.visibility = View.GONE
        }
    }

    //Request Data
    private fun getRequestData() {
        // Fills both request layouts from the shared payload; updateLayoutForReq decides which
        // layout is visible. The content is shown before parsing and replaced by the error view if
        // parsing fails.
        if (jsonEventAndRequest!=null){
            checkEmptyRequest(false)
            try {
                // getJSONObject throws when the key is missing, which leads to the catch. The
                // optString reads below return an empty string for any missing count.
                val jsonObject = jsonEventAndRequest!!.getJSONObject("wsMyRequestMobileDashlet")

                val totalAppliedLeaveCount = jsonObject.optString("totalAppliedLeaveCount")
                val totalClosedLeaveCount = jsonObject.optString("totalClosedLeaveCount")
                val totalAppliedGeneralCount = jsonObject.optString("totalAppliedGeneralCount")
                val totalClosedGeneralCount = jsonObject.optString("totalClosedGeneralCount")

                // Each row reads closed/applied, for example "3/5 Approved" for five leave
                // requests of which three are closed.
                binding!!.viewRequestHorizontal.tvLeaveRequestCount2.text = "$totalClosedLeaveCount/$totalAppliedLeaveCount Approved"
                binding!!.viewRequestVertical.tvLeaveRequestCount.text = "$totalClosedLeaveCount/$totalAppliedLeaveCount Approved"
                binding!!.viewRequestVertical.tvOtherRequestCount.text = "$totalClosedGeneralCount/$totalAppliedGeneralCount Approved"
                binding!!.viewRequestHorizontal.tvOtherRequestCount2.text = "$totalClosedGeneralCount/$totalAppliedGeneralCount Approved"
            } catch (e: Exception) {
                e.printStackTrace()
                checkEmptyRequest(true)
                showLog(dashboardActivityTag, e.message + "")
            }
        }else{
            checkEmptyRequest(true)
        }

    }
    /**
     * Both request layouts switch together, so whichever one updateLayoutForReq left visible shows
     * the same state.
     */
    private fun checkEmptyRequest(isEmpty: Boolean) {
        if (isEmpty) {
            binding!!.viewRequestVertical.llRequestVertical.visibility = View.GONE
            binding!!.viewRequestHorizontal.llRequestHorizontal.visibility = View.GONE
            binding!!.viewRequestVertical.llRequestVerError.visibility = View.VISIBLE
            binding!!.viewRequestHorizontal.llRequestHorError.visibility = View.VISIBLE
        } else {
            binding!!.viewRequestVertical.llRequestVertical.visibility = View.VISIBLE
            binding!!.viewRequestHorizontal.llRequestHorizontal.visibility= View.VISIBLE
            binding!!.viewRequestVertical.llRequestVerError.visibility = View.GONE
            binding!!.viewRequestHorizontal.llRequestHorError.visibility = View.GONE
        }
    }

    //Assignment Data
    private fun getAssignmentData() {
        // Counts assignments for the current admission and period by status and shows due and
        // submitted numbers plus a completion percentage in both assignment layouts.
        val networkCalls = NetworkCalls(mContext)

        val params: MutableMap<String, String?> = HashMap()
        params["admissionId"] = networkCalls.admissionId.toString()
        params["periodId"] = networkCalls.periodId.toString()
        val url = "https://campus.example/rest/courseHomeWorkAssignment/getHWAssignmentByAdmissionIdAndPeriodId"

        networkCalls.getResponseWithGetMethod(mContext, url, false,params
            ) { isSuccess: Boolean, code: String?, response: Any? ->
                if (isSuccess) {
                    try {
                        val jsonObject = JSONObject(response.toString())
                        val jsonArray = jsonObject.getJSONArray("whatever")

                        if (jsonArray.length() > 0) {
                            checkEmptyAssignment(false)
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject1 = jsonArray.optJSONObject(i)
                                val status = jsonObject1.optString("status")

                                //check status
                                if (status == "Pending") {
                                    // Only the exact status "Pending" counts as due; any other
                                    // status, including an empty one, counts as submitted.
                                    pending++
                                } else {
                                    submitted++
                                }
                                total++
                            }

                            //Setup UI
                            val percentage = 100.0f * submitted / total
                            // The percentage is computed in float before rounding: 3 submitted of
                            // 4 gives 75.0. total cannot be zero here because this branch needs a
                            // non-empty array.
                            binding!!.viewAssignmentVertical.tvDueAssignmentVer.text = "Due - $pending"
                            binding!!.viewAssignmentHorizontal.tvDueAssignmentHoz.text = "Due - $pending"
                            binding!!.viewAssignmentVertical.tvSubmittedAssignmentVer.text = "$submitted/$total Submitted"
                            binding!!.viewAssignmentHorizontal.tvSubmittedAssignmentHoz.text = "$submitted/$total Submitted"
                            // Progress bars take the percentage truncated to an Int, so 66.67
                            // becomes 66.
                            binding!!.viewAssignmentVertical.pbAssignmentVer.progress = percentage.toInt()
                            binding!!.viewAssignmentHorizontal.pbAssignmentHoz.progress = percentage.toInt()
                            // The "00.0" pattern pads to two integer digits and one decimal: 5
                            // gives "05.0", 66.666 gives "66.7" and 100 gives "100.0".
                            val df = DecimalFormat("00.0")
                            binding!!.viewAssignmentVertical.tvAssignmentPercentageVer.text = df.format(percentage.toDouble()) + "%"
                            binding!!.viewAssignmentHorizontal.tvAssignmentPercentageHoz.text = df.format(percentage.toDouble()) + "%"
                        } else {
                            checkEmptyAssignment(true)
                            showLog(dashboardActivityTag, code)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        checkEmptyAssignment(true)
                        showLog(dashboardActivityTag, e.message + "")
                    }
                } else {
                    checkEmptyAssignment(true)
                    showLog(dashboardActivityTag, code)
                }
            }
    }
    /**
     * Both assignment layouts switch together between content and error, like the request layouts.
     */
    private fun checkEmptyAssignment(isEmpty: Boolean) {
        if (isEmpty) {
            binding!!.viewAssignmentVertical.llAssignmentVertical.visibility = View.GONE
            binding!!.viewAssignmentHorizontal.llAssignmentHorizontal.visibility = View.GONE
            binding!!.viewAssignmentVertical.llAssignmentVerError.visibility = View.VISIBLE
            binding!!.viewAssignmentHorizontal.llAssignmentHorError.visibility = View.VISIBLE
        } else {
            binding!!.viewAssignmentVertical.llAssignmentVertical.visibility = View.VISIBLE
            binding!!.viewAssignmentHorizontal.llAssignmentHorizontal.visibility = View.VISIBLE
            binding!!.viewAssignmentVertical.llAssignmentVerError.visibility = View.GONE
            binding!!.viewAssignmentHorizontal.llAssignmentHorError.visibility = View.GONE
        }
    }

    /**
     * Picks the layout from the two flags set in permissionDashboardSetup and fetches only what is
     * allowed. Both flags use the shared row, one flag uses that feature's horizontal card, and
     * neither hides all three.
     */
    private fun updateLayoutForReq() {
        if (assignmentPermission == 1 && requestPermission == 1) {
            binding!!.llRequestAndAssignment.visibility = View.VISIBLE
            binding!!.viewRequestHorizontal.cardRequest2.visibility = View.GONE
            binding!!.viewAssignmentHorizontal.cardAssignment1.visibility = View.GONE
            getRequestData()
            getAssignmentData()
        } else if (assignmentPermission == 1 && requestPermission == 0) {
            binding!!.llRequestAndAssignment.visibility = View.GONE
            binding!!.viewRequestHorizontal.cardRequest2.visibility = View.GONE
            binding!!.viewAssignmentHorizontal.cardAssignment1.visibility = View.VISIBLE
            getAssignmentData()
        } else if (assignmentPermission == 0 && requestPermission == 1) {
            binding!!.llRequestAndAssignment.visibility = View.GONE
            binding!!.viewRequestHorizontal.cardRequest2.visibility = View.VISIBLE
            binding!!.viewAssignmentHorizontal.cardAssignment1.visibility = View.GONE
            getRequestData()
        } else {
            binding!!.llRequestAndAssignment.visibility = View.GONE
            binding!!.viewRequestHorizontal.cardRequest2.visibility = View.GONE
            binding!!.viewAssignmentHorizontal.cardAssignment1.visibility = View.GONE
        }
    }

    /**
     * Dispatches the click listeners registered in initialize by view id. Ids shared by the
     * vertical and horizontal layouts lead to the same screen.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.ivMenu -> binding!!.drawerLayout.openDrawer(GravityCompat.START)
            R.id.llCgpaMarksheet -> downloadMarkSheet(filepath)
            R.id.llNotification -> redirectActivity(mContext, NotificationListActivity::class.java)
            R.id.tvAssignmentView -> permissionSetupAssignment()
            R.id.tvAttendanceView -> {
                // An attendanceCount of exactly 1 opens the single attendance screen; any other
                // value, including 0, opens the multiple attendance screen.
                if (attendanceCount == 1) {
                    redirectActivity(mContext, AttendanceMainActivity::class.java)
                } else {
                    redirectActivity(mContext, MultipleAttendanceMainActivity::class.java)
                }
            }
            R.id.tvEventView -> redirectActivity(mContext, EventsActivity::class.java)
            R.id.tvExamView -> permissionSetupExamination()
            R.id.tvFeesView -> redirectActivity(mContext, FeesMainActivity::class.java)
            R.id.tvRequestView -> redirectActivity(mContext, MyRequestMainActivity::class.java)
            R.id.tvTimetableView -> redirectActivity(mContext, TimeTableViewTypeActivity::class.java)
        }
    }

    /**
     * Refreshes the badge and the drawer header each time the screen returns. This is how a
     * profile or student change made elsewhere shows up.
     */
    override fun onResume() {
        super.onResume()
        getDashNotifications()
        navigationHeader()
    }

    /**
     * Drawer header views. They are looked up again on every navigationHeader call rather than
     * cached once.
     */
    private var llHeaderDrawer: LinearLayout? = null
    private var profilePicHeader: ProfileCircularImage? = null
    private var userNameDrawer: TextView?=null
    private var userEmailIdHeader: TextView?=null
    /**
     * Rebuilds the drawer header and the toolbar greeting from shared preferences, so both follow
     * the currently selected student. It also registers this activity as the drawer item listener
     * and logs a LEFT_MENU event on every call.
     */
    private fun navigationHeader() {
        binding!!.navigationView.setNavigationItemSelectedListener(this)
        val headerView: View = binding!!.navigationView.getHeaderView(0)

        firebaseEventLog("LEFT_MENU")

        llHeaderDrawer = headerView.findViewById(R.id.llHeaderDrawer)
        profilePicHeader = headerView.findViewById(R.id.profilePicHeader)
        userNameDrawer= headerView.findViewById(R.id.drawerHeaderUserName)
        userEmailIdHeader= headerView.findViewById(R.id.drawerHeaderEmail)

        val middleName = getCorrectedString(sharedPrefrenceManager.userMiddleNameFromKey)
        val userName =  if (!middleName.equals("",true))
            sharedPrefrenceManager.userFirstNameFromKey +" "+ middleName +" "+sharedPrefrenceManager.userLastNameFromKey
        else
            sharedPrefrenceManager.userFirstNameFromKey +" "+ sharedPrefrenceManager.userLastNameFromKey
        userNameDrawer!!.text=userName
        // The toolbar greets the same student (after a switch too)
        binding!!.viewToolbar.tvStudentName.text="Hi, $userName"

        //Setup Email Id
        if (sharedPrefrenceManager.isParentStatusFromKey) {
            // A parent sees "C/o " with the parent's name where a student sees their email
            // address.
            userEmailIdHeader!!.text="C/o "+getCorrectedString(sharedPrefrenceManager.parentNameFromKey)
        }else{
            userEmailIdHeader!!.text=getCorrectedString(sharedPrefrenceManager.userEmailFromKey)
        }

        //Setup User Image
        if (sharedPrefrenceManager.userImageLongFromKey.isNotEmpty()) {
            // A non-empty stored image string is treated as Base64 image bytes and decoded for
            // Glide. Otherwise the stored relative path is appended to the uploads base URL, and
            // an empty path gives an empty string, leaving the placeholder icon in view.
            val imageURL = sharedPrefrenceManager.userImageLongFromKey
            val bytePlainOrg = android.util.Base64.decode(imageURL, android.util.Base64.DEFAULT)
            Glide.with(mContext!!)
                .asBitmap()
                .load(bytePlainOrg)
                .placeholder(R.drawable.icon_user)
                .override(600, 200)
                .fitCenter()
                .into(profilePicHeader!!)
            profilePicHeader!!.setBorderWidth(0)
        } else {
            val imageUrl = getCorrectedString(sharedPrefrenceManager.userImageURLFromKey)
            val userImageURL : String
            userImageURL =  if (!imageUrl.equals("",true))
                "https://campus.example/resources/images/uploads" + sharedPrefrenceManager.userImageURLFromKey
            else
                ""

            Glide.with(mContext!!)
                .asBitmap()
                .load(userImageURL)
                .placeholder(R.drawable.icon_user)
                .override(600, 200)
                .fitCenter()
                .into(profilePicHeader!!)
            profilePicHeader!!.setBorderWidth(0)
        }

        // The toolbar avatar is handed the raw stored image string, empty or not, and
        // setupUserProfile chooses what to draw.
        val imageURL = sharedPrefrenceManager.userImageLongFromKey
        val mContext = mContext
        val ivStudent = binding!!.viewToolbar.ivStudent
        //Setup picture according
        setupUserProfile(mContext, ivStudent, imageURL)
    }

    /**
     * Runs the chosen drawer action and logs its analytics event. It always closes the drawer and
     * returns false, which tells NavigationView not to mark the item as selected.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId
        when (id) {
            R.id.feedback -> {
                redirectActivity(mContext, FeedbackActivity::class.java)
                firebaseEventLog("LEAVE_FEEDBACK")
            }
            R.id.logout_drawer -> {
                logoutFCM()
                logoutAcademia()
                firebaseEventLog("LOGOUT")
            }
            R.id.myProfile -> {
                redirectActivity(mContext, UserInfoActivity::class.java)
                firebaseEventLog("MY_PROFILE")
            }
            R.id.myRequest -> {
                redirectActivity(mContext, MyRequestMainActivity::class.java)
                firebaseEventLog("MY_REQUESTS")
            }
            R.id.rateReview -> {
                if (Flags.IS_APP_LIVE) {
                    val uri = Uri.parse("market://details?id=" + mContext!!.packageName)
                    val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
                    myAppLinkToMarket.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    )
                    // Devices without a store app throw ActivityNotFoundException here; the web
                    // store page is then opened instead.
                    try {
                        startActivity(myAppLinkToMarket)
                    } catch (e: ActivityNotFoundException) {
                        val uri1 = Uri.parse(
                            "http://play.google.com/store/apps/details?id=" +
                                    mContext!!.packageName
                        )
                        startActivity(Intent(Intent.ACTION_VIEW, uri1))
                    }
                } else {
                    openBrowser(mContext, "https://campus.example/")
                }
                firebaseEventLog("RATE_AND_REVIEW_APPLICATION")
            }
            R.id.reset_drawer -> {
                redirectActivity(mContext, ResetPassword::class.java)
                firebaseEventLog("RESET_PASSWORD")
            }
            R.id.share_app -> {
                shareApp(mContext, translationManager.shareAppContentKey)
                firebaseEventLog("SHARE_APP")
            }
            R.id.switch_brand -> {
                populateSwitchBrandCampus()
                firebaseEventLog("SWITCH_BRAND_CAMPUS")
            }
            R.id.switch_student -> {
                populateStudentAssociated()
                firebaseEventLog("SWITCH_STUDENT")
            }
        }
        binding!!.drawerLayout.closeDrawer(GravityCompat.START)
        return false
    }

    /**
     * Fetches the parent's associated students and shows them in a non-cancelable dialog. Picking
     * one rewrites the stored parent and student ids, reloads that student's details, and on
     * success reruns the whole dashboard chain and the drawer header.
     */
    private fun populateStudentAssociated() {
        val networkCalls = NetworkCalls(mContext)

        val parentPersonId = sharedPrefrenceManager.parentPersonIDFromKey
        val parentUserId = sharedPrefrenceManager.parentUserIDFromKey
        val studentPersonId = sharedPrefrenceManager.personIDFromKey

        val params: MutableMap<String, String?> = HashMap()
        params["parentPersonId"] = parentPersonId.toString()
        params["parentUserId"] = parentUserId.toString()
        params["studentPersonId"] = studentPersonId.toString()
        val url = "https://campus.example/rest/parentStudentMapping/getAssociatedSibling"

        networkCalls.getResponseWithGetMethod(mContext, url, true, params
            ) { isSuccess: Boolean, code: String?, extras: Any? ->
                if (isSuccess) {
                    try {
                        val jsonObject = JSONObject(extras.toString())
                        // A missing whatever array gives null, and the !! in the loop below throws
                        // into the catch, so no dialog appears.
                        val whateverArray = jsonObject.optJSONArray("whatever")

                            val studentDialog = Dialog(
                                this
                            )
                            val inflater: LayoutInflater = layoutInflater
                            val switchStudentDialog =
                                inflater.inflate(R.layout.switch_student_dialog, null)
                            studentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            studentDialog.setContentView(switchStudentDialog)
                            // The dialog cannot be dismissed by back or an outside tap; only the
                            // close icon or a pick closes it.
                            studentDialog.setCancelable(false)
                            studentDialog.setCanceledOnTouchOutside(false)

                            val associatedStudentList: MutableList<JSONObject> =
                                java.util.ArrayList()
                            // The adapter list is in server order, so a row's position indexes the
                            // same entry in whateverArray when a student is picked.
                            for (i in 0 until whateverArray!!.length()) {
                                val jsonObject1 = whateverArray.getJSONObject(i)
                                associatedStudentList.add(jsonObject1)
                            }
                            val heading =
                                switchStudentDialog.findViewById<View>(R.id.titleTextView) as TextView
                            val listViewForSwitchStudents =
                                switchStudentDialog.findViewById<View>(
                                    R.id.listViewForSwitchStudents
                                ) as ListView
                            val ivClose: ImageView = switchStudentDialog.findViewById(R.id.ivClose)
                            listViewForSwitchStudents.setAdapter(
                                SwitchStudentAdapter(
                                    mContext,
                                    associatedStudentList
                                )
                            )
                            heading.text = translationManager.switchStudentKey
                            ivClose.setOnClickListener { studentDialog.dismiss() }
                            //click event
                            listViewForSwitchStudents.onItemClickListener =
                                AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                                    //close dialog
                                    studentDialog.dismiss()

                                    // The dialog is closed before the connectivity check. With no
                                    // network, an alert is shown and no stored ids change.
                                    if (ConnectionDetector.isConnectingToInternet(
                                            this
                                        )
                                    )
                                    {
                                        // These writes must finish before
                                        // getAssociatedStudentsFromServer runs, because the reload
                                        // and populateContents read the student and parent ids
                                        // from shared preferences.
                                        val studentSelected = whateverArray.getJSONObject(position)
                                        sharedPrefrenceManager.setParentUserIDInSP(
                                            studentSelected.getInt("parentUserId")
                                        )
                                        sharedPrefrenceManager.setParentPersonIDInSP(
                                            studentSelected.getInt("parentPersonId")
                                        )
                                        sharedPrefrenceManager.setUserIDInSP(
                                            studentSelected.getInt("studentId")
                                        )

                                        sharedPrefrenceManager.setSelectedParentPersonIDInSP(
                                            studentSelected.getInt("parentPersonId")
                                        )
                                        sharedPrefrenceManager.setSelectedUserIDInSP(
                                            studentSelected.getInt("studentId")
                                        )

                                        // Stores the current user name under selectedPUserName and
                                        // marks is_Sibling_Selected as true.
                                        sharedPrefrenceManager.setStringValue(
                                            "selectedPUserName",
                                            sharedPrefrenceManager.userNameFromKey
                                        )
                                        sharedPrefrenceManager.setBooleanValue(
                                            "is_Sibling_Selected",
                                            true
                                        )

                                        //now calling user details
                                        showProgressDialog(
                                            this
                                        )
                                        // The progress dialog is closed for every result. Only
                                        // LoginResponseType.TRUE reloads the dashboard and header;
                                        // any other result shows the server error dialog and
                                        // leaves the screen on the previous data.
                                        switchStudentManager!!.getAssociatedStudentsFromServer { isSuccess: LoginResponseType? ->
                                            hideProgressDialog()
                                            if (isSuccess == LoginResponseType.TRUE) {
                                                populateContents()
                                                navigationHeader()
                                            } else {
                                                showServerErrorDialog()
                                            }
                                        }
                                    } else {
                                        showAlertDialog(
                                            this,
                                            getString(R.string.network_error),
                                            getString(R.string.please_check_your_network_connection)
                                        )
                                    }
                                }
                            // The dialog's width is stretched to the screen by copying its window
                            // attributes and applying them again after show.
                            val params = WindowManager.LayoutParams()
                            params.copyFrom(studentDialog.getWindow()!!.getAttributes())
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            studentDialog.show()
                            studentDialog.getWindow()!!.setAttributes(params)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLog(dashboardActivityTag, e.message + "")
                    }
                } else {
                    showLog(dashboardActivityTag, code)
                }
            }
    }

    /**
     * Asks the same sibling endpoint only to decide whether switching is possible: more than one
     * associated student enables it. A failure or a missing array leaves it disabled.
     */
    private fun populateHasMultipleStudent() {
        val networkCalls = NetworkCalls(mContext)

        val parentPersonId = sharedPrefrenceManager.parentPersonIDFromKey
        val parentUserId = sharedPrefrenceManager.parentUserIDFromKey
        val studentPersonId = sharedPrefrenceManager.personIDFromKey

        val params: MutableMap<String, String?> = HashMap()
        params["parentPersonId"] = parentPersonId.toString()
        params["parentUserId"] = parentUserId.toString()
        params["studentPersonId"] = studentPersonId.toString()
        val url = "https://campus.example/rest/parentStudentMapping/getAssociatedSibling"

        networkCalls.getResponseWithGetMethod(mContext, url, true,params
            ) { isSuccess: Boolean, code: String?, response: Any? ->
                if (isSuccess) {
                    try {
                        val jsonObject =
                            JSONObject(response.toString())
                        val whateverArray = jsonObject.optJSONArray("whatever")

                        // For example, one sibling entry gives false and two give true; a null
                        // array gives false.
                        isSwitchStudent = whateverArray != null && whateverArray.length() > 1
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isSwitchStudent = false
                        showLog(dashboardActivityTag, e.message + "")
                    }
                } else {
                    isSwitchStudent = false
                    showLog(dashboardActivityTag, code)
                }
            }
    }

    /**
     * Module-level empty state. It hides the whole module area and shows the super state view with
     * its retry message, or the reverse.
     */
    private fun checkEmpty(isEmpty: Boolean) {
        if (isEmpty) {
            binding!!.llModule.visibility = View.INVISIBLE
            binding!!.superStateView.visibility = View.VISIBLE
            binding!!.superStateView.setTitleText("No module found !!! Please Try Again After Sometimes")
        } else {
            binding!!.llModule.visibility = View.VISIBLE
            binding!!.superStateView.visibility = View.INVISIBLE
        }
    }

    /**
     * Keeps the menu that super builds but hides its dashboardMenu and refresh items on this
     * screen, since refreshing here is done with pull-to-refresh.
     */
    override fun onCreateOptionsMenu(menuHide: Menu): Boolean {
        super.onCreateOptionsMenu(menuHide)
        menuHide.findItem(R.id.dashboardMenu).isVisible = false
        menuHide.findItem(R.id.refresh).isVisible = false
        return true
    }

}
