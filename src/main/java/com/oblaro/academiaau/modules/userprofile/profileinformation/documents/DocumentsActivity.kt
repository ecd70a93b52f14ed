package com.oblaro.academiaau.modules.userprofile.profileinformation.documents

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import com.oblaro.academiaau.R
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.modules.userprofile.profileinformation.ProfileSectionActivity
import org.json.JSONObject

/** The student's documents with their status and submission date. */
class DocumentsActivity : ProfileSectionActivity() {
    override val screenTitle get() = translationManager.documentsKey
    override val url = "https://academia.example/rest/studentDocument/findAllByStudentId"

    override fun params(networkCalls: NetworkCalls) = hashMapOf("studentId" to networkCalls.studentId.toString())

    /** The menu's add opens the upload form; the list reloads after an upload. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.add(R.string.add_document).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setOnMenuItemClickListener {
            startActivity(Intent(this, DocumentUploadActivity::class.java))
            true
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        if (AcademiaApp.isUpdate) load()
        AcademiaApp.isUpdate = false
    }

    /** A document of a chosen type is sent with no name of its own: its type's name stands for it. */
    override fun rows(data: String) = whatever(data).map {
        text(it, "name").ifEmpty { text(it.optJSONObject("documentType") ?: JSONObject(), "value") } to
            lines(text(it, "status"), text(it, "submissionDate"))
    }
}
