/*
 * Lists document files in a RecyclerView, one row per DriveFileDto in driveFileList. Each row
 * shows an icon chosen from the file name at the end of the item's path and a caption taken from
 * its imageName. When either corrected value is empty, that view is cleared, so a reused row shows
 * nothing left over from an earlier item.
 */
package com.oblaro.academiaau.modules.academiadrive.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.oblaro.academiaau.databinding.DriveFileDocumentItemsBinding
import com.oblaro.academiaau.modules.academiadrive.models.DriveFileDto
import com.oblaro.academiaau.utils.ProjectUtils

class DriveDocumentAdapter(var context: Context?, var driveFileList: ArrayList<DriveFileDto>?) :
    RecyclerView.Adapter<DriveDocumentAdapter.MyViewHolder>() {

    inner class MyViewHolder(var binding: DriveFileDocumentItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(list: DriveFileDto) {
            var temp = ""
            val pathName = ProjectUtils.getCorrectedString(list.path)
            if (!pathName.equals("", ignoreCase = true)) {
                // Keeps the text after the last slash, so "docs/report.pdf" gives "report.pdf".
                // When there is no slash, lastIndexOf returns -1, and -1 + 1 = 0 keeps the whole
                // path.
                temp = pathName.substring(pathName.lastIndexOf("/") + 1)
                binding.imgFile.setImageResource(ProjectUtils.showDocIcon(temp))
            } else {
                binding.imgFile.setImageDrawable(null)
            }
            temp = ProjectUtils.getCorrectedString(list.imageName)
            if (!temp.equals("", ignoreCase = true)) {
                binding.tvFileName.text = temp
            } else {
                binding.tvFileName.text = ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemBinding = DriveFileDocumentItemsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MyViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The !! relies on getItemCount, which reports 0 for a null list, so RecyclerView only
        // asks for positions when the list exists.
        val list = driveFileList!![position]
        holder.bind(list)
    }

    override fun getItemCount(): Int {
        return driveFileList?.size ?: 0
    }
}
