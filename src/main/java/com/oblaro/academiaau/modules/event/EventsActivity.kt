/*
 * Shows a three-tab events screen, with the toolbar and tab labels taken from translationManager,
 * and swaps the content area between ongoing, upcoming and past event fragments. onCreate inflates
 * the binding and calls initialize. initialize sets the titles, the toolbar and the optional theme
 * colour, then seeds the fragment field with the ongoing fragment before setupTabLayout commits it
 * and attaches the tab listener. Each later tab selection replaces the fragment in
 * R.id.frameLayout with a fresh instance. Both the home button and the dashboard menu item leave
 * through onBackPressed, which plays a slide animation and finishes.
 */
package com.oblaro.academiaau.modules.event

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.tabs.TabLayout
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.EventActivityBinding
import com.oblaro.academiaau.modules.event.fragments.EventOngoingFragment
import com.oblaro.academiaau.modules.event.fragments.EventPastFragment
import com.oblaro.academiaau.modules.event.fragments.EventUpcomingFragment
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import java.util.Locale

class EventsActivity : BaseActivity() {
    var fragment: Fragment? = null
    var fragmentManager: FragmentManager? = null
    var fragmentTransaction: FragmentTransaction? = null
    private lateinit var binding: EventActivityBinding
    private val TAG = "EventsActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

                binding = EventActivityBinding.inflate((layoutInflater))
        val view = binding.root
        setContentView(view)
       
        ProjectUtils.showLog(TAG, "onCreate Start")
        initialize()
    }

    private fun initialize() {
        binding.includeTB.groupToolbar.title = translationManager.eventKey.uppercase(
            Locale.ROOT
        )
        // The layout must already define at least three tabs, because getTabAt returns null for a
        // missing index and the !! would then throw.
        binding.tabLayout.getTabAt(0)!!.text = translationManager.ongoingKey
        binding.tabLayout.getTabAt(1)!!.text = translationManager.upcomingKey
        binding.tabLayout.getTabAt(2)!!.text = translationManager.pastKey
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) {
            setScreenThemeColor(R.color.colorEvents, binding.includeTB.groupToolbar)
        }
        // Both fragment and fragmentManager must be set before setupTabLayout runs, since it
        // dereferences both and casts fragment to EventOngoingFragment.
        fragment = EventOngoingFragment()
        fragmentManager = supportFragmentManager
        setupTabLayout()
        firebaseEventLog("EVENTS")
    }

    private fun setupTabLayout() {
        // The ongoing fragment is committed before the listener is attached, so this first display
        // does not pass through onTabSelected.
        fragmentTransaction = fragmentManager!!.beginTransaction()
        fragmentTransaction!!.replace(R.id.frameLayout, (fragment as EventOngoingFragment))
        fragmentTransaction!!.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        fragmentTransaction!!.commit()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                when (position) {
                    // A new fragment is built on every selection. A position outside 0 to 2 leaves
                    // fragment unchanged, and the previous fragment is simply replaced again.
                    0 -> fragment = EventOngoingFragment()
                    1 -> fragment = EventUpcomingFragment()
                    2 -> fragment = EventPastFragment()
                }
                val fm = supportFragmentManager
                val fragTransaction = fm.beginTransaction()
                fragTransaction.replace(R.id.frameLayout, fragment!!)
                // No back-stack entry is added, so Back leaves the activity instead of returning
                // to an earlier tab.
                fragTransaction.commit()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The refresh item must be present after super.onCreateOptionsMenu; otherwise findItem
        // returns null and this call throws.
        menu.findItem(R.id.refresh).setVisible(false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home, R.id.dashboardMenu -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
