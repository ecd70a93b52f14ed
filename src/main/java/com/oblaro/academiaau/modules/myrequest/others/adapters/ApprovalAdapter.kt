/*
 * Renders approval history rows in a RecyclerView. Each row shows the action type in a colour
 * chosen by its kind, plus the remark, the action date and the assigned user. Every holder sets
 * its translated labels once when it is created, and bind fills the per-item values each time the
 * row is reused. The color field is shared by all holders and is overwritten on each bind. The
 * context must be non-null whenever an item has a non-empty action type or a non-zero date.
 */
package com.oblaro.academiaau.modules.myrequest.others.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.ApprovalItemsBinding
import com.oblaro.academiaau.managers.TranslationManager
import com.oblaro.academiaau.modules.myrequest.others.models.ApprovalDto
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.ProjectUtils

class ApprovalAdapter(var context: Context?, var approvalList: ArrayList<ApprovalDto>?) :
    RecyclerView.Adapter<ApprovalAdapter.MyViewHolder>() {

    /**
     * Built once from the adapter's context and read by every holder's init for its fixed labels.
     */
    var translationManager: TranslationManager
    /**
     * Holds only the colour computed in the most recent bind. It is read right after being set.
     */
    var color = 0

    init {
        this.translationManager = TranslationManager(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = ApprovalItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getItemCount reports 0 for a null list, so this is only reached when the list exists.
        holder.bind(approvalList!![position])
    }

    override fun getItemCount(): Int {
        return approvalList?.size ?: 0
    }

    inner class MyViewHolder(var binding: ApprovalItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.tvRemark1.text = translationManager.remarkKey
            binding.tvAssignedUser1.text = translationManager.assignedUserKey+":"
        }

        fun bind(list: ApprovalDto) {
            val actionType = ProjectUtils.getCorrectedString(list.actionType)
            // An empty action type skips the colour and clears the text.
            if (!actionType.equals("", ignoreCase = true)) {
                // Matching ignores case, so "APPROVED" gets the positive colour. Approved, Closed
                // and Completed are positive. Withdrawn, Cancelled, Escalated and Rejected are
                // negative. Assigned, Given, Submitted and any other value are neutral.
                color = if (actionType.equals("Assigned", ignoreCase = true)) {
                    ContextCompat.getColor(context!!, R.color.colorNeutral)
                } else if (actionType.equals("Approved", ignoreCase = true)) {
                    ContextCompat.getColor(context!!, R.color.colorPositive)
                } else if (actionType.equals("Withdrawn", ignoreCase = true)) {
                    ContextCompat.getColor(context!!, R.color.colorNegative)
                } else if (actionType.equals("Closed", ignoreCase = true)) {
                    ContextCompat.getColor(context!!, R.color.colorPositive)
                } else if (actionType.equals("Cancelled", ignoreCase = true)) {
                    ContextCompat.getColor(context!!, R.color.colorNegative)
                } else if (actionType.equals("Completed", ignoreCase = true)) {
                    ContextCompat.getColor(context!!, R.color.colorPositive)
                } else if (actionType.equals("Escalated", ignoreCase = true)) {
                    ContextCompat.getColor(context!!, R.color.colorNegative)
                } else if (actionType.equals("Given", ignoreCase = true)) {
                    ContextCompat.getColor(context!!, R.color.colorNeutral)
                } else if (actionType.equals("Rejected", ignoreCase = true)) {
                    ContextCompat.getColor(context!!, R.color.colorNegative)
                } else if (actionType.equals("Submitted", ignoreCase = true)) {
                    ContextCompat.getColor(context!!, R.color.colorNeutral)
                } else {
                    ContextCompat.getColor(context!!, R.color.colorNeutral)
                }
                // The text is shown exactly as corrected, not in a normalised case.
                binding.tvActionType.text = actionType
                binding.tvActionType.setTextColor(color)
            } else {
                // The text colour is left as set by the row's previous binding, which is invisible
                // while the text is empty.
                binding.tvActionType.text = ""
            }
            val comment = ProjectUtils.getCorrectedString(list.remarks)
            // An empty remark clears tvRemark.
            if (!comment.equals("", ignoreCase = true)) {
                binding.tvRemark.text = comment
            } else {
                binding.tvRemark.text = ""
            }
            // A date of 0 counts as no action date and shows "-".
            if (list.actionDate != 0L) {
                val doa = DateUtil.getAcademiaDateFormatFromLongDate(list.actionDate, context)
                binding.tvDOA.text = doa
            } else {
                binding.tvDOA.text = "-"
            }
            val assignedUser = ProjectUtils.getCorrectedString(list.assignedUser)
            if (!assignedUser.equals("", ignoreCase = true)) {
                binding.tvAssignedUser.text = assignedUser
            } else {
                // A missing user shows "-", whereas a missing remark above leaves the view blank.
                binding.tvAssignedUser.text = "-"
            }
        }
    }
}
