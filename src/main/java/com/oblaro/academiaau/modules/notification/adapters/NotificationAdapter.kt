/*
 * Binds notifications to RecyclerView rows showing the subject, sender, date and time and an
 * attachment icon, with a bold subject for unread ones. A click goes to the optional
 * OnItemClickListener together with the row's current adapter position.
 */
package com.oblaro.academiaau.modules.notification.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblaro.academiaau.databinding.NotificationListItemsBinding
import com.oblaro.academiaau.interfaces.OnItemClickListener
import com.oblaro.academiaau.modules.notification.models.NotificationDto
import com.oblaro.academiaau.utils.ProjectUtils

/**
 * Notification rows: unread subjects in bold, an attachment icon when the message has attachments.
 */
class NotificationAdapter(
    var context: Context?,
    private var notificationList: ArrayList<NotificationDto>?,
) : RecyclerView.Adapter<NotificationAdapter.MyViewHolder>() {
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    inner class MyViewHolder(private val binding: NotificationListItemsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(notification: NotificationDto) {
            binding.tvSubject.text = ProjectUtils.getCorrectedString(notification.subject)
            // When whetherRead is false the subject is bold; the typeface is set on every bind, so
            // a recycled row never keeps the previous row's bold state.
            binding.tvSubject.setTypeface(null, if (notification.whetherRead) Typeface.NORMAL else Typeface.BOLD)
            binding.tvUserName.text = ProjectUtils.getCorrectedString(notification.userName)
            // The trailing trim removes the gap when the date or the time is blank.
            binding.tvDate.text = "${ProjectUtils.getCorrectedString(notification.date)} ${ProjectUtils.getCorrectedString(notification.creationTime)}".trim()
            binding.ivAttachment.visibility = if (notification.whetherAttachement) View.VISIBLE else View.GONE
            // bindingAdapterPosition is read at click time, so it stays correct after items move;
            // if no listener is set, the click is dropped.
            binding.root.setOnClickListener { view -> onItemClickListener?.onItemClick(view, bindingAdapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(NotificationListItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // This is called only when getItemCount is above zero, which needs a non-null list, so the
        // !! holds.
        holder.bind(notificationList!![position])
    }

    override fun getItemCount(): Int {
        return notificationList?.size ?: 0
    }
}
