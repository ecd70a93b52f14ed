package com.oblaro.academiaau.modules.userprofile.profileinformation.documents

import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.modules.userprofile.profileinformation.ProfileSectionActivity

/** The student's documents with their status and submission date. */
class DocumentsActivity : ProfileSectionActivity() {
    override val screenTitle get() = translationManager.documentsKey
    override val url = "https://academia.example/rest/studentDocument/findAllByStudentId"

    override fun params(networkCalls: NetworkCalls) = hashMapOf("studentId" to networkCalls.studentId.toString())

    override fun rows(data: String) = whatever(data).map {
        text(it, "name") to lines(text(it, "status"), text(it, "submissionDate"))
    }
}
