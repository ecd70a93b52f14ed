/*
 * Shows dashboard event cards, one per entry in eventList, each with a banner image, the event
 * name and a single date or a date range. A banner name that is not empty is joined to a fixed
 * uploads folder path before Glide loads it, and a local placeholder is shown while the request
 * runs. All of a row's binding sits inside one try/catch, so an exception is printed and leaves
 * the row filled only up to that point.
 */
package com.oblaro.academiaau.modules.newdashboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.DashboardEventVeiwItemsBinding
import com.oblaro.academiaau.modules.newdashboard.models.DashEventDto
import com.oblaro.academiaau.utils.ProjectUtils

class DashboardEventAdapter(var context: Context?,
                            private var eventList: ArrayList<DashEventDto>?) :
        RecyclerView.Adapter<DashboardEventAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = DashboardEventVeiwItemsBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return MyViewHolder(view)
    }

    /**
     * A null list gives zero rows, so the force-unwrap in onBindViewHolder is only reached when a
     * list exists.
     */
    override fun getItemCount(): Int {
        return eventList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(eventList!![position])
    }

    inner class MyViewHolder(var binding: DashboardEventVeiwItemsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(eventDto: DashEventDto) {

            try {

                val eventNameString = ProjectUtils.getCorrectedString(eventDto.eventName)
                val fromDateString = ProjectUtils.getCorrectedString(eventDto.fromDate)
                val toDateString = ProjectUtils.getCorrectedString(eventDto.endDate)
                var bannerString = ProjectUtils.getCorrectedString(eventDto.eventBanner)

                // The banner is given as a file name inside the uploads folder
                if (!bannerString.equals("")) {
                    bannerString = "https://campus.example/resources/images/uploads/" + bannerString
                }

                // An empty banner name goes to Glide unchanged; the context must be non-null here.
                Glide.with(context!!)
                        .load(bannerString)
                        .placeholder(R.drawable.event_img_small)
                        .into(binding.ivEventBanner)

                binding.tvEventName.text = eventNameString

                // The dates are compared as exact strings: "A" and "A" show "A", while "A" and "B"
                // show "A - B", even if both strings name the same day in different formats.
                if (fromDateString.equals(toDateString)) {
                    binding.tvDate.text = fromDateString
                } else {
                    binding.tvDate.text = "$fromDateString - $toDateString"
                }

            } catch (e: Exception) {
                // Errors are only printed; any fields already set in this bind stay as they are.
                e.printStackTrace()
            }
        }
    }
}
