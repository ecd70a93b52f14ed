/*
 * Shows one hostel allotment record passed in through the intent under "selected_data", writing
 * each field into its labelled view or "-" when the value is blank. onCreate inflates the binding
 * and calls initialize, which sets up the toolbar, reads the record and hands it to setData. When
 * the record carries a document id, setData starts a GET lookup whose success reveals an
 * attachment row and records the file name. Tapping that row downloads the file by encryptedDocId,
 * either straight away or once storage permission with request code 100 is granted, and
 * onRequestPermissionsResult resumes the download after a grant.
 */
package com.oblaro.academiaau.modules.serviceandcommunities.services.hosteldetails

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.HostelDetailsActivityBinding
import com.oblaro.academiaau.fastnetworking.DownloadFileFromURLTask
import com.oblaro.academiaau.fastnetworking.DownloadListener
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ConnectionDetector
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import java.io.File
import java.io.Serializable
import org.json.JSONObject

class HostelDetailsActivity : BaseActivity() {

    /**
     * Nullable view binding, assigned in onCreate before anything else touches the views.
     */
    var binding: HostelDetailsActivityBinding? = null
    var hostelDetailsDto: HostelDetailsDto? = null
    private var mContext: Context? = null
    /**
     * Filled by setData from the record; a non-empty value is what triggers the attachment lookup.
     */
    var documentId: String = ""
    /**
     * Filled by setData and appended to the download URL in callAPIWithPermission.
     */
    var encryptedDocId: String = ""
    /**
     * Stays empty until the lookup returns a non-empty path; it is then passed as the file name to
     * the download task.
     */
    var documentName: String = ""
    private val TAG = "HostelDetailsActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initialize runs, because initialize and setData write
        // every view through it.
        binding = HostelDetailsActivityBinding.inflate(layoutInflater)
        val view = binding!!.getRoot()
        setContentView(view)

        ProjectUtils.showLog(TAG, "onCreate Start")
        // mContext has to be set before initialize, since setData may reach
        // populateHostelDocument, which passes mContext to NetworkCalls.
        mContext = this
        initialize()
        firebaseEventLog("HOSTEL_DETAILS_VIEW")
    }

    private fun initialize() {
        binding?.includeTB?.let {
            it.groupToolbar.title = translationManager.hostelDetailsKey.uppercase()
        }

        // setSupportActionBar must come before the next line; supportActionBar stays null until a
        // toolbar is installed, and the home-up call would then do nothing.
        binding?.includeTB?.let {
            setSupportActionBar(it.groupToolbar)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Change color of app by using group
        if (Flags.COLOR_FLAG == true) {
            setScreenThemeColor(R.color.colorServices, binding?.includeTB!!.groupToolbar)
        }

        // API 33 and later use the typed overload; older versions use the untyped call.
        val serializable: Serializable? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getSerializableExtra("selected_data", HostelDetailsDto::class.java)
            else
                intent.getSerializableExtra("selected_data")

        // The non-nullable cast throws when the extra is missing or of another type, so callers
        // must put a HostelDetailsDto under "selected_data".
        hostelDetailsDto = serializable as HostelDetailsDto

        // Set details to the views
        setData(hostelDetailsDto!!)

        // Caption labels come from translationManager and do not depend on the record, so their
        // order after setData has no effect.
        binding?.tvHostelCode1?.text = translationManager.hostelCodeNameKey
        binding?.tvBuildingCode1?.text = translationManager.buildingCodeNameKey
        binding?.tvFloorNo1?.text = translationManager.floorNoKey
        binding?.tvRoomNo1?.text = translationManager.roomNoKey
        binding?.tvRoomType1?.text = translationManager.roomTypeKey
        binding?.tvAllotmentdate1?.text = translationManager.allotmentDateKey
        binding?.tvAllotedBy1?.text = translationManager.allottedBYKey
        binding?.tvStatus1?.text = translationManager.statusKey
        binding?.tvCheckinDate1?.text = translationManager.checkInKey
        binding?.tvCheckOutDate1?.text = translationManager.checkOutDateKey
        binding?.tvBedNo1?.text = translationManager.bedNoKey
        binding?.tvRemark1?.text = translationManager.remarkKey
    }

    @SuppressLint("SetTextI18n")
    private fun setData(hostelDetailsDto: HostelDetailsDto) {
        // Hostel Code
        val hostelCode = ProjectUtils.getCorrectedString(hostelDetailsDto.hostelCode)
        val hostelName = ProjectUtils.getCorrectedString(hostelDetailsDto.hostelName)
        // Code and name are combined when both are present: code "H1" with name "Boys" shows
        // "H1/Boys"; only code shows "H1"; only name shows "Boys"; both blank shows "-". Comparing
        // against "" with ignoreCase behaves like a plain emptiness check.
        if (!hostelCode.equals("", ignoreCase = true) && !hostelName.equals("", ignoreCase = true)) {
            binding?.tvHostelCode?.text = "$hostelCode/$hostelName"
        } else if (!hostelCode.equals("", ignoreCase = true)) {
            binding?.tvHostelCode?.text = hostelCode
        } else if (!hostelName.equals("", ignoreCase = true)) {
            binding?.tvHostelCode?.text = hostelName
        } else {
            binding?.tvHostelCode?.text = "-"
        }

        // Building Code
        val buildingCode = ProjectUtils.getCorrectedString(hostelDetailsDto.buildingCode)
        val buildingName = ProjectUtils.getCorrectedString(hostelDetailsDto.buildingName)
        if (!buildingCode.equals("", ignoreCase = true) && !buildingName.equals("", ignoreCase = true)) {
            binding?.tvBuildingCode?.text = "$buildingCode/$buildingName"
        } else if (!buildingCode.equals("", ignoreCase = true)) {
            binding?.tvBuildingCode?.text = buildingCode
        } else if (!buildingName.equals("", ignoreCase = true)) {
            binding?.tvBuildingCode?.text = buildingName
        } else {
            binding?.tvBuildingCode?.text = "-"
        }

        // Floor No.
        val floorNo = ProjectUtils.getCorrectedString(hostelDetailsDto.floorNo)
        if (!floorNo.equals("", ignoreCase = true)) {
            binding?.tvFloorNo?.text = floorNo
        } else {
            binding?.tvFloorNo?.text = "-"
        }

        // Room No
        val roomNo = ProjectUtils.getCorrectedString(hostelDetailsDto.roomNo)
        if (!roomNo.equals("", ignoreCase = true)) {
            binding?.tvRoomNo?.text = roomNo
        } else {
            binding?.tvRoomNo?.text = "-"
        }

        // Room Type
        val roomType: String? = ProjectUtils.getCorrectedString(hostelDetailsDto.roomType)
        if (!roomType.equals("", ignoreCase = true)) {
            binding?.tvRoomType?.text = roomType
        } else {
            binding?.tvRoomType?.text = "-"
        }

        // allotment date
        val allotmentDate = ProjectUtils.getCorrectedString(hostelDetailsDto.allotmentDate)
        // The date is reformatted from yyyy-MM-dd to dd/MM/yyyy before the blank check, so the
        // conversion runs even on an empty value; the check below tests the raw value, not the
        // formatted one.
        val newAllotmentDate = DateUtil.getDatePatternFormat2(
            allotmentDate,
            "yyyy-MM-dd",
            "dd/MM/yyyy"
        )
        if (!allotmentDate.equals("", ignoreCase = true)) {
            binding?.tvAllotmentdate?.text = newAllotmentDate
        } else {
            binding?.tvAllotmentdate?.text = "-"
        }

        // Alloted By
        val allottedBy = ProjectUtils.getCorrectedString(hostelDetailsDto.allottedBy)
        if (!allottedBy.equals("", ignoreCase = true)) {
            binding?.tvAllotedBy?.text = allottedBy
        } else {
            binding?.tvAllotedBy?.text = "-"
        }

        // Status
        val status = ProjectUtils.getCorrectedString(hostelDetailsDto.status)
        if (!status.equals("", ignoreCase = true)) {
            binding?.tvStatus?.text = status
        } else {
            binding?.tvStatus?.text = "-"
        }

        // Bed No
        val bedNo = ProjectUtils.getCorrectedString(hostelDetailsDto.bedNo)
        if (!bedNo.equals("", ignoreCase = true)) {
            binding?.tvBedNo?.text = bedNo
        } else {
            binding?.tvBedNo?.text = "-"
        }

        // Check In Date
        val checkInDate = ProjectUtils.getCorrectedString(hostelDetailsDto.checkInDate)
        val newCheckInDate = DateUtil.getDatePatternFormat2(
            checkInDate,
            "yyyy-MM-dd",
            "dd/MM/yyyy"
        )
        if (!checkInDate.equals("", ignoreCase = true)) {
            binding?.tvCheckinDate?.text = newCheckInDate
        } else {
            binding?.tvCheckinDate?.text = "-"
        }

        // Check Out Date
        val checkOutDate = ProjectUtils.getCorrectedString(hostelDetailsDto.checkOutDate)
        val newCheckOutDate = DateUtil.getDatePatternFormat2(
            checkOutDate,
            "yyyy-MM-dd",
            "dd/MM/yyyy"
        )
        if (!checkOutDate.equals("", ignoreCase = true)) {
            binding?.tvCheckOutDate?.text = newCheckOutDate
        } else {
            binding?.tvCheckOutDate?.text = "-"
        }

        // Remark
        val remark = ProjectUtils.getCorrectedString(hostelDetailsDto.checkInRemark)
        if (!remark.equals("", ignoreCase = true)) {
            binding?.tvRemark?.text = remark
        } else {
            binding?.tvRemark?.text = "-"
        }

        // For document. The attachment view is shown only when the docId is not blank and the document lookup succeeds
        documentId = ProjectUtils.getCorrectedString(hostelDetailsDto.documentId)
        encryptedDocId = ProjectUtils.getCorrectedString(hostelDetailsDto.encryptedDocId)
        // With an empty id no lookup runs, and the attachment views keep whatever visibility the
        // layout gives them.
        if (!documentId.equals("", ignoreCase = true))
            populateHostelDocument(documentId)
    }

    private fun populateHostelDocument(documentId: String) {
        val networkCalls = NetworkCalls(mContext)
        val requestMap: MutableMap<String, String> = HashMap()
        // The id is sent with fixed paging values; they are the same on every call.
        requestMap["documentId"] = documentId.toString()
        requestMap["page"] = "1"
        requestMap["start"] = "0"
        requestMap["limit"] = "-1"

        // The callback receives a success flag, a message and the raw response body; only the
        // success branch reads the body.
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://portal.university.example/rest/documents/findHostelDocumentById",
            true, requestMap
        ) { result: Boolean, message: String?, response: String? ->
            if (result) {
                try {
                    // The row is shown before parsing; if parsing throws, the catch below hides it
                    // again.
                    binding?.llAttachment?.visibility = View.VISIBLE
                    val jsonObject = JSONObject(response.toString())
                    val name = ProjectUtils.getCorrectedString(jsonObject.optString("name"))
                    binding?.tvAttachment?.text = name
                    val path = ProjectUtils.getCorrectedString(jsonObject.optString("path"))
                    // The icon is chosen by ProjectUtils.showDocIcon from the path.
                    binding?.ivAttachment?.setImageResource(ProjectUtils.showDocIcon(path))
                    if (!path.equals("", ignoreCase = true))
                        // Keeps the last path segment as the file name: "docs/hostel/report.pdf"
                        // gives "report.pdf"; a path without "/" gives lastIndexOf -1, so
                        // substring(0) keeps the whole path.
                        documentName = path.substring(path.lastIndexOf("/") + 1)

                    // The click listener is attached only after a successful lookup, so the row
                    // does nothing before then.
                    binding?.rlAttachment?.setOnClickListener {
                        if (ProjectUtils.hasAndroid10())
                            callAPIWithPermission()
                        else if (ProjectUtils.hasPermissionInManifest(this as Activity, 100, ScopedStorageHelper.permissionReadAndWrite))
                            callAPIWithPermission()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding?.llAttachment?.visibility = View.GONE
                }
            } else {
                binding?.llAttachment?.visibility = View.GONE
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    /**
     * toCall API with permission
     */
    private fun callAPIWithPermission() {
        // Without a connection no progress dialog or download starts; only the error toast below
        // is shown.
        if (ConnectionDetector.isConnectingToInternet(this)) {
            val url: String = "https://portal.university.example/rest/documents/downloadFile/" + encryptedDocId
            // Both listener callbacks hide this dialog, so it stays up until the task reports
            // success or failure.
            showProgressDialog(mContext)

            val listener: DownloadListener = object : DownloadListener {
                override fun onSuccess(path: String) {
                    hideProgressDialog()
                    firebaseEventLog("DOCUMENT_VIEW_ATTACHMENT")
                    ToastHelper.showSuccess(
                        mContext, getString(R.string.text_success),
                        getString(R.string.file_downloaded_successfully) + path
                    )

                    // The path reported by the task is wrapped in a File and handed to openFile to
                    // view it.
                    val file = File(path)
                    openFile(file, mContext)
                }

                override fun onFailure(error: String) {
                    hideProgressDialog()
                    ToastHelper.showError(mContext, getString(R.string.text_error), error)
                    firebaseEventLog("NOT_FOUND_DOCUMENT_ATTACHMENT")
                }
            }
            // mContext is non-null here because onCreate assigns it before any click can happen.
            val download = DownloadFileFromURLTask(mContext!!, url, "HostelDetails", documentName, listener)
            download.execute()
        } else {
            ToastHelper.showError(
                mContext,
                getString(R.string.text_error),
                getString(R.string.please_check_your_network_connection)
            )
        }

        // Logged on every call, including when offline and before the download finishes.
        firebaseEventLog("HOSTEL_DETAILS_ATTACHMENT")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100, the code used for the attachment download, is handled here.
        if (requestCode == 100) {
            var isPermissionGranted = true
            // An empty result array, as when the request is interrupted, counts as a denial; only
            // the first result is checked. On denial a dialog offers to check again, and its OK
            // button re-runs the permission check and the download if it passes.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(mContext!!, getString(R.string.app_name), getString(R.string.allow_all_permissions),
                    getString(R.string.ok), { dialog: DialogInterface, which: Int ->
                        dialog.dismiss()
                        if (ProjectUtils.hasPermissionInManifest( this as Activity, 100, ScopedStorageHelper.permissionReadAndWrite ) )
                            callAPIWithPermission()
                    }, getString(R.string.cancel),
                    { dialog: DialogInterface, which: Int ->
                        dialog.dismiss()
                    },   false)

                // Clearing the flag stops the direct download below, so a denied request starts it
                // only through the dialog.
                isPermissionGranted = false
            }

            if (isPermissionGranted)
                callAPIWithPermission()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Hides the refresh entry; the rest of the menu is left as super.onCreateOptionsMenu set
        // it up.
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both branches fall through to super.onOptionsItemSelected and return its result.
        when (item.getItemId()) {
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.dashboardMenu -> {
                val intent = Intent(this, DashboardActivity::class.java)
                // NEW_TASK with CLEAR_TASK removes the current task's activities, so the dashboard
                // opens as the only screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide animation is applied after super.onBackPressed starts the exit, and finish()
        // is then called explicitly.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
