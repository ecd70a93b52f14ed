/*
 * RecyclerView adapter over a fixed list of MarksheetDto. Each row shows the document name, the
 * program, the joined batch and period, and an icon chosen from the document path. Clicks go to
 * the optional OnItemClickListener together with the row's adapter position.
 */
package com.oblaro.academiaau.modules.exam.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblaro.academiaau.databinding.ExamMarksheetItemBinding
import com.oblaro.academiaau.interfaces.OnItemClickListener
import com.oblaro.academiaau.modules.exam.models.MarksheetDto
import com.oblaro.academiaau.utils.ProjectUtils

/** Rows of marksheets: document name and its program, batch and period; a tap goes to the listener. */
class MarksheetAdapter(context: Context, private val marksheetList: ArrayList<MarksheetDto>) :
    RecyclerView.Adapter<MarksheetAdapter.MyViewHolder>() {
    /**
     * Null until set; taps before then do nothing.
     */
    private var mItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(mItemClickListener: OnItemClickListener?) {
        this.mItemClickListener = mItemClickListener
    }

    inner class MyViewHolder(val binding: ExamMarksheetItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // bindingAdapterPosition is read at tap time, so it follows later moves. It is
            // RecyclerView.NO_POSITION if the row's item was just removed.
            itemView.setOnClickListener { v -> mItemClickListener?.onItemClick(v, bindingAdapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(ExamMarksheetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val marksheet = marksheetList[position]
        holder.binding.tvDocumentName.text = marksheet.documentName
        holder.binding.tvProgramName.text = marksheet.programName
        // Blank parts are dropped before joining. So batch "B1" with an empty period shows "B1"
        // with no trailing separator, and "B1" with period "P2" shows "B1 · P2".
        holder.binding.tvBatchPeriod.text = listOf(marksheet.batchName, marksheet.periodName)
            .map { ProjectUtils.getCorrectedString(it) }.filter { it.isNotEmpty() }.joinToString(" · ")
        // The icon resource is whatever ProjectUtils.showDocIcon returns for this path.
        holder.binding.ivAttachment.setImageResource(ProjectUtils.showDocIcon(marksheet.documentPath))
    }

    override fun getItemCount(): Int = marksheetList.size
}
