/*
 * Binds each request JSON object to a row showing its code, type, date, assignee and status. A tap
 * calls onOpen with the row and its status label. StatusClass fills the status view from
 * requestStatusId, and that drawn text is what the tap reports.
 */
package com.oblaro.academiaau.modules.myrequest.main.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblaro.academiaau.databinding.MyRequestItemsBinding
import com.oblaro.academiaau.helpers.objects.StatusClass
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject

/** Rows of my requests; a tap hands on the row and its status text. */
class MyRequestAdapter(private val context: Context, private val list: ArrayList<JSONObject>, private val onOpen: (JSONObject, String) -> Unit) :
    RecyclerView.Adapter<MyRequestAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(MyRequestItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val row = list[position]
        val binding = holder.binding
        binding.tvRequestCode.text = ProjectUtils.getCorrectedString(row.optString("requestCode"))
        binding.tvRequestType.text = ProjectUtils.getCorrectedString(row.optString("requestType"))
        // A missing or zero requestDate shows "-" instead of a formatted date.
        binding.tvRequestDate.text = if (row.optLong("requestDate") != 0L) DateUtil.getAcademiaDateFormatFromLongDate(row.optLong("requestDate"), context) else "-"
        // An assignee that is empty after correction also shows "-".
        binding.tvAssignedTo.text = ProjectUtils.getCorrectedString(row.optString("assignedTo")).ifEmpty { "-" }
        StatusClass.getRequestStatus(context, binding.tvStatus, row.optInt("requestStatusId"))
        // Set on every bind, so a recycled view opens the row now bound to it; the status text is
        // read from the view when it is tapped.
        binding.root.setOnClickListener { onOpen(row, binding.tvStatus.text.toString()) }
    }

    override fun getItemCount() = list.size

    class MyViewHolder(val binding: MyRequestItemsBinding) : RecyclerView.ViewHolder(binding.root)
}
