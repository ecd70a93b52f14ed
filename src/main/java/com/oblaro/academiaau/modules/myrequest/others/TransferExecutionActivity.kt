/*
 * Shows the details of an executed request. onCreate reads the approver name, execution date,
 * remark and closure-reason id from the launching intent before it calls initialize and
 * populateClosureReason, because both read those fields. initialize fills the toolbar, the labels
 * and the values that are known locally. populateClosureReason then fetches every closure reason
 * and hands each one to checkCondition, which writes the text of the reason whose id matches.
 * Until that callback finds a match, the reason view keeps its layout default.
 */
package com.oblaro.academiaau.modules.myrequest.others

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.TransferExecutionActivityBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

class TransferExecutionActivity : BaseActivity() {
    private lateinit var binding: TransferExecutionActivityBinding
    private lateinit var mContext: Context
    private val tag = "TransferExecutionActivity"

    private var approverName = ""
    /**
     * Stays null when the intent has no such extra, so initialize shows "-". The other three
     * fields default to "".
     */
    private var executionDate: String? = null
    private var closureRemark = ""
    private var closureReasonId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransferExecutionActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ProjectUtils.showLog(tag, "onCreate")
        mContext = this
        val bundle = intent
        // Each extra is read only when its key is present. A present key must then hold a non-null
        // String, or the `!!` throws.
        if (bundle.hasExtra("approverName")) {
            approverName = bundle.getStringExtra("approverName")!!
        }

        if (bundle.hasExtra("executionDate")) {
            executionDate = bundle.getStringExtra("executionDate")!!
        }

        if (bundle.hasExtra("remark")) {
            closureRemark = bundle.getStringExtra("remark")!!
        }
        if (bundle.hasExtra("closureReasonId")) {
            closureReasonId = bundle.getStringExtra("closureReasonId")!!
        }

        initialize()

        populateClosureReason()
    }

    private fun initialize() {
        binding.includeTb.groupToolbar.title =
            translationManager.executionDetailsKey.uppercase(Locale.ROOT)
        setSupportActionBar(binding.includeTb.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) setScreenThemeColor(
            R.color.colorMyRequest, binding.includeTb.groupToolbar
        )

        binding.tvClosureReason1.text = translationManager.closureReasonKey
        binding.tvClosureRemark1.text = translationManager.closureRemarkKey

        binding.tvUserName.text = (mContext.getString(R.string.user_name)) + " : " + approverName
        // The callers always send a String, "" or "null" when the request has no execution date.
        val longDate = executionDate?.toLongOrNull()
        // Only digits parse here. For example "1700000000000" is formatted as a date, while "" or
        // "null" becomes null and falls through to "-".
        if (longDate != null) {
            val academiaDateFormatFromLongDate = DateUtil.getAcademiaDateFormatFromLongDate(
                longDate, mContext
            )
            binding.tvRequestExecuted.text = academiaDateFormatFromLongDate
        } else {
            binding.tvRequestExecuted.text = "-"
        }
        // When the corrected remark is empty, tvClosureRemark keeps whatever text the layout gave
        // it.
        if (ProjectUtils.getCorrectedString(closureRemark).isNotEmpty()) {
            binding.tvClosureRemark.text = ProjectUtils.getCorrectedString(closureRemark)
        }
    }

    private fun populateClosureReason() {
        val networkCall = NetworkCalls(mContext)
        // These three paging values go to the GET call as they are.
        val param: MutableMap<String, String> = HashMap()
        param["page"] = "1"
        param["start"] = "0"
        param["limit"] = "-1"
        networkCall.getResponseWithGetMethod(
            mContext,
            "https://academia.example/rest/closureReason/findAll",
            false,
            param
        ) { isSuccess: Boolean, statusCode: String?, result: String ->
            this.hideProgressDialog()
            if (isSuccess) {
                try {
                    val jsonObject = JSONObject(result.toString())
                    val jsonArray = jsonObject.optJSONArray("whatever")
                    // The array is read from the key shown. If the key is missing or holds no
                    // array, the `!!` throws, and the catch below only logs it, so the reason view
                    // stays unchanged.
                    if (jsonArray!!.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            val itemObject = jsonArray.optJSONObject(i)
                            // Every entry is passed on. A null entry throws at this `!!` and ends
                            // the loop through the catch.
                            val id = itemObject!!.optString("id")
                            val value = itemObject.optString("value")
                            checkCondition(id, value)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ProjectUtils.showLog(tag, "" + e.message)
                }
            } else {
                // On failure only the status code is logged, and no reason text is set.
                ProjectUtils.showLog(tag, statusCode)
            }
        }
    }

    private fun checkCondition(id: String, value: String) {
        // Exact, case-sensitive id match. With no match the view is untouched, and if several
        // entries share the id, the last one wins.
        if (id == closureReasonId) {
            binding.tvClosureReason.text = value
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Hides the refresh entry. The lookup expects an item with this id to already be in the
        // menu when super returns.
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // After handling home or dashboard, the method still returns the superclass result.
            android.R.id.home -> onBackTab()

            R.id.dashboardMenu -> {
                val intent = Intent(this, DashboardActivity::class.java)
                // Clearing the task makes the dashboard the only screen left, so back from there
                // does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onBackTab() {
        onBackPressedDispatcher.onBackPressed()
        // The slide transition is set after the back dispatch and before finish so that it applies
        // to this exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
