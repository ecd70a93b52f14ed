/*
 * Shows ParentDto items in a spinner, and a null list is treated as empty. getView and
 * getDropDownView both let ArrayAdapter build or reuse the row, then pass it to named, which
 * overwrites the text.
 */
package com.oblaro.academiaau.commonclass.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.oblaro.academiaau.commonclass.models.ParentDto

/** Spinner of ParentDto values. */
open class ParentAdapter(context: Context, list: ArrayList<ParentDto>?) :
    ArrayAdapter<ParentDto>(context, android.R.layout.simple_spinner_item, list ?: arrayListOf()) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        named(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        named(super.getDropDownView(position, convertView, parent), position)

    /**
     * Without this step a row would show the data class's generated toString. For example, it
     * would read ParentDto(id=1, value=A) rather than A.
     */
    private fun named(view: View, position: Int): View {
        (view as TextView).text = getItem(position)?.value
        return view
    }
}
