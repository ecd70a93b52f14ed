/*
 * Shows a re-registration question asking whether the child returns next academic year, with three
 * answers: continuing, not continuing with a feedback reason, or transferring to another school.
 * Setup fires three GET requests. Academy locations and reasons fill two spinners, and fee plans
 * are parsed into feePlanNameList. The radio buttons set flagPage and toggle the layout sections,
 * and Next branches on flagPage. Branch 0 opens RegistrationStepsActivity, while branches 1 and 2
 * check the spinner, confirm in a dialog, post one JSON object per fee plan and return to the
 * dashboard on success. The submit paths read academyId, feedbackId and feePlanNameList, which
 * only network callbacks fill, so their values depend on those responses having arrived first.
 */
package com.oblaro.academiaau.modules.reregistration.mainscreen

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.RegistrationMainActivityBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.modules.reregistration.mainscreen.Adapters.AcademyLocationAdapter
import com.oblaro.academiaau.modules.reregistration.mainscreen.Adapters.FeedbackAdapter
import com.oblaro.academiaau.modules.reregistration.mainscreen.Models.AcademyLocationDto
import com.oblaro.academiaau.modules.reregistration.mainscreen.Models.FeedbackDto
import com.oblaro.academiaau.modules.reregistration.paymentplan.Models.FeePlanRuleDto
import com.oblaro.academiaau.modules.reregistration.paymentplan.Models.PaymentPlanDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * The activity is its own click listener, so rbYes, rbNo, rbTransfer and btnNext all route into
 * onClick, which switches on the clicked view's id.
 */
class RegistrationMainActivity : BaseActivity(), View.OnClickListener{
    lateinit var binding: RegistrationMainActivityBinding
    lateinit var mContext: Context
    private val TAG = "RegistrationMainActivity"
    // 0: continuing, 1: not continuing (feedback), 2: transferring to another school
    private var flagPage = 0

    /**
     * Server id of the school picked in spnSchool. It stays 0 until a row after the "Select"
     * placeholder is chosen, and it is sent as academyLocation by the transfer submit.
     */
    var academyId = 0
    /**
     * Feedback id used to find which spnFeedback row to preselect and grey. With its starting
     * value 0 it matches the placeholder's id, so row 0 is found.
     */
    private var feedbackId1 = 0
    /**
     * Location id used the same way for spnSchool. At 0 it matches the placeholder's id, so row 0
     * is preselected.
     */
    private var academyLocationId1 = 0

    /**
     * A list index, not a server id. It is the spnSchool row passed to setSelection and the row
     * drawn grey in the dropdown.
     */
    var academyLocationId2 = 0
    /**
     * A list index into feedbackList for the preselected and greyed spnFeedback row, found by
     * matching feedbackId1.
     */
    var feedbackId2 = 0

    /**
     * After a successful response, index 0 always holds the "Select" placeholder with id 0, and
     * server rows follow at index i + 1.
     */
    private var academyLocationList: ArrayList<AcademyLocationDto> ?= null
    private var academyLocationAdapter: AcademyLocationAdapter? = null
    private var feedbackList: ArrayList<FeedbackDto> ?= null
    private var feedbackAdapter: FeedbackAdapter? = null

    /**
     * Holds one PaymentPlanDto per plan in the fee-plan response. It stays null until a response
     * with at least one plan is parsed, and each submit builds one JSON object per entry.
     */
    private var feePlanNameList: ArrayList<PaymentPlanDto> ?= null
    /**
     * Server id of the chosen no-registration reason. It stays 0 until a row after the placeholder
     * is selected, and it is passed to submitFeedbackRegistration.
     */
    var feedbackId = 0
    /**
     * Built as "Android_Version_" plus the release string, for example "Android_Version_13", and
     * sent as operatingSystem in every submitted object.
     */
    private var operatingSystemName = ""
    /**
     * Replaced with a fresh list for each plan while parsing, so every PaymentPlanDto keeps its
     * own rules. After parsing it still refers to the last plan's list.
     */
    private var feePlanRuleList: ArrayList<FeePlanRuleDto> ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProjectUtils.showLog(TAG, "OnCreate start")
        mContext = this
        // binding and mContext must be set before initialize(), because it and every network
        // callback use both.
        binding = RegistrationMainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialize()
        // Set after initialize() has started the requests. Only the submit methods read it, and
        // they run after user clicks.
        operatingSystemName = "Android_Version_" + Build.VERSION.RELEASE
    }

    /**
     * Configures the toolbar and click listeners, starts the three requests, and shows the default
     * "continuing" state. In that state only linearLayout2 is visible, which matches flagPage's
     * starting value of 0.
     */
    private fun initialize() {
        binding.includeTB.groupToolbar.setTitle(translationManager.reRegistrationKey)
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) setScreenThemeColor(R.color.colorReregistration, binding.includeTB.groupToolbar)
        binding.rbYes.setOnClickListener(this)
        binding.rbNo.setOnClickListener(this)
        binding.rbTransfer.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)

        // setValues writes a fixed English question into tvQuestion. The assignment further down
        // replaces it with the translated text, so the translated text is what stays on screen.
        setValues()
        binding.linearLayout1.visibility = View.GONE
        binding.linearLayout.visibility = View.GONE
        binding.linearLayout2.visibility = View.VISIBLE
        binding.btnNext.text = getString(R.string.next)

        val currentUserName = sharedPrefrenceManager.userFirstNameFromKey
        val currentAcademyLocation = sharedPrefrenceManager.academyLocationNameInSP
        // The translated text carries "#" markers. replaceFirst fills the first with the child's
        // first name and replace fills all remaining ones with the location. For example, "Will #
        // return to # ?" with NAME and PLACE gives "Will NAME return to PLACE ?".
        var text = translationManager.willBeReturningToForTheNextAcademicYearKey
        text = text.replaceFirst("#", currentUserName, false)
        text = text.replace("#", currentAcademyLocation, false)
        val text1 = translationManager.transferringToAnotherSchoolKey

        binding.tvQuestion.text = text
        // Every "#" in the transfer label is replaced with one fixed school name.
        binding.rbTransfer.text = text1.replace("#", "Northwind Education", false)

        // Replaces the R.string.next text set above with the translated label.
        binding.btnNext.text = translationManager.nextKey
        binding.rbYes.text = translationManager.yesKey
        binding.rbNo.text = translationManager.noKey
        binding.tvSorry.text = translationManager.weAreSorryThatYourChildWillNotBeContinuingKey
        binding.tvProvideFeedback.text = translationManager.provideFeedBackKey
        binding.tvSelectSchool.text = translationManager.selectTheSchoolKey
        // The fee plans are only read at submit time, so this request is started last.
        populatePaymentPlan()
    }

    private fun setValues(){
        populateAcademyLocation()
        populateFeedback()
        val currentUserName = sharedPrefrenceManager.userFirstNameFromKey
        val currentAcademyLocation = sharedPrefrenceManager.academyLocationNameInSP
        binding.tvQuestion.text = "Will $currentUserName be returning to $currentAcademyLocation for the next Academic Year?"
    }

    /**
     * Sends a GET with the student id and succeeding PBST config id. It stores
     * feePlanIdOfProgramType in shared preferences under "feePlanId", then turns each entry of
     * parentFeePlanSelectionModels into a PaymentPlanDto with its fee rules.
     */
    private fun populatePaymentPlan() {
        val nm = NetworkCalls(mContext)
        val succeedingProgramBatchSeatTypeConfigId = sharedPrefrenceManager.succeedingProgramBatchSeatTypeConfigId
        val url = "https://academia.example/rest/gradePaymentTermsResource/findSpecificPersonTypeFeeRulesForStudent"
        val map: HashMap<String, String> = HashMap()
        map["studentId"] = nm.studentId.toString()
        map["succeedingPBSTId"] = succeedingProgramBatchSeatTypeConfigId.toString()
        nm.getResponseWithGetMethod(
            mContext, url, true,
            map
        ) { status, message, response ->
            try {
                if (status) {
                    val jsonObject = JSONObject(response.toString())
                    val feePlanIdOfProgramType = jsonObject.optString("feePlanIdOfProgramType")
                    // This runs before the plan array is checked, so the value is stored even when
                    // no plans come back. optString gives "" when the key is absent.
                    sharedPrefrenceManager.setStringValue("feePlanId", feePlanIdOfProgramType)
                    val parentFeePlanSelectionModels = jsonObject.optJSONArray("parentFeePlanSelectionModels")
                    // optJSONArray returns null for a missing key, so the !! throws. The catch
                    // below only prints the stack trace, which leaves feePlanNameList as it was.
                    if (parentFeePlanSelectionModels!!.length() > 0) {
                        // A new list is created on each successful response, replacing any earlier
                        // one rather than appending to it.
                        feePlanNameList = ArrayList()
                        // An empty plan type keeps the value of the previous plan
                        var refreshed = false
                        for (j in 0 until parentFeePlanSelectionModels.length()) {
                            val `object` = parentFeePlanSelectionModels.optJSONObject(j)
                            val feePlanId = `object`.optInt("feePlanId")
                            val feePlanName = `object`.optString("feePlanName")
                            val feePlanType = `object`.optString("feePlanType")
                            if (feePlanType != "") {
                                // The flag is true only for "Program", compared without case. For
                                // types "Program", "", "Extra" the plans get true, true (kept from
                                // the previous plan), false.
                                refreshed = feePlanType.equals("Program", ignoreCase = true)
                            }
                            val feePlanRules = `object`.optJSONArray("feePlanRules")

                            // A new list per plan keeps plans from sharing rule entries.
                            feePlanRuleList = ArrayList()
                            // A missing feePlanRules key makes !! throw and stops the loop. Plans
                            // added before that point stay in feePlanNameList.
                            if (feePlanRules!!.length() > 0) {
                                for (f in 0 until feePlanRules.length()) {
                                    val objectFeeRule = feePlanRules.optJSONObject(f)
                                    val feePlanRuleId = objectFeeRule.optInt("feePlanRuleId")
                                    val feePlanRuleName = objectFeeRule.optString("feePlanRuleName")
                                    // optInt yields 0 when the amount is missing or not numeric,
                                    // so such a rule is stored with total 0.
                                    val totalAmount = objectFeeRule.optInt("totalAmount")
                                    val feePlanRule = FeePlanRuleDto(feePlanRuleName, feePlanRuleId, totalAmount)
                                    feePlanRuleList!!.add(feePlanRule)
                                }
                            }
                            val paymentPlan = PaymentPlanDto(feePlanId, feePlanName, refreshed, feePlanRuleList)
                            feePlanNameList!!.add(paymentPlan)
                        }
                    } else ProjectUtils.showLog(TAG, message)
                }
                else ProjectUtils.showLog(TAG, message)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends a GET for academy locations and builds academyLocationList with a leading "Select"
     * entry. It binds the list to spnSchool through an adapter that greys the preselected row, and
     * a listener copies the picked id into academyId.
     */
    private fun populateAcademyLocation() {
        val nm = NetworkCalls(mContext)
        val url = "https://academia.example/rest/debitOrderDate/findAllAcademyLocation"
        val map: HashMap<String, String> = HashMap()
        map["page"] = "1"
        map["start"] = "0"
        map["limit"] = "-1"
        nm.getResponseWithGetMethod(
            mContext,
            url, true,
            map
        ) { status, message, response ->
            try {
                if (status) {
                    val jsonObject = JSONObject(response.toString())
                    // getJSONArray throws if the key is absent. The catch below then prints it,
                    // and spnSchool gets no adapter.
                    val jsonArray = jsonObject.getJSONArray("whatever")
                    if (jsonArray.length() > 0) {
                        academyLocationList = ArrayList()
                        // Inserting the placeholder first shifts server rows by one. The "position
                        // > 0" guard and the selectedItemPosition == 0 check in onClick both rely
                        // on this.
                        academyLocationList!!.add(AcademyLocationDto("Select", 0))
                        for (i in 0 until jsonArray.length()) {
                            val object1 = jsonArray.optJSONObject(i)
                            val calendarId = object1.optInt("id")
                            val calendarName = object1.optString("value")
                            val aLDto = AcademyLocationDto(calendarName, calendarId)
                            academyLocationList!!.add(aLDto)
                        }
                        val spinnerArrayListSize = academyLocationList!!.size
                        ProjectUtils.spinnerModified(spinnerArrayListSize, binding.spnSchool)
                        // Always true here, since the placeholder was just added.
                        if (academyLocationList!!.isNotEmpty()) {
                            // Takes the first row whose id equals academyLocationId1. If no row
                            // matches, academyLocationId2 keeps its previous value.
                            for (j in academyLocationList!!.indices) {
                                if (academyLocationList!![j].academyLocationId == academyLocationId1) {
                                    academyLocationId2 = j
                                    break
                                }
                            }
                            academyLocationAdapter =
                                object : AcademyLocationAdapter(
                                    mContext,
                                    academyLocationList!!
                                ) {
                                    // Sets the background colour in both branches, so every
                                    // dropdown row shows grey or white by its own position alone.
                                    override fun getDropDownView(
                                        position: Int, convertView: View?,
                                        parent: ViewGroup
                                    ): View {
                                        val view = super.getDropDownView(position, null, parent)
                                        if (position == academyLocationId2) {
                                            view.setBackgroundColor(
                                                ContextCompat.getColor(
                                                    mContext,
                                                    R.color.colorGreylight
                                                )
                                            )
                                        } else {
                                            view.setBackgroundColor(
                                                ContextCompat.getColor(
                                                    mContext,
                                                    R.color.colorWhite
                                                )
                                            )
                                        }
                                        return view
                                    }
                                }
                            binding.spnSchool.adapter = academyLocationAdapter
                            // The selection is set after the adapter, because the index refers to
                            // rows that the adapter supplies.
                            binding.spnSchool.setSelection(academyLocationId2)
                            binding.spnSchool.onItemSelectedListener =
                                object : AdapterView.OnItemSelectedListener {
                                    override fun onItemSelected(
                                        parent: AdapterView<*>?, view: View?,
                                        position: Int, id: Long
                                    ) {
                                        val aLDto =
                                            binding.spnSchool.selectedItem as AcademyLocationDto
                                        // The guard stops the placeholder from writing 0 into
                                        // academyId. Choosing "Select" again leaves the last id in
                                        // place, but onClick still blocks the submit by checking
                                        // the spinner position.
                                        if (position > 0) academyId = aLDto.academyLocationId
                                    }

                                    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                                }
                        }
                    } else binding.spnSchool.isEnabled = false
                }
                else {
                    binding.spnSchool.isEnabled = false
                    ProjectUtils.showLog(TAG, message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Mirrors populateAcademyLocation for no-registration reasons, filling feedbackList and
     * spnFeedback and copying the picked id into the feedbackId field. It passes false where the
     * other two requests pass true.
     */
    private fun populateFeedback() {
        val nm = NetworkCalls(mContext)
        val url = "https://academia.example/rest/NORegistrationReason/findAll"
        val map: HashMap<String, String> = HashMap()
        map["page"] = "1"
        map["start"] = "0"
        map["limit"] = "-1"
        nm.getResponseWithGetMethod(
            mContext,
            url, false,
            map
        ) { status, message, response ->
            try {
                if (status) {
                    val jsonObject = JSONObject(response.toString())
                    val jsonArray = jsonObject.getJSONArray("whatever")
                    if (jsonArray.length() > 0) {
                        feedbackList = ArrayList()
                        feedbackList!!.add(FeedbackDto("Select", 0))
                        for (i in 0 until jsonArray.length()) {
                            val object1 = jsonArray.optJSONObject(i)
                            // This local shadows the feedbackId field. Inside this loop only the
                            // local value changes, and the field is written only by the spinner
                            // listener.
                            val feedbackId = object1.optInt("id")
                            val feedbackName = object1.optString("value")
                            val feedback =
                                FeedbackDto(feedbackName, feedbackId)
                            feedbackList!!.add(feedback)
                        }
                        val spinnerArrayListSize = feedbackList!!.size
                        ProjectUtils.spinnerModified(spinnerArrayListSize, binding.spnFeedback)
                        if (feedbackList!!.isNotEmpty()) {
                            for (i in feedbackList!!.indices) {
                                if (feedbackList!![i].feedbackId == feedbackId1) {
                                    feedbackId2 = i
                                    break
                                }
                            }
                            feedbackAdapter =
                                object : FeedbackAdapter(
                                    mContext,
                                    feedbackList!!
                                ) {
                                    override fun getDropDownView(
                                        position: Int, convertView: View?,
                                        parent: ViewGroup
                                    ): View {
                                        val view = super.getDropDownView(position, null, parent)
                                        // The row at index feedbackId2 is drawn grey and all
                                        // others white, so a reused row never keeps an old colour.
                                        if (position == feedbackId2)
                                            view.setBackgroundColor(
                                                ContextCompat.getColor(
                                                    mContext,
                                                    R.color.colorGreylight
                                                )
                                            )
                                        else view.setBackgroundColor(
                                            ContextCompat.getColor(
                                                mContext,
                                                R.color.colorWhite
                                            )
                                        )

                                        return view

                                    }
                                }
                            binding.spnFeedback.adapter = feedbackAdapter
                            // Preselects the row found above. With feedbackId1 at 0 that is the
                            // placeholder at row 0.
                            binding.spnFeedback.setSelection(feedbackId2)
                            binding.spnFeedback.onItemSelectedListener =
                                object : AdapterView.OnItemSelectedListener {
                                    override fun onItemSelected(
                                        parent: AdapterView<*>?, view: View?,
                                        position: Int, id: Long
                                    ) {
                                        val afDto =
                                            binding.spnFeedback.selectedItem as FeedbackDto
                                        // Row 0 is the placeholder, so only later rows update the
                                        // field that is sent as parentFeedback.
                                        if (position > 0) feedbackId = afDto.feedbackId
                                    }

                                    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                                }
                        }
                    } else binding.spnFeedback.isEnabled = false
                }
                else {
                    binding.spnFeedback.isEnabled = false
                    ProjectUtils.showLog(TAG, message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * v!! throws if a null view is passed. The three radio cases only change which sections show,
     * the button label and flagPage; nothing is sent until btnNext is clicked.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.rbYes -> {
                binding.linearLayout1.visibility = View.GONE
                binding.linearLayout.visibility = View.GONE
                binding.linearLayout2.visibility = View.VISIBLE
                binding.btnNext.text = translationManager.nextKey
                flagPage = 0
            }
            // Shows linearLayout beside linearLayout2 and relabels the button as submit. flagPage
            // 1 then routes Next to the feedback submit.
            R.id.rbNo -> {
                binding.linearLayout1.visibility = View.GONE
                binding.linearLayout.visibility = View.VISIBLE
                binding.linearLayout2.visibility = View.VISIBLE
                binding.btnNext.text = translationManager.submitKey
                flagPage = 1
            }
            // Shows linearLayout1 instead of linearLayout, and flagPage 2 routes Next to the
            // transfer submit.
            R.id.rbTransfer -> {
                binding.linearLayout.visibility = View.GONE
                binding.linearLayout1.visibility = View.VISIBLE
                binding.linearLayout2.visibility = View.VISIBLE
                binding.btnNext.text = translationManager.submitKey
                flagPage = 2
            }
           
            // Acts on whichever radio button was clicked last. Before any click flagPage is 0, so
            // Next opens the registration steps.
            R.id.btnNext -> when (flagPage) {
                0 -> {
                    val intent = Intent(mContext, RegistrationStepsActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                1 -> {
                    // The check uses the spinner position, not feedbackId, because feedbackId can
                    // still hold an id from an earlier choice.
                    if (binding.spnFeedback.selectedItemPosition == 0) {
                        ProjectUtils.showLong(mContext, "Please select feedback")
                        return
                    }
                    DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(
                        mContext, "",
                        getString(R.string.registration_confirmation_message),
                        getString(R.string.yes), { dialog, which ->
                            dialog.dismiss()
                            // The request starts only after "yes" in the dialog, and it uses the
                            // feedbackId field as it is at that moment.
                            submitFeedbackRegistration(feePlanNameList, feedbackId) },
                        getString(R.string.no), { dialog, which -> dialog.dismiss() }, false
                    )
                }
                2 -> {
                    if (binding.spnSchool.selectedItemPosition == 0) {
                        ProjectUtils.showLong(mContext, "Please select school")
                        return
                    }
                    DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(
                        mContext, "",
                        getString(R.string.registration_confirmation_message),
                        getString(R.string.yes), { dialog, which ->
                            dialog.dismiss()
                            // The request starts only after "yes" in the dialog, and it sends the
                            // academyId last set by the spinner listener.
                            submitSchoolTransferRegistration(feePlanNameList, academyId) },
                        getString(R.string.no), { dialog, which -> dialog.dismiss() }, false
                    )
                }
            }
        }
    }

    /**
     * Builds one JSON object per fee plan, with feeRuleId 0, whetherStudentContinueInNAY false,
     * both photo flags true and the chosen academy location. It posts them as one array. For two
     * plans the array holds two objects that differ only in feePlanId.
     */
    private fun submitSchoolTransferRegistration(feePlanNameList: ArrayList<PaymentPlanDto>?, academyLocationId: Int) {
        val nm = NetworkCalls(mContext)
        val editArray = JSONArray()
        try {
            // A null plan list makes !! throw. A null or non-numeric studentId makes the
            // conversion below throw. In both cases the catch shows the generic error toast and
            // nothing is posted.
            for (paymentPlan in feePlanNameList!!) {
                val `object` = JSONObject()
                `object`.put("feePlanId", paymentPlan.feePlanId)
                `object`.put("feeRuleId", 0)
                `object`.put("studentId", nm.studentId!!.toInt())
                `object`.put("nextPBSId", sharedPrefrenceManager.nextProgramBatchSeatTypeConfigId)
                `object`.put("whetherStudentContinueInNAY", false)
                `object`.put("academyLocation", academyLocationId)
                `object`.put("whetherAllowedPhotoForYearBookAndNewsletter", true)
                `object`.put("whetherAllowedPhotoForSocialMedia", true)
                `object`.put("operatingSystem", operatingSystemName)
                editArray.put(`object`)
            }
            ProjectUtils.showLog(TAG, editArray.toString() + "")
            nm.getResponseWithPostJSONArrayMethod(
                mContext,
                "https://academia.example/rest/gradePaymentTermsResource/create", true,
                editArray
            ) { status, message, response ->
                if (status) {
                    val jsonObject = JSONObject(response)
                    // Any value of "response" other than "0" counts as success, ignoring case. A
                    // missing key gives "" from optString, so it also counts as success, while "0"
                    // shows the error toast.
                    if (!jsonObject.optString("response").equals("0", ignoreCase = true)) {
                        ProjectUtils.showLong(mContext, getString(R.string.re_registration_done_successfully))
                        val intent =
                            Intent(mContext, DashboardActivity::class.java)
                        // CLEAR_TASK with NEW_TASK clears the existing task, so the dashboard
                        // becomes the root and Back cannot return to this screen.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        finish()
                    } else ToastHelper.showError(
                        mContext,
                        getString(R.string.text_error),
                        getString(R.string.something_went_wrong)
                    )
                } else ProjectUtils.showLong(mContext, message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ProjectUtils.showLog(TAG, "" + e.message)
            ToastHelper.showError(mContext, getString(R.string.text_error), getString(R.string.something_went_wrong))
        }
    }

    /**
     * Builds the same per-plan payload as the transfer submit. It carries parentFeedback and an
     * empty parentReason instead of academyLocation, and handles the response the same way.
     */
    private fun submitFeedbackRegistration(feePlanNameList: ArrayList<PaymentPlanDto>?, parentFeedback: Int) {
        val nm = NetworkCalls(mContext)
        val editArray = JSONArray()
        try {
            for (paymentPlan in feePlanNameList!!) {
                val `object` = JSONObject()
                `object`.put("feePlanId", paymentPlan.feePlanId)
                `object`.put("feeRuleId", 0)
                `object`.put("studentId", nm.studentId!!.toInt())
                `object`.put("nextPBSId", sharedPrefrenceManager.nextProgramBatchSeatTypeConfigId)
                `object`.put("whetherStudentContinueInNAY", false)
                `object`.put("parentFeedback", parentFeedback)
                `object`.put("parentReason", "")
                `object`.put("whetherAllowedPhotoForYearBookAndNewsletter", true)
                `object`.put("whetherAllowedPhotoForSocialMedia", true)
                `object`.put("operatingSystem", operatingSystemName)
                editArray.put(`object`)
            }
            ProjectUtils.showLog(TAG, editArray.toString() + "")
            nm.getResponseWithPostJSONArrayMethod(
                mContext,
                "https://academia.example/rest/gradePaymentTermsResource/create", true,
                editArray
            ) { status, message, response ->
                if (status) {
                    val jsonObject = JSONObject(response)
                    // As in the transfer submit, only a "response" of "0" is treated as failure.
                    if (!jsonObject.optString("response").equals("0", ignoreCase = true)) {
                        ProjectUtils.showLong(mContext, getString(R.string.re_registration_done_successfully))
                        val intent =
                            Intent(mContext, DashboardActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        finish()
                    } else ToastHelper.showError(
                        mContext,
                        getString(R.string.text_error),
                        getString(R.string.something_went_wrong)
                    )
                } else ProjectUtils.showLong(mContext, message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ProjectUtils.showLog(TAG, "" + e.message)
            ToastHelper.showError(mContext, getString(R.string.text_error), getString(R.string.something_went_wrong))
        }
    }

    /**
     * The home arrow goes through onBackPressed so it gets the same back transition. The item is
     * then still passed to super, whose result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // findItem is called after super, so these ids must already be in the menu. If one is
        // missing, findItem returns null and setting isVisible throws.
        menu.findItem(R.id.refresh).isVisible = false
        menu.findItem(R.id.dashboardMenu).isVisible = false
        menu.findItem(R.id.notificationRL).isVisible = false
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This transition slides in the opposite direction from the one used when moving forward
        // from this screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

}
