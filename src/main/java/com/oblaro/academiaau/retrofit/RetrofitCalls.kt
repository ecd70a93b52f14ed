package com.oblaro.academiaau.retrofit

import android.content.Context
import com.oblaro.academiaau.managers.SharedPrefrenceManager

/**
 * Values the Retrofit requests send, read from what the login stored.
 */
class RetrofitCalls(private val context: Context?) {

    /** The person the profile belongs to: the student, or for a parent the selected child. */
    fun getPersonId(): Int = SharedPrefrenceManager(context).personIDFromKey
}
