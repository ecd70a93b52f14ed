/*
 * Shows the student's service requests in a pull-to-refresh list and routes taps on transfer
 * requests to their detail screens. The adapter is built once over the requests list, and load
 * refills that same list in place and notifies it, so the adapter never needs replacing. Loading
 * runs on creation, on each swipe, and on resume when the app-wide isUpdate flag is set. The
 * options menu adds an entry that opens the withdraw-from-program screen.
 */
package com.oblaro.academiaau.modules.myrequest.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.RequestListActivityBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.modules.myrequest.main.adapters.MyRequestAdapter
import com.oblaro.academiaau.modules.myrequest.transfer.coursetransfer.CourseTransferDetailsActivity
import com.oblaro.academiaau.modules.myrequest.transfer.programtransfer.ProgramTransferDetailsActivity
import com.oblaro.academiaau.modules.myrequest.transfer.sectiontransfer.SectionTransferDetailsActivity
import com.oblaro.academiaau.modules.myrequest.transfer.withdrawprogram.AddWithdrawProgramActivity
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject
import java.util.Locale

/** The student's requests; a transfer request opens its details, the menu raises a withdraw-from-program request. */
class MyRequestMainActivity : BaseActivity() {
    private lateinit var binding: RequestListActivityBinding
    /**
     * Shared with MyRequestAdapter by reference; only load changes its contents.
     */
    private val requests = ArrayList<JSONObject>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RequestListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeTB.groupToolbar.title = translationManager.myRequestsKey.uppercase(Locale.ROOT)
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) setScreenThemeColor(R.color.colorMyRequest, binding.includeTB.groupToolbar)
        binding.includeRV.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter hands back the row and the status text it drew, and open passes that text on
        // as the status extra.
        binding.includeRV.recyclerView.adapter = MyRequestAdapter(this, requests) { row, status -> open(row, status) }
        binding.includeRV.swipeContainer.setOnRefreshListener { load() }
        load()
    }

    override fun onResume() {
        super.onResume()
        // A detail screen sets isUpdate after a withdraw, so the list shows the new status.
        if (AcademiaApp.isUpdate) {
            // Cleared before reloading, so the next resume does not reload again.
            AcademiaApp.isUpdate = false
            load()
        }
    }

    private fun load() {
        val networkCalls = NetworkCalls(this)
        val params = hashMapOf("studentId" to networkCalls.studentId.toString(), "page" to "1", "start" to "0", "limit" to "-1")
        // The spinner is switched on here and switched off first thing in the callback, on success
        // and on failure alike.
        binding.includeRV.swipeContainer.isRefreshing = true
        networkCalls.getResponseWithGetMethod(this, "https://academia.example/rest/serviceRequest/findAllByStudentId", false, params) { isSuccess, message, response ->
            binding.includeRV.swipeContainer.isRefreshing = false
            // Cleared before parsing, so a failed call or an unreadable response leaves an empty
            // list and the empty-state view rather than old rows.
            requests.clear()
            if (isSuccess) {
                try {
                    val array = JSONObject(response).getJSONArray("whatever")
                    // Rows are added one at a time, so those parsed before an exception stay in
                    // the list.
                    for (i in 0 until array.length()) requests.add(array.getJSONObject(i))
                } catch (e: Exception) {
                    ProjectUtils.showLog("MyRequestMainActivity", e.message)
                }
            } else ProjectUtils.showLog("MyRequestMainActivity", message)
            binding.includeRV.recyclerView.adapter!!.notifyDataSetChanged()
            // The empty-state view is visible exactly when no rows were loaded.
            binding.includeRV.superStateView.setTitleText(getString(R.string.request_no_records))
            binding.includeRV.superStateView.visibility = if (requests.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun open(row: JSONObject, status: String) {
        // Types are matched after lower-casing with Locale.ROOT, so "Course Transfer" takes the
        // first branch. Any other type returns before the analytics event, and the tap does
        // nothing.
        val screen = when (row.optString("requestType").lowercase(Locale.ROOT)) {
            "course transfer" -> CourseTransferDetailsActivity::class.java
            "program transfer" -> ProgramTransferDetailsActivity::class.java
            "section transfer" -> SectionTransferDetailsActivity::class.java
            else -> return
        }
        firebaseEventLog("MY_REQUEST_VIEW")
        startActivity(Intent(this, screen)
            .putExtra("requestId", row.optString("serviceRequestId"))
            .putExtra("requestCode", ProjectUtils.getCorrectedString(row.optString("requestCode")))
            .putExtra("status", status)
            .putExtra("assignedTo", ProjectUtils.getCorrectedString(row.optString("assignedTo"))))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The base menu's refresh item is hidden; swiping the list is the way to reload.
        menu.findItem(R.id.refresh).isVisible = false
        // Added in code with the addRequest id, which onOptionsItemSelected maps to the withdraw
        // screen.
        menu.add(Menu.NONE, R.id.addRequest, Menu.NONE, R.string.request_withdraw_program)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up acts as Back, and finish then closes this screen.
                onBackPressedDispatcher.onBackPressed()
                finish()
            }
            R.id.addRequest -> startActivity(Intent(this, AddWithdrawProgramActivity::class.java))
        }
        // Both handled items still fall through to the base handler, and its result is what gets
        // returned.
        return super.onOptionsItemSelected(item)
    }
}
