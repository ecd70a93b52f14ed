/*
 * BaseAdapter over student JSON objects; each row shows studentName. When the list view passes
 * back a convertView, that row is reused through bind rather than inflated again.
 */
package com.oblaro.academiaau.modules.dashboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.oblaro.academiaau.databinding.SwitchStudentItemBinding
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject

/**
 * Rows of the switch student dialog: one associated sibling each, shown by name.
 */
class SwitchStudentAdapter(var context: Context?, var studentList: MutableList<JSONObject>) : BaseAdapter() {

    override fun getCount(): Int = studentList.size

    override fun getItem(position: Int): JSONObject = studentList[position]

    /**
     * Ids are positions, so they change when studentList is reordered or shortened.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView == null)
            // context must be non-null by the first inflate, as LayoutInflater.from reads a system
            // service from it.
            SwitchStudentItemBinding.inflate(LayoutInflater.from(context), parent, false)
        else
            SwitchStudentItemBinding.bind(convertView)
        // optString never returns null, so getCorrectedString gets a string even for a missing
        // name.
        binding.tvStudentName.text = ProjectUtils.getCorrectedString(studentList[position].optString("studentName"))
        return binding.root
    }
}
