/*
 * Shows a fixed screen with a translated title in the toolbar and a translated message; it loads
 * nothing and keeps no state.
 */
package com.oblaro.academiaau.modules.reregistration.mainscreen

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.oblaro.academiaau.R
import com.oblaro.academiaau.utils.BaseActivity

/** Shown when re-registration is left for later: the title and the "complete later" text. */
class RegisterLaterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.register_later_activity)
        val toolbar: Toolbar = findViewById(R.id.group_toolbar)
        toolbar.title = translationManager.reRegistrationKey
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.tvMessage).text = translationManager.completeRegistrationLaterKey
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home only finishes the activity; the call still falls through to super, and super's
        // result is returned.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
