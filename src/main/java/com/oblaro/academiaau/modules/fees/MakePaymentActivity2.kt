/*
 * Shows a titled toolbar from the fees_make_payment2 layout, with back navigation and the fees
 * color when the color flag is on. It finds the toolbar with findViewById instead of a binding
 * class.
 */
package com.oblaro.academiaau.modules.fees

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.oblaro.academiaau.R
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags

/** Opened instead of MakePaymentActivity for a user without the make-payment permission: the titled toolbar only. */
class MakePaymentActivity2 : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fees_make_payment2)
        // The layout must contain a Toolbar with id group_toolbar, or the title assignment below
        // throws on null.
        val toolbar = findViewById<Toolbar>(R.id.group_toolbar)
        // Kotlin's uppercase() is locale-independent, like the Locale.ROOT calls on other screens.
        toolbar.title = translationManager.makePaymentKey.uppercase()
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG)
            setScreenThemeColor(R.color.colorFees, toolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home is consumed so the base class does not also act on it.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
