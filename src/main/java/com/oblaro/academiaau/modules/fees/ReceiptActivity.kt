/*
 * Loads the student's received payments with one GET and shows them through the private
 * ReceiptAdapter. An empty-state view appears when there are none or on an error. onCreate sets up
 * the toolbar, list and pull-to-refresh, then makes the first load with a progress dialog. A pull
 * reloads without the dialog and also refreshes notifications. Each reply replaces the adapter, so
 * the list shows only the latest reply. Rows take their currency symbol from the cached
 * currencies, or from the stored symbol when that cache is empty.
 */
package com.oblaro.academiaau.modules.fees

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.FeesReceiptItemsBinding
import com.oblaro.academiaau.databinding.FeesReceiptListBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.managers.FeeManager
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import java.util.Locale
import org.json.JSONObject

/** The payments received from the student: the list whose total the fees summary shows. */
class ReceiptActivity : BaseActivity() {

    /**
     * Log tag used for failed replies.
     */
    private val TAG = "ReceiptActivity"
    private lateinit var binding: FeesReceiptListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeesReceiptListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeTB.groupToolbar.title = translationManager.receiptKey.uppercase(Locale.ROOT)
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) setScreenThemeColor(R.color.colorFees, binding.includeTB.groupToolbar)

        binding.includeRV.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.includeRV.swipeContainer.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary))
        // The refresh spinner stands in for the progress dialog, hence false below.
        binding.includeRV.swipeContainer.setOnRefreshListener {
            firebaseEventLog("REFRESH")
            // getNotifications comes from the base class and runs alongside the receipt reload.
            getNotifications()
            populateReceiptContent(false)
        }
        populateReceiptContent(true)
        firebaseEventLog("RECEIPTS")
    }

    /**
     * isLoading only chooses whether a progress dialog shows; the request is the same either way.
     */
    private fun populateReceiptContent(isLoading: Boolean) {
        val network = NetworkCalls(this)
        val map = HashMap<String, String>()
        map["studentId"] = network.studentId.toString()
        // page 1, start 0 and limit -1 are sent as fixed text on every call.
        map["page"] = "1"
        map["start"] = "0"
        map["limit"] = "-1"
        if (isLoading) showProgressDialog(this)
        network.getResponseWithGetMethod(
            this,
            "https://academia.example/rest/feeAdjustmentMaster/findAllPaymentReceivedFromStudent",
            false, map
        ) { status: Boolean, message: String, response: String? ->
            binding.includeRV.swipeContainer.isRefreshing = false
            // Called on both outcomes, and also after a pull, when no dialog was shown.
            hideProgressDialog()
            val receiptList = ArrayList<JSONObject>()
            // Stays null on a good reply, which selects the no-receipts title below.
            var loadError: String? = null
            if (status) {
                try {
                    val objectResponse = JSONObject(response.toString())
                    // Reads "whatever" first, then "rows"; with neither, getJSONArray throws and
                    // the catch reports an error.
                    val jsonArray = objectResponse.optJSONArray("whatever") ?: objectResponse.getJSONArray("rows")
                    for (i in 0 until jsonArray.length()) receiptList.add(jsonArray.getJSONObject(i))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Rows parsed before a failure are discarded, so a broken reply shows the
                    // error rather than a partial list.
                    receiptList.clear()
                    loadError = getString(R.string.something_went_wrong)
                }
            } else {
                ProjectUtils.showLog(TAG, message)
                // For example, a failed call after receipts were shown: the new empty adapter
                // replaces them and the error title shows.
                loadError = getString(R.string.something_went_wrong)
            }
            // A new adapter on every reply, holding only this reply's rows.
            binding.includeRV.recyclerView.adapter = ReceiptAdapter(this, receiptList)
            binding.includeRV.recyclerView.visibility = if (receiptList.isEmpty()) View.GONE else View.VISIBLE
            binding.includeRV.superStateView.visibility = if (receiptList.isEmpty()) View.VISIBLE else View.GONE
            // Title: the error text if one was set, else no_receipts_found. For example, a good
            // reply with an empty array shows no_receipts_found.
            binding.includeRV.superStateView.setTitleText(loadError ?: getString(R.string.no_receipts_found))
        }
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
        finish()
    }

    /** One received payment a row: receipt number, date, payment mode and amount. */
    private class ReceiptAdapter(private val activity: BaseActivity, private val list: List<JSONObject>) :
        RecyclerView.Adapter<ReceiptAdapter.Holder>() {
        /**
         * One FeeManager serves every row, reading the currency id and amount from each receipt
         * object.
         */
        private val feeManager = FeeManager(activity)

        class Holder(val binding: FeesReceiptItemsBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(FeesReceiptItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val receipt = list[position]
            val translations = activity.translationManager
            // Read from dbHelper on every bind, so a currency cache filled later is used for rows
            // bound after that.
            val allCurrency = activity.dbHelper.allCurrency
            // A currency cache with entries wins; when it is null or empty, the one symbol kept in
            // shared preferences is used for all rows.
            val symbol = if (!allCurrency.isNullOrEmpty())
                // The receipt's currency id is passed as text to be matched against the cached
                // list.
                ProjectUtils.getCurrencySymbol(feeManager.getCurrencyId(receipt).toString(), allCurrency)
            else activity.sharedPrefrenceManager.currencySymbolFromKey
            val date = receipt.optLong("receiptDate")
            with(holder.binding) {
                // Each label comes from the translation manager on every bind, beside its value.
                tvReceiptNo1.text = translations.receiptKey
                tvReceiptNo.text = ProjectUtils.getCorrectedString(receipt.optString("receiptNumber"))
                tvReceiptDate1.text = translations.paymentDateKey
                // 0 marks a missing receiptDate and shows blank rather than a formatted epoch.
                tvReceiptDate.text = if (date == 0L) "" else DateUtil.getAcademiaDateFormatFromLongDate(date, activity)
                tvPaymentMode1.text = translations.paymentModeKey
                tvPaymentMode.text = ProjectUtils.getCorrectedString(receipt.optString("paymentMode"))
                tvReceiptAmount1.text = translations.paymentAmountKey
                // Shows the symbol, a space, then the comma-grouped amount from FeeManager.
                tvReceiptAmount.text = "$symbol ${ProjectUtils.getAmountWithComma(feeManager.getReceiptAmount(receipt))}"
            }
        }
    }
}
