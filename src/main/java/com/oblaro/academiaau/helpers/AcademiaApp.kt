package com.oblaro.academiaau.helpers

import android.app.Application
import com.google.firebase.FirebaseApp

/** The Application; its flags carry state between screens (a change to refresh, fee selection, re-registration steps done). */
class AcademiaApp : Application() {
    // Firebase's init provider starts it on a device; a host that runs no providers (Robolectric) needs this
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
    }

    companion object {
        @JvmStatic var isUpdate = false
        @JvmStatic var selectAll = false
        @JvmStatic var isMedicalDetailsDone = false
        @JvmStatic var isFeePayerDone = false
        @JvmStatic var isPaymentPlanDone = false
    }
}
