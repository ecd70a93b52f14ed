/*
 * Adapts a list of ExecutionDto for a spinner-style widget. It draws the same row for both the
 * closed view and the dropdown, showing each item's name in the item layout's tvItem. The
 * constructor requires a non-null context and list.
 */
package com.oblaro.academiaau.modules.myrequest.others.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.myrequest.others.models.ExecutionDto

open class ExecutionAdapter(val mContext: Context?, val executionList: ArrayList<ExecutionDto>?) :
    ArrayAdapter<ExecutionDto>(mContext!!, 0, executionList!!) {

    override fun getCount(): Int {
        // The constructor already forces the list to be non-null, so this returns its size.
        return executionList?.size ?: 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)!!
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)!!
    }

    fun getCustomView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        // A recycled view is reused as is and only relabelled. Inflation happens only when none is
        // supplied, against the parent without attaching, so its layout params apply.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.document_type_item,parent,false)
        }
        val tvItem: TextView = convertView!!.findViewById(R.id.tvItem)
        tvItem.text = executionList!![position].name
        return convertView
    }
}
