/*
 * Shows one row per DriveFolderDto from driveFolderList. Each row is inflated from
 * DriveItemsBinding and, by position, gets its folder's albumName after it passes through
 * ProjectUtils.getCorrectedString.
 */
package com.oblaro.academiaau.modules.academiadrive.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.oblaro.academiaau.databinding.DriveItemsBinding
import com.oblaro.academiaau.modules.academiadrive.models.DriveFolderDto
import com.oblaro.academiaau.utils.ProjectUtils

class DriveFolderAdapter(var context: Context?, var driveFolderList: ArrayList<DriveFolderDto>?) :
    RecyclerView.Adapter<DriveFolderAdapter.MyViewHolder>() {

    inner class MyViewHolder(var binding: DriveItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(list: DriveFolderDto) {
            var str = list.albumName
            str = ProjectUtils.getCorrectedString(str)
            if (!str.equals("", ignoreCase = true)) {
                binding.tvFolderName.text = str
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemBinding = DriveItemsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MyViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The !! holds because getItemCount returns 0 for a null list, so no position is requested
        // in that case.
        val list = driveFolderList!![position]
        holder.bind(list)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty instead of throwing, and no rows are shown.
        return driveFolderList?.size ?: 0
    }
}
