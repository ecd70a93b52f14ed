package com.oblaro.academiaau.modules.reregistration.mainscreen.Models

/** A reason for not continuing next year. */
data class FeedbackDto(var feedbackName: String, var feedbackId: Int)
