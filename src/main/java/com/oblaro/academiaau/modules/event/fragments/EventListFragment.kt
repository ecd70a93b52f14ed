/*
 * Shared body of the three event tabs. A subclass fixes the eventType sent to the server and the
 * analytics key logged each time the view is created. onCreateView sets up the list and
 * pull-to-refresh, then starts populateEvents. populateEvents fetches the student's events by GET,
 * and its callback rebuilds eventList and a new EventAdapter. The binding lives from onCreateView
 * to onDestroyView, and the callback checks it, so a reply that arrives after the view is gone is
 * dropped.
 */
package com.oblaro.academiaau.modules.event.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.EventListBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.modules.event.adapters.EventAdapter
import com.oblaro.academiaau.modules.event.models.EventsDto
import com.oblaro.academiaau.utils.BaseFragment
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject

/**
 * One events tab: the student's events of eventType (ONGOING, UPCOMING or PAST) as the server sorts them by date.
 */
abstract class EventListFragment(private val eventType: String, private val analyticsKey: String) : BaseFragment() {
    /**
     * Nullable because the fragment outlives its view; the !! uses hold only between onCreateView
     * and onDestroyView.
     */
    private var binding: EventListBinding? = null
    var eventList = ArrayList<EventsDto>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EventListBinding.inflate(inflater, container, false)
        binding!!.includeRV.recyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.includeRV.swipeContainer.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorEvents))
        // A pull repeats the same request; the spinner stops in the callback.
        binding!!.includeRV.swipeContainer.setOnRefreshListener { populateEvents() }
        firebaseEventLog(analyticsKey)
        populateEvents()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Each call replaces the list and the adapter wholesale; nothing is merged with the previous
     * result.
     */
    private fun populateEvents() {
        binding!!.includeRV.swipeContainer.isRefreshing = true
        val networkCalls = NetworkCalls(context)
        val params = HashMap<String, String>()
        // The id is sent as text, e.g. 42 becomes "42".
        params["studentId"] = "" + networkCalls.studentId
        params["eventType"] = eventType
        networkCalls.getResponseWithGetMethod(context, "https://campus.example/rest/event/findAllEventsByStudentId", false, params)
        { isSuccess: Boolean, message: String?, response: String? ->
            val view = binding ?: return@getResponseWithGetMethod
            view.includeRV.swipeContainer.isRefreshing = false
            eventList = ArrayList()
            try {
                if (isSuccess) {
                    // The array sits under the key "whatever"; when it is absent, the loop runs
                    // zero times and the empty state shows. A null response makes the !! throw,
                    // which the catch below logs.
                    val jsonArray = JSONObject(response!!).optJSONArray("whatever")
                    for (i in 0 until (jsonArray?.length() ?: 0)) {
                        val json = jsonArray!!.getJSONObject(i)
                        // The opt getters give 0, an empty text or false for missing fields, so an
                        // incomplete event still adds a row.
                        eventList.add(EventsDto(json.optInt("eventId"), json.optString("eventName"), json.optString("eventVenue"),
                            json.optString("eventBanner"), json.optString("conductedBy"), json.optString("notes"),
                            json.optString("start"), json.optString("end"), json.optLong("startLong"), json.optLong("endLong"),
                            json.optBoolean("completeDay")))
                    }
                } else {
                    ProjectUtils.showLog("EventListFragment", message)
                }
            } catch (e: Exception) {
                // Events parsed before the failing one stay in eventList and are shown.
                ProjectUtils.showLog("EventListFragment", "" + e.message)
            }
            view.includeRV.recyclerView.adapter = EventAdapter(context, eventList)
            // INVISIBLE, unlike GONE, keeps the list's space in the layout.
            view.includeRV.recyclerView.visibility = if (eventList.isEmpty()) View.INVISIBLE else View.VISIBLE
            view.includeRV.superStateView.visibility = if (eventList.isEmpty()) View.VISIBLE else View.GONE
            // The title is set on every reply, even when the view stays hidden.
            view.includeRV.superStateView.setTitleText(getString(R.string.no_events_found))
        }
    }
}
