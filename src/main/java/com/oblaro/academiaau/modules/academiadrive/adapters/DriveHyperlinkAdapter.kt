/*
 * Shows one row per DriveFileDto as an underlined link label, taken from labelOfHyperlink after
 * ProjectUtils.getCorrectedString. Unlike the other drive adapters, driveFileList here is
 * non-null, so looking items up by position and counting them need no null handling.
 */
package com.oblaro.academiaau.modules.academiadrive.adapters

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.oblaro.academiaau.databinding.DriveFileHyperlinkItemsBinding
import com.oblaro.academiaau.modules.academiadrive.models.DriveFileDto
import com.oblaro.academiaau.utils.ProjectUtils

class DriveHyperlinkAdapter(var context: Context?, var driveFileList: ArrayList<DriveFileDto>) :
    RecyclerView.Adapter<DriveHyperlinkAdapter.MyViewHolder>() {

    inner class MyViewHolder(var binding: DriveFileHyperlinkItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(list: DriveFileDto) {
            var temp = list.labelOfHyperlink
            temp = ProjectUtils.getCorrectedString(temp)
            // A label that corrects to empty sets neither the text nor the underline.
            if (!temp.equals("", ignoreCase = true)) {

                // Because the flag is OR-ed in, binding a recycled row again leaves it underlined
                // once, and nothing here clears it.
                with(binding) {
                    tvFileName.text = temp
                    // The underline flag is added to the existing paint flags,
                    // rather than replacing them.
                    tvFileName.paintFlags = tvFileName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemBinding = DriveFileHyperlinkItemsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MyViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val list = driveFileList[position]
        with(holder) {
            bind(list)
        }
    }

    override fun getItemCount(): Int {
        // The count comes straight from the non-null list, so an empty list shows no rows and bind
        // is never called.
        return driveFileList.size
    }
}
