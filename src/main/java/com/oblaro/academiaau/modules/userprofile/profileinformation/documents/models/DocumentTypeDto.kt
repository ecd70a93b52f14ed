package com.oblaro.academiaau.modules.userprofile.profileinformation.documents.models

/** A document type; shown (and compared with "Select") by its value. */
data class DocumentTypeDto(var id: Int, var value: String) {
    override fun toString() = value
}
