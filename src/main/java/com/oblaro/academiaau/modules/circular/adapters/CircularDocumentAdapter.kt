/*
 * Adapts an optional list of MessageContentDto1 attachments for a list view. Each row either
 * reuses or inflates a CircularDocumentItemsBinding and is filled with the name and an icon chosen
 * from the file name.
 */
package com.oblaro.academiaau.modules.circular.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.oblaro.academiaau.databinding.CircularDocumentItemsBinding
import com.oblaro.academiaau.modules.circular.models.MessageContentDto1
import com.oblaro.academiaau.utils.ProjectUtils

/**
 * Attachment rows of a message: the file-type icon and the document name.
 */
class CircularDocumentAdapter(
    var context: Context,
    private var documentList: ArrayList<MessageContentDto1>?,
) : BaseAdapter() {

    /**
     * A null list shows zero rows, so getItem's !! is only reached when the list is non-null.
     */
    override fun getCount(): Int = documentList?.size ?: 0

    override fun getItem(position: Int): MessageContentDto1 = documentList!![position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled rows are rebound rather than inflated again.
        val binding = if (convertView == null) {
            CircularDocumentItemsBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            CircularDocumentItemsBinding.bind(convertView)
        }
        val document = getItem(position)
        binding.tvDocName.text = ProjectUtils.getCorrectedString(document.name)
        binding.ivDocIcon.setImageResource(ProjectUtils.showDocIcon(document.name))
        return binding.root
    }
}
