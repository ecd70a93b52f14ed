/*
 * Feeds timetable sessions to a list view. Each row shows the course code and name joined by " :
 * ", then the start and end times formatted by DateUtil.getChatTime and joined by " to ". Both
 * constructor arguments must be non-null, because the superclass call asserts them.
 */
package com.oblaro.academiaau.modules.newdashboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.newdashboard.models.DashTimetableDto
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.ProjectUtils

class DashboardTimetableAdapter(
    // Renamed on the JVM so it does not clash with ArrayAdapter.getContext()
    @get:JvmName("getContext_") val context: Context?,
    val timetableList: ArrayList<DashTimetableDto>?
) : ArrayAdapter<DashTimetableDto>(context!!, 0, timetableList!!) {

    /**
     * Reuses the recycled row when the list passes one, and inflates the row layout only when it
     * does not.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dashboard_timetable_view_items, parent, false)
        }

        // Reads from the constructor's list, so position must be below that list's size.
        val itemT: DashTimetableDto = timetableList!![position]
        val name = convertView!!.findViewById(R.id.tvCourseName) as TextView
        val time = convertView.findViewById(R.id.tvTime) as TextView
        name.text = ProjectUtils.getCorrectedString(itemT.courseCode) + " : " + ProjectUtils.getCorrectedString(itemT.courseName)
        val startTime = itemT.sessionStartTime
        val endTime = itemT.sessionEndTime
        time.text = DateUtil.getChatTime(startTime) + " to " + DateUtil.getChatTime(endTime)
        return convertView
    }

    override fun getCount(): Int {
        // Reports zero rows when the list is null.
        return timetableList?.size ?: 0
    }
}
