/*
 * Backs the community spinner with a BaseAdapter over CommunityNameDto rows. Each row shows its
 * value as text and is greyed when its id is in joinedIds; the closed view and the drop-down both
 * go through row, each with its own framework layout.
 */
package com.oblaro.academiaau.modules.serviceandcommunities.groups.mycommunities.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.serviceandcommunities.groups.mycommunities.models.CommunityNameDto

/** The community spinner: communities already joined ([joinedIds]) are shown greyed. */
class CommunityNameAdapter(
    private val context: Context,
    private val list: ArrayList<CommunityNameDto>?,
    private val joinedIds: ArrayList<Int>?
) : BaseAdapter() {

    /**
     * A null list counts as empty, so the !! lookups below are reached only when a list exists.
     */
    override fun getCount() = list?.size ?: 0

    override fun getItem(position: Int) = list!![position]

    override fun getItemId(position: Int) = list!![position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
        row(position, convertView, parent, android.R.layout.simple_spinner_item)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) =
        row(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item)

    private fun row(position: Int, convertView: View?, parent: ViewGroup, layout: Int): View {
        val view = (convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)) as TextView
        val dto = list!![position]
        view.text = dto.value
        // A null joinedIds means nothing is greyed; the colour is set on every bind, so a reused
        // view does not keep another row's grey.
        val joined = joinedIds?.contains(dto.id) == true
        view.setTextColor(ContextCompat.getColor(context, if (joined) R.color.colorGrey1 else R.color.colorBlack))
        return view
    }
}
