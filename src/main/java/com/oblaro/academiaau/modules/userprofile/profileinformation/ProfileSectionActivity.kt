/*
 * Base of the profile screens that list label and value rows. onCreate inflates the layout, sets
 * up the toolbar and then calls load. The default load requests url with params, hands a
 * successful answer to rows and passes the result to show; a subclass may override load instead.
 * whatever, text, date and lines are helpers for rows. The home arrow goes through onBackPressed,
 * which plays the reverse slide and finishes.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.SimpleAdapter
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.ProfileSectionListBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * A profile section: a titled list of rows, each a label and its value. By default the rows are
 * built from the server's answer to url with params; a screen may build them itself in load.
 */
abstract class ProfileSectionActivity : BaseActivity() {

    /**
     * Set in onCreate before load runs, so subclasses can use it right after super.onCreate.
     */
    lateinit var binding: ProfileSectionListBinding
    abstract val screenTitle: String
    open val url = ""

    /**
     * Receives the NetworkCalls that load uses, so a subclass can read values such as studentId
     * from it.
     */
    open fun params(networkCalls: NetworkCalls): HashMap<String, String> = HashMap()

    /** The rows of the server's answer. */
    open fun rows(data: String): List<Pair<String, String>> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileSectionListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeTB.groupToolbar.title = screenTitle.uppercase(Locale.ROOT)
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) {
            setScreenThemeColor(R.color.colorPrimary, binding.includeTB.groupToolbar)
        }
        load()
    }

    open fun load() {
        val networkCalls = NetworkCalls(this)
        // Both outcomes end in show. A failed request shows an error toast and an empty list. An
        // exception from rows is only logged, and nothing rows had built is kept.
        networkCalls.getResponseWithGetMethod(this, url, true, params(networkCalls)) { isSuccess, message, data ->
            var list: List<Pair<String, String>> = emptyList()
            if (isSuccess) {
                try {
                    list = rows(data)
                } catch (e: Exception) {
                    ProjectUtils.showLog("ProfileSectionActivity", e.message)
                }
            } else {
                ToastHelper.showError(this, getString(R.string.text_error), message)
            }
            show(list)
        }
    }

    /** Rows with an empty value are left out; no rows shows the empty text. */
    fun show(rows: List<Pair<String, String>>) {
        // A row whose value is blank, even only spaces, is dropped, e.g. ("Phone", "  "), so the
        // adapter can hold fewer rows than it was given.
        val data = rows.filter { it.second.isNotBlank() }.map { hashMapOf("title" to it.first, "detail" to it.second) }
        binding.lvRecords.adapter = SimpleAdapter(this, data, R.layout.profile_record_row,
            arrayOf("title", "detail"), intArrayOf(R.id.tvRecordTitle, R.id.tvRecordDetail))
        binding.tvEmpty.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The objects of the answer's "whatever" list. */
    fun whatever(data: String): List<JSONObject> {
        // A missing or non-array "whatever" gives an empty list. Text that is not JSON, or an
        // element that is not an object, throws to the caller.
        val array = JSONObject(data).optJSONArray("whatever") ?: JSONArray()
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    fun text(json: JSONObject, key: String): String = ProjectUtils.getCorrectedString2(json.optString(key))

    /**
     * optLong gives 0 for a missing or non-numeric key, so such a date reads as "" just like a
     * literal 0, and lines drops it.
     */
    fun date(json: JSONObject, key: String): String =
        if (json.optLong(key) == 0L) "" else DateUtil.getAcademiaDateFormatFromLongDate(json.optLong(key), this)

    /**
     * lines("", "Late", " ") gives "Late", and lines("A", "B") gives "A" and "B" on two lines.
     */
    fun lines(vararg values: String): String = values.filter { it.isNotBlank() }.joinToString("\n")

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
