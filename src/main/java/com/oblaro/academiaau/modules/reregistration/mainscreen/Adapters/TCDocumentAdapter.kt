/*
 * Binds a list of TCDocumentDto entries to list rows, one row per entry, showing the document name
 * and an icon picked from the document path. Rows are reused through convertView, so each call
 * rewrites both the text and the image.
 */
package com.oblaro.academiaau.modules.reregistration.mainscreen.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.reregistration.mainscreen.Models.TCDocumentDto
import com.oblaro.academiaau.utils.ProjectUtils

/**
 * Both constructor arguments are forced non-null with !! before they reach ArrayAdapter, so a null
 * context or list throws at construction despite the nullable types. Resource id 0 is passed
 * because getView inflates its own layout.
 */
class TCDocumentAdapter(private val context: Context?, private val tcDocumentDtoList: ArrayList<TCDocumentDto>?) : ArrayAdapter<TCDocumentDto?>(context!!, 0, tcDocumentDtoList!!) {
    fun getContext_(): Context? {
        return context
    }

    override fun getCount(): Int {
        // Falls back to 0 for a null list, although the constructor has already rejected null.
        return tcDocumentDtoList?.size ?: 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        convertView = if (convertView == null) {
            LayoutInflater.from(context).inflate(R.layout.tcdocument_list_item, parent, false)
        } else {
            convertView
        }
        val tvAttachment = convertView!!.findViewById<TextView>(R.id.tvAttachment)
        val ivAttachment = convertView.findViewById<AppCompatImageView>(R.id.ivAttachment)
        // The position is used directly as an index, and a null entry throws on the next line.
        val tcDocumentDto = tcDocumentDtoList!![position]
        tvAttachment.text = tcDocumentDto!!.documentName
        var docUrl = ProjectUtils.getCorrectedString(tcDocumentDto.documentPath)
        // An empty corrected path clears the icon, so a reused row does not keep the icon of the
        // document it showed before.
        if (!docUrl.equals("", ignoreCase = true)) {
            ivAttachment.setImageResource(ProjectUtils.showDocIcon(docUrl))
        } else {
            ivAttachment.setImageDrawable(null)
        }
        return convertView
    }
}
