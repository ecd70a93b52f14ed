package com.oblaro.academiaau.modules.reregistration.mainscreen.Models

/** A document of the fee plan's terms. */
data class TCDocumentDto(var documentName: String, var documentId: String, var documentPath: String)
