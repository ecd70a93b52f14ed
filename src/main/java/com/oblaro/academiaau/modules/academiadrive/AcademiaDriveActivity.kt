/*
 * Lists the current student's drive folders and opens the one tapped. onCreate sets up the
 * toolbar, an adapter over the folders list, a tap listener and swipe-to-refresh, then calls
 * populateFolders. That method requests the student's folders and rebuilds the list inside the
 * response callback. A tap saves the folder id as a string under the "Id" preference key before
 * starting DriveFolderActivity, whose link tab reads that key rather than an intent extra, so the
 * save must come before the start.
 */
package com.oblaro.academiaau.modules.academiadrive

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.DriveFolderListBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.RecyclerItemClickListener
import com.oblaro.academiaau.modules.academiadrive.adapters.DriveFolderAdapter
import com.oblaro.academiaau.modules.academiadrive.models.DriveFolderDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject

/** Academia Drive: the student's folders; a folder stores its id under "Id" (read by the drive tabs) and opens them. */
class AcademiaDriveActivity : BaseActivity() {

    private lateinit var binding: DriveFolderListBinding
    /**
     * Filled only in the request callback and read by the tap listener by position.
     */
    private val folders = ArrayList<DriveFolderDto>()
    private val TAG = "AcademiaDriveActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DriveFolderListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeTB.groupToolbar.title = getString(R.string.module_drive).uppercase()
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) setScreenThemeColor(R.color.colorPrimary, binding.includeTB.groupToolbar)
        firebaseEventLog("ACADEMIA_DRIVE")
        val recyclerView = binding.includeRV.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = DriveFolderAdapter(this, folders)
        recyclerView.addOnItemTouchListener(RecyclerItemClickListener(this, recyclerView, object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The bounds check covers a tap that arrives after a refresh has cleared or
                // shortened the list.
                if (position < folders.size) openFolder(folders[position])
            }

            override fun onItemLongClick(view: View, position: Int) {}
        }))
        binding.includeRV.swipeContainer.setOnRefreshListener { populateFolders() }
        populateFolders()
    }

    private fun populateFolders() {
        // Stops the swipe spinner at once; the progress dialog shows that the request is running.
        binding.includeRV.swipeContainer.isRefreshing = false
        val calls = NetworkCalls(this)
        val params: MutableMap<String, String> = HashMap()
        params["studentId"] = calls.studentId.toString()
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        showProgressDialog(this)
        calls.getResponseWithGetMethod(this, "https://academia.example/rest/galleryResource/findAllByStudentId", false, params) { isSuccess: Boolean, message: String?, response: String? ->
            hideProgressDialog()
            // The list is cleared before parsing, even on failure, so a failed refresh shows the
            // empty state instead of old folders.
            folders.clear()
            if (isSuccess) {
                try {
                    val array = JSONObject(response.toString()).getJSONArray("whatever")
                    for (i in 0 until array.length()) {
                        val o = array.getJSONObject(i)
                        folders.add(DriveFolderDto(o.optInt("id"), o.optString("albumName")))
                    }
                } catch (e: Exception) {
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                ProjectUtils.showLog(TAG, message)
            }
            binding.includeRV.recyclerView.adapter?.notifyDataSetChanged()
            // An empty result and a failed request both show the same empty-state view with the
            // error text.
            binding.includeRV.superStateView.visibility = if (folders.isEmpty()) View.VISIBLE else View.GONE
            if (folders.isEmpty()) binding.includeRV.superStateView.setTitleText(getString(R.string.error_msg))
        }
    }

    private fun openFolder(folder: DriveFolderDto) {
        firebaseEventLog("DRIVE_VIEW_FOLDER")
        // Stored as a string because the folder tabs read it with getStringValue; for example, id
        // 42 is saved as "42".
        sharedPrefrenceManager.setStringValue("Id", folder.id.toString())
        startActivity(Intent(this, DriveFolderActivity::class.java).putExtra("title", folder.albumName))
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The base menu's refresh item is hidden here because this screen refreshes by swipe.
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sends the toolbar Up arrow through the back dispatcher, so it acts like the back button.
        if (item.itemId == android.R.id.home) onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
