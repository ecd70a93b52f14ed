/*
 * Shared helpers that are called statically from Java and Kotlin: one HTTP client, string and
 * amount formatting, input checks, runtime permission requests, enabling views, file type and name
 * lookup from a Uri, currency symbols and simple intents. The only shared state is the lazily
 * built HTTP client and the currency-to-locale map in the nested Utils, each created once on first
 * use. getCurrencySymbol picks a currency from a list and hands its code to
 * Utils.getCurrencySymbol.
 */
package com.oblaro.academiaau.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.text.Editable
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.dashboard.models.CurrencyDto
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Currency
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

object ProjectUtils {

    /** The app's one OkHttp client; with the system property "academia.server" set, every request goes to that origin. */
    private val sessionClient: OkHttpClient by lazy {
        // Built on the first call to getSessionTimeout, with 60 s limits for connect, read and
        // write.
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                val server = System.getProperty("academia.server")
                if (server.isNullOrEmpty()) {
                    chain.proceed(request)
                } else {
                    val origin = server.toHttpUrl()
                    // Only the scheme, host and port are replaced; path, query, method and body
                    // are kept. When the property names no port, HttpUrl.port gives the scheme's
                    // default, e.g. 80 for http.
                    val url = request.url.newBuilder().scheme(origin.scheme).host(origin.host).port(origin.port).build()
                    chain.proceed(request.newBuilder().url(url).build())
                }
            }
            .build()
    }

    /**
     * Returns the same shared client on every call, not a new one.
     */
    @JvmStatic
    fun getSessionTimeout(): OkHttpClient = sessionClient

    @JvmStatic
    fun showLog(tag: String?, msg: String?) {
        // A null tag becomes "ProjectUtils" and a null message is logged as empty.
        Log.d(tag ?: "ProjectUtils", msg ?: "")
    }

    @JvmStatic
    fun showLong(context: Context?, msg: String?) {
        // With a null context no toast is shown.
        if (context != null) Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Only the exact lowercase text "null" becomes empty. Nothing is trimmed, so " null" is
     * returned as it is.
     */
    @JvmStatic
    fun getCorrectedString(s: String?): String = if (s == null || s == "null") "" else s

    @JvmStatic
    fun getCorrectedString2(s: String?): String {
        // The text is trimmed first and then matched against "null" in any case, so " NULL " gives
        // an empty result.
        val value = s?.trim() ?: return ""
        return if (value.equals("null", ignoreCase = true)) "" else value
    }

    @JvmStatic
    fun capitalize(s: String?): String {
        // The first character is uppercased and the rest lowercased with root-locale rules: "hELLO
        // wORLD" gives "Hello world".
        if (s.isNullOrEmpty()) return ""
        return s.substring(0, 1).uppercase(Locale.ROOT) + s.substring(1).lowercase(Locale.ROOT)
    }

    /**
     * English symbols fix the separators whatever the device locale: 1234567.5 gives
     * "1,234,567.50".
     */
    @JvmStatic
    fun getAmountWithComma(amount: Double): String =
        DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.ENGLISH)).format(amount)

    /**
     * A null list gives an empty string.
     */
    @JvmStatic
    fun getStringWithComma(list: ArrayList<String>?): String = list.orEmpty().joinToString(", ")

    @JvmStatic
    fun getArrayListWithComma(list: ArrayList<String>): String = list.joinToString(",")

    /**
     * An empty string is returned unchanged, because substring would fail on it.
     */
    @JvmStatic
    fun removeLastChar(s: String): String = if (s.isEmpty()) s else s.substring(0, s.length - 1)

    @JvmStatic
    fun hideSpace(editable: Editable, editText: EditText) {
        // Every space is removed and the cursor moves to the end. If this runs from a text
        // watcher, setText fires it again, but that pass finds no space and changes nothing.
        val text = editable.toString()
        if (text.contains(" ")) {
            val trimmed = text.replace(" ", "")
            editText.setText(trimmed)
            editText.setSelection(trimmed.length)
        }
    }

    @JvmStatic
    fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Both the inclusive length range and the platform phone pattern must pass. With range 10..10,
     * only a 10-character number gets past the length check.
     */
    @JvmStatic
    fun isPhoneNumberValid(minLength: Int, maxLength: Int, number: String): Boolean =
        number.length in minLength..maxLength && Patterns.PHONE.matcher(number).matches()

    @JvmStatic
    fun hasAndroid10(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * 33 is the API level of Android 13.
     */
    @JvmStatic
    fun hasAndroid13(): Boolean = Build.VERSION.SDK_INT >= 33

    /** True when all permissions are granted; otherwise asks for the missing ones with requestCode and returns false. */
    @JvmStatic
    fun hasPermissionInManifest(activity: Activity, requestCode: Int, permissions: Array<String>): Boolean {
        // Only the permissions not yet granted are requested. The answer reaches the activity's
        // onRequestPermissionsResult with requestCode.
        val missing = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) return true
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
        return false
    }

    /**
     * The JvmName is needed because a vararg compiles to an array, which would give both overloads
     * the same JVM signature.
     */
    @JvmStatic
    @JvmName("hasPermissionInManifestVararg")
    fun hasPermissionInManifest(activity: Activity, requestCode: Int, vararg permissions: String): Boolean =
        hasPermissionInManifest(activity, requestCode, arrayOf(*permissions))

    @JvmStatic
    fun hasPermissionInManifest2(fragment: Fragment, requestCode: Int, permissions: Array<String>): Boolean {
        // requireContext throws if the fragment isn't attached. The answer reaches the fragment's
        // own onRequestPermissionsResult.
        val missing = permissions.filter { ContextCompat.checkSelfPermission(fragment.requireContext(), it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) return true
        @Suppress("DEPRECATION")
        fragment.requestPermissions(missing.toTypedArray(), requestCode)
        return false
    }

    @JvmStatic
    fun disableSpinner(spinner: Spinner) {
        spinner.isEnabled = false
        spinner.setBackgroundResource(R.drawable.spinner_bg_normal)
    }

    @JvmStatic
    fun disableSpinner2(spinner: Spinner, enable: Boolean) {
        // Enabled state and background always change together, so a disabled spinner also looks
        // disabled.
        spinner.isEnabled = enable
        spinner.setBackgroundResource(if (enable) R.drawable.spinner_bg else R.drawable.spinner_bg_normal)
    }

    /* Spinner is enabled only when there is more than one option */
    @JvmStatic
    fun spinnerModified(size: Int, spinner: Spinner) = disableSpinner2(spinner, size > 1)

    @JvmStatic
    fun preventTwoClick(view: View) {
        // The view stays disabled for one second, then a task posted on its message queue
        // re-enables it. preventTwoClick2 blocks only clicks and leaves the enabled state alone.
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, 1000)
    }

    @JvmStatic
    fun preventTwoClick2(view: View) {
        view.isClickable = false
        view.postDelayed({ view.isClickable = true }, 1000)
    }

    @JvmStatic
    fun enableButton(view: View, enable: Boolean) {
        view.isEnabled = enable
        // Half alpha marks the disabled state.
        view.alpha = if (enable) 1.0f else 0.5f
    }

    @JvmStatic
    fun buttonEnable(enable: Boolean, view: View) {
        view.isEnabled = enable
        view.setBackgroundResource(if (enable) R.drawable.bg_submit else R.drawable.bg_submit_disable)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // When nothing has focus a fresh View is passed instead, so hideKeyboard2 always receives
        // a non-null view.
        hideKeyboard2(activity, activity.currentFocus ?: View(activity))
    }

    @JvmStatic
    fun hideKeyboard2(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun changeStatusBarColorNew(activity: Activity, colorRes: Int) {
        // colorRes is a colour resource id, which is resolved to an ARGB value before it is set.
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    /** Hides the view while the list scrolls down and shows it again on scrolling up. */
    @JvmStatic
    fun showHideFloating(recyclerView: RecyclerView, view: View) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // A positive dy means scrolling down. Visibility is changed only when the view is
                // in the other state, so repeated scroll events leave it alone.
                if (dy > 0 && view.visibility == View.VISIBLE) view.visibility = View.GONE
                else if (dy < 0 && view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Takes the text after the last dot, in lowercase; a null name or a name without a dot gives
     * empty. "Report.PDF" gives "pdf".
     */
    private fun extensionOf(fileName: String?): String =
        fileName?.substringAfterLast('.', "")?.lowercase(Locale.ROOT) ?: ""

    /** 1 = media (compressed before upload), 2 = document (zipped), 0 = other. */
    @JvmStatic
    fun getExtensionType(extension: String): Int = when (extension.lowercase(Locale.ROOT)) {
        "jpg", "jpeg", "png" -> 1
        "doc", "docx", "pdf", "ppt", "pptx", "xls", "xlsx", "txt" -> 2
        else -> 0
    }

    /**
     * This covers more extensions than getExtensionType: csv, gif, bmp, webp, zip and rar get
     * their own icons here.
     */
    @JvmStatic
    fun showDocIcon(fileName: String?): Int = when (extensionOf(fileName)) {
        "pdf" -> R.drawable.ic_file_pdf
        "doc", "docx", "txt" -> R.drawable.ic_file_doc
        "xls", "xlsx", "csv" -> R.drawable.ic_file_xls
        "ppt", "pptx" -> R.drawable.ic_file_ppt
        "jpg", "jpeg", "png", "gif", "bmp", "webp" -> R.drawable.ic_file_image
        "zip", "rar" -> R.drawable.ic_file_zip
        else -> R.drawable.ic_file_other
    }

    @JvmStatic
    fun getRealFileName(uri: Uri, context: Context?): String {
        // Asks the provider for its display name. When the context is null, no row comes back or
        // the name is null, it falls back to the Uri's path, and then to the whole Uri string.
        context?.contentResolver?.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0)
        }
        return uri.path ?: uri.toString()
    }

    @JvmStatic
    fun uriToBitmap(context: Context?, uri: Uri?): Bitmap? {
        if (context == null || uri == null) return null
        // Decodes at full size with no sampling or rotation, unlike ImageRotation. The result is
        // null when the provider gives no descriptor or the data can't be decoded.
        return context.contentResolver.openFileDescriptor(uri, "r")?.use { BitmapFactory.decodeFileDescriptor(it.fileDescriptor) }
    }

    @JvmStatic
    fun getCurrencySymbol(currencyId: String, currencyList: ArrayList<CurrencyDto>): String {
        // The id is matched ignoring case; with duplicate ids the last match in the list wins, and
        // no match gives empty.
        val currency = currencyList.lastOrNull { it.id.equals(currencyId, ignoreCase = true) } ?: return ""
        return Utils.getCurrencySymbol(currency.currencyCode)
    }

    /** Time left until startTime (epoch ms), e.g. "1 hr 20 min". */
    @JvmStatic
    fun remainTime(startTime: Long): String {
        // A start time in the past counts as zero, and minutes are cut off, not rounded. 80.5
        // minutes ahead gives "1 hr 20 min"; 59 minutes gives "59 min".
        val minutes = maxOf(0L, startTime - System.currentTimeMillis()) / 60000
        val hours = minutes / 60
        return if (hours > 0) "$hours hr ${minutes % 60} min" else "$minutes min"
    }

    @JvmStatic
    fun openBrowser(context: Context?, url: String) {
        // With a null context nothing is started.
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @JvmStatic
    fun shareApp(context: Context?, text: String) {
        // A chooser with no title lets the user pick which app receives the text.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context?.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Currency helpers. The locale map is built once, over all locales available on the device.
     */
    object Utils {
        /** Per currency code the locale to show it in: its own country's first ("USD" → US), English preferred. */
        private val localeByCurrency: Map<String, Locale> by lazy {
            val map = HashMap<String, Locale>()
            // A locale scores 2 when the currency code starts with its country and 1 when its
            // language is English; the highest wins, and ties keep the first found. For "USD",
            // en_US scores 3 and es_US scores 2.
            val score = { code: String, l: Locale -> (if (code.startsWith(l.country)) 2 else 0) + (if (l.language == "en") 1 else 0) }
            for (locale in Locale.getAvailableLocales()) {
                // Currency.getInstance fails for locales that have no country. The catch skips
                // those locales.
                try {
                    val code = Currency.getInstance(locale).currencyCode
                    val best = map[code]
                    if (best == null || score(code, locale) > score(code, best)) map[code] = locale
                } catch (e: Exception) {
                }
            }
            map
        }

        /** Symbol for an ISO 4217 code as shown in a locale of that currency ("INR" → "₹"); the code itself when unknown. */
        @JvmStatic
        fun getCurrencySymbol(currencyCode: String?): String = try {
            // A null or unknown code makes Currency.getInstance throw and lands in the catch. A
            // known code that is missing from the map is shown in the device's locale.
            Currency.getInstance(currencyCode).getSymbol(localeByCurrency[currencyCode] ?: Locale.getDefault())
        } catch (e: Exception) {
            currencyCode ?: ""
        }
    }
}
