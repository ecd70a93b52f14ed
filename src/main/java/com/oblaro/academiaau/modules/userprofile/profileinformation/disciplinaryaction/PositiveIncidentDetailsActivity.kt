/*
 * Shows one positive incident record passed in through the launching Intent and lets the user
 * download the documents attached to it. onCreate first sets the translated captions in
 * initialize, then reads the serialized PositiveIncidentDto from the "selected_data" extra and
 * hands it to setData, which fills the value views and, when documents exist, binds them to a
 * list. Tapping a row goes through downloadDocument, which stores the document id and file name in
 * fields and then reaches callAPIWithPermission either directly or after a storage permission
 * check. callAPIWithPermission reads those fields, so they must be set before it runs, including
 * when onRequestPermissionsResult resumes the download for request code 100.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.IncidentPositiveDetailsBinding
import com.oblaro.academiaau.fastnetworking.DownloadFileFromURLTask
import com.oblaro.academiaau.fastnetworking.DownloadListener
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.adapters.DisciplinaryDocumentAdapter
import com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.models.DisciplinaryDocumentDto
import com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.models.PositiveIncidentDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ConnectionDetector
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import java.io.File
import java.util.Locale

class PositiveIncidentDetailsActivity : BaseActivity() {
    private val TAG = "PositiveIncidentDetailsActivity"
    private lateinit var mContext: Context
    private var positiveIncidentDto: PositiveIncidentDto? = null
    private var disciplinaryDocumentList: ArrayList<DisciplinaryDocumentDto>? = null
    private var disciplinaryDocumentAdapter: DisciplinaryDocumentAdapter? = null
    private lateinit var binding: IncidentPositiveDetailsBinding
    /**
     * These two fields are set by downloadDocument and read later by callAPIWithPermission,
     * possibly after a permission round trip, so they always describe the last tapped document.
     */
    private var docFileName: String = ""
    private var documentId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IncidentPositiveDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ProjectUtils.showLog(TAG, "onCreate")
        mContext = this@PositiveIncidentDetailsActivity
        initialize()
        val intent = intent
        // From API 33 the typed getSerializableExtra overload is used; older versions use the
        // untyped call with a nullable cast.
        positiveIncidentDto = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "selected_data", PositiveIncidentDto::class.java
            )
        } else {
            intent.getSerializableExtra("selected_data") as PositiveIncidentDto?
        }
        // The launching Intent must carry a PositiveIncidentDto under "selected_data"; without it
        // the non-null assertion throws here.
        setData(positiveIncidentDto!!)
    }

    private fun initialize() {
        // The translated title is upper-cased with Locale.ROOT, so the result does not depend on
        // the device's locale rules.
        binding.includeTB.groupToolbar.title =
            translationManager.incidentDetailsKey.uppercase(Locale.ROOT)
        setSupportActionBar(binding.includeTB.groupToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (Flags.COLOR_FLAG) {
            setScreenThemeColor(R.color.colorPrimary, binding.includeTB.groupToolbar)
        }
        // The views ending in 1 hold the field captions, while setData fills the matching views
        // without the suffix.
        binding.tvTypeIncident1.text = translationManager.typeOfIncidentKey
        binding.tvDOI1.text = translationManager.dateOfIncidentKey
        binding.tvReportedBy1.text = translationManager.reportedByKey
        binding.tvStudentInvolve1.text = translationManager.studentsInvolvedKey
        binding.tvRemark1.text = translationManager.remarksKey
        binding.tvReporterName1.text = translationManager.reporterNameKey
        binding.tvRating1.text = translationManager.ratingKey
        binding.tvDocument1.text = translationManager.documentUploadedKey
        binding.tvCategoryIncident1.text = translationManager.categoryOfIncidentKey
        binding.tvHonour1.text = translationManager.awardNameKey
        binding.tvIncidentDetail1.text = translationManager.incidentDetailsKey
    }

    private fun setData(item: PositiveIncidentDto) {
        // Each value goes through getCorrectedString, and ifEmpty { null } turns an empty result
        // into null so the elvis operator shows "-" instead of a blank field.
        binding.tvTypeIncident.text =
            ProjectUtils.getCorrectedString(item.incidentType).ifEmpty { null } ?: "-"
        // incidentDate must be non-null; it is converted to a Long and formatted by DateUtil using
        // this activity's context.
        val timeInLong = item.incidentDate!!.toLong()
        val date = DateUtil.getAcademiaDateFormatFromLongDate(timeInLong, mContext)
        binding.tvDOI.text = date
        binding.tvCategoryIncident.text =
            ProjectUtils.getCorrectedString(item.categoryIncident).ifEmpty { null } ?: "-"
        binding.tvIncidentDetail.text =
            ProjectUtils.getCorrectedString(item.incidentDetails).ifEmpty { null } ?: "-"
        binding.tvRemark.text =
            ProjectUtils.getCorrectedString(item.remarks).ifEmpty { null } ?: "-"
        binding.tvRating.text = ProjectUtils.getCorrectedString(item.rating).ifEmpty { null } ?: "-"
        binding.tvStudentInvolve.text =
            ProjectUtils.getCorrectedString(item.studentInvolve).ifEmpty { null } ?: "-"
        binding.tvHonour.text =
            ProjectUtils.getCorrectedString(item.honourName).ifEmpty { null } ?: "-"
        // A non-empty reporterUserId labels the reporter "User", otherwise "Others"; the reporter
        // name is shown in both cases. For example, an id of 42 gives "42", which is not empty, so
        // the label is "User".
        val reportedByUserID = item.reporterUserId.toString()
        val reporterUserName = ProjectUtils.getCorrectedString(item.reporterUserName)
        if (!reportedByUserID.equals("", ignoreCase = true)) {
            binding.tvReportedBy.text = "User"
            binding.tvReporterName.text = reporterUserName
        } else {
            binding.tvReportedBy.text = "Others"
            binding.tvReporterName.text = reporterUserName
        }
        disciplinaryDocumentList = item.incidentDocumentDtos
        // The documents section is shown only for a non-null, non-empty list; otherwise it is
        // hidden and no click listener is attached.
        if (disciplinaryDocumentList != null && disciplinaryDocumentList!!.isNotEmpty()) {
            binding.llDocuments.visibility = View.VISIBLE
            disciplinaryDocumentAdapter = DisciplinaryDocumentAdapter(
                mContext, disciplinaryDocumentList!!
            )
            binding.lvDocument.adapter = disciplinaryDocumentAdapter
            // The clicked position indexes the same list that was given to the adapter, so row n
            // downloads the nth DTO.
            binding.lvDocument.onItemClickListener =
                AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                    val disciplinaryDocumentDto: DisciplinaryDocumentDto =
                        disciplinaryDocumentList!![position]
                    downloadDocument(disciplinaryDocumentDto)
                }
        } else binding.llDocuments.visibility = View.GONE
    }

    private fun downloadDocument(disciplinaryDocumentDto: DisciplinaryDocumentDto) {
        // docFileName starts as the document id and is replaced by the last path segment when the
        // path is not empty.
        documentId = disciplinaryDocumentDto.id.toString()
        val filePath = ProjectUtils.getCorrectedString(disciplinaryDocumentDto.path)
        docFileName = documentId
        if (!filePath.equals("", ignoreCase = true)) {
            // For example, "docs/2/report.pdf" gives "report.pdf". A path with no slash gives
            // lastIndexOf -1 + 1 = 0, so the whole path is kept. An empty path keeps the document
            // id as docFileName.
            val file = filePath.substring(filePath.lastIndexOf("/") + 1)
            docFileName = file
        }

        // From Android 10 the download starts without a runtime storage check. On older versions
        // it starts only if hasPermissionInManifest returns true for request code 100; otherwise
        // nothing happens here, and a result for code 100 is handled in
        // onRequestPermissionsResult.
        if (ProjectUtils.hasAndroid10()) {
            callAPIWithPermission()
        } else {
            if (ProjectUtils.hasPermissionInManifest(
                    this@PositiveIncidentDetailsActivity,
                    100,
                    ScopedStorageHelper.permissionReadAndWrite
                )
            ) {
                callAPIWithPermission()
            }
        }
    }

    private fun callAPIWithPermission() {
        // With no connection, only an error toast is shown and nothing is downloaded.
        if (ConnectionDetector.isConnectingToInternet(this)) {
            // The server URL is built from documentId alone; docFileName only names the saved
            // file.
            val fileToDownloadPath =
                "https://portal.example/rest/documents/downloadFile/" + documentId
            // The progress dialog is shown before the task starts and is hidden in both listener
            // callbacks, so it closes on success and on failure.
            showProgressDialog(mContext)
            val downloadListener: DownloadListener = object : DownloadListener {
                override fun onSuccess(path: String) {
                    hideProgressDialog()
                    ToastHelper.showSuccess(
                        mContext, getString(R.string.text_success),
                        getString(R.string.file_downloaded_successfully) + path
                    )
                    // On success the toast includes the saved path, and the same path is opened
                    // through openFile.
                    val downloadedFile = File(path)
                    openFile(downloadedFile, mContext)
                }

                override fun onFailure(error: String) {
                    hideProgressDialog()
                    ToastHelper.showError(mContext, getString(R.string.text_error), error)
                    // A failed download also logs an analytics event under a fixed name.
                    firebaseEventLog("NOT_FOUND_DOCUMENT_ATTACHMENT")
                }
            }
            DownloadFileFromURLTask(
                mContext, fileToDownloadPath, "Discipinary Action",
                docFileName, downloadListener
            ).execute()
        } else {
            ToastHelper.showError(
                mContext,
                getString(R.string.text_error),
                getString(R.string.please_check_your_network_connection)
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Hide the refresh action
        menu.findItem(R.id.refresh).isVisible = false
        // Returning true makes the menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.dashboardMenu -> {
                val intent = Intent(this, DashboardActivity::class.java)
                // CLEAR_TASK together with NEW_TASK empties the back stack, so the dashboard
                // becomes the root, and finish closes this screen as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }

            android.R.id.home -> onBackPressed()
        }
        // The super call still runs after either branch, so its return value is what gets
        // reported.
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            100 -> {
                // Only the first grant result is checked; an empty array, as when the request is
                // interrupted, counts as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callAPIWithPermission()
                } else {
                    // On denial, OK repeats the same manifest and permission check and downloads
                    // only if it passes, while Cancel just dismisses the dialog and leaves no
                    // download.
                    DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(
                        mContext,
                        getString(R.string.app_name),
                        getString(R.string.allow_all_permissions),
                        getString(R.string.ok),
                        { dialog: DialogInterface, which: Int ->
                            dialog.dismiss()
                            if (ProjectUtils.hasPermissionInManifest(
                                    this@PositiveIncidentDetailsActivity,
                                    100,
                                    ScopedStorageHelper.permissionReadAndWrite
                                )
                            ) {
                                callAPIWithPermission()
                            }
                        },
                        getString(R.string.cancel),
                        { dialog: DialogInterface, which: Int -> dialog.dismiss() },
                        false
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide transition is applied right after the back navigation, and finish makes sure
        // this activity closes.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

}
