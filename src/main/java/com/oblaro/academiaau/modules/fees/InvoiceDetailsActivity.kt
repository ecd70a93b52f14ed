/*
 * Shows one invoice passed in the "jsonObject" extra, without a network call. The extra is parsed,
 * then handed with the included layout's binding to InvoiceAdapter.showInvoice, which fills it.
 * The toolbar, menu and back handling match the other module screens.
 */
package com.oblaro.academiaau.modules.fees

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.FeesInvoiceDetailsBinding
import com.oblaro.academiaau.modules.fees.adapters.InvoiceAdapter
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags
import java.util.Locale
import org.json.JSONObject

/** One invoice of the invoice list (extras "billId" and "jsonObject", the row as JSON text). */
class InvoiceDetailsActivity : BaseActivity() {

    private lateinit var binding: FeesInvoiceDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeesInvoiceDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeTB.groupToolbar.title = translationManager.invoiceKey.uppercase(Locale.ROOT)
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) setScreenThemeColor(R.color.colorFees, binding.includeTB.groupToolbar)

        // An absent extra parses as {}, so showInvoice gets an empty object; text that is not JSON
        // throws JSONException here.
        val invoice = JSONObject(intent.getStringExtra("jsonObject") ?: "{}")
        InvoiceAdapter.showInvoice(this, binding.includeInvoice, invoice)
        // Logged only after the invoice has been filled.
        firebaseEventLog("INVOICE_VIEW")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        // finish runs after the exit transition is set.
        finish()
    }
}
