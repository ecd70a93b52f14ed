/*
 * Binds a list of EventsDto to event rows and opens EventDetailsActivity with the tapped event's
 * fields. onCreateViewHolder inflates a row binding, and onBindViewHolder passes the event at that
 * position to MyViewHolder.bind. bind loads the banner with Glide, fills in the name, venue and
 * start and end text, and sets the click handler. Strings pass through
 * ProjectUtils.getCorrectedString before the emptiness checks, and dates use the DateUtil
 * formatters with the adapter's context. A null eventList counts as zero rows.
 */
package com.oblaro.academiaau.modules.event.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.EventListItemsBinding
import com.oblaro.academiaau.modules.event.EventDetailsActivity
import com.oblaro.academiaau.modules.event.models.EventsDto
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.ProjectUtils
import java.util.ArrayList

class EventAdapter(
    var context: Context?,
    var eventList: ArrayList<EventsDto>?,
) : RecyclerView.Adapter<EventAdapter.MyViewHolder>() {

    inner class MyViewHolder(private val binding: EventListItemsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(event: EventsDto) {
            val imageurl = ProjectUtils.getCorrectedString(event.eventBanner)
            // context must be non-null here or the !! throws, whereas the click handler below only
            // skips starting the activity when context is null.
            Glide.with(context!!).load(imageurl).placeholder(R.drawable.event_img_small).into(binding.ivEvent)
            val eventName = ProjectUtils.getCorrectedString(event.eventName)
            if (eventName.isNotEmpty()) {
                binding.tvEventName.text = eventName
            } else {
                binding.tvEventName.text = ""
            }
            val eventVenue = ProjectUtils.getCorrectedString(event.eventVenue)
            // An empty venue sets the view to GONE so the row collapses. The VISIBLE branch is
            // needed because a recycled row may still carry the hidden state.
            if (eventVenue.isNotEmpty()) {
                binding.tvVenue.visibility = View.VISIBLE
                binding.tvVenue.text = eventVenue
            } else {
                binding.tvVenue.visibility = View.GONE
            }
            val sdate = event.startLong
            val edate = event.endLong
            val startDate: String = DateUtil.getAcademiaDateFormatFromLongDate(sdate, context)
            val startTime: String = DateUtil.getAcademiaTimeFormatFromLongDate(sdate, context)
            val endDate: String = DateUtil.getAcademiaDateFormatFromLongDate(edate, context)
            val endTime: String = DateUtil.getAcademiaTimeFormatFromLongDate(edate, context)
            var newEndTime: String = endTime;
            // A whole-day event ends at 23:59 of its start day
            if (event.completeDay)
                // 86340000 ms is 23 h 59 min added to the start instant, so a start of 00:00 gives
                // 23:59 and a start of 09:00 wraps to 08:59. Only the time changes; the end date
                // still comes from endLong.
                newEndTime =
                    DateUtil.getAcademiaTimeFormatFromLongDate(sdate + 86340000, context);
            // Each text is set in both branches so that a recycled row never keeps an earlier
            // event's value.
            if (startDate.isNotEmpty()) {
                binding.tvStartDate.text = "$startDate $startTime"
            } else {
                binding.tvStartDate.text = ""
            }
            if (endDate.isNotEmpty()) {
                binding.tvEndDate.text = "$endDate $newEndTime"
            } else {
                binding.tvEndDate.text = ""
            }
            binding.linearLayout.setOnClickListener { view: View? ->
                val iEventDetailsAct = Intent(
                    context, EventDetailsActivity::class.java
                )
                iEventDetailsAct.putExtra("conductedBy", event.conductedBy)
                iEventDetailsAct.putExtra("eventName", event.eventName)
                iEventDetailsAct.putExtra("eventVenue", event.eventVenue)
                iEventDetailsAct.putExtra("notes", event.notes)
                // The detail screen receives the raw start and end fields rather than startLong
                // and endLong. The banner is sent as the corrected string, while the other text
                // fields are passed unchanged.
                iEventDetailsAct.putExtra("start", event.start)
                iEventDetailsAct.putExtra("end", event.end)
                iEventDetailsAct.putExtra("eventBanner", ProjectUtils.getCorrectedString(event.eventBanner))
                iEventDetailsAct.putExtra("eventID", event.eventId)
                context?.startActivity(iEventDetailsAct)
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(EventListItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(eventList!![position])
    }

    override fun getItemCount(): Int {
        return eventList?.size ?: 0
    }


}
