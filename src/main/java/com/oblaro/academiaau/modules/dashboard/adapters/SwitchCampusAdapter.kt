/*
 * BaseAdapter over campus JSON objects: each row's text is the object's value field, and the item
 * id is its id field.
 */
package com.oblaro.academiaau.modules.dashboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.oblaro.academiaau.databinding.SwitchCampusItemBinding
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject

/**
 * Rows of the switch campus dialog: one academy location ({id, value}) each, shown by its value.
 */
class SwitchCampusAdapter(var context: Context, var campusList: ArrayList<JSONObject>) : BaseAdapter() {

    override fun getCount(): Int = campusList.size

    override fun getItem(position: Int): JSONObject = campusList[position]

    /**
     * optLong gives 0 for a missing or non-numeric id, so such rows all share id 0.
     */
    override fun getItemId(position: Int): Long = campusList[position].optLong("id")

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row view is rebound rather than inflated again.
        val binding = if (convertView == null)
            SwitchCampusItemBinding.inflate(LayoutInflater.from(context), parent, false)
        else
            SwitchCampusItemBinding.bind(convertView)
        // The row reads campusList at bind time, so a replaced list shows only after
        // notifyDataSetChanged.
        binding.tvCampusName.text = ProjectUtils.getCorrectedString(campusList[position].optString("value"))
        return binding.root
    }
}
