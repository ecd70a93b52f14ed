package com.oblaro.academiaau.modules.myrequest.others.models

/** One row of a request's approval or follow-up history. */
data class ApprovalDto(val actionType: String?, val remarks: String?, val actionDate: Long, val assignedUser: String?)
