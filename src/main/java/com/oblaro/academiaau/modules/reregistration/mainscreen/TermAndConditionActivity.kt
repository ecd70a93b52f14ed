/*
 * Runs the terms-and-conditions step of re-registration. It fetches the documents for the stored
 * fee plan, lists them, and lets the user tap one to download and open it. Three confirmation
 * checkboxes share one counter that enables the complete button. Pressing complete builds one JSON
 * object per payment-plan entry from the intent extras and preferences, asks for confirmation,
 * posts the array, and on acceptance clears registration preferences and restarts at the
 * dashboard. The tapped document's id and file name are kept in fields that the download step
 * reads afterwards.
 */
package com.oblaro.academiaau.modules.reregistration.mainscreen

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CompoundButton.OnCheckedChangeListener
import androidx.appcompat.widget.Toolbar
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.RegistrationTermConditionBinding
import com.oblaro.academiaau.fastnetworking.DownloadFileFromURLTask
import com.oblaro.academiaau.fastnetworking.DownloadListener
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.modules.reregistration.mainscreen.Adapters.TCDocumentAdapter
import com.oblaro.academiaau.modules.reregistration.mainscreen.Models.TCDocumentDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ConnectionDetector
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * Hosts the screen and its click handling. onCreate must set the binding before initialize and
 * getDocuments, since both use it without null checks.
 */
class TermAndConditionActivity : BaseActivity() {

    //Bindiing and Context
    private var mContext: Context? = null

    /**
     * Set once in onCreate. Every later access uses !!, so it must not be read before
     * setContentView runs.
     */
    var binding: RegistrationTermConditionBinding? = null
    private val TAG = "POPIActivity"
    /**
     * Maps fee plan id to fee rule id, as received in the "Payment_Plan" extra. Each entry becomes
     * one element of the submitted array.
     */
    var paymentPlanList: HashMap<Int, Int>? = null
    /**
     * Number of confirmation boxes currently checked, from 0 to 3. Each listener adds or removes
     * one, and the button is enabled only at exactly 3.
     */
    var count = 0
    var feePayerJson = ""
    var medicalDetailsJson = ""
    /**
     * Consent flags default to true when the caller omits the extras, and are sent unchanged on
     * submit.
     */
    var isNewsletters = true
    var isSocialMedia = true
    /**
     * Filled at the end of onCreate and read only when building the submit payload.
     */
    var operatingSystemName = ""

    var tcDocumentAdapter: TCDocumentAdapter? = null
    /**
     * Filled from the "rows" response. The click listener indexes it by list position, so its
     * order must match the adapter's order.
     */
    private var tcDocumentList: ArrayList<TCDocumentDto>? = null
    /**
     * Parallel to tcDocumentList: the same names in the same order, shown in the plain text list.
     */
    var tcDocumentTextList: ArrayList<String>? = null
    /**
     * Written by the document click handler just before callAPIWithPermission, which builds the
     * download URL and file name from these two fields.
     */
    var documentID = ""
    var documentName = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            ProjectUtils.showLog(TAG, "OnCreate start")
            mContext = this
            binding = RegistrationTermConditionBinding.inflate(layoutInflater)
            setContentView(binding!!.root)
            initialize()
            getDocuments()
            // Produces, for example, "Android_Version_13" from the device's release string.
            operatingSystemName = "Android_Version_" + Build.VERSION.RELEASE.toString()
    }


    private fun initialize() {
            binding!!.includeTB.groupToolbar.setTitle(getTranslationManager().paymentTermDocumentsKey)
            setSupportActionBar(binding!!.includeTB.groupToolbar)
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
            if (Flags.COLOR_FLAG) {
                val toolbar1: Toolbar = binding!!.includeTB.groupToolbar
                setScreenThemeColor(R.color.colorReregistration, toolbar1)
            }
            binding!!.tv1.setText(getTranslationManager().iConfirmTermsAndConditionsKey)
            binding!!.tv2.setText(getTranslationManager().iConfirmMedicalDetailsKey)
            binding!!.tv3.setText(getTranslationManager().iConfirmFeePayerDetailsKey)
            binding!!.btnComplete.setText(getTranslationManager().completeKey)

            // Both JSON extras are cast to non-null String, so the caller must supply them. An
            // empty string stands for "no details" and is turned into JSON null on submit.
            val intent: Intent = getIntent()
            paymentPlanList = intent.getSerializableExtra("Payment_Plan") as HashMap<Int, Int>?
            feePayerJson = (intent.getSerializableExtra("Fee_Payer") as String)
            medicalDetailsJson = (intent.getSerializableExtra("Medical_Details") as String)
            isNewsletters = intent.getBooleanExtra("isNewsLetters", true)
            isSocialMedia = intent.getBooleanExtra("isSocialMedia", true)

            // The activity is the listener, so the tap is routed through onClick below.
            binding!!.btnComplete.setOnClickListener(this)


            // The three listeners are identical apart from the box they watch. Calling setChecked
            // with the state the box already has does not fire the listener again, so these calls
            // do not recurse or double count.
            binding!!.cb1.setOnCheckedChangeListener(OnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    binding!!.cb1.setChecked(true)
                    count++

                } else {
                    binding!!.cb1.setChecked(false)
                    count--
                }
                // Example: checking cb1, cb2, then cb3 gives count 1, 2, 3 and enables the button.
                // Unchecking any box drops the count to 2 and disables it again.
                if (count == 3) {
                    buttonEnable(true)
                } else {
                    buttonEnable(false)
                }
            })
            binding!!.cb2.setOnCheckedChangeListener(OnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    binding!!.cb2.setChecked(true)
                    count++

                } else {
                    binding!!.cb2.setChecked(false)
                    count--
                }
                if (count == 3) {
                    buttonEnable(true)
                } else {
                    buttonEnable(false)
                }
            })
            binding!!.cb3.setOnCheckedChangeListener(OnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    binding!!.cb3.setChecked(true)
                    count++
                } else {
                    binding!!.cb3.setChecked(false)
                    count--
                }
                if (count == 3) {
                    buttonEnable(true)
                } else {
                    buttonEnable(false)
                }
            })
    }

    private fun getDocuments() {
        // The stored fee plan id is converted with toString, so a missing value is sent as the
        // text of whatever the preference manager returns.
        val feePlanId = getSharedPrefrenceManager().getStringValue("feePlanId")
        val url = "https://acacia.example/rest/FeePlanDocumentResource/findAllFeePlanDocumentByFeePlanId"

        val calls = NetworkCalls(mContext)
        val params = HashMap<String, String>()
        params["feePlanId"] = feePlanId.toString()

        // The callback handles only the success flag. On failure the message is logged and the
        // lists keep their current state.
        calls.getResponseWithGetMethod(mContext, url, true, params) { isSuccess, message, response ->
            if (isSuccess) {
                try {
                    val response_string = response.toString()
                    val jsonObject = JSONObject(response_string)
                    if (jsonObject.has("rows")) {
                        val rowArray = jsonObject.getJSONArray("rows")
                        // A missing "rows" key and an empty array both hide the two lists through
                        // checkEmpty(true).
                        if (rowArray.length() > 0) {
                            checkEmpty(false)
                            tcDocumentList = ArrayList()
                            tcDocumentTextList = ArrayList()
                            for (i in 0 until rowArray.length()) {
                                val rowObject = rowArray.getJSONObject(i)
                                // This local shadows the documentName field. The field changes
                                // only when a document is tapped.
                                val documentName = rowObject.optString("documentName")
                                val documentId = rowObject.optString("documentId")
                                val documentPath = rowObject.optString("path")
                                val tcDocumentDto = TCDocumentDto(documentName, documentId, documentPath)
                                tcDocumentList!!.add(tcDocumentDto)

                                tcDocumentTextList!!.add(documentName)
                            }
                            // The same data feeds two lists: the custom adapter shows the DTOs,
                            // and lvText shows just the names with the dot layout.
                            tcDocumentAdapter = TCDocumentAdapter(mContext, tcDocumentList)
                            binding!!.lvDocumentWithText.setAdapter(tcDocumentAdapter)


                            val arrayAdapter = ArrayAdapter(mContext!!, R.layout.document_with_dot, R.id.tvDocName, tcDocumentTextList!!)
                            binding!!.lvText.setAdapter(arrayAdapter)

                            // Only the custom list responds to taps. The position maps straight
                            // into tcDocumentList.
                            binding!!.lvDocumentWithText.setOnItemClickListener { adapterView, view, position, id ->
                                val tcDocumentDto = tcDocumentList!![position]
                                documentID = tcDocumentDto.documentId.toString()
                                val path = tcDocumentDto.documentPath
                                // An empty path is ignored, so tapping such a row does nothing.
                                if (!path.equals("", ignoreCase = true)) {
                                    // File name is the last segment of the path, with spaces replaced by underscores
                                    var filenameArray = path.substring(path.lastIndexOf("/") + 1)
                                    documentName = filenameArray.trim().toString()

                                    if (documentName.contains(" "))
                                        documentName = documentName.replace(" ", "_")
                                    // From Android 10 the download runs without a storage
                                    // permission check. Below that, it runs only when
                                    // hasPermissionInManifest returns true for request code 100.
                                    if (ProjectUtils.hasAndroid10()) {
                                        callAPIWithPermission()
                                    } else if (ProjectUtils.hasPermissionInManifest(this@TermAndConditionActivity, 100, ScopedStorageHelper.permissionReadAndWrite)) {
                                        callAPIWithPermission()
                                    }
                                }
                            }
                        } else {
                            checkEmpty(true)
                        }
                    } else {
                        checkEmpty(true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                ProjectUtils.showLog(TAG, message)
            }
        }
    }


    private fun callAPIWithPermission() {
        // The connection is checked first, so no progress dialog appears when offline; only an
        // error toast is shown.
        if (ConnectionDetector.isConnectingToInternet(this)) {
            val url = "https://acacia.example/rest/documents/downloadFile/" + documentID
            // The progress dialog is hidden in both onSuccess and onFailure, so every started
            // download clears it.
            showProgressDialog(mContext)
            val downloadDocument =
                DownloadFileFromURLTask(mContext!!, url, "Registration Document", documentName, object : DownloadListener {
                    override fun onSuccess(path: String) {
                        hideProgressDialog()
                        firebaseEventLog("DOCUMENT_VIEW_ATTACHMENT")
                        ToastHelper.showSuccess(mContext, getString(R.string.text_success), getString(R.string.file_downloaded_successfully) + path)
                        // The success toast appends the saved path to the message, and the file is
                        // then opened from that same path.
                        openFile(File(path), mContext)
                    }

                    override fun onFailure(error: String) {
                        hideProgressDialog()
                        ToastHelper.showError(mContext, getString(R.string.text_error), error)
                        firebaseEventLog("NOT_FOUND_DOCUMENT_ATTACHMENT")
                    }

                })
            downloadDocument.execute()
        } else {
            ToastHelper.showError(mContext, getString(R.string.text_error), getString(R.string.please_check_your_network_connection))
        }
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        // Only the complete button is handled here; other views reach only super.onClick.
        when (v!!.id) {
            R.id.btnComplete -> {
                val calls = NetworkCalls(mContext)
                val jsonArray = JSONArray()
                try {
                    // Each map entry becomes one object. Every object repeats the same student,
                    // fee payer, medical and consent data, while the plan and rule ids differ.
                    for ((key, value) in paymentPlanList!!) {
                        val jsonObject = JSONObject()
                        jsonObject.put("feePlanId", key)

                        // Non-positive rule ids are sent as 0. For example, 12 to -1 gives
                        // feeRuleId 0, and 12 to 5 gives 5.
                        if (value > 0) {
                            jsonObject.put("feeRuleId", value)
                        } else {
                            jsonObject.put("feeRuleId", 0)
                        }

                        val studentId = calls.studentId
                        jsonObject.put("studentId", studentId)
                        jsonObject.put("nextPBSId", getSharedPrefrenceManager().getNextProgramBatchSeatTypeConfigId())
                        jsonObject.put("whetherStudentContinueInNAY", true)

                        // An empty string yields a JSON null value, so the key is always present.
                        // Text that is not valid JSON throws, and the catch below skips the
                        // dialog.
                        if (feePayerJson != "") {
                            jsonObject.put("wsFeePayerDetail", JSONObject(feePayerJson))
                        } else {
                            jsonObject.put("wsFeePayerDetail", JSONObject.NULL)
                        }

                        if (medicalDetailsJson != "") {
                            jsonObject.put("wsMedicalDetails", JSONObject(medicalDetailsJson))
                        } else {
                            jsonObject.put("wsMedicalDetails", JSONObject.NULL)
                        }

                        jsonObject.put("forNextYearHaveSibiling", false)
                        jsonObject.put("currentYearBursary", false)
                        jsonObject.put("nextYearBursary", false)
                        jsonObject.put("whetherFeePayerDetailsUpdated", getSharedPrefrenceManager().getBooleanValue("isFeePayerUpdate"))
                        jsonObject.put("whetherAdvtechStaffChild", false)
                        jsonObject.put("whetherAllowedPhotoForYearBookAndNewsletter", isNewsletters)
                        jsonObject.put("whetherAllowedPhotoForSocialMedia", isSocialMedia)
                        jsonObject.put("operatingSystem", operatingSystemName)
                        jsonArray.put(jsonObject)
                    }
                    ProjectUtils.showLog(TAG, "" + jsonArray)
                    // The array is finished before the dialog opens, and the Yes handler captures
                    // this reference.
                    val jsonArray1: JSONArray = jsonArray
                    DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(mContext!!,
                            "",
                            getString(R.string.registration_confirmation_message),
                            getString(R.string.yes),
                            { dialogInterface, i ->
                                dialogInterface.dismiss()
                                // The dialog is dismissed before submitting, so a single Yes sends
                                // exactly one request.
                                submitRegistrationForm(jsonArray1)
                            },
                            getString(R.string.no),
                            { dialogInterface, i -> dialogInterface.dismiss() }, false)


                } catch (e: Exception) {
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            }
        }
    }


    private fun submitRegistrationForm(jsonArray: JSONArray) {
        val url: String? = "https://acacia.example/rest/gradePaymentTermsResource/create"
        val networkCalls = NetworkCalls(mContext)
        // The whole array is posted in one request, and the reply is handled on the callback.
        networkCalls.getResponseWithPostJSONArrayMethod(mContext, url!!, true, jsonArray) { isSuccess, message, response ->
            if (isSuccess) {
                val jsonObject = JSONObject(response)
                val responseId = jsonObject.optString("response")
                // Only the text "0" counts as already submitted. Any other value succeeds,
                // including a missing "response" key, where optString returns "".
                if (!responseId.equals("0", true)) {
                    ToastHelper.showSuccess(mContext, getString(R.string.text_success), getTranslationManager().successfulRegistrationKey)
                    // These three preference keys are cleared only after a successful submission,
                    // so a failed or rejected attempt keeps them.
                    getSharedPrefrenceManager().clearPreferences("time_in_long")
                    getSharedPrefrenceManager().clearPreferences("IsCurrentTerm")
                    getSharedPrefrenceManager().clearPreferences("isFeePayerUpdate")
                    val intent = Intent(mContext, DashboardActivity::class.java)
                    // NEW_TASK with CLEAR_TASK removes the registration screens from the back
                    // stack, so Back cannot return to this form.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    finish()
                } else {
                    ToastHelper.showWarning(mContext,
                            getString(R.string.text_warning),
                            getString(R.string.already_submitted))
                }
            } else {
                ToastHelper.showError(mContext, getString(R.string.text_error), message)
            }
        }
    }

    /**
     * True hides both document lists and false shows them, so the flag means "empty" rather than
     * "visible".
     */
    private fun checkEmpty(visibility: Boolean) {
        if (visibility) {
            binding!!.lvDocumentWithText.setVisibility(View.GONE)
            binding!!.lvText.setVisibility(View.GONE)
        } else {
            binding!!.lvDocumentWithText.setVisibility(View.VISIBLE)
            binding!!.lvText.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Keeps the enabled state and the background drawable in step, so the button looks disabled
     * whenever it cannot be pressed.
     */
    fun buttonEnable(isEnabled: Boolean) {
        if (isEnabled) {
            binding!!.btnComplete.setEnabled(true)
            binding!!.btnComplete.setBackgroundResource(R.drawable.bg_submit)
        } else {
            binding!!.btnComplete.setEnabled(false)
            binding!!.btnComplete.setBackgroundResource(R.drawable.bg_submit_disable)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like Back, using the reverse slide animation.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Hides these three menu items on this screen. Returning true keeps the rest of the menu
        // displayed.
        menu.findItem(R.id.refresh).setVisible(false)
        menu.findItem(R.id.dashboardMenu).setVisible(false)
        menu.findItem(R.id.notificationRL).setVisible(false)
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide runs opposite to the forward transition used on success, and finish closes the
        // screen after super.onBackPressed.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }


}
