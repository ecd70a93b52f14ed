/*
 * Shows the fee plans offered to a student and returns the chosen rules to the calling activity.
 * On start it reads any earlier selections, an Int-to-Int map, from the "Payment_Plan" extra. It
 * then fetches plans with a GET request keyed by the student id and the succeeding program batch
 * seat type config id. The JSON response becomes PaymentPlanDto entries, each holding its
 * FeePlanRuleDto list, and these go to FeePlanNameAdapter along with the earlier selections and a
 * reference to this activity. Next returns the adapter's current selections, and a confirmed close
 * returns the map received at start.
 */
package com.oblaro.academiaau.modules.reregistration.paymentplan

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Context
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.RegistrationPaymentPlanActivityBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.modules.reregistration.paymentplan.Adapters.FeePlanNameAdapter
import com.oblaro.academiaau.modules.reregistration.paymentplan.Models.FeePlanRuleDto
import com.oblaro.academiaau.modules.reregistration.paymentplan.Models.PaymentPlanDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.ProjectUtils
import java.io.Serializable
import org.json.JSONObject

/**
 *This Activity is used to display student PaymentPlan Details
 */
class RegistrationPaymentPlanActivity : BaseActivity(), View.OnClickListener {
    private val TAG = "RegistrationPaymentPlanActivity"
    private lateinit var mContext: Context
    private lateinit var binding: RegistrationPaymentPlanActivityBinding

    //Adapter
    private var feePlanNameAdapter: FeePlanNameAdapter? = null
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Selections received from the caller, returned unchanged when the user confirms the close
     * popup.
     */
    private var paymentPlanList: HashMap<Int, Int>? = null // Get Selected Fee Plan List
    /**
     * Ends up referring to the same map object as paymentPlanList, and stays null when the caller
     * sent no extra.
     */
    private var preFilledFeePlanRuleList: HashMap<Int, Int>? = null // Set selected and fill Fee Plan List

    //ArrayList
    private var feePlanNameList: ArrayList<PaymentPlanDto>? = null
    /**
     * Reassigned for each plan while parsing, so each PaymentPlanDto keeps its own list or null.
     */
    private var feePlanRuleList: ArrayList<FeePlanRuleDto>? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProjectUtils.showLog(TAG, "OnCreate start")
        mContext = this
        binding = RegistrationPaymentPlanActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialize()
    }

    private fun initialize() {

        binding.header.tvTitle.text = translationManager.paymentPlanKey
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        window.statusBarColor = ContextCompat.getColor(mContext, R.color.colorReregistration)
        linearLayoutManager = LinearLayoutManager(mContext)
        binding.includeRV.recyclerView.layoutManager = linearLayoutManager
        binding.includeRV.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.includeRV.recyclerView.isNestedScrollingEnabled = false
        binding.btnNext.text = translationManager.nextKey

        binding.header.ivClose.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)

        // A missing extra gives null, and the screen then loads with no earlier selections.
        paymentPlanList =
            intent!!.getSerializableExtra("Payment_Plan") as HashMap<Int, Int>? // Get Selected Value
        if (paymentPlanList != null) {
            // The new HashMap is replaced on the next line, so both fields point to one map.
            preFilledFeePlanRuleList = HashMap() // SET List for Pre-Filled data
            preFilledFeePlanRuleList = paymentPlanList
            ProjectUtils.showLog(
                TAG,
                preFilledFeePlanRuleList!!.size.toString() + ""
            ) // SET Selected Value after Network call
        }
        // The adapter exists only after a successful response is parsed, and the Next handler
        // dereferences it with !!.
        populatePaymentPlan()
    }

    private fun populatePaymentPlan() {
        val networkCalls = NetworkCalls(mContext)
        val successId = sharedPrefrenceManager.succeedingProgramBatchSeatTypeConfigId
        val params = HashMap<String, String?>()
        params["studentId"] = networkCalls.studentId.toString()
        params["succeedingPBSTId"] = successId.toString()
        // On failure the empty state is shown and the message logged. On success the raw body goes
        // to handlePaymentPlanResponse.
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://portal.example/rest/gradePaymentTermsResource/findSpecificPersonTypeFeeRulesForStudent",
            true,
            params
        ) { status, message, response ->
            if (status) {
                handlePaymentPlanResponse(response)
            } else {
                checkEmpty(true)
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    private fun handlePaymentPlanResponse(response: String) {
        try {
            val mainObject = JSONObject(response)
            val feePlanIdOfProgramType = mainObject.optString("feePlanIdOfProgramType")
            // optString yields an empty string when the key is absent, and that empty value is
            // still stored under "feePlanId".
            sharedPrefrenceManager.setStringValue("feePlanId", feePlanIdOfProgramType)
            val array = mainObject.optJSONArray("parentFeePlanSelectionModels")
            // optJSONArray returns null when the key is missing or is not an array. The !! then
            // throws, and the catch below turns this into the empty state.
            if (array!!.length() > 0) {
                checkEmpty(false)
                feePlanNameList = ArrayList()
                var isProgram = false
                for (i in 0 until array.length()) {
                    val programObj = array.optJSONObject(i)
                    val feePlanId = programObj.optInt("feePlanId")
                    val feePlanName = programObj.optString("feePlanName")
                    val currenyCode = programObj.optString("currencyCode")
                    val feePlanType = programObj.optString("feePlanType")
                    // isProgram is declared outside the loop, so a plan with an empty feePlanType
                    // keeps the previous plan's value. For example, plans typed Program, empty and
                    // Other get true, true and false.
                    if (feePlanType != "") isProgram =
                        feePlanType.equals("Program", ignoreCase = true)
                    // Overwritten for every plan, so the last plan's currency code is the one left
                    // stored.
                    sharedPrefrenceManager.currencyCode = currenyCode
                    val feePlanArray = programObj.optJSONArray("feePlanRules")
                    // Reset on every pass, so one plan's rules never carry over to the next plan.
                    feePlanRuleList = null
                    if (feePlanArray!!.length() > 0) {
                        // When a plan has no rules, null is passed on.
                        feePlanRuleList = ArrayList()
                        // Index 0 is a placeholder with id -1 and amount 0, so real rules start at
                        // index 1. For example, two rules from the server give a list of three.
                        feePlanRuleList!!.add(FeePlanRuleDto("Select", -1, 0)) // Add Dummy Object
                        for (j in 0 until feePlanArray.length()) {
                            val dataObj = feePlanArray.optJSONObject(j)
                            val feePlanRuleId = dataObj.optInt("feePlanRuleId")
                            val feePlanRuleName = dataObj.optString("feePlanRuleName")
                            // optInt truncates a decimal amount, so 1250.75 becomes 1250, and a
                            // missing amount becomes 0.
                            val totalAmount = dataObj.optInt("totalAmount")
                            val feePlanRuleDto =
                                FeePlanRuleDto(feePlanRuleName, feePlanRuleId, totalAmount)
                            feePlanRuleList!!.add(feePlanRuleDto)
                        }
                    }
                    val paymentPlanDto =
                        PaymentPlanDto(feePlanId, feePlanName, isProgram, feePlanRuleList)
                    feePlanNameList!!.add(paymentPlanDto)
                }
                feePlanNameAdapter = FeePlanNameAdapter(
                    mContext,
                    feePlanNameList,
                    preFilledFeePlanRuleList,
                    this
                )
                binding.includeRV.recyclerView.adapter = feePlanNameAdapter
            } else {
                checkEmpty(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            checkEmpty(true)
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnNext -> {
                // Sets the app-wide flag only on Next, not on the confirmed close.
                AcademiaApp.isPaymentPlanDone = true
                // The result is cast to Serializable for the intent, and a type that is not
                // serializable throws here.
                val paymentPlanEntrySet = feePlanNameAdapter!!.getPaymentFeePlanRuleList() // Get Selected Fee Plan List
                val intent = Intent()
                intent.putExtra("Payment_Plan", paymentPlanEntrySet as Serializable)
                setResult(RESULT_OK, intent)
                overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_out_top)
                finish()
            }
            R.id.ivClose -> showPopup()
            else -> {}
        }
    }

    /**
     * Back is ignored, so the screen closes only through Next or the confirmed close popup.
     */
    override fun onBackPressed() {}
    /**
     * Switches between the list with its Next button and the state view. INVISIBLE keeps the space
     * of the hidden views in the layout.
     */
    private fun checkEmpty(empty: Boolean) {
        if (empty) {
            binding.includeRV.recyclerView.visibility = View.INVISIBLE
            binding.btnNext.visibility = View.INVISIBLE
            binding.includeRV.superStateView.visibility = View.VISIBLE
            binding.includeRV.superStateView.setTitleText(getString(R.string.no_payment_plan_found))
        } else {
            binding.includeRV.recyclerView.visibility = View.VISIBLE
            binding.btnNext.visibility = View.VISIBLE
            binding.includeRV.superStateView.visibility = View.INVISIBLE
        }
    }

    /**
     * Public, so code holding this activity can toggle Next. The background drawable changes
     * together with isEnabled.
     */
    fun buttonEnable(enable: Boolean) {
        if (enable) {
            binding.btnNext.isEnabled = true
            binding.btnNext.setBackgroundResource(R.drawable.bg_submit)
        } else {
            binding.btnNext.isEnabled = false
            binding.btnNext.setBackgroundResource(R.drawable.bg_submit_disable)
        }
    }

    /**
     * Yes returns paymentPlanList exactly as received, which is null when none was passed, with
     * RESULT_OK. No only dismisses the dialog.
     */
    private fun showPopup() {
        DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(mContext, "",
            getString(R.string.confirmation_message),
            getString(R.string.yes), { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                val intent = Intent()
                intent.putExtra("Payment_Plan", paymentPlanList as Serializable?)
                setResult(RESULT_OK, intent)
                overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_out_top)
                finish()
            }, getString(R.string.no), { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
            }, false)
    }

}
