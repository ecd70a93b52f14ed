/*
 * Spinner adapter over document types using the platform spinner layouts. Each entry shows its
 * toString, which DocumentTypeDto returns as its value.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.documents.adapters

import android.content.Context
import android.widget.ArrayAdapter
import com.oblaro.academiaau.modules.userprofile.profileinformation.documents.models.DocumentTypeDto

/** Spinner of document types (rows show DocumentTypeDto.toString(), the value). */
class DocumentTypeAdapter(context: Context, list: ArrayList<DocumentTypeDto>) :
    ArrayAdapter<DocumentTypeDto>(context, android.R.layout.simple_spinner_item, list) {
    init {
        // The open list uses its own drop-down layout, apart from the closed spinner's.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
