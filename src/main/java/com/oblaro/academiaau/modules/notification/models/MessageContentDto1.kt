package com.oblaro.academiaau.modules.notification.models

import java.io.Serializable

/**
 * An attachment of a notification: the document id used in the download URL and its file name.
 */
data class MessageContentDto1(val id: Int, val documentName: String) : Serializable
