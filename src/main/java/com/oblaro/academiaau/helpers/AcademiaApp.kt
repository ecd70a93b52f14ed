package com.oblaro.academiaau.helpers

import android.app.Application

/** The Application; its flags carry state between screens (a change to refresh, fee selection, re-registration steps done). */
class AcademiaApp : Application() {
    companion object {
        @JvmStatic var isUpdate = false
        @JvmStatic var selectAll = false
        @JvmStatic var isMedicalDetailsDone = false
        @JvmStatic var isFeePayerDone = false
        @JvmStatic var isPaymentPlanDone = false
    }
}
