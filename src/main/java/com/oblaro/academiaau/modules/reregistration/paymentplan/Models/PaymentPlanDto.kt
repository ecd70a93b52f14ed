package com.oblaro.academiaau.modules.reregistration.paymentplan.Models

/** A fee plan of the student's next year with the rules to choose from. */
data class PaymentPlanDto(var feePlanId: Int, var feePlanName: String, var isProgram: Boolean, var feePlanRules: ArrayList<FeePlanRuleDto>?)
