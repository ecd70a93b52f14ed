package com.oblaro.academiaau.modules.reregistration.paymentplan.Models

/** A way to pay a fee plan (a rule) and its total. */
data class FeePlanRuleDto(var feePlanRuleName: String, var feePlanRuleId: Int, var totalAmount: Int)
