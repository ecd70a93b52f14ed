/*
 * Shows the voluntary documents a user has attached, one row per entry in documentsList, with the
 * document's label, its file name and an icon picked from that name. Each getView call reuses or
 * inflates a row and then refills every field from the entry at that position. The cancel control
 * on a row removes that entry from the same list object the adapter reads, refreshes the adapter,
 * then hands the shortened list to AddWithdrawProgramActivity.updateIcon.
 */
package com.oblaro.academiaau.modules.myrequest.transfer.withdrawprogram.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.myrequest.others.models.VoluntaryDocumentDto
import com.oblaro.academiaau.modules.myrequest.transfer.withdrawprogram.AddWithdrawProgramActivity
import com.oblaro.academiaau.utils.ProjectUtils

/**
 * Both mContext and documentsList are force-unwrapped for the ArrayAdapter call, so neither may be
 * null at construction; the list passed in is the one the cancel control edits.
 */
class WPVoluntaryDocumentsAdapter(private val mContext: Context?,
                                  private val documentsList: ArrayList<VoluntaryDocumentDto>?,
                                  var addWithdrawProgramActivity: AddWithdrawProgramActivity)
    : ArrayAdapter<VoluntaryDocumentDto>(mContext!!, 0, documentsList!!) {

    /**
     * The row count is read from documentsList itself, and a null list gives zero rows.
     */
    override fun getCount(): Int {
        return documentsList?.size ?: 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView

        // A recycled row is reused as it is; only a new one is inflated, with attachToRoot false
        // so the list view attaches it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.voluntary_doc_items, parent, false)
        }

        val dto: VoluntaryDocumentDto = documentsList!![position]

        val tvItem = convertView!!.findViewById<TextView>(R.id.tvItem)
        val item = ProjectUtils.getCorrectedString(dto.value)

        // An empty value clears whatever text tvItem already holds.
        if (!item.equals("", ignoreCase = true)) {
            tvItem.text = item
        } else {
            tvItem.text = ""
        }

        val llUploadDocument = convertView.findViewById<LinearLayout>(R.id.llAttachment)
        val ivAttachment: AppCompatImageView = convertView.findViewById(R.id.ivAttachment)
        val ivCancel: AppCompatImageView = convertView.findViewById(R.id.ivCancel)
        val tvAttachment = convertView.findViewById<TextView>(R.id.tvAttachment)

        // Set visible on every bind, whatever state the reused row was left in.
        llUploadDocument.visibility = View.VISIBLE
        val attachmentPath = ProjectUtils.getCorrectedString(dto.path)
        // Show only the file name part of the path
        val attachmentName = attachmentPath.substring(attachmentPath.lastIndexOf("/") + 1)
        // For "docs/7/form.pdf", lastIndexOf("/") is 6, so the name is "form.pdf"; a path with no
        // slash gives -1 + 1 = 0 and the whole string is kept.
        tvAttachment.text = attachmentName
        // The icon is chosen from the file name alone, not the full path.
        ivAttachment.setImageResource(ProjectUtils.showDocIcon(attachmentName))
        // Uses the position captured when this row was bound; the list is edited first, then the
        // view redrawn, then the activity is given the changed list.
        ivCancel.setOnClickListener {
            documentsList.removeAt(position)
            notifyDataSetChanged()
            addWithdrawProgramActivity.updateIcon(documentsList)
        }

        return convertView
    }
}
