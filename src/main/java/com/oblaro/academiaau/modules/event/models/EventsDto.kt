package com.oblaro.academiaau.modules.event.models

/**
 * One event of the events lists; start and end are the server's texts, startLong and endLong the times in ms.
 */
data class EventsDto(
    val eventId: Int,
    val eventName: String?,
    val eventVenue: String?,
    val eventBanner: String?,
    val conductedBy: String?,
    val notes: String?,
    val start: String?,
    val end: String?,
    val startLong: Long,
    val endLong: Long,
    val completeDay: Boolean
)
