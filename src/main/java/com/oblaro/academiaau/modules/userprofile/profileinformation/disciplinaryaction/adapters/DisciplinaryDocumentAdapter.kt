/*
 * Adapts an incident's documents for a list, turning a null list into an empty one. Each row is
 * the platform one-line TextView, showing the last path segment with the icon
 * ProjectUtils.showDocIcon picks for that name at its start.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.models.DisciplinaryDocumentDto
import com.oblaro.academiaau.utils.ProjectUtils

/** Rows of an incident's documents, each showing its file name with the type's icon. */
class DisciplinaryDocumentAdapter(context: Context, list: ArrayList<DisciplinaryDocumentDto>?) :
    ArrayAdapter<DisciplinaryDocumentDto>(context, android.R.layout.simple_list_item_1, list ?: arrayListOf()) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        // A path with no slash is shown whole; "files/7/report.pdf" shows "report.pdf".
        val name = ProjectUtils.getCorrectedString(getItem(position)?.path).substringAfterLast("/")
        view.text = name
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(ProjectUtils.showDocIcon(name), 0, 0, 0)
        return view
    }
}
