package com.oblaro.academiaau.modules.circular.models

import java.io.Serializable

/**
 * An attachment of a circular: the document id used in the download URL and its file name.
 */
data class MessageContentDto1(val id: Int, val name: String) : Serializable
