/*
 * Lets a student choose a document file, prepare it on the device and register it with the server
 * through three chained network requests. onCreate wires the views and listeners, chooses between
 * a spinner of predefined document types and a free-text type field based on stored module
 * permissions, stamps today's date and loads the document types. The Browse button opens the
 * system content picker. myLauncher receives the choice, resolves it to a file, checks its size,
 * compresses or zips it into filePath and reveals the attachment row. Submit validates the form,
 * then uploadTemp sends the file, its returned path feeds uploadFileOnServer1, and that step's
 * returned id feeds uploadFileOnServer2. The progress dialog opened in uploadTemp is hidden when
 * the chain ends or a step fails, and docOption and documentTypeId are shared state read by both
 * create requests.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.documents

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.AdapterView
import android.widget.RadioGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.DocumentUploadActivityBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.helpers.FileCompressHelper
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.managers.ZipManager
import com.oblaro.academiaau.modules.userprofile.profileinformation.documents.adapters.DocumentTypeAdapter
import com.oblaro.academiaau.modules.userprofile.profileinformation.documents.models.DocumentTypeDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.ProjectUtils
import java.io.File
import java.io.IOException
import org.apache.commons.io.FilenameUtils
import org.json.JSONObject

class DocumentUploadActivity : BaseActivity() {
    /**
     * Content URI returned by the picker; the cancel icon sets it back to null.
     */
    private var uri: Uri? = null
    /**
     * File that uploadTemp sends. The picker callback replaces it with the compressed or zipped
     * copy, or restores the earlier file when the extension type is neither 1 nor 2.
     */
    private var filePath: File? = null
    /**
     * Server-side path returned by uploadTemp and passed to uploadFileOnServer1; the cancel icon
     * clears it. The picker callback declares a local path that shadows this field.
     */
    private var path = ""
    private var docFileName = ""
    /**
     * Human-readable size of the prepared file, shown in brackets in tvSize.
     */
    private var fileSize: String? = null
    private lateinit var mContext: Context
    /**
     * Looked up by id instead of through the binding; its check listener switches between the
     * spinner and the text field.
     */
    private var radioGroup: RadioGroup? = null
    private var documentTypeAdapter: DocumentTypeAdapter? = null
    private lateinit var binding: DocumentUploadActivityBinding
    /**
     * Spinner data: a placeholder with id 0 comes first, followed by the server entries in
     * response order.
     */
    private var documentTypeList: ArrayList<DocumentTypeDto> = ArrayList()
    /**
     * Id of the selected spinner item. It stays 0 while the placeholder is selected, and it is
     * sent as documentType.id only when docOption is true.
     */
    var documentTypeId = 0
    /**
     * True in predefined mode (spinner shown), false in free-text mode. It mirrors the last
     * viewEnableDisable call and is sent as isPreDefined.
     */
    private var docOption = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DocumentUploadActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mContext = this

        // initialize must run before setModuleWithPermission, because it registers the radio
        // listener that checking radioOthers relies on.
        initialize()

        // Sets predefined mode directly, because the radio listener only fires when the checked
        // button changes.
        viewEnableDisable(true)

        // If only the "other" permission is present, this checks radioOthers, which fires the
        // listener and switches to the text field.
        setModuleWithPermission()

        val currentTimeMillis = System.currentTimeMillis()
        // uploadFileOnServer1 reparses this text with the same dd-MM-yyyy pattern before
        // converting it to yyyy-MM-dd, so the two patterns must stay in step.
        val convertedDate = DateUtil.getDatePatternFormat1(currentTimeMillis, "dd-MM-yyyy")
        binding.tvSubmissionDate.text = convertedDate

        // Loads the types asynchronously; the spinner is filled only when the callback succeeds.
        populateDocumentType()
    }

    private fun initialize() {
        radioGroup = findViewById(R.id.radio_group)

        // The title is a fixed literal, while the other labels come from translationManager.
        binding.header.tvTitle.text = "ADD NEW DOCUMENT"
        binding.radioPredefined.text = translationManager.predefinedDocKey
        binding.radioOthers.text = translationManager.othersKey
        binding.tvSubmissionDate1.text = translationManager.submissionDateKey
        binding.tvRemark1.text = translationManager.remarkKey

        // All four views share this activity as their listener; onClick dispatches on the view id.
        binding.header.ivClose.setOnClickListener(this)
        binding.btnBrowse.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.ivCancel.setOnClickListener(this)

        radioGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radioPredefined -> {
                    viewEnableDisable(true)
                }
                R.id.radioOthers -> {
                    viewEnableDisable(false)
                }
            }
        }
    }

    /**
     * true shows the spinner and hides the text field, false does the reverse. It also records the
     * mode in docOption for the create requests.
     */
    private fun viewEnableDisable(b: Boolean) {
        binding.spnDocumentType.visibility = if (b) View.VISIBLE else View.GONE
        binding.etDocumentType.visibility = if (b) View.GONE else View.VISIBLE
        docOption = b
    }

    private fun populateDocumentType() {
        val networkCall = NetworkCalls(mContext)
        val url = "https://academia.example/rest/documentType/findAll"
        val params = HashMap<String, String>()
        params["isApplicableForStudent"] = "true"
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"

        // The callback receives a success flag, a response message used on failure, and the body
        // used on success.
        networkCall.getResponseWithGetMethod(mContext, url, true, params)
        { success, response, result ->
            if (success) {
                try {
                    // Any parse failure falls into the catch below, which calls disableSpinner2
                    // with false just as the empty and failure paths do.
                    val jsonArray = JSONObject(result.toString()).getJSONArray("whatever")
                    if (jsonArray.length() > 0) {

                        // disableSpinner2 gets true only on this path, where at least one type was
                        // returned.
                        ProjectUtils.disableSpinner2(binding.spnDocumentType, true)

                        // The placeholder sits at position 0, so it is selected by default and
                        // documentTypeId stays 0 until the user picks a real type.
                        val selectPojo = DocumentTypeDto(0, getString(R.string.select))
                        documentTypeList.add(selectPojo)

                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.optJSONObject(i)

                            // optInt yields 0 when an entry has no id.
                            val pojo = DocumentTypeDto(jsonObject.optInt("id"), jsonObject.optString("value"))
                            documentTypeList.add(pojo)
                        }

                        documentTypeAdapter = DocumentTypeAdapter(mContext, documentTypeList)
                        binding.spnDocumentType.adapter = documentTypeAdapter

                        binding.spnDocumentType.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    // Reads the item from the parent rather than by position;
                                    // choosing the placeholder sets documentTypeId back to 0.
                                    val documentTypeDto = parent.selectedItem as DocumentTypeDto
                                    documentTypeId = documentTypeDto.id
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {}
                            }
                    } else {
                        ProjectUtils.disableSpinner2(binding.spnDocumentType, false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ProjectUtils.disableSpinner2(binding.spnDocumentType, false)
                }
            } else {
                ProjectUtils.showLog(TAG, response)
                ProjectUtils.disableSpinner2(binding.spnDocumentType, false)
            }
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.ivClose -> {
                // Goes through the onBackPressed override below, so the slide animation plays.
                onBackPressed()
            }
            R.id.btnBrowse -> {
                // When hasAndroid13() is true the picker opens directly. Otherwise it opens only
                // if hasPermissionInManifest returns true, and request code 100 matches the code
                // handled in onRequestPermissionsResult.
                if (ProjectUtils.hasAndroid13()) {
                    pickFileFromStorage()
                } else {
                    if (ProjectUtils.hasPermissionInManifest(
                            this,
                            100,
                            ScopedStorageHelper.permissionReadOnly
                        )
                    )
                        pickFileFromStorage()
                }
            }
            R.id.btnSubmit -> {
                // Called before validation, so it also runs on taps that fail validation.
                ProjectUtils.preventTwoClick(binding.btnSubmit)

                if (binding.radioPredefined.isChecked) {
                    val strDocumentType = binding.spnDocumentType.selectedItem.toString().trim()
                    // Rejects the placeholder by comparing the item's text with "Select", ignoring
                    // case.
                    if (strDocumentType.equals("Select", true)) {
                        ProjectUtils.showLong(mContext, "Please Select Document Type")
                        return
                    }
                }

                if (binding.radioOthers.isChecked) {
                    val strDocumentType = binding.etDocumentType.text.toString()
                    if (strDocumentType.equals("", true)) {
                        ProjectUtils.showLong(mContext, "Please Enter Document Type")
                        binding.etDocumentType.requestFocus()
                        return
                    }
                }

                // The attachment row is the marker for a chosen file. The picker callback makes it
                // visible only after filePath holds the prepared file.
                if (binding.llAttachment.visibility != View.VISIBLE) {
                    ProjectUtils.showLong(mContext, "Please Select a Document")
                } else {
                    // Starts the three-step upload chain.
                    uploadTemp(filePath!!)
                }
            }
            R.id.ivCancel -> {
                // Hides the row so Submit is blocked until a new file is picked; filePath keeps
                // its value.
                binding.llAttachment.visibility = View.GONE
                binding.tvAttachment.text = ""
                path = ""
                uri = null
            }
        }
    }

    /*creating an object of file picker result and then invoking it to pick file*/
    private fun pickFileFromStorage() {

        try {
            // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks only for content that can be opened
            // as a stream.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)

            val mimeTypes = arrayOf(
                "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", //doc, docx
                "application/pdf", //pdf
                "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", //ppt, pptx
                "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", //xls, xlsx,
                "image/jpeg", //jpg or jpeg
                "image/png", "text/plain" //txt
            )

            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            // The result arrives in the myLauncher callback.
            myLauncher.launch(intent)
        } catch (e: Exception) {
            // Any exception while building or launching the intent sends the user to this app's
            // details screen in system settings.
            ProjectUtils.showLong(mContext, getString(R.string.please_give_permission))
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", this.packageName, null)
            intent.data = uri
            startActivity(intent)
        }
    }

    /**
     * First step: uploads the file as multipart field "file" together with the student entity
     * details.
     */
    private fun uploadTemp(mFile: File) {
        val networkCall = NetworkCalls(mContext)
        val url = "https://academia.example/rest/file/uploadTemp"
        val accessToken = sharedPrefrenceManager.accessTokenFromKey

        val params = HashMap<String, String>()
        params["access_token"] = accessToken
        params["id"] = ""
        params["module"] = "student"
        // The entity id comes from NetworkCalls, not from the stored user id used in the later
        // steps.
        params["entityId"] = "${networkCall.studentId}"
        params["entityType"] = "student"
        params["doctype"] = "EXT_DOCUMENT"

        val multipart = HashMap<String, File>()
        multipart["file"] = mFile

        // The dialog opened here stays up through the next two requests.
        showProgressDialog(mContext)
        networkCall.getResponseWithMultiPartMethod(
            mContext,
            url,
            false,
            params,
            multipart
        ) { success, response, result ->
            if (success) {
                try {
                    val jsonObject = JSONObject(result.toString())
                    // Stores the returned path in the field and hands it to the next step without
                    // hiding the dialog.
                    path = jsonObject.optString("path")
                    uploadFileOnServer1(path)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A parse failure hides the dialog, logs the message and stops the chain.
                    hideProgressDialog()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                hideProgressDialog()
                showAlertDialog(mContext, getString(R.string.app_name), response)
            }
        }
    }

    /**
     * Second step: creates the document record that points at the uploaded path.
     */
    private fun uploadFileOnServer1(path1: String) {
        val networkCall = NetworkCalls(mContext)
        val url = "https://academia.example/rest/documents/create"

        val submissionDate = binding.tvSubmissionDate.text.toString()
        // Converts the displayed dd-MM-yyyy text to yyyy-MM-dd for the server.
        val mSubmissionDate = DateUtil.getDatePatternFormat2(submissionDate, "dd-MM-yyyy", "yyyy-MM-dd")

        val requestBody = JSONObject()
        try {
            requestBody.put("id", "")
            requestBody.put("isPreDefined", docOption)
            requestBody.put("submissionDate", mSubmissionDate)
            requestBody.put("remark", binding.etRemark.text.toString().trim())
            requestBody.put("isInspectionDone", false)
            requestBody.put("status", "SUBMITTED")
            requestBody.put("path", path1)
            requestBody.put("type", "EXT_DOCUMENT")
            // The name is taken from the text field in both modes.
            requestBody.put("name", binding.etDocumentType.text.toString().trim())
            requestBody.put("modeOfSubmission", "ONLINE")
            requestBody.put("isElectronic", true)

            // documentType is added only in predefined mode, so free-text documents carry no type
            // id.
            if (docOption) {
                val dtId = JSONObject()
                dtId.put("id", documentTypeId)
                requestBody.put("documentType", dtId)
            }

            val createdId = JSONObject()
            // createdBy is built from stored user details, with value being the first and last
            // name joined by a space.
            createdId.put("id", sharedPrefrenceManager.userIDFromKey)
            createdId.put("value", sharedPrefrenceManager.userFirstNameFromKey + " " + sharedPrefrenceManager.userLastNameFromKey)
            createdId.put("code", sharedPrefrenceManager.userCodeFromKey)
            requestBody.put("createdBy", createdId)

        } catch (e: Exception) {
            e.printStackTrace()
            hideProgressDialog()
        }

        networkCall.getResponseWithPostJSONObjectMethod(
            mContext, url, false, requestBody
        ) { success, response, result ->
            if (success) {
                ProjectUtils.showLog("Upload File OnServer1 : ", result)
                // The "response" field is treated as the new document's id and passed to the last
                // step.
                val jsonObject1 = JSONObject(result).optString("response")
                uploadFileOnServer2(jsonObject1)
            } else {
                hideProgressDialog()
                showAlertDialog(mContext, getString(R.string.app_name), response)
            }
        }
    }

    /**
     * Last step: links the created document to the student and the admission, with the type added
     * in predefined mode.
     */
    private fun uploadFileOnServer2(result1: String) {
        val networkCall = NetworkCalls(mContext)
        val url = "https://academia.example/rest/studentDocument/create"

        val requestBody = JSONObject()
        try {
            requestBody.put("status", "SUBMITTED")
            requestBody.put("isElectronic", true)

            val studentId = JSONObject()
            studentId.put("id", sharedPrefrenceManager.userIDFromKey)
            requestBody.put("student", studentId)

            val document = JSONObject()
            // Document id returned by uploadFileOnServer1.
            document.put("id", result1)
            requestBody.put("document", document)

            val admId = JSONObject()
            admId.put("id", sharedPrefrenceManager.admissionIDFromKey)
            requestBody.put("admission", admId)

            if (docOption) {
                val dtId = JSONObject()
                dtId.put("id", documentTypeId)
                requestBody.put("documentType", dtId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        networkCall.getResponseWithPostJSONObjectMethod(
            mContext, url, false, requestBody
        ) { success, response, result ->
            if (success) {
                hideProgressDialog()
                val msg = JSONObject(result).optString("response")
                // A response of "0" is treated as "already exists for this type": it shows a
                // warning and keeps the screen open. Any other value counts as success, sets
                // AcademiaApp.isUpdate and closes the screen.
                if (!msg.equals("0", true)) {
                    ToastHelper.showSuccess(mContext, getString(R.string.text_success), getString(R.string.document_uploaded_successfully))
                    AcademiaApp.isUpdate = true
                    onBackPressed()
                } else {
                    ToastHelper.showWarning(mContext, getString(R.string.text_warning), getString(R.string.document_already_exists_for_this_document_type))
                }
            } else {
                hideProgressDialog()
                ToastHelper.showError(mContext, translationManager.warningTitleKey, response)
            }
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it reaches STARTED, as registerForActivityResult requires.
     */
    private val myLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result != null) {
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    uri = data.data
                    if (uri != null) {
                        try {
                            // A null or empty resolved path hides the row and shows a generic
                            // error.
                            val path = ScopedStorageHelper.getFilePath(mContext, uri!!)
                            if (!path.isNullOrEmpty()) {
                                // Kept so that a file whose extension type is neither 1 nor 2
                                // leaves the earlier selection in place.
                                val previousFile = filePath
                                filePath = File(path)
                                if (!filePath!!.exists()) {
                                    try {
                                        // Creates an empty file at a missing path; an IOException
                                        // is only printed.
                                        filePath!!.createNewFile()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }

                                // Whole kilobytes by integer division. For example, 25,600,000
                                // bytes gives 25000 and is accepted, while 25,601,024 bytes gives
                                // 25001 and is rejected.
                                val size = (filePath!!.length() / 1024).toInt()
                                if (size <= 25000) {
                                    val ext = FilenameUtils.getExtension(path)
                                    // getExtensionType maps the lowercased extension to a branch:
                                    // 1 compresses, 2 zips, and any other value changes nothing
                                    // visible.
                                    when (ProjectUtils.getExtensionType(ext.lowercase())) {
                                        1 -> {
                                            // compressMediaFile's result replaces filePath, so the
                                            // size shown and the file uploaded are the compressed
                                            // ones.
                                            filePath = compressMediaFile(mContext, filePath)
                                            fileSize = FileCompressHelper.getReadableFileSize(filePath!!.length())
                                            binding.tvSize.text = "($fileSize)"
                                            binding.llAttachment.visibility = View.VISIBLE
                                            // The display name is the original file name after the
                                            // last slash.
                                            docFileName = path.substring(path.lastIndexOf("/") + 1)
                                            binding.tvAttachment.text = docFileName
                                            binding.ivAttachment.setImageResource(ProjectUtils.showDocIcon(docFileName))
                                        }
                                        2 -> {
                                            val fileName = FilenameUtils.getBaseName(path)
                                            // The zip goes to an app-specific folder and reuses
                                            // the base name, so report.docx becomes report.zip,
                                            // which is also the display name.
                                            val saveDir = ScopedStorageHelper.getAppSpecificAlbumStorageDir(mContext, "Academia" + File.separator + "Zip")
                                            val sourcePaths = arrayOf(filePath!!.absolutePath)
                                            val targetPath = "$saveDir/$fileName.zip"
                                            ZipManager.zip(sourcePaths, targetPath)
                                            filePath = File(targetPath)
                                            fileSize = FileCompressHelper.getReadableFileSize(filePath!!.length())
                                            binding.tvSize.text = "($fileSize)"
                                            binding.llAttachment.visibility = View.VISIBLE
                                            docFileName = targetPath.substring(targetPath.lastIndexOf("/") + 1)
                                            binding.tvAttachment.text = docFileName
                                            binding.ivAttachment.setImageResource(ProjectUtils.showDocIcon(docFileName))
                                        }
                                        else -> filePath = previousFile
                                    }
                                } else {
                                    // Over the limit, the row is hidden, which blocks Submit until
                                    // another file is chosen.
                                    binding.llAttachment.visibility = View.GONE
                                    ToastHelper.showWarning(mContext, getString(R.string.text_warning), getString(R.string.can_not_upload_document))
                                }
                            } else {
                                binding.llAttachment.visibility = View.GONE
                                ToastHelper.showError(mContext, getString(R.string.text_error), getString(R.string.something_went_wrong))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ProjectUtils.showLog(TAG, "" + e.message)
                            ToastHelper.showError(mContext, getString(R.string.text_error), getString(R.string.something_went_wrong))
                        }
                    } else {
                        ToastHelper.showError(mContext, getString(R.string.text_error), getString(R.string.something_went_wrong))
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first grant result is checked.
        val pickAllow = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED

        // Only request code 100, used by the Browse button, is handled.
        if (requestCode == 100) {
            if (pickAllow) {
                pickFileFromStorage()
            } else {
                // On denial, OK re-runs the manifest check and opens the picker if it now returns
                // true; Cancel only dismisses.
                DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(mContext,
                    getString(R.string.app_name),
                    getString(R.string.allow_all_permissions),
                    getString(R.string.ok),
                    { dialog, _ ->
                        dialog.dismiss()
                        if (ProjectUtils.hasPermissionInManifest(this, 100, ScopedStorageHelper.permissionReadOnly)) {
                            pickFileFromStorage()
                        }
                    },
                    getString(R.string.cancel),
                    { dialog, _ ->
                        dialog.dismiss()
                    }
                    , false
                )
            }
        }
    }

    private fun setModuleWithPermission() {

        /*
        9394, 9387 - predefined documents allowed
        9395, 9388 - other documents allowed
        */

        val permissionList = sharedPrefrenceManager.getModulePermissionList("module_permission")
        // Scans every stored id and sets one flag for each matching pair.
        val permissionListSize = permissionList.size
        var predefinedDoc = false
        var otherDoc = false

        for (i in 0 until permissionListSize) {
            val permissionIds = permissionList[i]
            if (permissionIds == 9394 || permissionIds == 9387) {
                predefinedDoc = true
            } else if (permissionIds == 9395 || permissionIds == 9388) {
                otherDoc = true
            }
        }

        // Both flags show both buttons. With neither flag, only radioOthers is hidden and
        // radioPredefined keeps its layout visibility.
        if (predefinedDoc && otherDoc) {
            binding.radioPredefined.visibility = View.VISIBLE
            binding.radioOthers.visibility = View.VISIBLE
        } else if (predefinedDoc) {
            binding.radioPredefined.visibility = View.VISIBLE
            binding.radioOthers.visibility = View.GONE
        } else if (otherDoc) {
            binding.radioPredefined.visibility = View.GONE
            binding.radioOthers.visibility = View.VISIBLE
            binding.radioOthers.isChecked = true
        } else {
            binding.radioOthers.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applies the slide-out animation after the default back handling, then calls finish.
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top)
        finish()
    }

    companion object {
        /**
         * Log tag used by showLog in this activity.
         */
        private const val TAG = "DocumentUploadActivity"
    }
}
