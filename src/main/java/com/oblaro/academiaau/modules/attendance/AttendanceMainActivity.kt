/*
 * Loads the student's attendance summary for the stored student and period in one GET call, keeps
 * each returned JSON row in rows, and lists the rows as a title plus a present/total/percent line.
 * Tapping a row copies that row's counts and ids into the intent for AttendanceDetailsActivity,
 * together with any From/To range picked in the date dialogs. The subclass turns on showsType,
 * which adds a type label to that intent.
 */
package com.oblaro.academiaau.modules.attendance

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.SimpleAdapter
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.AttendanceMainBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject

/**
 * The student's attendance for the current period, one row per course (or section for day and session attendance),
 * with the totals till date; a row opens [AttendanceDetailsActivity]. A chosen From/To range opens it filtered.
 */
open class AttendanceMainActivity : BaseActivity() {

    private lateinit var binding: AttendanceMainBinding
    /**
     * Server rows in list order. showRows builds the adapter from this list in the same order, so
     * a tapped position indexes it directly.
     */
    private val rows = ArrayList<JSONObject>()
    /**
     * The filter range is held as yyyy-MM-dd and is empty when unset. It is passed on only when
     * both ends are set.
     */
    private var fStartDate = ""
    private var fEndDate = ""
    private val TAG = "AttendanceMainActivity"

    /** The multiple-attendance screen names each row's attendance type, since several types are listed. */
    protected open val showsType = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AttendanceMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeTB.groupToolbar.title = translationManager.attendanceKey.uppercase(Locale.ROOT)
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) setScreenThemeColor(R.color.colorAttendance, binding.includeTB.groupToolbar)
        binding.tvFromDate.setOnClickListener { pickDate(true) }
        binding.tvToDate.setOnClickListener { pickDate(false) }
        // Clearing empties both ends, so openDetails then sends no range.
        binding.tvClearFilter.setOnClickListener {
            fStartDate = ""; fEndDate = ""
            binding.tvFromDate.text = ""; binding.tvToDate.text = ""
        }
        binding.lvAttendance.setOnItemClickListener { _, _, position, _ -> openDetails(rows[position]) }
        // The list loads once per creation, because the menu's refresh item is hidden.
        populateAttendance()
    }

    /**
     * Fills rows from the summary service and then always redraws. A failed or unparsable response
     * therefore ends in an empty list with the empty message.
     */
    private fun populateAttendance() {
        val calls = NetworkCalls(this)
        val params: MutableMap<String, String> = HashMap()
        params["studentId"] = calls.studentId.toString()
        params["periodId"] = calls.periodId.toString()
        showProgressDialog(this)
        calls.getResponseWithGetMethod(this, "https://campus.example/rest/studentAttendanceDashboardStudentWise/getStudentAttendanceSummary",
            false, params) { isSuccess: Boolean, message: String?, response: String? ->
            hideProgressDialog()
            // Rows are cleared before parsing so that no rows from an earlier load remain. A parse
            // error part-way through keeps the rows added before it.
            rows.clear()
            if (isSuccess) {
                try {
                    val array = JSONObject(response.toString()).getJSONArray("whatever")
                    for (i in 0 until array.length()) rows.add(array.getJSONObject(i))
                } catch (e: Exception) {
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                ProjectUtils.showLog(TAG, message)
            }
            showRows()
        }
    }

    /**
     * Turns each row into a two-line item: the title, and the attendance_summary string with
     * present, total and percent. For example, 7 present of 9 gives 7*100/9 = 77.77…, which is
     * shown as 77.8.
     */
    private fun showRows() {
        val data = rows.map { row ->
            val total = row.optInt("totalSession")
            val present = row.optInt("presentSession")
            // A zero total would give NaN (0/0) or Infinity in float division, so 0.0 is printed
            // instead.
            val percent = if (total == 0) "0.0" else String.format("%.1f", present * 100f / total)
            mapOf("title" to title(row), "summary" to getString(R.string.attendance_summary, present, total, percent))
        }
        binding.lvAttendance.adapter = SimpleAdapter(this, data, android.R.layout.simple_list_item_2,
            arrayOf("title", "summary"), intArrayOf(android.R.id.text1, android.R.id.text2))
        binding.tvEmpty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Course-level rows are named by course. Every other type, including a missing one, is named
     * by section.
     */
    private fun title(row: JSONObject) = ProjectUtils.getCorrectedString(
        if (row.optString("attendanceType") == "COURSE_LEVEL") row.optString("courseName") else row.optString("sectionName"))

    private fun details(row: JSONObject): String {
        // Only the multiple-attendance screen sends a type label; the single screen sends an empty
        // string. Any type other than COMPLETE_DAY or MULTIPLE_SESSION is labelled course level.
        if (!showsType) return ""
        return when (row.optString("attendanceType")) {
            "COMPLETE_DAY" -> getString(R.string.attendance_complete_day)
            "MULTIPLE_SESSION" -> getString(R.string.attendance_multiple_session)
            else -> getString(R.string.attendance_course_level)
        }
    }

    private fun openDetails(row: JSONObject) {
        val total = row.optInt("totalSession")
        val present = row.optInt("presentSession")
        val intent = Intent(this, AttendanceDetailsActivity::class.java)
        intent.putExtra("title", title(row))
        intent.putExtra("details", details(row))
        intent.putExtra("totalTillDate", total)
        intent.putExtra("presentTillDate", present)
        // When the row has no absentSession number, absent is derived as total minus present. For
        // example, a total of 10 with 8 present gives 2.
        intent.putExtra("absentTillDate", row.optInt("absentSession", total - present))
        intent.putExtra("attendanceType", row.optString("attendanceType"))
        intent.putExtra("courseId", row.optInt("courseId"))
        // sectionId and periodId are sent as strings and courseId as an int, so the details screen
        // must read them with matching extra types.
        intent.putExtra("sectionId", row.optString("sectionId"))
        intent.putExtra("periodId", row.optString("periodId"))
        // A one-sided range is not sent, so the details screen then opens unfiltered.
        if (fStartDate.isNotEmpty() && fEndDate.isNotEmpty()) {
            intent.putExtra("fStartDate", fStartDate)
            intent.putExtra("fEndDate", fEndDate)
        }
        startActivity(intent)
        // Opening the details screen slides left; onBackPressed uses the mirrored slide.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /** From/To pickers: yyyy-MM-dd, the form the details screen's filter reads. */
    private fun pickDate(from: Boolean) {
        // The dialog opens on today's date. Its month is 0-based, so the callback adds one (month
        // 0 becomes 01). Locale.ROOT keeps the digits in the yyyy-MM-dd form.
        val now = Calendar.getInstance()
        DatePickerDialog(this, { _, year, month, day ->
            val date = String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day)
            if (from) {
                fStartDate = date; binding.tvFromDate.text = date
            } else {
                fEndDate = date; binding.tvToDate.text = date
            }
        }, now[Calendar.YEAR], now[Calendar.MONTH], now[Calendar.DAY_OF_MONTH]).show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Hides the refresh item; the list is loaded only in onCreate.
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up goes through onBackPressed, so it gets the same reverse slide and finish.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
