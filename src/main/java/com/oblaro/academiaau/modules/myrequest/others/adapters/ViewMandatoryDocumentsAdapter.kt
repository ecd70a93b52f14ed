/*
 * Shows each RequestDocumentsDto as a single text row with its name.
 */
package com.oblaro.academiaau.modules.myrequest.others.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.myrequest.others.models.RequestDocumentsDto

/** Lists a request's mandatory documents by name. */
open class ViewMandatoryDocumentsAdapter(context: Context, private val list: ArrayList<RequestDocumentsDto>?) :
    ArrayAdapter<RequestDocumentsDto>(context, 0, list ?: ArrayList()) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A null list becomes an empty one in the constructor. The layout resource passed there is
        // 0, so rows are inflated here, reusing convertView when one is given.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.document_type_item, parent, false)
        view.findViewById<TextView>(R.id.tvItem).text = getItem(position)!!.name
        return view
    }
}
