/*
 * Lists dashboard attendance rows, one per entry in courseNameList, each with a colour swatch, a
 * present or absent marker and the course name followed by an abbreviation. subjectNameList is
 * never shown as rows; the whole list is passed to every bind and used only to find the course's
 * colour from where that course first appears in it. The abbreviation comes from a
 * DashboardHelperActivity instance created with the adapter. The context must be non-null by the
 * time rows are bound, since each colour lookup unwraps it.
 */
package com.oblaro.academiaau.modules.newdashboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.DashboardAttendanceItemsBinding
import com.oblaro.academiaau.modules.newdashboard.DashboardHelperActivity
import com.oblaro.academiaau.modules.newdashboard.models.DashAttendanceDto
import com.oblaro.academiaau.utils.ProjectUtils

class DashboardAttendanceAdapter(var context: Context?,
                                 var courseNameList: ArrayList<DashAttendanceDto>,
                                 var subjectNameList: ArrayList<DashAttendanceDto>) :
        RecyclerView.Adapter<DashboardAttendanceAdapter.MyViewHolder>() {

    /**
     * Created once per adapter and used only to call getFirstCharacters.
     */
    val dashboardHelperActivity = DashboardHelperActivity()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = DashboardAttendanceItemsBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return MyViewHolder(view)
    }

    /**
     * Each row gets one course entry, while the full subject list goes along for the colour
     * lookup.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(courseNameList[position], subjectNameList)
    }

    /**
     * Only courseNameList sets the row count; the size of subjectNameList has no effect here.
     */
    override fun getItemCount(): Int {
        return courseNameList.size
    }

    inner class MyViewHolder(var binding: DashboardAttendanceItemsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(list: DashAttendanceDto, subject: ArrayList<DashAttendanceDto>) {

            // Eight colours in fixed order. The position of the course's first match in subject
            // picks one. Positions past the eighth wrap around to the start of the list.
            val colorCodeList = ArrayList<Int>()
            colorCodeList.add(ContextCompat.getColor(context!!, R.color.colorDashboardPieChart1))
            colorCodeList.add(ContextCompat.getColor(context!!, R.color.colorDashboardPieChart2))
            colorCodeList.add(ContextCompat.getColor(context!!, R.color.colorDashboardPieChart3))
            colorCodeList.add(ContextCompat.getColor(context!!, R.color.colorDashboardPieChart4))
            colorCodeList.add(ContextCompat.getColor(context!!, R.color.colorDashboardPieChart5))
            colorCodeList.add(ContextCompat.getColor(context!!, R.color.colorDashboardPieChart6))
            colorCodeList.add(ContextCompat.getColor(context!!, R.color.colorDashboardPieChart7))
            colorCodeList.add(ContextCompat.getColor(context!!, R.color.colorDashboardPieChart8))

            val courseName = ProjectUtils.getCorrectedString(list.courseName)
            // The course's colour follows its index in the subject list
            var i = 0
            for (dto in subject) {
                // The match ignores case; courseName has been through getCorrectedString, but
                // dto.courseName is compared as it stands.
                if (courseName.equals(dto.courseName, ignoreCase = true)) {
                    // A first match at index 10 gives 10 % 8 = 2, the third colour. With no match
                    // the loop ends without setting a colour and the swatch keeps its earlier
                    // background.
                    val color: Int = colorCodeList[i % colorCodeList.size]
                    binding.color.setBackgroundColor(color)
                    break
                }
                i++
            }

            // Unmarked attendance shows absent and hides present. Marked rows show present and
            // hide absent.
            if (!list.markedAttendance) {
                binding.present.visibility = View.GONE
                binding.absent.visibility = View.VISIBLE
            } else {
                binding.present.visibility = View.VISIBLE
                binding.absent.visibility = View.GONE
            }

            // With an empty course name, tvCourseName is not set and keeps whatever text it
            // already had.
            if (!courseName.equals("", ignoreCase = true)) {
                val abbreviation: String = dashboardHelperActivity.getFirstCharacters(courseName)
                binding.tvCourseName.text = "$courseName ($abbreviation)"
            }

        }
    }
}
