package com.oblaro.academiaau.modules.notification.models

import java.io.Serializable

/**
 * One row of findAllByUserIdAndType; carried to the detail screen as the "selected_data" extra.
 */
data class NotificationDto(
    val messageId: Int,
    val subject: String,
    val userName: String,
    val imageUrl: String,
    val date: String,
    val creationTime: String,
    val msgContent: String,
    val whetherAttachement: Boolean,
    val whetherRead: Boolean,
    val dateLong: Long,
    val documents: ArrayList<MessageContentDto1>
) : Serializable
