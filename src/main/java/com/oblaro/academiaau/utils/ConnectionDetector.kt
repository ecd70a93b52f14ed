/*
 * Reports whether the device has an active network that is connected; it answers false when the
 * context or the connectivity service is missing.
 */
package com.oblaro.academiaau.utils

import android.content.Context
import android.net.ConnectivityManager

object ConnectionDetector {

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnectingToInternet(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
