/*
 * Loads the history rows of one service request into a pull-to-refresh list, mapping each JSON
 * element to an ApprovalDto. The endpoint, toolbar title and analytics event are open properties
 * read in onCreate and load. A subclass such as FollowupActivity can therefore swap in its own
 * values without changing the flow. The rows list is shared by reference with ApprovalAdapter and
 * refilled in place on each load.
 */
package com.oblaro.academiaau.modules.myrequest.others

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.RequestListActivityBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.modules.myrequest.others.adapters.ApprovalAdapter
import com.oblaro.academiaau.modules.myrequest.others.models.ApprovalDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject
import java.util.Locale

/** The approval history of one request ("requestId"); FollowupActivity shows its follow-ups the same way. */
open class ApprovalActivity : BaseActivity() {
    protected lateinit var binding: RequestListActivityBinding
    private val rows = ArrayList<ApprovalDto>()
    protected open val url = "https://academia.example/rest/serviceRequest/findApprovalDetails"
    /**
     * Declared as a getter, so it is evaluated when onCreate reads it, and an override can use the
     * intent at that point.
     */
    protected open val screenTitle get() = translationManager.approvalDetailsKey
    protected open val event = "MY_REQUEST_APPROVAL_DETAILS"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RequestListActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeTB.groupToolbar.title = screenTitle.uppercase(Locale.ROOT)
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) setScreenThemeColor(R.color.colorMyRequest, binding.includeTB.groupToolbar)
        binding.includeRV.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.includeRV.recyclerView.adapter = ApprovalAdapter(this, rows)
        binding.includeRV.swipeContainer.setOnRefreshListener { load() }
        // Logged once per creation, not on each refresh.
        firebaseEventLog(event)
        load()
    }

    private fun load() {
        val networkCalls = NetworkCalls(this)
        // A missing requestId extra is sent as an empty string.
        val params = hashMapOf("serviceRequestId" to intent.getStringExtra("requestId").orEmpty(), "page" to "1", "start" to "0", "limit" to "-1")
        binding.includeRV.swipeContainer.isRefreshing = true
        networkCalls.getResponseWithGetMethod(this, url, false, params) { isSuccess, message, response ->
            binding.includeRV.swipeContainer.isRefreshing = false
            // Cleared before parsing, so a failure shows the empty-state view rather than old
            // rows.
            rows.clear()
            if (isSuccess) {
                try {
                    val array = JSONObject(response).getJSONArray("whatever")
                    for (i in 0 until array.length()) {
                        val row = array.getJSONObject(i)
                        // Missing fields fall back through optString and optLong to empty text and
                        // 0.
                        rows.add(ApprovalDto(row.optString("actionType"), row.optString("remarks"), row.optLong("actionDate"), row.optString("assignedUser")))
                    }
                } catch (e: Exception) {
                    ProjectUtils.showLog("ApprovalActivity", e.message)
                }
            } else ProjectUtils.showLog("ApprovalActivity", message)
            binding.includeRV.recyclerView.adapter!!.notifyDataSetChanged()
            binding.includeRV.superStateView.setTitleText(getString(R.string.request_no_history))
            binding.includeRV.superStateView.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Hidden; swiping the list reloads instead.
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
