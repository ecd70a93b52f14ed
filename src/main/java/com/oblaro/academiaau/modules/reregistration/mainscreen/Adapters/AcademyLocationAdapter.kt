/*
 * Fills a spinner with AcademyLocationDto entries. Both the closed view and the drop-down rows
 * show each location's academyLocationName instead of the item's toString.
 */
package com.oblaro.academiaau.modules.reregistration.mainscreen.Adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.oblaro.academiaau.modules.reregistration.mainscreen.Models.AcademyLocationDto

/** Spinner of school names; open so the screen can shade rows in getDropDownView. */
open class AcademyLocationAdapter(context: Context, list: ArrayList<AcademyLocationDto>) :
    ArrayAdapter<AcademyLocationDto>(context, android.R.layout.simple_spinner_item, list) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        named(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        named(super.getDropDownView(position, convertView, parent), position)

    /**
     * Both framework spinner layouts set above are single TextViews, so the cast holds; a null
     * item leaves the row blank.
     */
    private fun named(view: View, position: Int): View {
        (view as TextView).text = getItem(position)?.academyLocationName
        return view
    }
}
