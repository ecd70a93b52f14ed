/*
 * Lists the student's marksheets from the past month and downloads one when it is tapped. onCreate
 * sets up the toolbar and list, then populateMarksheetContents posts a JSON request covering a
 * one-month date window. The response is parsed into MarksheetDto rows, keeping only MARKSHEET
 * report types, and bound to MarksheetAdapter. A tap stores the document path and file name in
 * fields that callAPIWithPermission reads later, so downloadMarksheet must run first. On Android
 * versions below 10 the download may wait for the storage permission result under request code
 * 100. Swipe-to-refresh clears the list and reloads it.
 */
package com.oblaro.academiaau.modules.exam

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.ExamMarksheetListBinding
import com.oblaro.academiaau.fastnetworking.DownloadFileFromURLTask2
import com.oblaro.academiaau.fastnetworking.DownloadListener
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.interfaces.OnItemClickListener
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.modules.exam.adapters.MarksheetAdapter
import com.oblaro.academiaau.modules.exam.models.MarksheetDto
import com.oblaro.academiaau.modules.newdashboard.NewDashboardActivity
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ConnectionDetector
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MarksheetActivity : BaseActivity() {
    private val TAG = MarksheetActivity::class.java.simpleName
    /**
     * Both fields stay empty until a row is tapped. downloadMarksheet sets them and
     * callAPIWithPermission reads them, possibly much later from the permission callback, so they
     * must keep the last tapped row's values.
     */
    private var docFileName: String = ""
    private var filePath: String = ""

    private lateinit var binding: ExamMarksheetListBinding
    private lateinit var mContext: Context
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Assigned only by handleResponse after a successful, parseable response, so any earlier
     * access must check isInitialized first.
     */
    private lateinit var marksheetList: ArrayList<MarksheetDto>
    private lateinit var marksheetAdapter: MarksheetAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExamMarksheetListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ProjectUtils.showLog(TAG, "onCreate")
        mContext = this
        initialize()
        populateMarksheetContents()
    }

    private fun initialize() {
        binding.includeTB.groupToolbar.title =
            translationManager.markSheetKey.uppercase(Locale.ROOT)
        this.setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) setScreenThemeColor(
            R.color.colorExamMark,
            binding.includeTB.groupToolbar
        )
        linearLayoutManager = LinearLayoutManager(mContext)
        binding.includeRV.recyclerView.layoutManager = linearLayoutManager
        binding.includeRV.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.includeRV.recyclerView.isNestedScrollingEnabled = false
        binding.includeRV.swipeContainer.setColorSchemeColors(
            ContextCompat.getColor(
                mContext,
                R.color.colorPrimary
            )
        )
        binding.includeRV.swipeContainer.setOnRefreshListener {
            firebaseEventLog("REFRESH")
            // The refresh can fire before any load has succeeded, when marksheetList is still
            // uninitialised; the guard avoids an UninitializedPropertyAccessException.
            if (::marksheetList.isInitialized && marksheetList.isNotEmpty()) marksheetList.clear()
            getNotifications()
            populateMarksheetContents()
        }
        firebaseEventLog("MARKSHEET")
    }

    private fun populateMarksheetContents() {
        showShimmerEffect(binding.shimmerViewContainer)
        touchDisable(this.window)
        // The swipe spinner is stopped right away; the shimmer shows progress for the rest of the
        // request.
        binding.includeRV.swipeContainer.isRefreshing = false
        val networkCall = NetworkCalls(mContext)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = Date()
        val currentDate = sdf.format(date)
        // get the date one month before today
        val instance: Calendar = Calendar.getInstance()
        instance.setTime(date)
        instance.add(Calendar.MONTH, -1)
        val monthBeforeDate = sdf.format(instance.getTime())
        val params = createRequestJson(monthBeforeDate, currentDate)

        networkCall.getResponseWithPostJSONObjectMethod(
            mContext,
            "https://academia.example/rest/evaluationGroupHallTicket/getStudentMyDocumentsDashlet",
            false, params
        ) { status: Boolean, message: String?, any: Any? ->
            touchEnable(this.window)
            hideShimmerEffect(binding.shimmerViewContainer)
            if (status)
                // On success the payload is assumed non-null; a null here would throw before
                // handleResponse runs.
                handleResponse(any!!)
            else {
                checkEmpty(true)
                ProjectUtils.showLog(
                    TAG,
                    "" + message
                )
            }
        }
    }

    private fun createRequestJson(
        startDate: String,
        endDate: String
    ): JSONObject {
        val controlParamsJsonObject = JSONObject()
        controlParamsJsonObject.put(
            "userId", sharedPrefrenceManager.userIDFromKey
        )
        controlParamsJsonObject.put("startDate", startDate)
        controlParamsJsonObject.put("endDate", endDate)
        controlParamsJsonObject.put("page", "1")
        controlParamsJsonObject.put("start", "0")
        controlParamsJsonObject.put("limit", "-1")
        return controlParamsJsonObject
    }

    private fun handleResponse(any: Any) {
        try {
            // The array is read from "whatever" when that key exists, otherwise from "rows". If
            // neither exists, getJSONArray throws, and the catch below shows the empty state.
            val jsonObject = JSONObject(any.toString())
            val markSheetArr: JSONArray =
                if (jsonObject.has("whatever")) jsonObject.getJSONArray("whatever")
                else jsonObject.getJSONArray("rows")
            // Stored in the field as well, so the refresh listener can clear the same list later.
            marksheetList = parseResponseArray(markSheetArr)
            updateUI(marksheetList)
        } catch (e: Exception) {
            e.printStackTrace()
            checkEmpty(true)
        }
    }

    private fun parseResponseArray(marksheetArr: JSONArray): ArrayList<MarksheetDto> {
        val marksheetList = ArrayList<MarksheetDto>()
        for (index in 0 until marksheetArr.length()) {
            val marksheetObj = marksheetArr.optJSONObject(index)
            // Matching ignores case, so "Marksheet" and "MARKSHEET" are both kept and every other
            // report type is dropped. An empty result leads updateUI to the empty state.
            if (marksheetObj.optString("reportType").equals("MARKSHEET", ignoreCase = true))
                marksheetList.add(createMarkSheetDto(marksheetObj))
        }
        return marksheetList
    }

    private fun createMarkSheetDto(jsonObject: JSONObject): MarksheetDto {
        // The opt getters never throw on a missing key: admissionId falls back to 0 and each
        // string to an empty string.
        val admissionId = jsonObject.optInt("admissionId")
        val programName = jsonObject.optString("programName")
        val batchName = jsonObject.optString("batchName")
        val periodName = jsonObject.optString("periodName")
        val documentName = jsonObject.optString("documentName")
        val documentPath = jsonObject.optString("documentPath")
        // documentPath is passed before documentName, in the order MarksheetDto's constructor
        // takes them.
        return MarksheetDto(
            admissionId,
            programName,
            batchName,
            periodName,
            documentPath,
            documentName
        )
    }

    private fun updateUI(marksheetList: ArrayList<MarksheetDto>) {
        if (marksheetList.isNotEmpty()) {
            checkEmpty(false)
            // A new adapter is built on every load. The click listener indexes pos into this same
            // list, so the list and the adapter rows must stay in step.
            marksheetAdapter = MarksheetAdapter(mContext, marksheetList)
            binding.includeRV.recyclerView.adapter = marksheetAdapter
            marksheetAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View, pos: Int) {
                    ProjectUtils.preventTwoClick(view)
                    if (marksheetList.isNotEmpty()) {
                        val marksheetDto: MarksheetDto = marksheetList[pos]
                        downloadMarksheet(marksheetDto)
                    }
                }
            })
        } else checkEmpty(true)
    }

    fun downloadMarksheet(marksheetDto: MarksheetDto) {
        filePath = marksheetDto.documentPath
        // The file name is everything after the last slash: "docs/2/report.pdf" gives
        // "report.pdf". A path with no slash gives index -1, so the whole path is used.
        val index = filePath.lastIndexOf("/")
        docFileName = filePath.substring(index + 1)
        // On Android 10 and above the download starts at once. Below that it starts only if
        // hasPermissionInManifest returns true; otherwise the outcome comes back through
        // onRequestPermissionsResult with the same code 100.
        if (ProjectUtils.hasAndroid10()) {
            callAPIWithPermission()
        } else if (ProjectUtils.hasPermissionInManifest(
                this,
                100, ScopedStorageHelper.getPermissionReadAndWrite()
            )
        )
            callAPIWithPermission()
    }

    private fun callAPIWithPermission() {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            firebaseEventLog("GRADEBOOK_ATTACHMENT")
            // the document path is sent Base64-encoded
            val encodeFilePath = Base64.encode(filePath.toByteArray(), Base64.DEFAULT)
            val urlParameters = "filePath=" + String(encodeFilePath)
            showProgressDialog(mContext)
            val listener = object : DownloadListener {
                // The parameter shadows the field; here it is the saved file's location, not the
                // server path that was requested.
                override fun onSuccess(filePath: String) {
                    hideProgressDialog()
                    ToastHelper.showSuccess(
                        mContext, getString(R.string.text_success),
                        translationManager.markSheetKey + " is downloaded successfully at " + filePath
                    )
                    // The file is opened only after the success toast, using the path
                    // DownloadListener reports.
                    openFile(File(filePath), mContext)
                }

                override fun onFailure(response: String) {
                    hideProgressDialog()
                    ToastHelper.showError(mContext, getString(R.string.text_error), response)
                    firebaseEventLog("NOT_FOUND_GRADEBOOK")
                }
            }
            DownloadFileFromURLTask2(
                mContext,
                "https://academia.example/rest/markSheet/download",
                "Result",
                docFileName, urlParameters, "text/plain", listener
            ).execute()
        } else ToastHelper.showError(
            mContext, getString(R.string.text_error),
            getString(R.string.please_check_your_network_connection)
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        /* Check if the request code permission is granted */
        if (requestCode == 100) {
            // Only the first grant result is checked, so the read/write request counts as granted
            // when its first entry is granted.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callAPIWithPermission()
            } else {
                // On refusal the user can confirm to have the permission check run again. If it
                // then passes, the download starts; Cancel just closes the dialog.
                DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(
                    mContext,
                    getString(R.string.app_name),
                    getString(R.string.allow_all_permissions),
                    getString(R.string.ok),
                    { dialog, _ ->
                        dialog.dismiss()
                        if (ProjectUtils.hasPermissionInManifest(
                                this, 100,
                                ScopedStorageHelper.getPermissionReadAndWrite()
                            )
                        )
                            callAPIWithPermission()
                    },
                    getString(R.string.cancel),
                    { dialog, _ -> dialog.dismiss() }, false
                )
            }
        }
    }

    private fun checkEmpty(isEmpty: Boolean) {
        // INVISIBLE rather than GONE keeps the list's space in the layout while the empty-state
        // view is swapped in.
        binding.includeRV.recyclerView.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
        binding.includeRV.superStateView.visibility = if (isEmpty) View.VISIBLE else View.INVISIBLE
        // The title is set on every call, including when the list is shown, which is harmless
        // because superStateView is hidden then.
        binding.includeRV.superStateView.setTitleText(translationManager.markSheetsNotFoundKey)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The menu built by the base class is kept, but its refresh item is hidden on this screen;
        // reloads come from the swipe gesture instead.
        val orderMenu: MenuItem = menu.findItem(R.id.refresh)
        orderMenu.isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.dashboardMenu -> {
                if (Flags.NEW_DASHBOARD) {
                    val intent = Intent(this, NewDashboardActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK makes the chosen dashboard the only
                    // activity in a fresh task. finish() then closes this screen too.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this, DashboardActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                }
            }
        }
        // Every item, handled here or not, is still passed on to the base implementation.
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // The slide transition is applied after the normal back handling, and finish() makes sure
        // the screen closes.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
