/*
 * Fills an event detail screen entirely from intent extras, without a network call. text() reads
 * each string extra through getCorrectedString, and Glide loads the banner extra into the image
 * view. An analytics event is logged once per onCreate. The back arrow and the dashboard menu item
 * both leave by going back.
 */
package com.oblaro.academiaau.modules.event

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.bumptech.glide.Glide
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.EventDetailsBinding
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import java.util.Locale

/**
 * The details of one event, from the extras EventAdapter passes.
 */
class EventDetailsActivity : BaseActivity() {
    private lateinit var binding: EventDetailsBinding
    /**
     * Read from the "eventID" extra, and 0 when that extra is absent.
     */
    var eventId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EventDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeTB.groupToolbar.title = translationManager.eventKey.uppercase(Locale.ROOT)
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) setScreenThemeColor(R.color.colorEvents, binding.includeTB.groupToolbar)
        eventId = intent.getIntExtra("eventID", 0)
        binding.tvEventName.text = text("eventName")
        binding.tvEventVenue.text = text("eventVenue")
        binding.tvConductedBy.text = text("conductedBy")
        binding.tvStart.text = text("start")
        binding.tvEnd.text = text("end")
        binding.tvNotes.text = text("notes")
        // Glide shows the placeholder image until the banner from the extras has loaded.
        Glide.with(this).load(text("eventBanner")).placeholder(R.drawable.event_img_small).into(binding.ivEventBanner)
        firebaseEventLog("EVENT_VIEW")
    }

    /**
     * Every field goes through this one helper, so a missing extra is handed to getCorrectedString
     * as null.
     */
    private fun text(name: String): String = ProjectUtils.getCorrectedString(intent.getStringExtra(name))

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The dashboard item is handled like home: it only goes back one screen.
            android.R.id.home, R.id.dashboardMenu -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        // Closes the activity after the exit transition is set.
        finish()
    }
}
