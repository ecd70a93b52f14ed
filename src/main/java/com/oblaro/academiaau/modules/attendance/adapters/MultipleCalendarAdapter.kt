package com.oblaro.academiaau.modules.attendance.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.oblaro.academiaau.R
import java.util.Calendar
import java.util.GregorianCalendar
import org.json.JSONObject

/**
 * The month grid of the attendance calendar: blank cells up to the month's first weekday, then one cell per day,
 * coloured by the day's records (attendanceDate in epoch ms): all present green, all absent red, mixed or other amber.
 * Session and course attendance can have several records a day; their cells also show "present/records".
 */
class MultipleCalendarAdapter(
    private val context: Context,
    month: GregorianCalendar,
    rows: List<JSONObject>,
    private val attendanceType: String?
) : BaseAdapter() {

    private val offset: Int
    private val days: Int
    private val byDay = HashMap<Int, MutableList<String>>()
    private var selected = -1

    init {
        val first = GregorianCalendar(month[Calendar.YEAR], month[Calendar.MONTH], 1)
        offset = (first[Calendar.DAY_OF_WEEK] - first.firstDayOfWeek + 7) % 7
        days = first.getActualMaximum(Calendar.DAY_OF_MONTH)
        val at = Calendar.getInstance()
        for (row in rows) {
            at.timeInMillis = row.optLong("attendanceDate")
            if (at[Calendar.YEAR] == first[Calendar.YEAR] && at[Calendar.MONTH] == first[Calendar.MONTH]) {
                byDay.getOrPut(at[Calendar.DAY_OF_MONTH]) { ArrayList() }.add(row.optString("attendanceStatus"))
            }
        }
    }

    override fun getCount() = offset + days

    /** The day of month of a cell, 0 for the blank cells. */
    override fun getItem(position: Int): Int = if (position < offset) 0 else position - offset + 1

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val cell = convertView as TextView? ?: TextView(context).apply {
            gravity = Gravity.CENTER
            minHeight = (40 * context.resources.displayMetrics.density).toInt()
        }
        val day = getItem(position)
        val statuses = byDay[day].orEmpty()
        val present = statuses.count { it.equals("Present", true) }
        val absent = statuses.count { it.equals("Absent", true) }
        cell.text = when {
            day == 0 -> ""
            statuses.isEmpty() || attendanceType == "COMPLETE_DAY" -> "$day"
            else -> "$day\n$present/${statuses.size}"
        }
        val colour = when {
            statuses.isEmpty() -> 0
            present == statuses.size -> R.color.colorPositive
            absent == statuses.size -> R.color.colorNegative
            else -> R.color.colorNeutral
        }
        if (colour == 0) cell.setBackgroundColor(0) else cell.setBackgroundColor(ContextCompat.getColor(context, colour))
        cell.setTypeface(null, if (position == selected) Typeface.BOLD else Typeface.NORMAL)
        cell.isSelected = position == selected
        return cell
    }

    /** Marks the tapped day (bold); blank cells cannot be selected. */
    fun setSelected(view: View, position: Int) {
        if (getItem(position) == 0) return
        selected = position
        view.isSelected = true
        notifyDataSetChanged()
    }

}
