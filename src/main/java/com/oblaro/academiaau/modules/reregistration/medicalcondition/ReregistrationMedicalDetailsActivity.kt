/*
 * Shows a reregistration medical details form and returns it to the caller as a JSON string in the
 * "Medical_Details" result extra with RESULT_OK. The form is prefilled from that same extra when
 * the caller passes it, or else from a server lookup by person id. Either way, the blood group
 * list and then the country code list are fetched, and each request is started from the previous
 * one's callback. bloodType and mobileCountryCode, set during prefill, decide which spinner items
 * are preselected. Next validates the fields, uploads a newly picked file when no stored document
 * path exists, and builds the result in submitForm, while both skip actions return the loaded
 * record instead.
 */
package com.oblaro.academiaau.modules.reregistration.medicalcondition

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.oblaro.academiaau.R
import com.oblaro.academiaau.commonclass.adapters.CountryCodeAdapter
import com.oblaro.academiaau.commonclass.models.CountryCodeDto
import com.oblaro.academiaau.databinding.ReregistrationMedicalDetailsBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.helpers.FileCompressHelper
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.managers.ZipManager
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.ProjectUtils
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import org.apache.commons.io.FilenameUtils
import org.json.JSONObject

/**
 * Views register this activity as their click listener, so every wired click arrives in onClick,
 * which dispatches on the view id.
 */
class ReregistrationMedicalDetailsActivity : BaseActivity() {

    /**
     * Set in onCreate before initialize runs; every later method reaches the views through it.
     */
    internal lateinit var binding: ReregistrationMedicalDetailsBinding
    /**
     * The activity itself, kept for the calls that need a Context, including those made inside
     * network callbacks.
     */
    private lateinit var mContext: Context
    private var countryCodeAdapter: CountryCodeAdapter? = null
    /**
     * Filled by populateCountryCodeContent in server order; the country spinner position indexes
     * straight into it, so this list and the adapter must stay in step.
     */
    internal var countryCodeList: ArrayList<CountryCodeDto>? = null
    /**
     * Date the picker opens on: today from initialize until the user picks a date, then the last
     * picked date. mMonth is zero-based, as Calendar and DatePicker use it.
     */
    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0
    private var calendarDefault: Calendar? = null
    /**
     * Preselected spinner index shared by both spinners: the blood group step writes it, and the
     * country step resets it to 0 before its own search. It stays at its value when nothing
     * matches.
     */
    private var isWeatherDefault = 0
    /**
     * Built with "Select" at position 0 ahead of the server items, so position 0 means no choice
     * and Next rejects it.
     */
    private var bloodTypeList: ArrayList<String>? = null
    /**
     * Blood type from the prefilled record, matched exactly and with case against the list items
     * to choose the initial selection.
     */
    private var bloodType: String = ""
    var startDate: String? = ""
    /**
     * Picked date as a long from DateUtil.getLongDateFormat; it is also written to shared
     * preferences under "time_in_long".
     */
    var dateStart: Long? = null
    /**
     * Contact number length limits for the selected country; 15 and 7 hold until a country item
     * with parseable digit counts is selected.
     */
    var lengthMax: Int = 15
    var lengthMini: Int = 7
    /**
     * ISD code of the practitioner's number, taken from prefill first and then from the selected
     * country. When it is non-empty, it decides the initial country selection instead of the
     * server default flag.
     */
    var mobileCountryCode: String = ""
    /**
     * Record returned by the server lookup; it stays null when the data came from the intent or
     * the lookup failed. Skip and submit prefer it over getMedicalDetailsJson.
     */
    var jsonMedicalDetails: JSONObject? = null
    /**
     * Source record chosen by the tvSkip branch.
     */
    var medicalDetails: JSONObject? = null
    /**
     * Local file to upload, after compression or zipping in myLauncher; null until a file is
     * picked, and cleared again by ivCancel.
     */
    private var filePath: File? = null
    var uri: Uri? = null
    private var fileSize: String? = null
    /**
     * Name shown in the attachment row: the text after the last slash of the stored path, the
     * picked file or the zip.
     */
    var docFileName: String? = ""
    /**
     * Source record chosen by submitForm for id and documentId.
     */
    var getJsonObject: JSONObject? = null
    /**
     * Raw JSON from the "Medical_Details" extra, or empty when none was passed. Empty triggers the
     * server lookup, and showPopup returns this value unchanged.
     */
    var getMedicalDetailsJson: String = ""
    /**
     * Path of a document already stored on the server; when it is non-empty, Next submits it
     * without uploading filePath.
     */
    var getDocumentName: String = ""
    private val TAG = "ReregistrationMedicalDetailsActivity"


    override fun onCreate(instance: Bundle?) {
        super.onCreate(instance)
        binding = ReregistrationMedicalDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ProjectUtils.showLog(TAG, "onCreate")
        mContext = this@ReregistrationMedicalDetailsActivity
        initialize()
    }

    /**
     * Sets the labels and listeners, then prefills from the intent extra or starts the server
     * lookup; the blood group and country code loads follow in both cases.
     */
    private fun initialize() {
        binding.header.tvTitle.text = translationManager.medicalDetailsKey
        window.statusBarColor = ContextCompat.getColor(mContext, R.color.colorReregistration)
        calendarDefault = Calendar.getInstance()
        mYear = calendarDefault!!.get(Calendar.YEAR)
        mMonth = calendarDefault!!.get(Calendar.MONTH)
        mDay = calendarDefault!!.get(Calendar.DAY_OF_MONTH)

        binding.tvScheme1.text = translationManager.schemeKey
        binding.tvOption1.text = translationManager.optionKey
        binding.tvPrincipleMember.text = translationManager.principleMemberKey
        binding.tvMembershipNumber.text = translationManager.membershipNumberKey
        binding.tvValidTill1.text = translationManager.validTillKey
        binding.tvBloodType1.text = translationManager.bloodTypeKey
        binding.tvChildDependentCode1.text = translationManager.childDependencyCodeKey
        binding.tvFamilyDetails1.text = translationManager.familyPractitionerDetailsKey
        binding.tvSelectFile1.text = translationManager.medicalAidDocumentKey
        binding.btnNext.text = translationManager.nextKey

        binding.header.ivClose.setOnClickListener(this)
        // tvSkip is made visible here; it and btnSkip both return the loaded record through the
        // same fields.
        binding.header.tvSkip.visibility = View.VISIBLE
        binding.header.tvSkip.setOnClickListener(this)
        binding.tvValidTill.setOnClickListener(this)
        binding.btnBrowse.setOnClickListener(this)
        binding.ivCancel.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
        binding.btnSkip.setOnClickListener(this)

        val intent = intent
        // The extra is cast to String, so the caller must pass a String; any other type throws
        // ClassCastException here.
        if (intent.hasExtra("Medical_Details")) {
            getMedicalDetailsJson = intent.getSerializableExtra("Medical_Details") as String
        }
        // An empty string means no data came with the intent, so the record is fetched from the
        // server; otherwise it is parsed here and no lookup is made.
        if (getMedicalDetailsJson == "") {
            getMedicalDetailsContent()
        } else {
            try {
                val jsonData = JSONObject(getMedicalDetailsJson)
                // Fields are filled only when the JSON has a "scheme" key; without it they stay
                // empty, but the lists still load.
                if (jsonData.has("scheme")) {
                    binding.etScheme.setText(ProjectUtils.getCorrectedString(jsonData.optString("scheme")))
                    binding.etOption.setText(ProjectUtils.getCorrectedString(jsonData.optString("option")))
                    binding.etPrincipleMember.setText(ProjectUtils.getCorrectedString(jsonData.optString("principleMember")))
                    // The date shown comes from the long saved in shared preferences, not from the
                    // JSON, because the JSON built by submitForm holds validTill as a yyyy-MM-dd
                    // string. A stored value of 0 or less leaves the label empty.
                    val startPlanDate = sharedPrefrenceManager.getTimeInLong("time_in_long")
                    if (startPlanDate > 0) {
                        val startDate = DateUtil.getAcademiaDateFormatFromLongDate(startPlanDate, mContext)
                        binding.tvValidTill.text = startDate
                    }
                    // Only kept here; populateBloodGroupContent uses it to preselect the spinner
                    // item.
                    bloodType = jsonData.optString("bloodType")
                    binding.etChildDependentCode.setText(ProjectUtils.getCorrectedString(jsonData.optString("childDependentCode")))
                    binding.etMembershipNumber.setText(ProjectUtils.getCorrectedString(jsonData.optString("membershipNumber")))
                    binding.etName.setText(ProjectUtils.getCorrectedString(jsonData.optString("familyPractionerName")))
                    // Stored rather than shown; populateCountryCodeContent uses it to preselect
                    // the country.
                    mobileCountryCode = ProjectUtils.getCorrectedString(jsonData.optString("familyPractionerCountryCode"))
                    binding.etContactNumber.setText(ProjectUtils.getCorrectedString(jsonData.optString("familyPractionerContactNumber")))
                    // A document object means a file is already stored. The attachment row
                    // replaces the picker, and getDocumentName makes Next skip the upload.
                    if (jsonData.optJSONObject("medicalAidDocument") != null) {
                        val jsonObject = jsonData.optJSONObject("medicalAidDocument")
                        getDocumentName = jsonObject.optString("path")
                        binding.llAttachment.visibility = View.VISIBLE
                        binding.llSelectFile.visibility = View.GONE
                        // Takes the text after the last slash, e.g. "uploads/aid/card.pdf" gives
                        // "card.pdf". With no slash, lastIndexOf returns -1, so the whole path is
                        // kept.
                        docFileName = getDocumentName.substring(getDocumentName.lastIndexOf("/") + 1)
                        binding.tvAttachment.text = docFileName
                        binding.ivAttachment.setImageResource(ProjectUtils.showDocIcon(docFileName))
                    }
                }
                // Next link in the loading chain; the catch calls it too, so a malformed extra
                // still loads the lists.
                populateBloodGroupContent()
            } catch (ex: Exception) {
                ex.printStackTrace()
                populateBloodGroupContent()
                ProjectUtils.showLog(TAG, "" + ex.message)
            }
        }
    }

    /**
     * Fetches the medical record for the current person and fills the form from it. It then starts
     * the blood group load on every path: success, parse failure or request failure. The progress
     * dialog shown here is hidden only in the country code callback at the end of the chain.
     */
    private fun getMedicalDetailsContent() {
        val handler = NetworkCalls(mContext)
        val getParam: MutableMap<String, String> = HashMap()
        getParam["personId"] = handler.personId.toString()

        showProgressDialog(mContext)
        handler.getResponseWithGetMethod(mContext, "https://portal.example/rest/medicalDetail/person/findByPersonId", false, getParam) { isSuccess, message, data ->
            if (isSuccess) {
                try {
                    // Stored before the "scheme" check, so a record without that key is still used
                    // later for id, documentId and the skip result.
                    jsonMedicalDetails = JSONObject(data.toString())
                    if (jsonMedicalDetails?.has("scheme") == true) {
                        binding.etScheme.setText(ProjectUtils.getCorrectedString(jsonMedicalDetails!!.optString("scheme")))
                        binding.etOption.setText(ProjectUtils.getCorrectedString(jsonMedicalDetails!!.optString("option")))
                        binding.etPrincipleMember.setText(ProjectUtils.getCorrectedString(jsonMedicalDetails!!.optString("principleMember")))
                        // optLong gives 0 when validTill is missing; that 0 is still saved to
                        // preferences, and only positive values are shown.
                        val startPlanDate = jsonMedicalDetails!!.optLong("validTill")
                        sharedPrefrenceManager.setTimeInLong("time_in_long", startPlanDate)
                        if (startPlanDate > 0) {
                            val startDate = DateUtil.getAcademiaDateFormatFromLongDate(startPlanDate, mContext)
                            binding.tvValidTill.text = startDate
                        }
                        bloodType = jsonMedicalDetails!!.optString("bloodType")
                        binding.etChildDependentCode.setText(ProjectUtils.getCorrectedString(jsonMedicalDetails!!.optString("childDependentCode")))
                        binding.etMembershipNumber.setText(ProjectUtils.getCorrectedString(jsonMedicalDetails!!.optString("membershipNumber")))
                        binding.etName.setText(ProjectUtils.getCorrectedString(jsonMedicalDetails!!.optString("familyPractionerName")))
                        mobileCountryCode = ProjectUtils.getCorrectedString(jsonMedicalDetails!!.optString("familyPractionerCountryCode"))
                        binding.etContactNumber.setText(ProjectUtils.getCorrectedString(jsonMedicalDetails!!.optString("familyPractionerContactNumber")))
                        if (jsonMedicalDetails!!.optJSONObject("medicalAidDocument") != null) {
                            val jsonObject = jsonMedicalDetails!!.optJSONObject("medicalAidDocument")
                            getDocumentName = jsonObject.optString("path")
                            binding.llAttachment.visibility = View.VISIBLE
                            binding.llSelectFile.visibility = View.GONE
                            docFileName = getDocumentName.substring(getDocumentName.lastIndexOf("/") + 1)
                            binding.tvAttachment.text = docFileName
                            binding.ivAttachment.setImageResource(ProjectUtils.showDocIcon(docFileName))
                        }
                    }
                    populateBloodGroupContent()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    populateBloodGroupContent()
                    ProjectUtils.showLog(TAG, "" + ex.message)
                }
            } else {
                populateBloodGroupContent()
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    /**
     * Loads blood groups into the spinner, then always moves on to the country codes. Example:
     * server items "A+" and "B+" with bloodType "B+" give the list Select, A+, B+ and select index
     * 2. With no match, the spinner takes the index already in isWeatherDefault, which is 0 on
     * first use. On any failure the spinner is disabled.
     */
    private fun populateBloodGroupContent() {
        val handler = NetworkCalls(mContext)
        val getParam: MutableMap<String, String> = HashMap()
        getParam["page"] = "1"
        getParam["start"] = "0"
        getParam["limit"] = "-1"
        handler.getResponseWithGetMethod(mContext, "https://portal.example/rest/pickListItem/findAllBloodGroups", false, getParam) { isSuccess: Boolean, _: String, data: Any? ->
            if (isSuccess) {
                try {
                    val jsonObject = JSONObject(data.toString())
                    // Items are read from the "whatever" array of the response; if the key is
                    // missing, this throws and the catch path runs.
                    val jsonArray = jsonObject.getJSONArray("whatever")
                    bloodTypeList = ArrayList()
                    bloodTypeList!!.add("Select")
                    for (index in 0 until jsonArray.length()) {
                        // Each element is added through toString, so non-string items appear as
                        // their JSON text.
                        bloodTypeList!!.add(jsonArray[index].toString())
                    }
                    if (bloodTypeList!!.isNotEmpty()) {
                        for (index in bloodTypeList!!.indices) {
                            val item: String = bloodTypeList!![index]
                            // Exact, case-sensitive comparison; the first match wins.
                            if (item == bloodType) {
                                isWeatherDefault = index
                                break
                            }
                        }
                        val adapter = ArrayAdapter<String>(mContext, android.R.layout.simple_dropdown_item_1line, bloodTypeList!!)
                        binding.spnBloodType.adapter = adapter
                        binding.spnBloodType.setSelection(isWeatherDefault)
                        populateCountryCodeContent()
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    populateCountryCodeContent()
                    ProjectUtils.showLog(TAG, "" + ex.message)
                    ProjectUtils.disableSpinner(binding.spnBloodType)
                }
            } else {
                populateCountryCodeContent()
                ProjectUtils.disableSpinner(binding.spnBloodType)
            }
        }
    }

    /**
     * Loads countries and builds the country spinner and its listener. This is the last request in
     * the chain, so its callback hides the progress dialog first, whatever the outcome.
     */
    private fun populateCountryCodeContent() {
        val handler = NetworkCalls(mContext)
        val getParam: MutableMap<String, String> = HashMap()
        getParam["page"] = "1"
        getParam["start"] = "0"
        getParam["limit"] = "-1"
        handler.getResponseWithGetMethod(mContext, "https://portal.example/rest/countryResource/findAll", false, getParam) { isSuccess: Boolean, _: String, data: Any? ->
            hideProgressDialog()
            if (isSuccess) {
                try {
                    val jsonArray = JSONObject(data.toString()).getJSONArray("whatever")

                    countryCodeList = ArrayList()
                    for (index in 0 until jsonArray.length()) {
                        val jsonData = jsonArray.optJSONObject(index)
                        val id = jsonData.optInt("id")
                        val isdCode = jsonData.optString("isdCode")
                        val whetherDefault = jsonData.optBoolean("whetherDefault")
                        // Digit limits arrive as strings and are only parsed when an item is
                        // selected.
                        val maximumDigit = jsonData.optString("maximumDigit")
                        val minimumDigit = jsonData.optString("minimumDigit")
                        val countryName = jsonData.optString("countryName")
                        val countryCodeDto: CountryCodeDto = CountryCodeDto(id, isdCode, maximumDigit, minimumDigit, countryName, whetherDefault)
                        countryCodeList!!.add(countryCodeDto)
                    }
                    if (countryCodeList!!.isNotEmpty()) {
                        // Reset because the blood group step may have left its own index here.
                        isWeatherDefault = 0
                        for (index in countryCodeList!!.indices) {
                            val countryCodeDto: CountryCodeDto = countryCodeList!![index]
                            // A saved code is matched against isdCode ignoring case. With no saved
                            // code, the first item flagged whetherDefault is chosen, and if
                            // neither search matches, index 0 is selected.
                            if (!mobileCountryCode.equals("", ignoreCase = true)) {
                                if (countryCodeDto.isdCode.equals(mobileCountryCode, ignoreCase = true)) {
                                    isWeatherDefault = index
                                    break
                                }
                            } else {
                                if (countryCodeDto.isWhetherDefault) {
                                    isWeatherDefault = index
                                    break
                                }
                            }
                        }
                        countryCodeAdapter = CountryCodeAdapter(mContext, countryCodeList!!)
                        binding.spnCountryCode.adapter = countryCodeAdapter
                        binding.spnCountryCode.setSelection(isWeatherDefault)
                        // Each selection replaces the length limits and the saved code, so the
                        // check on Next always uses the latest choice.
                        binding.spnCountryCode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            // Phone number length limits follow the selected country
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                // position indexes countryCodeList, the same list that backs the
                                // adapter.
                                val selectedCountry = countryCodeList!![position]
                                CountryCodeItemSelectedListener(this@ReregistrationMedicalDetailsActivity).onItemSelected(parent, view, position, id)
                                // Example: maximumDigit "10" sets lengthMax to 10, while an empty
                                // or non-numeric value keeps the previous limit.
                                lengthMax = selectedCountry.maximumDigit.toIntOrNull() ?: lengthMax
                                lengthMini = selectedCountry.minimumDigit.toIntOrNull() ?: lengthMini
                                mobileCountryCode = selectedCountry.isdCode
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                        }
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + ex.message)
                    // On failure the country spinner is disabled and the default limits of 7 and
                    // 15 stay in force.
                    ProjectUtils.disableSpinner(binding.spnCountryCode)
                }
            } else {
                ProjectUtils.disableSpinner(binding.spnCountryCode)
            }
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view!!.id) {
            R.id.tvValidTill -> {
                ProjectUtils.hideKeyboard(this@ReregistrationMedicalDetailsActivity)
                // The picker opens on mYear, mMonth and mDay, so reopening it shows the last
                // chosen date, or today if none was chosen.
                val datePickerDialog = DatePickerDialog(this@ReregistrationMedicalDetailsActivity, R.style.DatePickerTheme3, { _, year, monthOfYear, dayOfMonth ->
                    mYear = year
                    mMonth = monthOfYear
                    mDay = dayOfMonth
                    dateStart = DateUtil.getLongDateFormat(mYear, mMonth, mDay)
                    // Saved under the same key initialize reads, so a later reopening with the
                    // intent JSON can show this date again.
                    sharedPrefrenceManager.setTimeInLong("time_in_long", dateStart!!)
                    startDate = DateUtil.getAcademiaDateFormatFromLongDate(dateStart!!, mContext)
                    binding.tvValidTill.text = startDate
                }, mYear, mMonth, mDay)

                datePickerDialog.setTitle("")
                datePickerDialog.show()
            }

            // Checks run in a fixed order and stop at the first failure with a toast, focusing
            // that field where there is one, so only one problem is reported per tap.
            R.id.btnNext -> {
                ProjectUtils.preventTwoClick(binding.btnNext)
                if (binding.etScheme.text.toString().trim().isEmpty()) {
                    ProjectUtils.showLong(mContext, "Please enter scheme")
                    binding.etScheme.requestFocus()
                    return
                }
                if (binding.etOption.text.toString().trim().isEmpty()) {
                    ProjectUtils.showLong(mContext, "Please enter option")
                    binding.etOption.requestFocus()
                    return
                }
                if (binding.etPrincipleMember.text.toString().trim().isEmpty()) {
                    ProjectUtils.showLong(mContext, "Please enter principle member")
                    binding.etPrincipleMember.requestFocus()
                    return
                }
                if (binding.etMembershipNumber.text.toString().trim().isEmpty()) {
                    ProjectUtils.showLong(mContext, "Please enter membership number")
                    binding.etMembershipNumber.requestFocus()
                    return
                }
                if (binding.tvValidTill.text.toString().trim().isEmpty()) {
                    ProjectUtils.showLong(mContext, "Please enter valid date")
                    binding.tvValidTill.requestFocus()
                    return
                }
                // Position 0 is the "Select" placeholder added by populateBloodGroupContent.
                if (binding.spnBloodType.selectedItemPosition == 0) {
                    ProjectUtils.showLong(mContext, "Please select blood type")
                    return
                }
                if (binding.etChildDependentCode.text.toString().trim().isEmpty()) {
                    ProjectUtils.showLong(mContext, "Please enter child's dependent code")
                    binding.etChildDependentCode.requestFocus()
                    return
                }
                if (binding.etName.text.toString().trim().isEmpty()) {
                    ProjectUtils.showLong(mContext, "Please enter name")
                    binding.etName.requestFocus()
                    return
                }
                // The message uses the current limits, e.g. "between 7 to 15" before any country
                // has set them.
                if (!ProjectUtils.isPhoneNumberValid(lengthMini, lengthMax, binding.etContactNumber.text.toString())) {
                    ProjectUtils.showLong(mContext, "Please enter contact number between $lengthMini to $lengthMax")
                    binding.etContactNumber.requestFocus()
                    return
                }
                // A stored server path wins over a newly picked file. Without either, nothing is
                // submitted and the screen stays open.
                if (getDocumentName == "") {
                    if (filePath == null) {
                        ProjectUtils.showLong(mContext, "Please choose document")
                    } else {
                        // The upload runs first; submitForm is called from its callback with the
                        // returned path.
                        tempDocumentUpload(filePath!!)
                    }
                } else {
                    submitForm(getDocumentName)
                }
            }

            R.id.btnBrowse -> {
                // On Android 13 and later the picker opens without a permission check. Earlier
                // versions need read access first, and request code 100 is the one
                // onRequestPermissionsResult handles.
                if (ProjectUtils.hasAndroid13()) {
                    pickFileFromStorage()
                } else {
                    if (ProjectUtils.hasPermissionInManifest(this@ReregistrationMedicalDetailsActivity, 100, ScopedStorageHelper.getPermissionReadOnly())) {
                        pickFileFromStorage()
                    }
                }
            }

            // Clears both the stored path and the picked file, so Next reports that a document
            // must be chosen until a new one is picked.
            R.id.ivCancel -> {
                binding.llAttachment.visibility = View.GONE
                binding.llSelectFile.visibility = View.VISIBLE
                binding.tvAttachment.text = ""
                filePath = null
                getDocumentName = ""
                uri = null
            }

            R.id.ivClose -> {
                showPopup()
            }

            // Skipping returns the loaded record rather than the form contents. The server copy is
            // preferred, and the JSON passed in is the fallback; with neither, the fields are empty.
            R.id.tvSkip -> {
                medicalDetails = jsonMedicalDetails
                if (medicalDetails == null) {
                    medicalDetails = JSONObject(getMedicalDetailsJson.ifEmpty { "{}" })
                }
                // id and documentId are sent empty, and medicalAidDocumentUploadPath is always
                // empty. The other fields are copied from the record, and optLong gives 0 for a
                // missing validTill.
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("module", "MedicalDetail")
                    jsonObject.put("medicalAidDocumentUploadPath", "")
                    jsonObject.put("documentId", "")
                    jsonObject.put("id", "")
                    jsonObject.put("scheme", ProjectUtils.getCorrectedString(medicalDetails!!.optString("scheme")))
                    jsonObject.put("option", ProjectUtils.getCorrectedString(medicalDetails!!.optString("option")))
                    jsonObject.put("principleMember", ProjectUtils.getCorrectedString(medicalDetails!!.optString("principleMember")))
                    jsonObject.put("membershipNumber", ProjectUtils.getCorrectedString(medicalDetails!!.optString("membershipNumber")))
                    jsonObject.put("validTill", medicalDetails!!.optLong("validTill"))
                    jsonObject.put("bloodType", ProjectUtils.getCorrectedString(medicalDetails!!.optString("bloodType")))
                    jsonObject.put("childDependentCode", ProjectUtils.getCorrectedString(medicalDetails!!.optString("childDependentCode")))
                    jsonObject.put("familyPractionerName", ProjectUtils.getCorrectedString(medicalDetails!!.optString("familyPractionerName")))
                    jsonObject.put("familyPractionerCountryCode", ProjectUtils.getCorrectedString(medicalDetails!!.optString("familyPractionerCountryCode")))
                    jsonObject.put("familyPractionerContactNumber", ProjectUtils.getCorrectedString(medicalDetails!!.optString("familyPractionerContactNumber")))
                    jsonObject.put("medicalAidDocument", medicalDetails!!.optJSONObject("medicalAidDocument"))
                    val person = JSONObject()
                    person.put("id", sharedPrefrenceManager.personIDFromKey)
                    jsonObject.put("person", person)
                    ProjectUtils.showLog(TAG, "" + jsonObject)
                    // Set on every path that returns a record from this screen, but not by the
                    // close confirmation in showPopup.
                    AcademiaApp.isMedicalDetailsDone = true
                    val intent = Intent()
                    intent.putExtra("Medical_Details", jsonObject.toString())
                    setResult(Activity.RESULT_OK, intent)
                    overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_out_top)
                    finish()

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + ex.message)
                    ToastHelper.showError(mContext, getString(R.string.text_error), getString(R.string.something_went_wrong))
                }
            }

            // Builds the same result as tvSkip from the same sources, chosen here in one
            // expression.
            R.id.btnSkip -> {
                // jsonData is never null: the else branch always builds an object, an empty one
                // when no extra was passed.
                val jsonData = if (jsonMedicalDetails != null) jsonMedicalDetails else JSONObject(getMedicalDetailsJson.ifEmpty { "{}" })
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("module", "MedicalDetail")
                    jsonObject.put("medicalAidDocumentUploadPath", "")
                    jsonObject.put("documentId", "")
                    jsonObject.put("id", "")
                    jsonObject.put("scheme", ProjectUtils.getCorrectedString(jsonData!!.optString("scheme")))
                    jsonObject.put("option", ProjectUtils.getCorrectedString(jsonData.optString("option")))
                    jsonObject.put("principleMember", ProjectUtils.getCorrectedString(jsonData.optString("principleMember")))
                    jsonObject.put("membershipNumber", ProjectUtils.getCorrectedString(jsonData.optString("membershipNumber")))
                    jsonObject.put("validTill", jsonData.optLong("validTill"))
                    jsonObject.put("bloodType", ProjectUtils.getCorrectedString(jsonData.optString("bloodType")))
                    jsonObject.put("childDependentCode", ProjectUtils.getCorrectedString(jsonData.optString("childDependentCode")))
                    jsonObject.put("familyPractionerName", ProjectUtils.getCorrectedString(jsonData.optString("familyPractionerName")))
                    jsonObject.put("familyPractionerCountryCode", ProjectUtils.getCorrectedString(jsonData.optString("familyPractionerCountryCode")))
                    jsonObject.put("familyPractionerContactNumber", ProjectUtils.getCorrectedString(jsonData.optString("familyPractionerContactNumber")))
                    jsonObject.put("medicalAidDocument", jsonData.optJSONObject("medicalAidDocument"))
                    val person = JSONObject()
                    person.put("id", sharedPrefrenceManager.personIDFromKey)
                    jsonObject.put("person", person)
                    ProjectUtils.showLog(TAG, "" + jsonObject)
                    AcademiaApp.isMedicalDetailsDone = true
                    val intent = Intent()
                    intent.putExtra("Medical_Details", jsonObject.toString())
                    setResult(Activity.RESULT_OK, intent)
                    overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_out_top)
                    finish()

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + ex.message)
                    ToastHelper.showError(mContext, getString(R.string.text_error), getString(R.string.something_went_wrong))
                }
            }
        }
    }

    /**
     * Uploads the picked file as multipart to temporary storage, with the student id as entity,
     * and on success passes the returned "path" to submitForm, which finishes the activity. On a
     * request failure the server message is shown. On either failure the progress dialog is hidden
     * and the screen stays open, so Next can be tapped again.
     */
    private fun tempDocumentUpload(filePath: File) {
        val networkCalls = NetworkCalls(mContext)
        val accessToken = sharedPrefrenceManager.accessTokenFromKey
        val getParam: MutableMap<String, Any> = HashMap()
        getParam["access_token"] = accessToken
        getParam["id"] = ""
        getParam["module"] = "student"
        getParam["entityId"] = networkCalls.studentId.toString()
        getParam["entityType"] = "student"
        getParam["doctype"] = "EXT_DOCUMENT"
        val docParams: MutableMap<String, Any> = HashMap()
        // The map value is the File itself, sent as the "file" part.
        docParams["file"] = filePath

        networkCalls.getResponseWithMultiPartMethod(mContext, "https://portal.example/rest/file/uploadTemp", true, getParam, docParams) { isSuccess, message, data ->
            if (isSuccess) {
                try {
                    val jsonObject = JSONObject(data.toString())
                    submitForm(jsonObject.optString("path"))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    hideProgressDialog()
                    ProjectUtils.showLog(TAG, "" + ex.message)
                }
            } else {
                hideProgressDialog()
                ProjectUtils.showLong(mContext, message)
            }
        }
    }

    /**
     * Builds the result from the form fields and hands it back through the intent. id and
     * documentId are copied from the loaded record (empty when none loaded), and the current form
     * values replace everything else.
     */
    private fun submitForm(path: String) {
        // The first non-null source wins: the server record, then the intent JSON, then an empty
        // object, so id and documentId may come out empty.
        getJsonObject = jsonMedicalDetails
        if (getJsonObject == null) {
            getJsonObject = JSONObject(getMedicalDetailsJson.ifEmpty { "{}" })
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("module", "MedicalDetail")
            jsonObject.put("medicalAidDocumentUploadPath", "")
            jsonObject.put("documentId", ProjectUtils.getCorrectedString(getJsonObject!!.optString("documentId")))
            jsonObject.put("id", ProjectUtils.getCorrectedString(getJsonObject!!.optString("id")))
            jsonObject.put("scheme", binding.etScheme.text.toString().trim())
            jsonObject.put("option", binding.etOption.text.toString().trim())
            jsonObject.put("principleMember", binding.etPrincipleMember.text.toString().trim())
            jsonObject.put("membershipNumber", binding.etMembershipNumber.text.toString().trim())
            val validTill = binding.tvValidTill.text.toString().trim()
            // The label holds the date in the user's format; it is sent as yyyy-MM-dd. An empty label
            // is sent as "".
            jsonObject.put("validTill", if (!validTill.equals("", true)) DateUtil.getDatePatternFormat2(validTill, DateUtil.getAcademiaDateFormat(mContext), "yyyy-MM-dd") else "")
            // selectedItem is the spinner text; the placeholder cannot reach here because Next
            // already rejected position 0.
            jsonObject.put("bloodType", binding.spnBloodType.selectedItem.toString().trim())
            jsonObject.put("childDependentCode", binding.etChildDependentCode.text.toString().trim())
            jsonObject.put("familyPractionerName", binding.etName.text.toString().trim())
            jsonObject.put("familyPractionerCountryCode", binding.spnCountryCode.selectedItem.toString().trim())
            jsonObject.put("familyPractionerContactNumber", binding.etContactNumber.text.toString().trim())

            val medicalAidDocument = JSONObject()
            // An empty path leaves medicalAidDocument as an empty object rather than omitting it.
            // Example: the path "temp/report.zip" gives the name "report.zip" with type
            // "DOCUMENT".
            if (!path.equals("", ignoreCase = true)) {
                val fileName = path.substring(path.lastIndexOf("/") + 1)
                medicalAidDocument.put("path", path)
                medicalAidDocument.put("name", fileName)
                medicalAidDocument.put("type", "DOCUMENT")

                val createdBy = JSONObject()
                // createdBy carries the user id, while person below carries the person id; both
                // come from shared preferences.
                createdBy.put("id", sharedPrefrenceManager.getUserIDFromKey())
                medicalAidDocument.put("createdBy", createdBy)
            }
            jsonObject.put("medicalAidDocument", medicalAidDocument)
            val person = JSONObject()
            person.put("id", sharedPrefrenceManager.personIDFromKey)
            jsonObject.put("person", person)
            ProjectUtils.showLog(TAG, "" + jsonObject)
            AcademiaApp.isMedicalDetailsDone = true
            val intent = Intent()
            intent.putExtra("Medical_Details", jsonObject.toString())
            setResult(Activity.RESULT_OK, intent)
            overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_out_top)
            finish()

        } catch (ex: Exception) {
            ex.printStackTrace()
            ProjectUtils.showLog(TAG, "" + ex.message)
            ToastHelper.showError(mContext, getString(R.string.text_error), getString(R.string.something_went_wrong))
        }
    }

    private fun pickFileFromStorage() {
        try {
            val intent = Intent("android.intent.action.GET_CONTENT")
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            val mimeType = arrayOf(
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/pdf",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "image/jpeg", "image/png", "text/plain"
            )
            intent.setType("*/*")
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeType)
            myLauncher.launch(intent)
        } catch (ex: Exception) {
            ProjectUtils.showLong(mContext, getString(R.string.please_give_permission))
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }
    }

    /**
     * Handles only request code 100, the code btnBrowse uses, and checks only the first grant
     * result. A denial or an empty result shows a dialog whose OK repeats the permission check and
     * opens the picker if it passes, while Cancel just closes the dialog. A grant opens the picker
     * at once.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            var allow = true
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(mContext, getString(R.string.app_name), getString(R.string.allow_all_permissions), getString(R.string.ok),
                    { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        if (ProjectUtils.hasPermissionInManifest(this@ReregistrationMedicalDetailsActivity, 100, ScopedStorageHelper.getPermissionReadOnly())) {
                            pickFileFromStorage()
                        }
                    }, getString(R.string.cancel), { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    },
                    false)

                allow = false
            }
            if (allow) {
                pickFileFromStorage()
            }
        }
    }

    /**
     * Asks before closing. Yes returns getMedicalDetailsJson unchanged with RESULT_OK, so the
     * caller gets back what it passed (empty when nothing was passed), and
     * AcademiaApp.isMedicalDetailsDone is not set. No keeps the form open.
     */
    private fun showPopup() {
        DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(
            mContext, "",
            getString(R.string.confirmation_message), getString(R.string.yes),
            { dailog, _ ->
                dailog.dismiss()
                val intent = Intent()
                intent.putExtra("Medical_Details", getMedicalDetailsJson)
                setResult(Activity.RESULT_OK, intent)
                overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_out_top)
                finish()
            }, getString(R.string.no),
            { dailog, _ ->
                dailog.dismiss()
            }, false
        )
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. It resolves the picked URI to a path and checks the
     * size, then compresses media or zips other documents, setting filePath and the attachment row
     * from the result. An empty result, a null URI or an unresolved path shows an error.
     */
    private val myLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result != null && result.resultCode == Activity.RESULT_OK && result.data != null) {
            val data = result.data!!
            uri = data.data
            if (uri != null) {
                try {
                    // A null or empty path means the URI could not be resolved; the picker row
                    // stays visible and an error is shown.
                    val path = ScopedStorageHelper.getFilePath(mContext, uri!!)
                    if (path != null && !path.equals("", ignoreCase = true)) {
                        filePath = File(path)
                        // A missing file is created empty so that length() and the later steps
                        // have a file to work on; an IOException here is only printed.
                        if (!(filePath!!.exists())) {
                            try {
                                filePath!!.createNewFile()
                            } catch (ex: IOException) {
                                ex.printStackTrace()
                            }
                        }
                        // Integer division into KB: 30,720,000 bytes is 30,000 KB and is rejected,
                        // while 25,600,000 bytes is exactly 25,000 and is accepted.
                        val fileSizeInKb = filePath!!.length() / 1024
                        if (fileSizeInKb <= 25000) {
                            val extension = FilenameUtils.getExtension(path)
                            // ProjectUtils.getExtensionType chooses the branch from the lowercased
                            // extension; any value other than 1 or 2 leaves the attachment row
                            // unchanged.
                            val type = ProjectUtils.getExtensionType(extension.lowercase(Locale.ROOT))
                            when (type) {
                                // Media files are compressed before upload
                                1 -> {
                                    // The returned file replaces filePath, so the upload and the
                                    // size label use it, while the name shown stays the original
                                    // one.
                                    filePath = compressMediaFile(mContext, filePath)
                                    this.fileSize = FileCompressHelper.getReadableFileSize(filePath!!.length())
                                    binding.tvSize.text = "" + "($fileSize)"
                                    binding.llAttachment.visibility = View.VISIBLE
                                    binding.llSelectFile.visibility = View.GONE
                                    docFileName = path.substring(path.lastIndexOf("/") + 1)
                                    binding.tvAttachment.text = docFileName
                                    binding.ivAttachment.setImageResource(ProjectUtils.showDocIcon(docFileName))
                                }

                                // Other documents are zipped before upload
                                2 -> {
                                    val finalFileName = FilenameUtils.getBaseName(path)
                                    // The zip goes into an app-specific folder under the original
                                    // base name, e.g. "/x/report.pdf" becomes "report.zip" there.
                                    val directory = ScopedStorageHelper.getAppSpecificAlbumStorageDir(mContext, "Academia" + File.separator + "Zip")
                                    val finaldest: String = directory.toString() + "/" + finalFileName + ".zip"
                                    ZipManager.zip(arrayOf(filePath!!.absolutePath), finaldest)
                                    // filePath now points to the zip, so the zip is what
                                    // tempDocumentUpload sends, and its name is the one shown.
                                    filePath = File(finaldest)
                                    fileSize = FileCompressHelper.getReadableFileSize(filePath!!.length())
                                    binding.tvSize.text = "" + "($fileSize)"
                                    binding.llAttachment.visibility = View.VISIBLE
                                    binding.llSelectFile.visibility = View.GONE
                                    docFileName = finaldest.substring(finaldest.lastIndexOf("/") + 1)
                                    binding.tvAttachment.text = docFileName
                                    binding.ivAttachment.setImageResource(ProjectUtils.showDocIcon(docFileName))
                                }
                            }
                        } else {
                            binding.llAttachment.visibility = View.GONE
                            binding.llSelectFile.visibility = View.VISIBLE
                            ProjectUtils.showLong(mContext, getString(R.string.can_not_upload_document))
                        }
                    } else {
                        binding.llAttachment.visibility = View.GONE
                        binding.llSelectFile.visibility = View.VISIBLE
                        ToastHelper.showError(mContext, getString(R.string.text_error), getString(R.string.something_went_wrong))
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + ex.message)
                    ToastHelper.showError(mContext, getString(R.string.text_error), getString(R.string.something_went_wrong))
                }
            } else {
                ToastHelper.showError(mContext, getString(R.string.text_error), getString(R.string.something_went_wrong))
            }
        }
    }

}
