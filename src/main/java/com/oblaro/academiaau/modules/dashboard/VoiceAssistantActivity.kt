/*
 * Hosts a voice assistant screen: it inflates the view binding, keeps the display awake, sets up
 * the toolbar with a title and up navigation, and puts an AimyboxAssistantFragment into the
 * assistant container. The toolbar up button and the back key both end in onBackPressed, which
 * plays a slide animation and finishes the activity.
 */
package com.oblaro.academiaau.modules.dashboard

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import com.oblaro.academiaau.R
import com.oblaro.academiaau.aimybox.components.AimyboxAssistantFragment
import com.oblaro.academiaau.databinding.ActivityVoiceAssistantBinding
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils

class VoiceAssistantActivity : BaseActivity() {
    private lateinit var mContext : Context
    private val TAG = "VoiceAssistantActivity"
    var binding: ActivityVoiceAssistantBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceAssistantBinding.inflate(layoutInflater)
        // The binding must be set before initialize runs, because initialize dereferences it with
        // !!.
        setContentView(binding!!.root)

        ProjectUtils.showLog(TAG, "onCreate Start")
        mContext = this
        // The screen stays on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initialize()
        // Add AimyboxAssistantFragment
        val assistantFragment = AimyboxAssistantFragment()
        val transaction = supportFragmentManager.beginTransaction()
        // Because this is a replace, running onCreate again on recreation swaps any restored
        // fragment for a new one.
        transaction.replace(R.id.assistant_container, assistantFragment)
        transaction.commit()
    }

    private fun initialize() {
        binding!!.includeTB.groupToolBar.title = ""
        binding!!.includeTB.tvTitle.text = "SERA"
        setSupportActionBar(binding!!.includeTB.groupToolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG)setScreenThemeColor(R.color.colorAssignment,
            binding!!.includeTB.groupToolBar
        )
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // All three items must exist after the superclass call, otherwise findItem returns null
        // and this line throws.
        menu.findItem(R.id.refresh).isVisible = false
        menu.findItem(R.id.dashboardMenu).isVisible = false
        menu.findItem(R.id.notificationRL).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The event is still passed to super after the activity has finished.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
