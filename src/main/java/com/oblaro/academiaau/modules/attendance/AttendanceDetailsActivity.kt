/*
 * Shows one student's attendance as till-date totals, a summary and calendar for one month, or
 * totals over a date range passed in the launching intent. initialize reads the header text,
 * counts, attendance type, ids and filter dates from the intent, then populateDateContent picks a
 * path. Without both filter dates, the period's start and end months are fetched, a month is
 * chosen, and its records are requested for the attendance type. With them, records for the whole
 * range are requested and counted by showFilteredData. Both paths end in setAttendance, whose
 * previous and next buttons step calMonth and fetch that month through monthAttendanceMethod.
 */
package com.oblaro.academiaau.modules.attendance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.AttendanceDetailsBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.modules.attendance.adapters.MultipleCalendarAdapter
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.modules.newdashboard.NewDashboardActivity
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Network callbacks, click listeners and the calendar adapter all share the fields below, so a
 * callback that arrives late still writes into the same calMonth and attendanceList the screen is
 * using.
 */
@Suppress("NAME_SHADOWING", "DEPRECATION")
class AttendanceDetailsActivity : BaseActivity() {

    private lateinit var binding: AttendanceDetailsBinding
    private lateinit var mContext: Context
    /**
     * The month on view. populateContents and populateFilteredData replace it, setNextMonth and
     * setPreviousMonth change it in place, and setAttendance passes it to each new calendar
     * adapter.
     */
    private lateinit var calMonth: GregorianCalendar
    /**
     * Rebuilt on every setAttendance call, so the grid gets a new adapter for the latest list each
     * time.
     */
    private var calAdapter: MultipleCalendarAdapter? = null

    /**
     * Rows of the latest attendance response. Each parse replaces it with a new list before
     * filling it, so rows from an earlier month are not carried over.
     */
    private var attendanceList: MutableList<JSONObject>? = null

    /**
     * Till-date counts from the intent. A missing extra reads as 0.
     */
    private var totalTillDate = 0
    private var presentTillDate = 0
    private var absentTillDate = 0

    /**
     * COMPLETE_DAY and MULTIPLE_SESSION choose the section-based requests. Any other value, null
     * included, falls through to the course-level request built from courseId.
     */
    private var attendanceType: String? = null
    private var courseId = 0

    /**
     * Month-precision dates parsed from rStartDate, rEndDate and the text of calMonth. The
     * previous and next listeners compare them to keep navigation inside the period.
     */
    private var dateStart: Date? = null
    private var dateEnd: Date? = null
    private var dateCurrent: Date? = null

    /**
     * rStartDate and rEndDate hold "yyyy-MM" bounds. fStartDate and fEndDate hold the intent's
     * "yyyy-MM-dd" filter, and an empty value means no filter.
     */
    private var rStartDate: String = ""
    private var rEndDate: String = ""
    private var fStartDate: String = ""
    private var fEndDate: String = ""
    /**
     * calMonth formatted as "yyyy-MM". It is kept so it can be parsed back into dateCurrent and
     * passed to DateUtil.checkCurrentDateBetween.
     */
    private var currentDate: String = ""

    /**
     * Read from the intent and dereferenced with !! on the section and period paths, so those
     * extras must be present whenever those paths run.
     */
    private var sectionId: String? = ""
    private var periodId: String? = ""

    private val TAG = AttendanceDetailsActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before initialize, because every view is reached through it.
        binding = AttendanceDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ProjectUtils.showLog(TAG, "onCreate")
        // Kept as a field so the network calls and the progress dialog can use the activity as
        // their context.
        mContext = this
        initialize()
    }

    private fun initialize() {
        // Locale.ROOT keeps the uppercase title independent of the device language.
        binding.includeTB.groupToolbar.title = translationManager.attendanceKey.uppercase(
            Locale.ROOT
        )
        setSupportActionBar(binding.includeTB.groupToolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        if (Flags.COLOR_FLAG) setScreenThemeColor(
            R.color.colorAttendance, binding.includeTB.groupToolbar
        )
        // Labels come from translationManager. The variants ending in " :" are the row captions in
        // the overall, this-month and range panels.
        binding.tvPresent.text = translationManager.presentKey
        binding.tvPresent1.text = translationManager.presentKey + " :"
        binding.tvPresent2.text = translationManager.presentKey + " :"
        binding.tvAbsent.text = translationManager.absentKey
        binding.tvAbsent1.text = translationManager.absentKey + " :"
        binding.tvAbsent2.text = translationManager.absentKey + " :"
        binding.tvOther.text = translationManager.otherKey
        binding.tvOther2.text = translationManager.otherKey + " :"
        binding.tvTotalClasses1.text = translationManager.totalClassesKey + " :"
        binding.tvTotalClasses2.text = translationManager.totalClassesKey + " :"
        binding.tvOverall.text = translationManager.overallKey
        binding.tvThisMonth.text = translationManager.thisMonthKey
        // Set before populateDateContent because populateFilteredData reads calMonth.time before
        // it assigns calMonth itself, and reading an unset lateinit would throw.
        calMonth = GregorianCalendar.getInstance() as GregorianCalendar
        val i = intent
        val title = i.getStringExtra("title")
        val details = i.getStringExtra("details")
        binding.includeHeader.llHeader.setBackgroundResource(R.color.colorAttendance)
        binding.includeHeader.tvHeaderName.text = title
        // An empty details extra hides the second header line instead of leaving a blank row.
        if (!details.equals("", ignoreCase = true)) {
            binding.includeHeader.tvHeaderDetails.text = details
        } else {
            binding.includeHeader.tvHeaderDetails.visibility = View.GONE
        }
        binding.includeHeader.ivHeader.setImageResource(R.mipmap.ic_attendance_white_dashboard)
        // A zero total is possible here and leads to the NaN handling in populateTillDateData.
        totalTillDate = i.getIntExtra("totalTillDate", 0)
        presentTillDate = i.getIntExtra("presentTillDate", 0)
        absentTillDate = i.getIntExtra("absentTillDate", 0)
        attendanceType = i.getStringExtra("attendanceType")
        courseId = i.getIntExtra("courseId", 0)
        sectionId = i.getStringExtra("sectionId")
        periodId = i.getStringExtra("periodId")
        // Both dates are later parsed as "yyyy-MM-dd" and split on "-", so a non-empty value has
        // to follow that pattern.
        fStartDate = ProjectUtils.getCorrectedString(i.getStringExtra("fStartDate"))
        fEndDate = ProjectUtils.getCorrectedString(i.getStringExtra("fEndDate"))
        // Runs only after every extra has been read, because both of its paths depend on them.
        populateDateContent()
        // ivNext and ivPrevious only swap the two panels rl1 and rl2. They send no request.
        binding.ivNext.setOnClickListener { view: View? ->
            binding.rl1.visibility = View.GONE
            binding.rl2.visibility = View.VISIBLE
        }
        binding.ivPrevious.setOnClickListener { view: View? ->
            binding.rl2.visibility = View.GONE
            binding.rl1.visibility = View.VISIBLE
        }
    }

    /**
     * If either filter date is empty, the period path runs: the range panel rl3 is hidden and the
     * overall and monthly details are shown. Otherwise only the range summary and the calendar are
     * shown.
     */
    private fun populateDateContent() {
        if (fStartDate.equals("", ignoreCase = true) || fEndDate.equals("", ignoreCase = true)) {
            binding.rl3.visibility = View.GONE
            binding.llDetails.visibility = View.VISIBLE
            populateDurationContent(periodId!!)
        } else {
            binding.rl3.visibility = View.VISIBLE
            binding.llDetails.visibility = View.GONE
            populateFilteredData(fStartDate, fEndDate)
        }
    }

    /**
     * Looks up the period's start and end, then continues into populateContents. The progress
     * dialog opened here is hidden here on failure. On success it stays up until the month-wise
     * response arrives.
     */
    private fun populateDurationContent(periodId: String) {
        val calls = NetworkCalls(mContext)
        val url =
            "https://campus.example/rest/programBatchPeriodConfiguration/findByPeriodId"
        val params: MutableMap<String, String?> = HashMap()
        params["periodId"] = periodId
        showProgressDialog(mContext)
        calls.getResponseWithGetMethod(mContext, url, false, params) { isSuccess: Boolean, response: String?, responseResult: String? ->
            if (isSuccess) {
                try {
                    val jsonObj = JSONObject(responseResult.toString())
                    // optLong gives 0 when a field is missing. DateUtil.getStringYearMonth turns
                    // each value into the month text used as a navigation bound.
                    val startDate = jsonObj.optLong("startDate")
                    val endDate = jsonObj.optLong("endDate")
                    rStartDate = DateUtil.getStringYearMonth(startDate)
                    rEndDate = DateUtil.getStringYearMonth(endDate)
                    // Only runs after both bounds are stored, because populateContents parses them
                    // at once.
                    populateContents()
                } catch (e: Exception) {
                    hideProgressDialog()
                    e.printStackTrace()
                }
            } else {
                hideProgressDialog()
                ProjectUtils.showLog(TAG, "" + response)
            }
        }
    }

    /**
     * Handles a user-chosen range. It sets the calendar month, writes the range label and requests
     * every record in the range for the attendance type.
     */
    private fun populateFilteredData(fstartDate: String, fendDate: String) {
        // Reduced to month precision so the range can be compared with the current month and can
        // bound navigation.
        rStartDate = DateUtil.getDatePatternFormat2(fstartDate, "yyyy-MM-dd", "yyyy-MM")
        rEndDate = DateUtil.getDatePatternFormat2(fendDate, "yyyy-MM-dd", "yyyy-MM")
        val date = calMonth.time
        val sdfl = SimpleDateFormat("yyyy-MM")
        try {
            dateStart = sdfl.parse(rStartDate)
            dateEnd = sdfl.parse(rEndDate)
            currentDate = sdfl.format(date)
            dateCurrent = sdfl.parse(currentDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // If DateUtil reports today's month inside the range, today's month is shown. Otherwise
        // the calendar opens on the filter's first month.
        if (DateUtil.checkCurrentDateBetween(rStartDate, rEndDate, currentDate)) {
            calMonth = GregorianCalendar.getInstance() as GregorianCalendar
        } else {
            val splitStartDate = fstartDate.split("-").toTypedArray()
            val year = splitStartDate[0].toInt()
            val month = splitStartDate[1].toInt()
            // Calendar months are zero-based, so "2023-09-01" sets year 2023, month 8 and day 1,
            // which is 1 September 2023.
            calMonth[year, month - 1] = 1
        }
        // The label shows "dd/MM/yyyy", so "2023-09-01" appears as "01/09/2023". The two lines
        // below convert it back to "yyyy-MM-dd" for the request.
        val inputDateStart =
            DateUtil.getDatePatternFormat2(fstartDate, "yyyy-MM-dd", "dd/MM/yyyy")
        val inputDateEnd = DateUtil.getDatePatternFormat2(fendDate, "yyyy-MM-dd", "dd/MM/yyyy")
        binding.tvMonthRange.text = "$inputDateStart To $inputDateEnd"
        val startDate = DateUtil.getDatePatternFormat2(inputDateStart, "dd/MM/yyyy", "yyyy-MM-dd")
        val endDate = DateUtil.getDatePatternFormat2(inputDateEnd, "dd/MM/yyyy", "yyyy-MM-dd")
        // Hidden by showFilteredData on success, or by the failure branch of the chosen request.
        showProgressDialog(this)
        if (attendanceType == "COMPLETE_DAY") {
            populateProgramOverall(startDate, endDate, sectionId!!)
        } else if (attendanceType == "MULTIPLE_SESSION") {
            populateSessionOverall(startDate, endDate, sectionId!!)
        } else {
            populateCourseOverall(courseId.toString(), startDate, endDate)
        }
    }

    /**
     * Fills the till-date panel first, since that needs no request, then picks a month and fetches
     * its records.
     */
    private fun populateContents() {
        populateTillDateData()
        // Resets to today so the range check below compares the real current month.
        calMonth = GregorianCalendar.getInstance() as GregorianCalendar
        val date = calMonth.time
        val sdfl = SimpleDateFormat("yyyy-MM")
        try {
            dateStart = sdfl.parse(rStartDate)
            dateEnd = sdfl.parse(rEndDate)
            currentDate = sdfl.format(date)
            dateCurrent = sdfl.parse(currentDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        if (DateUtil.checkCurrentDateBetween(rStartDate, rEndDate, currentDate)) {
            calMonth = GregorianCalendar.getInstance() as GregorianCalendar
        } else {
            // rStartDate has the form "yyyy-MM", so "2024-01" becomes year 2024, month 0, day 1.
            val splitStartDate = rStartDate.split("-").toTypedArray()
            val year = splitStartDate[0].toInt()
            val month = splitStartDate[1].toInt()
            calMonth[year, month - 1] = 1
        }
        monthAttendanceMethod(calMonth)
    }

    /**
     * Fills the overall panel from the intent counts. Percentages use float division, for example
     * 18 present of 24 gives 75.0.
     */
    private fun populateTillDateData() {
        binding.tvTotalClassesValue.text = "" + totalTillDate
        binding.tvPresentValue.text = "" + presentTillDate
        binding.tvAbsentValue.text = "" + absentTillDate
        // Building a string and parsing it only turns each Int into a Float.
        val presentPercent = ("" + presentTillDate).toFloat() * 100 / ("" + totalTillDate).toFloat()
        val absentPercent = ("" + absentTillDate).toFloat() * 100 / ("" + totalTillDate).toFloat()
        val formattedPresentPercent = String.format("%.1f", presentPercent)
        val formattedAbsentPercent = String.format("%.1f", absentPercent)
        // With a total of 0, the result is 0/0, which formats as "NaN". In that case the
        // percentage label keeps whatever text it already has.
        if (!formattedPresentPercent.equals("NaN", ignoreCase = true)) binding.tvPresentPercentage1.text = "$formattedPresentPercent%"
        if (!formattedAbsentPercent.equals("NaN", ignoreCase = true)) binding.tvAbsentPercentage1.text = "$formattedAbsentPercent%"
        // toInt drops the fraction, so 66.7 gives 66. A NaN percentage gives 0.
        binding.pbPresent1.progress = presentPercent.toInt()
        binding.pbAbsent1.progress = absentPercent.toInt()
    }

    /**
     * Builds the first and last day of calMonth's month and requests that month's records for the
     * attendance type.
     */
    private fun monthAttendanceMethod(calMonth: GregorianCalendar) {
        // Day 0 of the following month resolves to the last day of the current month
        val lastDay = GregorianCalendar(
            calMonth[Calendar.YEAR],
            calMonth[Calendar.MONTH] + 1,
            0
        )
            .getActualMaximum(Calendar.DAY_OF_MONTH)
        // The month number is not zero-padded. February 2024 gives startDate "2024-2-1" and
        // endDate "2024-2-29".
        val firstDate = "" + (calMonth[Calendar.MONTH] + 1)
        val year = "" + calMonth[Calendar.YEAR]
        val startDate = "$year-$firstDate-1"
        val endDate = "$year-$firstDate-$lastDay"
        if (attendanceType == "COMPLETE_DAY") {
            populateProgramMonthWise(startDate, endDate, sectionId!!)
        } else if (attendanceType == "MULTIPLE_SESSION") {
            populateSessionMonthWise(startDate, endDate, sectionId!!)
        } else {
            populateCourseMonthWise(courseId.toString(), startDate, endDate)
        }
    }

    /**
     * Fetches every COMPLETE_DAY record for the section and month. start 0 and limit -1 are sent
     * together with page 1. The callback hides the progress dialog before it parses anything.
     */
    private fun populateProgramMonthWise(startDate: String, endDate: String, sectionId: String) {
        val calls = NetworkCalls(mContext)
        val url =
            "https://campus.example/rest/studentAttendanceDashboardStudentWise/getStudentAttendanceStatusRecords"
        val params: MutableMap<String, String?> = HashMap()
        params["studentId"] = calls.studentId.toString()
        params["sectionId"] = sectionId
        params["attendanceType"] = "COMPLETE_DAY"
        params["startDate"] = startDate
        params["endDate"] = endDate
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        calls.getResponseWithGetMethod(mContext, url, false, params) { isSuccess: Boolean, response: String?, responseResult: String? ->
            hideProgressDialog()
            if (isSuccess) {
                var total: Int
                var present: Int
                var absent: Int
                var others: Int
                attendanceList = ArrayList()
                try {
                    val jsonObj = JSONObject(responseResult.toString())
                    // The array is read from "whatever" when that key is present, otherwise from
                    // "rows". If neither exists, getJSONArray throws a JSONException, which is
                    // caught below and leaves the panel as it was.
                    var json = jsonObj.optJSONArray("whatever")
                    if (json == null) {
                        json = jsonObj.getJSONArray("rows")
                    }
                    // others starts at the row count and drops once for each Present or Absent
                    // row, so any other status counts as other. For example, 22 rows with 15
                    // Present and 4 Absent leave others at 3.
                    total = json.length()
                    others = json.length()
                    present = 0
                    absent = 0
                    for (i in 0 until total) {
                        val jobj = json.getJSONObject(i)
                        attendanceList?.add(jobj)
                        val status = jobj.getString("attendanceStatus")
                        if (status.equals("Present", ignoreCase = true)) {
                            present++
                            others--
                        } else if (status.equals("Absent", ignoreCase = true)) {
                            absent++
                            others--
                        }
                    }
                    // The values ending in 2 belong to the this-month panel. setAdapter then
                    // rebuilds the calendar from the new list.
                    binding.tvTotalClassesValue2.text = "" + total
                    binding.tvPresentValue2.text = "" + present
                    binding.tvAbsentValue2.text = "" + absent
                    binding.tvOtherValue2.text = "" + others
                    showThisMonthPercentage(total, present, absent, others)
                    setAdapter()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                ProjectUtils.showLog(TAG, response)
            }
        }
    }

    /**
     * Same request, counting and display as populateProgramMonthWise, with attendanceType
     * MULTIPLE_SESSION for the section.
     */
    private fun populateSessionMonthWise(startDate: String, endDate: String, sectionId: String) {
        val calls = NetworkCalls(mContext)
        val url =
            "https://campus.example/rest/studentAttendanceDashboardStudentWise/getStudentAttendanceStatusRecords"
        val params: MutableMap<String, String?> = HashMap()
        params["studentId"] = calls.studentId.toString()
        params["sectionId"] = sectionId
        params["attendanceType"] = "MULTIPLE_SESSION"
        params["startDate"] = startDate
        params["endDate"] = endDate
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        calls.getResponseWithGetMethod(mContext, url, false, params) { isSuccess: Boolean, response: String?, responseResult: String? ->
            hideProgressDialog()
            if (isSuccess) {
                var total: Int
                var present: Int
                var absent: Int
                var others: Int
                attendanceList = ArrayList()
                try {
                    val jsonObj = JSONObject(responseResult.toString())
                    var json = jsonObj.optJSONArray("whatever")
                    if (json == null) {
                        json = jsonObj.getJSONArray("rows")
                    }
                    total = json.length()
                    others = json.length()
                    present = 0
                    absent = 0
                    for (i in 0 until total) {
                        val jobj = json.getJSONObject(i)
                        attendanceList?.add(jobj)
                        val status = jobj.getString("attendanceStatus")
                        if (status.equals("Present", ignoreCase = true)) {
                            present++
                            others--
                        } else if (status.equals("Absent", ignoreCase = true)) {
                            absent++
                            others--
                        }
                    }
                    binding.tvTotalClassesValue2.text = "" + total
                    binding.tvPresentValue2.text = "" + present
                    binding.tvAbsentValue2.text = "" + absent
                    binding.tvOtherValue2.text = "" + others
                    showThisMonthPercentage(total, present, absent, others)
                    setAdapter()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                ProjectUtils.showLog(TAG, response)
            }
        }
    }

    /**
     * Same flow as the section-based month requests, but keyed by courseId with attendanceType
     * COURSE_LEVEL.
     */
    private fun populateCourseMonthWise(courseId: String, startDate: String, endDate: String) {
        val calls = NetworkCalls(mContext)
        val url =
            "https://campus.example/rest/studentAttendanceDashboardStudentWise/getStudentAttendanceStatusRecords"
        val params: MutableMap<String, String?> = HashMap()
        params["studentId"] = calls.studentId.toString()
        params["courseId"] = courseId
        params["attendanceType"] = "COURSE_LEVEL"
        params["startDate"] = startDate
        params["endDate"] = endDate
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        calls.getResponseWithGetMethod(mContext, url, false, params) { isSuccess: Boolean, response: String?, responseResult: String? ->
            hideProgressDialog()
            if (isSuccess) {
                var total: Int
                var present: Int
                var absent: Int
                var others: Int
                attendanceList = ArrayList()
                try {
                    val jsonObj = JSONObject(responseResult.toString())
                    var json = jsonObj.optJSONArray("whatever")
                    if (json == null) {
                        json = jsonObj.getJSONArray("rows")
                    }
                    total = json.length()
                    others = json.length()
                    present = 0
                    absent = 0
                    for (i in 0 until total) {
                        val jobj = json.getJSONObject(i)
                        attendanceList?.add(jobj)
                        val status = jobj.getString("attendanceStatus")
                        if (status.equals("Present", ignoreCase = true)) {
                            present++
                            others--
                        } else if (status.equals("Absent", ignoreCase = true)) {
                            absent++
                            others--
                        }
                    }
                    binding.tvTotalClassesValue2.text = "" + total
                    binding.tvPresentValue2.text = "" + present
                    binding.tvAbsentValue2.text = "" + absent
                    binding.tvOtherValue2.text = "" + others
                    showThisMonthPercentage(total, present, absent, others)
                    setAdapter()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                ProjectUtils.showLog(TAG, response)
            }
        }
    }

    /**
     * Requests every COMPLETE_DAY record in the filter range. On success, showFilteredData hides
     * the dialog, so only the failure branch hides it here.
     */
    private fun populateProgramOverall(startDate: String, endDate: String, sectionId: String) {
        val calls = NetworkCalls(mContext)
        val url =
            "https://campus.example/rest/studentAttendanceDashboardStudentWise/getStudentAttendanceStatusRecords"
        val params: MutableMap<String, String?> = HashMap()
        params["studentId"] = calls.studentId.toString()
        params["sectionId"] = sectionId
        params["attendanceType"] = "COMPLETE_DAY"
        params["startDate"] = startDate
        params["endDate"] = endDate
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        calls.getResponseWithGetMethod(mContext, url, false, params) { isSuccess: Boolean, response: String?, responseResult: String? ->
            if (isSuccess) {
                try {
                    showFilteredData(responseResult)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                hideProgressDialog()
                ProjectUtils.showLog(TAG, response)
            }
        }
    }

    /**
     * Range request for MULTIPLE_SESSION records. Parse errors are caught inside showFilteredData.
     */
    private fun populateSessionOverall(startDate: String, endDate: String, sectionId: String) {
        val calls = NetworkCalls(mContext)
        val url =
            "https://campus.example/rest/studentAttendanceDashboardStudentWise/getStudentAttendanceStatusRecords"
        val params: MutableMap<String, String?> = HashMap()
        params["studentId"] = calls.studentId.toString()
        params["sectionId"] = sectionId
        params["attendanceType"] = "MULTIPLE_SESSION"
        params["startDate"] = startDate
        params["endDate"] = endDate
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        calls.getResponseWithGetMethod(mContext, url, false, params) { isSuccess: Boolean, response: String?, responseResult: String? ->
            if (isSuccess) {
                showFilteredData(responseResult)
            } else {
                hideProgressDialog()
                ProjectUtils.showLog(TAG, response)
            }
        }
    }

    /**
     * Range request at course level, keyed by courseId. It is handled the same way as the other
     * range requests.
     */
    private fun populateCourseOverall(courseId: String, startDate: String, endDate: String) {
        val calls = NetworkCalls(mContext)
        val url =
            "https://campus.example/rest/studentAttendanceDashboardStudentWise/getStudentAttendanceStatusRecords"
        val params: MutableMap<String, String?> = HashMap()
        params["studentId"] = calls.studentId.toString()
        params["courseId"] = courseId
        params["attendanceType"] = "COURSE_LEVEL"
        params["startDate"] = startDate
        params["endDate"] = endDate
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        calls.getResponseWithGetMethod(mContext, url, false, params) { isSuccess: Boolean, response: String?, responseResult: String? ->
            if (isSuccess) {
                showFilteredData(responseResult)
            } else {
                hideProgressDialog()
                ProjectUtils.showLog(TAG, response)
            }
        }
    }

    /**
     * Counts the range's records into the range panel, the values ending in 3, and builds the
     * calendar from the same rows.
     */
    private fun showFilteredData(responseResult: String?) {
        hideProgressDialog()
        attendanceList = ArrayList()
        try {
            val responseString = responseResult.toString()
            val jsonObj = JSONObject(responseString)
            // Without a "rows" array, no counts are shown and no calendar is built, and
            // attendanceList stays empty.
            if (jsonObj.has("rows")) {
                val json = jsonObj.getJSONArray("rows")
                val total = json.length()
                var others = json.length()
                var present = 0
                var absent = 0
                // Same counting rule as the month requests: anything that is not Present or Absent
                // counts as other.
                for (i in 0 until total) {
                    val jobj = json.getJSONObject(i)
                    attendanceList?.add(jobj)
                    val status = jobj.getString("attendanceStatus")
                    if (status.equals("Present", ignoreCase = true)) {
                        present++
                        others--
                    } else if (status.equals("Absent", ignoreCase = true)) {
                        absent++
                        others--
                    }
                }
                val attendanceData = JSONObject()
                attendanceData.put("total", total)
                attendanceData.put("present", present)
                attendanceData.put("absent", absent)
                attendanceData.put("others", others)
                val totalValue = attendanceData.getInt("total")
                val presentValue = attendanceData.getInt("present")
                val absentValue = attendanceData.getInt("absent")
                val otherValue = attendanceData.getInt("others")
                // Builds the calendar for calMonth, which populateFilteredData set before the
                // request.
                setAdapter()
                binding.tvTotalClassesValue3.text = "" + totalValue
                binding.tvPresentValue3.text = "" + presentValue
                binding.tvAbsentValue3.text = "" + absentValue
                binding.tvOtherValue3.text = "" + otherValue
                // Each share is divided by the same total and then rounded on its own, so the
                // three labels may not add up to exactly 100.0%.
                val presentPercent = ("" + presentValue).toFloat() * 100 / ("" + totalValue).toFloat()
                val absentPercent = ("" + absentValue).toFloat() * 100 / ("" + totalValue).toFloat()
                val othersPercent = ("" + otherValue).toFloat() * 100 / ("" + totalValue).toFloat()
                val formattedPresentPercent = String.format("%.1f", presentPercent)
                val formattedAbsentPercent = String.format("%.1f", absentPercent)
                val formattedOthersPercent = String.format("%.1f", othersPercent)
                if (!formattedPresentPercent.equals("NaN", ignoreCase = true)) binding.tvPresentPercentage3.text =
                    "$formattedPresentPercent%"
                if (!formattedAbsentPercent.equals("NaN", ignoreCase = true)) binding.tvAbsentPercentage3.text =
                    "$formattedAbsentPercent%"
                if (!formattedOthersPercent.equals("NaN", ignoreCase = true)) binding.tvOtherPercentage3.text =
                    "$formattedOthersPercent%"
                binding.pbPresent3.progress = presentPercent.toInt()
                binding.pbAbsent3.progress = absentPercent.toInt()
                binding.pbOther3.progress = othersPercent.toInt()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            ProjectUtils.showLong(this, getString(R.string.something_went_wrong))
        }
    }

    /**
     * Fills the this-month percentages and bars for the month just counted.
     */
    private fun showThisMonthPercentage(total: Int, present: Int, absent: Int, others: Int) {
        // The reset comes first, so a month with no records shows 0.0% instead of keeping the
        // previous month's text when the division gives NaN.
        binding.tvPresentPercentage2.text = "0.0%"
        binding.tvAbsentPercentage2.text = "0.0%"
        binding.tvOtherPercentage2.text = "0.0%"
        val presentPercent = ("" + present).toFloat() * 100 / ("" + total).toFloat()
        val absentPercent = ("" + absent).toFloat() * 100 / ("" + total).toFloat()
        val othersPercent = ("" + others).toFloat() * 100 / ("" + total).toFloat()
        val formattedPresentPercent = String.format("%.1f", presentPercent)
        val formattedAbsentPercent = String.format("%.1f", absentPercent)
        val formattedOthersPercent = String.format("%.1f", othersPercent)
        if (!formattedPresentPercent.equals("NaN", ignoreCase = true)) binding.tvPresentPercentage2.text =
            "$formattedPresentPercent%"
        if (!formattedAbsentPercent.equals("NaN", ignoreCase = true)) binding.tvAbsentPercentage2.text =
            "$formattedAbsentPercent%"
        if (!formattedOthersPercent.equals("NaN", ignoreCase = true)) binding.tvOtherPercentage2.text =
            "$formattedOthersPercent%"
        binding.pbPresent2.progress = presentPercent.toInt()
        binding.pbAbsent2.progress = absentPercent.toInt()
        binding.pbOther2.progress = othersPercent.toInt()
    }

    /**
     * attendanceList decides whether the calendar area or the error view is shown.
     */
    private fun setAdapter() {
        if (attendanceList != null) {
            checkEmpty(false)
            setAttendance(attendanceList!!)
        } else checkEmpty(true)
    }

    /**
     * Binds the calendar grid for calMonth and sets up month navigation against the period bounds.
     */
    private fun setAttendance(attendanceList: List<JSONObject>) {
        calAdapter = MultipleCalendarAdapter(this, calMonth, attendanceList, attendanceType)
        binding.tvMonth.text = DateFormat.format("MMMM yyyy", calMonth)
        val date = calMonth.time
        val sdfl = SimpleDateFormat("yyyy-MM")
        // dateCurrent is recomputed from calMonth on every call. After each month response, the
        // buttons therefore compare against the month that is now loaded.
        try {
            dateStart = sdfl.parse(rStartDate)
            dateEnd = sdfl.parse(rEndDate)
            currentDate = sdfl.format(date)
            dateCurrent = sdfl.parse(currentDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        binding.llPrevious.setOnClickListener { view: View? ->
            ProjectUtils.preventTwoClick(binding.llPrevious)
            ProjectUtils.preventTwoClick(binding.llNext)
            // Going back only works while the loaded month is after the start month. With start
            // 2024-01 and current 2024-01, the click does nothing.
            if (dateCurrent!!.after(dateStart)) {
                setPreviousMonth()
                refreshCalendar()
            }
        }
        binding.llNext.setOnClickListener { view: View? ->
            ProjectUtils.preventTwoClick(binding.llPrevious)
            ProjectUtils.preventTwoClick(binding.llNext)
            // Going forward only works while the loaded month is before the end month. With end
            // 2024-06 and current 2024-06, the click does nothing.
            if (dateCurrent!!.before(dateEnd)) {
                setNextMonth()
                refreshCalendar()
            }
        }
        binding.gvCalendar.setAdapter(calAdapter)
        // The adapter marks the tapped cell as selected, using the view and its position.
        binding.gvCalendar.setOnItemClickListener { parent: AdapterView<*>, view: View, position: Int, id: Long ->
            (parent.adapter as MultipleCalendarAdapter).setSelected(
                view,
                position
            )
        }
    }

    private fun setNextMonth() {
        // From the last month of the year, the calendar moves to the first month of the next year
        // on day 1. Otherwise MONTH is raised from day 1, so a 29th-31st cannot roll past a month.
        if (calMonth[Calendar.MONTH] == calMonth.getActualMaximum(Calendar.MONTH)) {
            calMonth[(calMonth[Calendar.YEAR] + 1), calMonth.getActualMinimum(Calendar.MONTH)] = 1
        } else {
            calMonth[Calendar.DAY_OF_MONTH] = 1
            calMonth[Calendar.MONTH] = calMonth[Calendar.MONTH] + 1
        }
        // Starts the request for the new month. dateCurrent only moves when that response reaches
        // setAttendance.
        monthAttendanceMethod(calMonth)
    }

    private fun setPreviousMonth() {
        // From the first month of the year, the calendar moves to the last month of the previous
        // year on day 1. Otherwise MONTH is lowered from day 1, so a 29th-31st cannot roll over.
        if (calMonth[Calendar.MONTH] == calMonth.getActualMinimum(Calendar.MONTH)) {
            calMonth[(calMonth[Calendar.YEAR] - 1), calMonth.getActualMaximum(Calendar.MONTH)] = 1
        } else {
            calMonth[Calendar.DAY_OF_MONTH] = 1
            calMonth[Calendar.MONTH] = calMonth[Calendar.MONTH] - 1
        }
        // Same as setNextMonth: the response for the earlier month rebuilds the grid and updates
        // dateCurrent.
        monthAttendanceMethod(calMonth)
    }

    /**
     * Updates the month title at once, before the month's records have loaded.
     */
    private fun refreshCalendar() {
        binding.tvMonth.text = DateFormat.format("MMMM yyyy", calMonth)
    }

    /**
     * rlAttendance and llError are shown one at a time. INVISIBLE keeps the hidden view's space in
     * the layout.
     */
    private fun checkEmpty(isEmpty: Boolean) {
        if (isEmpty) {
            binding.rlAttendance.visibility = View.INVISIBLE
            binding.llError.visibility = View.VISIBLE
        } else {
            binding.rlAttendance.visibility = View.VISIBLE
            binding.llError.visibility = View.INVISIBLE
        }
    }

    /**
     * Expects the menu built by the base class to contain the refresh item, then hides it.
     * Returning true shows the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The dashboard intent clears the task, so the chosen dashboard becomes the only
            // screen and this one finishes.
            android.R.id.home -> onBackPressed()
            R.id.dashboardMenu -> {
                var dashboardIntent: Intent
                dashboardIntent = if (Flags.NEW_DASHBOARD) Intent(
                    this,
                    NewDashboardActivity::class.java
                ) else Intent(
                    this,
                    DashboardActivity::class.java
                )
                dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(dashboardIntent)
                finish()
            }
        }
        // The superclass result is returned even after handling, so base handling for these items
        // also runs.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Applies the slide animation for leaving this screen after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
