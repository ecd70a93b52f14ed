/*
 * Binds a drive folder's images into a RecyclerView, one cell per list entry. Each cell shows the
 * image name and the picture, which Glide loads with a placeholder icon. The companion imageUrl
 * builds the address, and MediaViewActivity uses it too.
 */
package com.oblaro.academiaau.modules.academiadrive.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.DriveMediaItemsBinding
import com.oblaro.academiaau.modules.academiadrive.models.DriveFileDto
import com.oblaro.academiaau.utils.ProjectUtils

/** One grid cell per image of a drive folder, loaded from the uploads folder of the image's path. */
class DriveMediaAdapter(private val context: Context, private val list: ArrayList<DriveFileDto>) :
    RecyclerView.Adapter<DriveMediaAdapter.MyViewHolder>() {

    inner class MyViewHolder(val binding: DriveMediaItemsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyViewHolder(DriveMediaItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        /**
         * Reads the list held by the adapter at bind time.
         */
        val dto = list[position]
        holder.binding.tvMediaName.text = ProjectUtils.getCorrectedString(dto.imageName)
        Glide.with(context).load(imageUrl(dto)).placeholder(R.drawable.ic_file_image).into(holder.binding.ivMedia)
    }

    override fun getItemCount() = list.size

    companion object {
        /**
         * The stored path is joined straight onto the uploads base with no "/" added, so a path
         * such as "/2/pic.jpg" needs its own leading slash.
         */
        fun imageUrl(dto: DriveFileDto) = "https://academia.example/resources/images/uploads" + ProjectUtils.getCorrectedString(dto.path)
    }
}
