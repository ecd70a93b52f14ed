/*
 * Shows one fee payer's details, passed in through the intent, then asks the server for that
 * payer's first document and lets the user download and open it. onCreate sets the binding,
 * initialize fills the toolbar and captions, and setData fills the values and calls
 * populateDocument. The network callback stores docFileName and documentId in fields, and
 * callAPIWithPermission reads them later when the document row is tapped. Before Android 10 a
 * storage permission check under request code 100 gates the download, and
 * onRequestPermissionsResult retries it after the user answers.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.FeePayerDetailBinding
import com.oblaro.academiaau.fastnetworking.DownloadFileFromURLTask
import com.oblaro.academiaau.fastnetworking.DownloadListener
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers.models.FeePayerDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ConnectionDetector
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils

import java.io.File
import java.util.Locale

import org.json.JSONObject

class FeePayerDetailActivity : BaseActivity() {

    /**
     * Set only in onCreate. Every method dereferences it with !!, so none may run before onCreate
     * has inflated the layout.
     */
    var binding: FeePayerDetailBinding? = null
    private var mContext: Context? = null
    var feePayerDto: FeePayerDto? = null
    /**
     * Holds "-" until setData replaces it with the home or work email.
     */
    var emailId = "-"
    var feePayerId = ""
    /**
     * documentId and docFileName stay empty until populateDocument's callback finds a document.
     * callAPIWithPermission builds the download URL and the file name from them.
     */
    var documentId = ""
    var docFileName = ""

    private val TAG = "FeePayerDetailActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeePayerDetailBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ProjectUtils.showLog(TAG, "onCreate")

        mContext = this@FeePayerDetailActivity

        initialize()

        val intent = intent

        // API 33 and later use the typed overload, and its !! throws if the extra is missing.
        // Older versions cast the untyped result, and setData(feePayerDto!!) throws instead.
        // Either way the activity needs a FeePayerDto under "selected_data".
        feePayerDto = if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra(
            "selected_data",
            FeePayerDto::class.java
        )!! else intent.getSerializableExtra(
            "selected_data"
        ) as FeePayerDto?
        setData(feePayerDto!!)
    }

    private fun initialize() {

        // Locale.ROOT makes the uppercase title the same on every device locale.
        binding!!.includeTB.groupToolbar.title =
            getString(R.string.fee_payers).uppercase(Locale.ROOT)
        setSupportActionBar(binding!!.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) {
            setScreenThemeColor(R.color.colorPrimary,binding!!.includeTB.groupToolbar)
        }
        // The caption views (suffix 1) take their text from translationManager. setData later
        // fills the matching value views.
        binding!!.tvFeePayerName1.text = translationManager.feePayerNameKey
        binding!!.tvFeePayerType1.text = translationManager.feePayerTypeKey
        binding!!.tvEmailId1.text = translationManager.emailIdKey
        binding!!.tvWorkTelephone1.text = translationManager.telephoneWorkKey
        binding!!.tvMobileNumber1.text = translationManager.mobileNumberKey
        binding!!.tvAddress1.text = translationManager.addressKey
        binding!!.tvCheckCredit1.text = translationManager.consentToCheckCreditKey
        binding!!.tvDocument1.text = translationManager.documentsKey

        firebaseEventLog("FEE_PAYER_VIEW")
    }

    private fun setData(item: FeePayerDto) {
        val salutation = ProjectUtils.getCorrectedString(item.salutation)
        val payerName = ProjectUtils.getCorrectedString(item.payerName)

        // Salutation and name are joined with one space, so "Mr" and "Smith" give "Mr Smith".
        binding!!.tvFeePayerName.text = "$salutation $payerName"

        val payerType = ProjectUtils.getCorrectedString(item.payerType)
        binding!!.tvFeePayerType.text = payerType

        // A payer type of "Person", in any case, shows the home email. Every other type, including
        // an empty one, shows the work email.
        emailId = if (payerType.equals("Person", ignoreCase = true)) {
            ProjectUtils.getCorrectedString(item.emailHome)
        } else {
            ProjectUtils.getCorrectedString(item.emailWork)
        }
        binding!!.tvEmailId.text = emailId

        val workTelephone = ProjectUtils.getCorrectedString(item.workTelephone)
        // An empty work telephone shows "-". The mobile number below is shown as it is, with no
        // placeholder.
        if (!workTelephone.equals("", ignoreCase = true)) {
            binding!!.tvWorkTelephone.text = workTelephone
        } else {
            binding!!.tvWorkTelephone.text = "-"
        }

        val mobileNumber = ProjectUtils.getCorrectedString(item.mobileNumber)
        binding!!.tvMobileNumber.text = mobileNumber

        val address = ProjectUtils.getCorrectedString(item.address)
        if (!address.equals("", ignoreCase = true)) {
            binding!!.tvAddress.text = address
        } else {
            binding!!.tvAddress.text = "-"
        }

        // Consent is shown as the literal words "Yes" or "No", not through translationManager.
        if (item.feePayerConsentToCreditCheck) {
            binding!!.tvCheckCredit.text = "Yes"
        } else {
            binding!!.tvCheckCredit.text = "No"
        }

        // The numeric id is turned into a string because the request parameters are strings.
        feePayerId = item.id.toString()
        populateDocument(feePayerId)
    }

    private fun populateDocument(id: String) {
        // The request asks for page 1 starting at 0 with limit -1. The lambda runs with status
        // false and a message when the call fails.
        NetworkCalls(mContext).getResponseWithGetMethod(
            mContext,
            "https://portal.example/rest/feePayerDetail/findFeePayerDocumentsByFeePayerId",
            true,
            hashMapOf(
                "feePayerDetailId" to id,
                "page" to "1",
                "start" to "0",
                "limit" to "-1"
            )
        ) { status: Boolean, message: String?, response: Any? ->
            if (status) {
                try {
                    // Only the first element of the "whatever" array is used, and any further
                    // documents are ignored. A missing key or a missing field throws and ends in
                    // the error toast below.
                    val jArray = JSONObject(response.toString()).getJSONArray("whatever")
                    if (jArray.length() > 0) {
                        val fObj = jArray.optJSONObject(0)
                        docFileName = ProjectUtils.getCorrectedString(fObj.getString("documentName"))
                        documentId = ProjectUtils.getCorrectedString(fObj.getString("documentId"))

                        // The document row is made visible only when at least one document came
                        // back. Its click listener captures the current field values.
                        binding!!.llDocument.visibility = View.VISIBLE
                        binding!!.tvAttachment.text = docFileName
                        binding!!.ivAttachment.setImageResource(ProjectUtils.showDocIcon(docFileName))
                        binding!!.llDocument.setOnClickListener {
                            // On Android 10 and later the download starts at once. On earlier
                            // versions it starts only if hasPermissionInManifest returns true;
                            // request code 100 is the one onRequestPermissionsResult handles.
                            if (ProjectUtils.hasAndroid10()) {
                                callAPIWithPermission()
                            } else if (ProjectUtils.hasPermissionInManifest(this,
                                    100,
                                    ScopedStorageHelper.permissionReadAndWrite)
                            ) {
                                callAPIWithPermission()
                            }
                        }
                    } else {
                        // An empty array hides the row, so there is nothing to tap.
                        binding!!.llDocument.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastHelper.showError(
                        mContext, getString(R.string.text_error),
                        getString(R.string.something_went_wrong)
                    )
                }
            } else {
                // A failed request is only logged, and the row keeps whatever visibility the
                // layout gives it.
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    private fun callAPIWithPermission() {
        // Connectivity is checked before the progress dialog appears, so an offline tap shows only
        // an error toast.
        if (ConnectionDetector.isConnectingToInternet(this)) {
            val url = "https://portal.example/rest/documents/downloadFile/" + documentId
            showProgressDialog(mContext)

            // The current milliseconds and an underscore prefix the saved name. For example, 123
            // and "report.pdf" give "123_report.pdf", so repeated downloads of the same document
            // get different names.
            DownloadFileFromURLTask(mContext!!, url, "FeePayer", System.currentTimeMillis().toString() + "_" + docFileName,
                object : DownloadListener {

                    override fun onSuccess(path: String) {
                        // Both callbacks hide the progress dialog first, so it closes on either
                        // outcome.
                        hideProgressDialog()
                        firebaseEventLog("DOCUMENT_VIEW_ATTACHMENT")

                        ToastHelper.showSuccess(mContext, getString(R.string.text_success),
                            getString(R.string.file_downloaded_successfully) + path)

                        // The path the task reports is wrapped in a File and handed to openFile.
                        openFile(File(path), mContext)
                    }

                    override fun onFailure(error: String) {
                        hideProgressDialog()
                        ToastHelper.showError(mContext, getString(R.string.text_error), error)
                        firebaseEventLog("NOT_FOUND_DOCUMENT_ATTACHMENT")
                    }
                }).execute()


        } else {
            ToastHelper.showError(
                mContext,
                getString(R.string.text_error),
                getString(R.string.please_check_your_network_connection)
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100, the one the document row and the retry dialog use, is handled.
        when (requestCode) {
            100 -> {
                var permissionGranted = true
                // An empty result array, as when the request is interrupted, counts as a denial.
                // Only the first result is checked.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false

                    // On denial, OK checks the permission again and downloads only if that check
                    // passes. Cancel just closes the dialog.
                    DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(
                        mContext!!, getString(R.string.app_name),
                        getString(R.string.allow_all_permissions),
                        getString(R.string.ok),
                        { dialog, _ ->
                            dialog.dismiss()
                            if (ProjectUtils.hasPermissionInManifest(
                                    this,
                                    100,
                                    ScopedStorageHelper.permissionReadAndWrite
                                )
                            ) {
                                callAPIWithPermission()
                            }
                        }, getString(R.string.cancel),
                        { dialog, _ -> dialog.dismiss() }, false
                    )
                }
                // When access is granted, the download starts straight away with the stored
                // documentId.
                if (permissionGranted) {
                    callAPIWithPermission()
                }
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Hides the refresh item that the superclass menu provides, since this screen has nothing
        // to reload.
        menu.findItem(R.id.refresh).isVisible = false

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.dashboardMenu -> {
                val intent = Intent(this, DashboardActivity::class.java)
                // CLEAR_TASK with NEW_TASK makes the dashboard the only activity left in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }
        }
        // The superclass still gets every item, including the ones handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide animation is applied after the default back handling.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
