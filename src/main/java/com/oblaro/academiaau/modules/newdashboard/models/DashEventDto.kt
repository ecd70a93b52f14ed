/*
 * Holds one dashboard event: its id, name, date range and banner.
 */
package com.oblaro.academiaau.modules.newdashboard.models

data class DashEventDto(
    val eventId: Int,
    val eventName: String,
    val fromDate: String,
    val endDate: String,
    val eventBanner: String)
