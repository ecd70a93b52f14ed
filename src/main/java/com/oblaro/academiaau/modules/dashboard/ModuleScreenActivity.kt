/*
 * Base for module screens that show only a toolbar. A subclass passes its title string and color
 * resources to the constructor. onCreate inflates the shared toolbar layout, sets the uppercased
 * title and back arrow, and tints the toolbar when Flags.COLOR_FLAG is on.
 */
package com.oblaro.academiaau.modules.dashboard

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.ModuleToolbarBinding
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags

/** A module's plain screen: its toolbar with back and the shared menu (dashboard, notifications). */
open class ModuleScreenActivity(@StringRes private val titleRes: Int, @ColorRes private val colorRes: Int) : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ModuleToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Kotlin's uppercase() is locale-independent, so the title reads the same under any
        // language setting.
        binding.groupToolBar.title = getString(titleRes).uppercase()
        setSupportActionBar(binding.groupToolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // With the flag off, colorRes is never used.
        if (Flags.COLOR_FLAG) setScreenThemeColor(colorRes, binding.groupToolBar)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Throws if the menu built by super has no refresh item.
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home goes back, and the base class result is still returned for it, as for every other
        // item.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        // Ends the screen after the exit transition is set.
        finish()
    }
}
