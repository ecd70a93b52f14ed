/*
 * Shows the details of one negative disciplinary incident, read from the launching intent under
 * "selected_data", and lets the user download the documents attached to it. onCreate inflates the
 * layout and sets the translated labels through initialize, then fills the value views and the
 * document list in setData. Tapping a document makes downloadDocument store that document's id and
 * file name in fields. callAPIWithPermission reads those fields, so they must be set before it
 * runs, including when it runs again from the permission-result path. The download runs through
 * DownloadFileFromURLTask, whose listener hides the progress dialog and then either opens the
 * saved file or shows the error.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.IncidentNegativeDetailsBinding
import com.oblaro.academiaau.fastnetworking.DownloadFileFromURLTask
import com.oblaro.academiaau.fastnetworking.DownloadListener
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.adapters.DisciplinaryDocumentAdapter
import com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.models.DisciplinaryDocumentDto
import com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.models.NegativeIncidentDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ConnectionDetector
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import java.io.File

class NegativeIncidentDetailsActivity : BaseActivity() {
    private val TAG = "NegativeIncidentDetailsActivity"
    private lateinit var binding: IncidentNegativeDetailsBinding
    private lateinit var mContext: Context
    /**
     * Comes from the incident DTO in setData and is shared with the list adapter and the
     * item-click handler, so a click position indexes this same list.
     */
    private var disciplinaryDocumentList: ArrayList<DisciplinaryDocumentDto>? = null
    private var disciplinaryDocumentAdapter: DisciplinaryDocumentAdapter? = null
    private var negativeIncidentDto: NegativeIncidentDto? = null
    /**
     * docFileName and documentId describe the most recently tapped document; both start empty and
     * are overwritten on each tap before any download starts.
     */
    private var docFileName = ""
    private var documentId = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IncidentNegativeDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ProjectUtils.showLog(TAG, "onCreate")
        // Must be set before initialize and setData, because date formatting and the adapter both
        // use it.
        mContext = this@NegativeIncidentDetailsActivity
        initialize()

        // API 33 and later use the typed overload; older versions use the untyped call with a
        // nullable cast.
        negativeIncidentDto = if (Build.VERSION.SDK_INT >= 33) {
            (intent.getSerializableExtra("selected_data", NegativeIncidentDto::class.java)!!)
        } else {
            intent.getSerializableExtra("selected_data") as NegativeIncidentDto?
        }
        // setData force-unwraps this value, so the screen depends on the extra being present.
        setData(negativeIncidentDto)

    }

    private fun initialize() {
        // The toolbar title is the translated incident-details text in upper case; the same text,
        // unchanged, labels the details row below.
        binding.includeTB.groupToolbar.title = translationManager.incidentDetailsKey.uppercase()
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The screen theme colour is applied only when Flags.COLOR_FLAG is set.
        if (Flags.COLOR_FLAG) {
            setScreenThemeColor(R.color.colorPrimary, binding.includeTB.groupToolbar)
        }

        binding.tvTypeIncident1.text = translationManager.typeOfIncidentKey
        binding.tvDOI1.text = translationManager.dateOfIncidentKey
        binding.tvDateofAction1.text = translationManager.dateOfActionKey
        binding.tvReportedBy1.text = translationManager.reportedByKey
        binding.tvReporterName1.text = translationManager.reporterNameKey
        binding.tvStudentInvolve1.text = translationManager.studentsInvolvedKey
        binding.tvRemark1.text = translationManager.remarksKey
        binding.tvRating1.text = translationManager.ratingKey
        binding.tvDocument1.text = translationManager.documentUploadedKey
        binding.tvIncidentDetail1.text = translationManager.incidentDetailsKey
        binding.tvActionTaken1.text = translationManager.actionTakenKey

    }

    @SuppressLint("SetTextI18n")
    private fun setData(negativeIncidentDTO: NegativeIncidentDto?) {
        // Asserts non-null once, so the rest of the method can use the parameter without safe
        // calls; a null throws a NullPointerException here.
        negativeIncidentDTO!!

        // Every text field follows one pattern: pass the value through getCorrectedString and show
        // "-" when the result is empty.
        var incidentType = ProjectUtils.getCorrectedString(negativeIncidentDTO.incidentType)
        binding.tvTypeIncident.text = if (incidentType.isNotEmpty()) incidentType else "-"

        // Both dates are Long values that must be non-null; they are formatted with the activity
        // context and, unlike the text fields, get no "-" fallback.
        var incidentDate = DateUtil.getAcademiaDateFormatFromLongDate(negativeIncidentDTO.incidentDate!!, mContext)
        binding.tvDOI.text = incidentDate

        var dateOfAction = DateUtil.getAcademiaDateFormatFromLongDate(negativeIncidentDTO.dateOfAction!!, mContext)
        binding.tvDateofAction.text = dateOfAction

        var actionTaken = ProjectUtils.getCorrectedString(negativeIncidentDTO.actionTaken)
        binding.tvActionTaken.text = if (actionTaken.isNotEmpty()) actionTaken else "-"

        var incidentDetails = ProjectUtils.getCorrectedString(negativeIncidentDTO.incidentDetails)
        binding.tvIncidentDetail.text = if (incidentDetails.isNotEmpty()) incidentDetails else "-"

        var remarks = ProjectUtils.getCorrectedString(negativeIncidentDTO.remarks)
        binding.tvRemark.text = if (remarks.isNotEmpty()) remarks else "-"

        var rating = ProjectUtils.getCorrectedString(negativeIncidentDTO.rating)
        binding.tvRating.text = if (rating.isNotEmpty()) rating else "-"

        var studentInvolve = ProjectUtils.getCorrectedString(negativeIncidentDTO.studentInvolve)
        binding.tvStudentInvolve.text = if (studentInvolve.isNotEmpty()) studentInvolve else "-"

        var reporterId = negativeIncidentDTO.reporterUserId.toString()
        var reporterNameStr = ProjectUtils.getCorrectedString(negativeIncidentDTO.reporterUserName)
        // A non-empty id text labels the reporter "User", otherwise "Others"; the reporter name is
        // shown in both branches.
        if (!reporterId.equals("", ignoreCase = true)) {
            binding.tvReportedBy.text = "User"
            binding.tvReporterName.text = reporterNameStr
        } else {
            binding.tvReportedBy.text = "Others"
            binding.tvReporterName.text = reporterNameStr
        }

        //Generate the List for Documents
        disciplinaryDocumentList = negativeIncidentDTO.incidentDocumentDtos
        // The documents section is shown only when the list is non-null and non-empty; otherwise
        // it is hidden and no adapter or click handler is set.
        if (disciplinaryDocumentList != null && disciplinaryDocumentList!!.isNotEmpty()) {
            binding.llDocuments.visibility = View.VISIBLE
            disciplinaryDocumentAdapter = DisciplinaryDocumentAdapter(mContext, disciplinaryDocumentList)
            binding.lvDocument.adapter = disciplinaryDocumentAdapter
            binding.lvDocument.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, position, id ->
                downloadDocument(disciplinaryDocumentList!![position])
            }

        } else {
            binding.llDocuments.visibility = View.GONE
        }
    }

    private fun downloadDocument(disciplinaryDocumentDto: DisciplinaryDocumentDto) {
        // The id, as text, becomes the last segment of the download URL.
        documentId = disciplinaryDocumentDto.id.toString()
        val documentPath = ProjectUtils.getCorrectedString(disciplinaryDocumentDto.path)
        if (!documentPath.equals("", ignoreCase = true)) {
            // Keeps only the last path segment, e.g. "docs/2/report.pdf" gives "report.pdf". An
            // empty path names the file after the document id.
            docFileName = documentPath.substring(documentPath.lastIndexOf("/") + 1)
        } else {
            docFileName = documentId
        }

        // When hasAndroid10() is true, the download starts with no permission check. Otherwise
        // hasPermissionInManifest is asked with request code 100, and only a true result starts it
        // now. A later answer arrives in onRequestPermissionsResult under that same code.
        if (ProjectUtils.hasAndroid10()) {
            callAPIWithPermission()
        } else {
            if (ProjectUtils.hasPermissionInManifest(this, 100, ScopedStorageHelper.permissionReadAndWrite)) {
                callAPIWithPermission()
            }
        }
    }

    private fun callAPIWithPermission() {
        val isConnected = ConnectionDetector.isConnectingToInternet(this)
        if (isConnected) {
            val url = "https://portal.example/rest/documents/downloadFile/" + documentId
            // The progress dialog is shown before the task starts and is hidden in both the
            // success and the failure callbacks.
            showProgressDialog(mContext)
            // The task gets the context, the URL, a folder label and docFileName. It reports the
            // saved path or an error message through the listener.
            DownloadFileFromURLTask(
                mContext, url, "Discipinary Action", docFileName,
                object : DownloadListener {
                    override fun onSuccess(path: String) {
                        hideProgressDialog()
                        ToastHelper.showSuccess(
                            mContext, getString(R.string.text_success), getString(R.string.file_downloaded_successfully) + path
                        )
                        // Opens the saved file after the success toast.
                        openFile(File(path), mContext)
                    }

                    override fun onFailure(error: String) {
                        hideProgressDialog()
                        ToastHelper.showError(mContext, getString(R.string.text_error), error)
                        // On failure, an analytics event is logged alongside the error toast.
                        firebaseEventLog("NOT_FOUND_DOCUMENT_ATTACHMENT")
                    }
                }).execute()
        } else {
            // With no connection, only a toast is shown; no dialog or task is started.
            ToastHelper.showError(mContext, getString(R.string.text_error), getString(R.string.please_check_your_network_connection))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Expects the menu filled by the base class to contain a refresh item and hides it on this
        // screen.
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        } else if (id == R.id.dashboardMenu) {
            // Clearing the task makes the dashboard the only activity left, so finish() then just
            // ends this screen.
            val intent = Intent(this, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
        // Every selection, handled here or not, still goes on to the base class.
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100, the one used by downloadDocument, is handled.
        if (requestCode == 100) {
            // Only the first grant result is checked; a grant restarts the download with the
            // fields stored by the last tap.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callAPIWithPermission()
            } else {
                DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(
                    mContext, getString(R.string.app_name), getString(R.string.allow_all_permissions), getString(R.string.ok), { dialog, _ ->
                        dialog.dismiss()
                        // Pressing OK checks the permission again with code 100. A true result
                        // downloads at once; otherwise the answer comes back through this method.
                        // Cancel only closes the dialog.
                        if (ProjectUtils.hasPermissionInManifest(
                                this, 100, ScopedStorageHelper.permissionReadAndWrite
                            )
                        ) {
                            callAPIWithPermission()
                        }
                    }, getString(R.string.cancel), { dialog, _ -> dialog.dismiss() }, false
                )
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays a slide-right exit animation when leaving the screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

}
