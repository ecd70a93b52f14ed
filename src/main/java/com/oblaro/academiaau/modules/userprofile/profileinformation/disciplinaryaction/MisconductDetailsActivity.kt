/*
 * Shows the details of one disciplinary action, received as the serializable intent extra
 * "selected_data", and lets the user download and open its attached documents. onCreate binds the
 * layout, then initialize sets the toolbar and the translated field labels, then setData fills the
 * values and builds the document list. Tapping a document makes downloadDocument store its id and
 * file name in fields. callAPIWithPermission reads those fields, either at once or later from
 * onRequestPermissionsResult once storage permission is granted. It then runs
 * DownloadFileFromURLTask, and a successful download is opened with openFile.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.MisconductDetailsBinding
import com.oblaro.academiaau.fastnetworking.DownloadFileFromURLTask
import com.oblaro.academiaau.fastnetworking.DownloadListener
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.adapters.DisciplinaryDocumentAdapter
import com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.models.DisciplinaryActionDto
import com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.models.DisciplinaryDocumentDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ConnectionDetector
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import java.io.File

class MisconductDetailsActivity : BaseActivity() {
    private lateinit var binding: MisconductDetailsBinding
    private lateinit var mContext: Context
    private var disciplinaryActionDto: DisciplinaryActionDto? = null
    private var disciplinaryDocumentAdapter: DisciplinaryDocumentAdapter? = null
    private var disciplinaryDocumentList: ArrayList<DisciplinaryDocumentDto>? = null
    /**
     * docFileName and documentId hold the last tapped document so that callAPIWithPermission can
     * still use them after the permission round trip, when it is called with no arguments.
     */
    private var docFileName: String = ""
    private var documentId: String = ""
    private val TAG = "MisconductDetailsActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MisconductDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ProjectUtils.showLog(TAG, "onCreate")
        // mContext must be set before setData runs, because setData passes it to DateUtil and to
        // the adapter.
        mContext = this@MisconductDetailsActivity
        initialize()
        // From API 33 the typed getSerializableExtra overload is used; older versions use the
        // deprecated untyped call and cast the result.
        disciplinaryActionDto =
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra<DisciplinaryActionDto>(
                    "selected_data",
                    DisciplinaryActionDto::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("selected_data") as DisciplinaryActionDto
            }
        setData(disciplinaryActionDto!!)
    }

    private fun initialize() {
        // The same incidentDetailsKey text is used for the toolbar title, in upper case, and for
        // the tvIncidentDetail1 label below.
        binding.includeTB.groupToolbar.title = translationManager.incidentDetailsKey.uppercase()
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) {
            setScreenThemeColor(R.color.colorPrimary, binding.includeTB.groupToolbar)
        }
        binding.tvTypeIncident1.text = translationManager.typeOfIncidentKey
        binding.tvDOI1.text = translationManager.dateOfIncidentKey
        binding.tvDOA1.text = translationManager.dateOfActionKey
        binding.tvRemark1.text = translationManager.remarksKey
        binding.tvReporterName1.text = translationManager.reporterNameKey
        binding.tvReportedBy1.text = translationManager.reportedByKey
        binding.tvStudentInvolve1.text = translationManager.studentsInvolvedKey
        binding.tvDocument1.text = translationManager.documentUploadedKey
        binding.tvIncidentDetail1.text = translationManager.incidentDetailsKey
        binding.tvActionTaken1.text = translationManager.actionTakenByKey
    }

    private fun setData(item: DisciplinaryActionDto) {
        // getCorrectedString may return null or an empty string, and either one is shown as "-"
        // here and for the other text fields.
        val typeOfIncident = ProjectUtils.getCorrectedString(item.incidentType)
        binding.tvTypeIncident.text = if (typeOfIncident.isNullOrEmpty()) "-" else typeOfIncident
        val actionBy = ProjectUtils.getCorrectedString(item.actionTaken)
        binding.tvActionTaken.text = if (actionBy.isNullOrEmpty()) "-" else actionBy
        val incidentDate = item.incidentDate
        // Both dates are formatted from long values with no "-" fallback, so whatever DateUtil
        // returns is shown as is.
        val dateOfIncidentEndDate =
            DateUtil.getAcademiaDateFormatFromLongDate(incidentDate, mContext)
        binding.tvDOI.text = dateOfIncidentEndDate
        val dateOfAction = item.dateOfAction
        val dateOfActionToDate = DateUtil.getAcademiaDateFormatFromLongDate(dateOfAction, mContext)
        binding.tvDOA.text = dateOfActionToDate
        val code = ProjectUtils.getCorrectedString(item.code)
        val value = ProjectUtils.getCorrectedString(item.value)
        // A non-empty code means the reporter is shown as "User" and the name as "code/value", so
        // code "A1" with value "B2" shows "A1/B2". Otherwise the reporter is "Others" and
        // reporterName is shown without the "-" fallback.
        if (!code.equals("", ignoreCase = true)) {
            binding.tvReportedBy.text = "User"
            binding.tvReporterName.text = "$code/$value"
        } else {
            binding.tvReportedBy.text = "Others"
            val reporterName = ProjectUtils.getCorrectedString(item.reporterName)
            binding.tvReporterName.text = reporterName
        }
        val incidentDetails = ProjectUtils.getCorrectedString(item.incidentDetails)
        binding.tvIncidentDetail.text = if (incidentDetails.isNullOrEmpty()) "-" else incidentDetails
        val remarks = ProjectUtils.getCorrectedString(item.remarks)
        binding.tvRemark.text = if (remarks.isNullOrEmpty()) "-" else remarks
        val studentInvolve = ProjectUtils.getCorrectedString(item.studentInvolve)
        binding.tvStudentInvolve.text = if (studentInvolve.isNullOrEmpty()) "-" else studentInvolve
        // The list is kept in a field so the click listener indexes the same list the adapter
        // shows, and the clicked position maps straight to a DTO.
        disciplinaryDocumentList = item.disciplinaryDocumentDtos
        if (!disciplinaryDocumentList.isNullOrEmpty()) {
            binding.llDocuments.visibility = View.VISIBLE
            disciplinaryDocumentAdapter =
                DisciplinaryDocumentAdapter(mContext, disciplinaryDocumentList!!)
            binding.lvDocument.adapter = disciplinaryDocumentAdapter
            binding.lvDocument.setOnItemClickListener { parent, view, pos, id ->
                val disciplinaryDocumentDto = disciplinaryDocumentList!![pos]
                downloadDocument(disciplinaryDocumentDto)
            }
        }
        else {
            // A null or empty document list hides the whole documents section.
            binding.llDocuments.visibility = View.GONE
        }
    }
    private fun downloadDocument(
        disciplinaryDocumentDto: DisciplinaryDocumentDto,
    ) {

        documentId = disciplinaryDocumentDto.id.toString()
        val documentPath = ProjectUtils.getCorrectedString(disciplinaryDocumentDto.path)
        // The document id is the default file name, used when the path is empty.
        docFileName = documentId
        if (!documentPath.equals("", ignoreCase = true)) {
            // Keeps only the text after the last slash, so "files/a/report.pdf" gives
            // "report.pdf". A path with no slash gives lastIndexOf -1 plus 1, which is 0, so the
            // whole path is kept.
            val documentPath = documentPath!!.substring(
                documentPath.lastIndexOf("/") + 1
            )
            docFileName = documentPath
        }

        // On Android 10 and above the download starts at once. Below that it starts only if
        // hasPermissionInManifest returns true for request code 100, the same code
        // onRequestPermissionsResult checks to resume the download.
        if (ProjectUtils.hasAndroid10()) {
            callAPIWithPermission()
        }
        else if (ProjectUtils.hasPermissionInManifest(
                this@MisconductDetailsActivity,
                100, ScopedStorageHelper.permissionReadAndWrite
            )
        ) {
            callAPIWithPermission()
        }
    }

    private fun callAPIWithPermission() {
        // With no connection, only an error toast is shown and no download starts.
        if (ConnectionDetector.isConnectingToInternet(mContext)) {
            val docUrl =
                "https://campus.example/rest/documents/downloadFile/" + documentId
            // The progress dialog opens before the task starts, and both listener callbacks close
            // it.
            showProgressDialog(mContext)

            val fileName = docFileName
            val listener = object : DownloadListener {
                override fun onSuccess(path: String) {
                    hideProgressDialog()
                    ToastHelper.showSuccess(
                        mContext,
                        getString(R.string.text_success),
                        "${getString(R.string.file_downloaded_successfully)}${path}"
                    )
                    // On success, the file at the path reported by the task is opened.
                    val file = File(path)
                    openFile(file, mContext)
                }

                override fun onFailure(error: String) {
                    hideProgressDialog()
                    ToastHelper.showError(mContext,getString(R.string.text_error),error)
                    // A failed download is also logged as an analytics event, after the error
                    // toast.
                    firebaseEventLog("NOT_FOUND_DOCUMENT_ATTACHMENT")
                }
            }

            // The result comes back only through the listener, so all UI work after the download
            // happens in onSuccess or onFailure.
            DownloadFileFromURLTask(
                mContext,
                docUrl,
                "Discipinary Action",
                fileName,
                listener
            ).execute()
        } else {
            ToastHelper.showError(mContext,getString(R.string.text_error),getString(R.string.please_check_your_network_connection))
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The refresh item is hidden on this screen, and true keeps the rest of the menu visible.
        val menuItem = menu.findItem(R.id.refresh)
        menuItem.isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            // Going to the dashboard clears the task, so back navigation cannot return here.
            R.id.dashboardMenu -> {
                val intent = Intent(this@MisconductDetailsActivity, DashboardActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }
            else -> {}
        }
        // The super result is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100, used by the storage permission checks, is handled here.
        if (requestCode == 100) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callAPIWithPermission()
            } else {
                // After a denial, OK runs the manifest permission check again and downloads only
                // if it now passes. Cancel just closes the dialog and drops the download.
                DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(
                    mContext,
                    getString(R.string.app_name),
                    getString(R.string.allow_all_permissions),
                    getString(R.string.ok),
                    { dialog, which ->
                        dialog.dismiss()
                        if (ProjectUtils.hasPermissionInManifest(
                                this@MisconductDetailsActivity,
                                100, ScopedStorageHelper.permissionReadAndWrite
                            )
                        ) {
                            callAPIWithPermission()
                        }
                    },
                    getString(R.string.cancel),
                    { dialog, which ->
                        dialog.dismiss()
                    },
                    false
                )
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide transition is set after the back handling, and finish is called explicitly
        // after that.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
