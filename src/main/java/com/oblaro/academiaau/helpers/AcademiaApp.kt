package com.oblaro.academiaau.helpers

import android.app.Application
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.google.firebase.FirebaseApp
import com.oblaro.academiaau.utils.ProjectUtils
import java.io.InputStream

/** The Application; its flags carry state between screens (a change to refresh, fee selection, re-registration steps done). */
class AcademiaApp : Application() {
    // Firebase's init provider starts it on a device; a host that runs no providers (Robolectric) needs this
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        // Glide's URL loads go through the app's one OkHttp client, so they honour the academia.server setting too
        Glide.get(this).registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(ProjectUtils.getSessionTimeout()))
    }

    companion object {
        @JvmStatic var isUpdate = false
        @JvmStatic var selectAll = false
        @JvmStatic var isMedicalDetailsDone = false
        @JvmStatic var isFeePayerDone = false
        @JvmStatic var isPaymentPlanDone = false
    }
}
