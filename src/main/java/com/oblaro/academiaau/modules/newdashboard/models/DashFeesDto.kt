package com.oblaro.academiaau.modules.newdashboard.models

import java.io.Serializable

data class DashFeesDto(
    val currencyId: Int,
    val feeHeadName: String,
    val currencyCode: String,
    val totalBillAmount: Double,
    val totalOutstandingAmount: Double): Serializable {
    /**
     * Arguments are swapped, so 500.0 sorts before 120.0; Double.compareTo ranks NaN above every
     * value, so it comes first.
     */
    companion object {
        /**
         * A [Comparator] that sorts the [DashFeesDto] by outstanding amount in descending order.
         */
        val sortByAmount: Comparator<DashFeesDto> = Comparator { lhs, rhs ->
            rhs.totalOutstandingAmount.compareTo(lhs.totalOutstandingAmount)
        }
    }
}
