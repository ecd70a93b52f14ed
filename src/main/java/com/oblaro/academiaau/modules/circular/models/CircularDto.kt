package com.oblaro.academiaau.modules.circular.models

import java.io.Serializable

/**
 * A circular as the detail screen shows it; msgDocuments is never null (empty when there are no attachments).
 */
class CircularDto(
    val subject: String?,
    val msgContent: String?,
    private val dateLong: Long,
    val msgDocuments: ArrayList<MessageContentDto1> = ArrayList()
) : Serializable {
    fun getDateLong(): Long = dateLong
}
