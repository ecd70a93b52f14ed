/*
 * Collects a withdraw-from-program request, made of a required remark and any number of picked
 * files, and posts it as one JSON object. Picked files go from the system content picker through
 * addDocument into the documents list, which WPVoluntaryDocumentsAdapter shows and updateIcon
 * hides or shows; submit reads the same list. On success the screen sets AcademiaApp.isUpdate and
 * closes; on failure it stays open and shows the server message.
 */
package com.oblaro.academiaau.modules.myrequest.transfer.withdrawprogram

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.AddWithdrawProgramActivityBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.myrequest.others.models.VoluntaryDocumentDto
import com.oblaro.academiaau.modules.myrequest.transfer.withdrawprogram.adapters.WPVoluntaryDocumentsAdapter
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/** Raises a withdraw-from-program request: the reason and the voluntary documents picked for it. */
class AddWithdrawProgramActivity : BaseActivity() {
    private lateinit var binding: AddWithdrawProgramActivityBinding
    /**
     * The list adapter holds this same list, so adding here and calling notifyDataSetChanged is
     * enough to redraw it; submit serialises whatever the list holds at that moment.
     */
    private val documents = ArrayList<VoluntaryDocumentDto>()
    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * before the activity starts; a cancelled pick delivers null and is ignored.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> if (uri != null) addDocument(uri) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddWithdrawProgramActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeTB.groupToolbar.title = getString(R.string.request_withdraw_program).uppercase(Locale.ROOT)
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) setScreenThemeColor(R.color.colorMyRequest, binding.includeTB.groupToolbar)
        binding.tvRemark1.text = translationManager.remarksKey
        binding.tvVoluntary.text = translationManager.voluntaryDocumentKey
        // The activity is passed both as the context and as the owner whose updateIcon the adapter
        // calls.
        binding.lvVoluntary.adapter = WPVoluntaryDocumentsAdapter(this, documents, this)
        binding.ivAddDocument.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        firebaseEventLog("WITHDRAW_FROM_PROGRAM_REQUEST")
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ivAddDocument -> picker.launch("*/*")
            R.id.btnSubmit -> submit()
        }
    }

    private fun addDocument(uri: Uri) {
        // The display name comes from the provider; if the query gives no cursor, no row or a null
        // name, the last URI path segment is used, or an empty string when there is none.
        val name = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment.orEmpty()
        // Only the URI string is kept as the path, not the file content.
        documents.add(VoluntaryDocumentDto(name, uri.toString()))
        (binding.lvVoluntary.adapter as WPVoluntaryDocumentsAdapter).notifyDataSetChanged()
        updateIcon(documents)
    }

    /** Shows the document list only while it holds documents (the adapter calls this after a removal). */
    fun updateIcon(list: ArrayList<VoluntaryDocumentDto>?) {
        binding.lvVoluntary.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun submit() {
        val remark = binding.etRemark.text.toString().trim()
        // The remark is trimmed first, so a remark of only spaces is rejected with a message and
        // nothing is sent.
        if (remark.isEmpty()) {
            ProjectUtils.showLong(this, getString(R.string.request_enter_remark))
            return
        }
        val networkCalls = NetworkCalls(this)
        val docs = JSONArray()
        // Each document becomes {"name": display name, "path": URI string}; with no documents an
        // empty array is still sent.
        documents.forEach { docs.put(JSONObject().put("name", it.value).put("path", it.path)) }
        val body = JSONObject().put("studentId", networkCalls.studentId).put("remarks", remark).put("voluntaryDocuments", docs)
        firebaseEventLog("WITHDRAW_FROM_PROGRAM_REQUEST_APPLY")
        networkCalls.getResponseWithPostJSONObjectMethod(this, "https://academia.example/rest/withdrawProgramServiceRequest/create", true, body) { isSuccess, message, _ ->
            if (isSuccess) {
                ToastHelper.showSuccess(this, getString(R.string.text_success), getString(R.string.request_submitted_successfully))
                // Set so that a screen which checks this flag on resume reloads its list.
                AcademiaApp.isUpdate = true
                finish()
            } else {
                firebaseEventLog("RAISE_REQUEST_FAIL")
                ToastHelper.showError(this, getString(R.string.text_error), message)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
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
