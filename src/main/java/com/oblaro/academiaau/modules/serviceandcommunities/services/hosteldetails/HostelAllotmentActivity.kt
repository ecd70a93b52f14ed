/*
 * Fetches the student's hostel allotments in one GET request and lists each one as two lines:
 * hostel name with room number above the status. onCreate sets up the toolbar and the row click
 * listener before populateAllotments starts the request. The answer's callback rebuilds allotments
 * and then maps that same list, in order, into the adapter rows, so a tapped position always
 * indexes the matching allotment. The options menu only hides refresh, so the list is fetched once
 * per creation.
 */
package com.oblaro.academiaau.modules.serviceandcommunities.services.hosteldetails

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.SimpleAdapter
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.ServiceListBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject

/** The student's hostel allotments; a row opens [HostelDetailsActivity] with it as "selected_data". */
class HostelAllotmentActivity : BaseActivity() {

    private lateinit var binding: ServiceListBinding
    /**
     * Holds the rows of the list view in the same order; only the request callback clears and
     * refills it.
     */
    private val allotments = ArrayList<HostelDetailsDto>()
    private val TAG = "HostelAllotmentActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ServiceListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeTB.groupToolbar.title = translationManager.hostelDetailsKey.uppercase()
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) setScreenThemeColor(R.color.colorServices, binding.includeTB.groupToolbar)
        firebaseEventLog("HOSTEL_DETAILS")
        // No adapter exists until the answer arrives, so a row can only be tapped once allotments
        // is filled. The allotment travels as a Serializable extra.
        binding.lvItems.setOnItemClickListener { _, _, position, _ ->
            startActivity(Intent(this, HostelDetailsActivity::class.java).putExtra("selected_data", allotments[position]))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        populateAllotments()
    }

    private fun populateAllotments() {
        val calls = NetworkCalls(this)
        val params: MutableMap<String, String> = HashMap()
        params["studentId"] = calls.studentId.toString()
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        showProgressDialog(this)
        calls.getResponseWithGetMethod(this, "https://academia.example/rest/hostelAllotment/findAllByStudentId", false, params) { isSuccess: Boolean, message: String?, response: String? ->
            hideProgressDialog()
            // Cleared on every answer, so a failed or unparsable answer shows the empty text
            // rather than old rows.
            allotments.clear()
            if (isSuccess) {
                try {
                    // A null response becomes the text "null", which JSONObject rejects; that and
                    // a missing "whatever" array both land in the catch. Objects parsed before a
                    // bad element stay: if element 2 of 5 is not an object, elements 0 and 1 are
                    // listed.
                    val array = JSONObject(response.toString()).getJSONArray("whatever")
                    for (i in 0 until array.length()) allotments.add(HostelDetailsDto.fromJson(array.getJSONObject(i)))
                } catch (e: Exception) {
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                // A failed request is only logged; the user sees just the empty text.
                ProjectUtils.showLog(TAG, message)
            }
            val data = allotments.map {
                // Each part passes ProjectUtils.getCorrectedString before joining, so a hostel
                // "North" and room "12" that it leaves unchanged give the title "North / 12".
                mapOf("title" to listOf(it.hostelName, it.roomNo).joinToString(" / ") { s -> ProjectUtils.getCorrectedString(s) },
                    "status" to ProjectUtils.getCorrectedString(it.status))
            }
            binding.lvItems.adapter = SimpleAdapter(this, data, android.R.layout.simple_list_item_2,
                arrayOf("title", "status"), intArrayOf(android.R.id.text1, android.R.id.text2))
            binding.tvEmpty.visibility = if (allotments.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
