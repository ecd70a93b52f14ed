/*
 * Shows the communities the person has joined, with their joining dates. populateCommunities first
 * fetches every community into names, then calls populateJoined from its callback; populateJoined
 * fills joinedIds and the list rows from the person's joins and looks up each name in names. The
 * add button passes joinedIds on to the next screen, and onResume reloads both lists once whenever
 * AcademiaApp.isUpdate is set.
 */
package com.oblaro.academiaau.modules.serviceandcommunities.groups.mycommunities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.SimpleAdapter
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.ServiceListBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject

/**
 * The communities the person has joined (names from the community list); the add button opens [AddCommunityActivity]
 * with the joined ids as "community_list", and the list reloads when a join set [AcademiaApp.isUpdate].
 */
class MyCommunitiesActivity : BaseActivity() {

    private lateinit var binding: ServiceListBinding
    /**
     * Cleared and refilled on each load, so it matches the rows from the last load.
     */
    private val joinedIds = ArrayList<Int>()
    /**
     * Maps community id to name; the map survives reloads, so later fetches overwrite entries by
     * id.
     */
    private val names = HashMap<Int, String>()
    private val TAG = "MyCommunitiesActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ServiceListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeTB.groupToolbar.title = getString(R.string.module_communities).uppercase()
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) setScreenThemeColor(R.color.colorGroups, binding.includeTB.groupToolbar)
        firebaseEventLog("MY_COMMUNITIES")
        binding.fabAdd.visibility = View.VISIBLE
        binding.fabAdd.setOnClickListener {
            startActivity(Intent(this, AddCommunityActivity::class.java).putExtra("community_list", ArrayList(joinedIds)))
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
        }
        populateCommunities()
    }

    override fun onResume() {
        super.onResume()
        if (AcademiaApp.isUpdate) {
            // The flag is cleared before reloading, so each update causes one reload.
            AcademiaApp.isUpdate = false
            populateCommunities()
        }
    }

    /** The community names first, then the person's joins. */
    private fun populateCommunities() {
        val calls = NetworkCalls(this)
        val params: MutableMap<String, String> = HashMap()
        params["pbsIds"] = calls.programBatchSeatTypeId.toString()
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        // The dialog covers both requests, because only the second callback hides it.
        showProgressDialog(this)
        calls.getResponseWithGetMethod(this, "https://academia.example/rest/community/findAll", false, params) { isSuccess: Boolean, message: String?, response: String? ->
            if (isSuccess) {
                try {
                    val array = JSONObject(response.toString()).getJSONArray("whatever")
                    // A missing id reads as 0, and a repeated id keeps the last value; a parse
                    // error stops the loop but keeps the names read so far.
                    for (i in 0 until array.length()) names[array.getJSONObject(i).optInt("id")] = array.getJSONObject(i).optString("value")
                } catch (e: Exception) {
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                ProjectUtils.showLog(TAG, message)
            }
            // Runs after success and failure alike, so joins are still listed when the names
            // failed to load, with blank names.
            populateJoined(calls)
        }
    }

    private fun populateJoined(calls: NetworkCalls) {
        val params: MutableMap<String, String> = HashMap()
        params["personId"] = sharedPrefrenceManager.getPersonIDFromKey().toString()
        calls.getResponseWithGetMethod(this, "https://academia.example/rest/personCommunity/findAllByPersonId", false, params) { isSuccess: Boolean, message: String?, response: String? ->
            hideProgressDialog()
            // Cleared before parsing so that a reload does not append duplicate ids.
            joinedIds.clear()
            val data = ArrayList<Map<String, String>>()
            if (isSuccess) {
                try {
                    val array = JSONObject(response.toString()).getJSONArray("whatever")
                    for (i in 0 until array.length()) {
                        val row = array.getJSONObject(i)
                        // A row without a community object is skipped, so it is neither listed nor
                        // counted as joined.
                        val id = row.optJSONObject("community")?.optInt("id") ?: continue
                        joinedIds.add(id)
                        // Turns the joining date from yyyy-MM-dd into dd/MM/yyyy for the joined-on
                        // text.
                        val date = DateUtil.getDatePatternFormat2(row.optString("joiningDate"), "yyyy-MM-dd", "dd/MM/yyyy")
                        // An id missing from names shows an empty name rather than failing.
                        data.add(mapOf("name" to names[id].orEmpty(), "joined" to getString(R.string.community_joined_on, date)))
                    }
                } catch (e: Exception) {
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                ProjectUtils.showLog(TAG, message)
            }
            // The adapter is rebuilt on every load, so a failed load replaces the old rows with an
            // empty list and shows tvEmpty.
            binding.lvItems.adapter = SimpleAdapter(this, data, android.R.layout.simple_list_item_2,
                arrayOf("name", "joined"), intArrayOf(android.R.id.text1, android.R.id.text2))
            binding.tvEmpty.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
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
