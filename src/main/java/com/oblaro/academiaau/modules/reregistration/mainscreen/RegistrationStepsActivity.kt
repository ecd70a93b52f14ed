/*
 * Guides a re-registration through three steps in order (payment plan, fee payer, medical
 * details), then passes the collected data on to TermAndConditionActivity. Each step screen is
 * opened through its own activity-result launcher, and a successful result is kept in one of three
 * fields. The completion flags live in AcademiaApp, and updateSteps redraws the step icons and the
 * Next button from them on every resume. The three fields and the three flags are written to the
 * saved-instance bundle so they survive recreation. Pressing back, or the toolbar up arrow, asks
 * for confirmation before the screen closes.
 */
package com.oblaro.academiaau.modules.reregistration.mainscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.RegistrationStepsActivityBinding
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.modules.reregistration.feepayer.RegistrationAddFeePayerActivity
import com.oblaro.academiaau.modules.reregistration.medicalcondition.ReregistrationMedicalDetailsActivity
import com.oblaro.academiaau.modules.reregistration.paymentplan.RegistrationPaymentPlanActivity
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils

class RegistrationStepsActivity : BaseActivity() {
    private val TAG = RegistrationStepsActivity::class.java.simpleName
    private lateinit var binding: RegistrationStepsActivityBinding
    private lateinit var mContext: Context
    /**
     * Serializable map returned by the payment-plan screen. It is null until that screen returns
     * RESULT_OK, and it is passed through unchanged to the payment-plan and terms screens.
     */
    var paymentPlanList: HashMap<Int, Int>? = null
    /**
     * Fee-payer data as returned by its screen. It stays empty until a successful result arrives,
     * and it is sent back to that screen under the same "Fee_Payer" key.
     */
    var feePayerJson: String = ""
    var medicalDetailsJson: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProjectUtils.showLog(TAG, "OnCreate start")
        mContext = this
        binding = RegistrationStepsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialize()
        // This restore has to run after initialize(), because initialize() resets the AcademiaApp
        // flags to false. If it ran first, the restored progress would be wiped on rotation.
        savedInstanceState?.let {
            AcademiaApp.isPaymentPlanDone = it.getBoolean("isPaymentPlanDone")
            AcademiaApp.isFeePayerDone = it.getBoolean("isFeePayerDone")
            AcademiaApp.isMedicalDetailsDone = it.getBoolean("isMedicalDetailsDone")
            @Suppress("UNCHECKED_CAST")
            paymentPlanList = it.getSerializable("Payment_Plan") as HashMap<Int, Int>?
            feePayerJson = it.getString("Fee_Payer", "")
            medicalDetailsJson = it.getString("Medical_Details", "")
        }
    }

    /**
     * The keys match those read in onCreate. The flags are copied from AcademiaApp, so the bundle
     * records the process-wide state as it is at save time.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isPaymentPlanDone", AcademiaApp.isPaymentPlanDone)
        outState.putBoolean("isFeePayerDone", AcademiaApp.isFeePayerDone)
        outState.putBoolean("isMedicalDetailsDone", AcademiaApp.isMedicalDetailsDone)
        outState.putSerializable("Payment_Plan", paymentPlanList)
        outState.putString("Fee_Payer", feePayerJson)
        outState.putString("Medical_Details", medicalDetailsJson)
    }

    private fun initialize() {
        binding.includeTB.groupToolbar.title = translationManager.reRegistrationKey
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The reregistration theme colour is applied only when Flags.COLOR_FLAG is set. Otherwise
        // the toolbar keeps its default look.
        if (Flags.COLOR_FLAG) {
            setScreenThemeColor(R.color.colorReregistration, binding.includeTB.groupToolbar)
        }

        binding.tvPaymentPlan.text = translationManager.paymentPlanKey
        binding.tvFeePayer.text = translationManager.addFeePayerKey
        binding.tvMedicalDetails.text = translationManager.medicalDetailsKey
        binding.btnNext.text = translationManager.nextKey
        // All clicks go to this activity's onClick. There, the add and edit icons of the same step
        // share one branch.
        binding.ivAdd1.setOnClickListener(this)
        binding.ivEdit1.setOnClickListener(this)
        binding.ivAdd2.setOnClickListener(this)
        binding.ivEdit2.setOnClickListener(this)
        binding.ivAdd3.setOnClickListener(this)
        binding.ivEdit3.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)

        // Completion flags live in AcademiaApp and outlive this screen. They are cleared on every
        // creation so a new pass starts with only step one open; onCreate then restores them when
        // the screen is recreated from its saved state.
        sharedPrefrenceManager.clearPreferences("time_in_long")
        AcademiaApp.isPaymentPlanDone = false
        AcademiaApp.isFeePayerDone = false
        AcademiaApp.isMedicalDetailsDone = false
    }

    override fun onResume() {
        super.onResume()
        updateSteps()
    }

    /**
     * The most advanced flag is checked first, so isMedicalDetailsDone alone shows all three steps
     * as complete, whatever the other two flags hold. For example, if only isFeePayerDone is true,
     * steps one and two show edit and completed icons, step three's add icon is enabled, and Next
     * stays disabled. The Next button is enabled only in the medical-details branch.
     */
    private fun updateSteps() {
        if (AcademiaApp.isMedicalDetailsDone) {
            binding.ivAdd1.visibility = View.GONE
            binding.ivEdit1.visibility = View.VISIBLE
            binding.ivCompleted1.visibility = View.VISIBLE
            binding.ivAdd2.visibility = View.GONE
            binding.ivEdit2.visibility = View.VISIBLE
            binding.ivCompleted2.visibility = View.VISIBLE
            binding.ivAdd3.visibility = View.GONE
            binding.ivEdit3.visibility = View.VISIBLE
            binding.ivCompleted3.visibility = View.VISIBLE

            binding.tvFirst.setBackgroundResource(R.drawable.bg_circle_lightblue_outline)
            binding.view1.visibility = View.VISIBLE
            binding.tvSecond.setBackgroundResource(R.drawable.bg_circle_lightblue_outline)
            binding.view2.visibility = View.VISIBLE
            binding.tvThird.setBackgroundResource(R.drawable.bg_circle_lightblue_outline)

            ProjectUtils.buttonEnable(true, binding.btnNext)
        } else if (AcademiaApp.isFeePayerDone) {
            binding.ivAdd1.visibility = View.GONE
            binding.ivEdit1.visibility = View.VISIBLE
            binding.ivCompleted1.visibility = View.VISIBLE
            binding.ivAdd2.visibility = View.GONE
            binding.ivEdit2.visibility = View.VISIBLE
            binding.ivCompleted2.visibility = View.VISIBLE
            // Here only isEnabled changes for step three's add icon. Its visibility is left as an
            // earlier pass set it.
            binding.ivAdd3.isEnabled = true

            binding.tvFirst.setBackgroundResource(R.drawable.bg_circle_lightblue_outline)
            binding.view1.visibility = View.VISIBLE
            binding.tvSecond.setBackgroundResource(R.drawable.bg_circle_lightblue_outline)
            binding.view2.visibility = View.VISIBLE
            binding.tvThird.setBackgroundResource(R.drawable.bg_circle_lightblue_outline)

            ProjectUtils.buttonEnable(false, binding.btnNext)
        } else if (AcademiaApp.isPaymentPlanDone) {
            binding.ivAdd1.visibility = View.GONE
            binding.ivEdit1.visibility = View.VISIBLE
            binding.ivCompleted1.visibility = View.VISIBLE
            binding.ivAdd2.isEnabled = true

            binding.tvFirst.setBackgroundResource(R.drawable.bg_circle_lightblue_outline)
            binding.view1.visibility = View.VISIBLE
            binding.tvSecond.setBackgroundResource(R.drawable.bg_circle_lightblue_outline)

            ProjectUtils.buttonEnable(false, binding.btnNext)
        } else {
            binding.ivAdd1.visibility = View.VISIBLE
            binding.ivAdd2.visibility = View.VISIBLE
            binding.ivAdd3.visibility = View.VISIBLE
            binding.ivEdit1.visibility = View.GONE
            binding.ivEdit2.visibility = View.GONE
            binding.ivEdit3.visibility = View.GONE
            binding.ivCompleted1.visibility = View.GONE
            binding.ivCompleted2.visibility = View.GONE
            binding.ivCompleted3.visibility = View.GONE
            binding.ivAdd2.isEnabled = false
            binding.ivAdd3.isEnabled = false

            binding.tvFirst.setBackgroundResource(R.drawable.bg_circle_lightblue_outline)
            binding.tvSecond.setBackgroundResource(R.drawable.bg_circle_grey)
            binding.tvThird.setBackgroundResource(R.drawable.bg_circle_grey)

            ProjectUtils.buttonEnable(false, binding.btnNext)
        }
    }

    /**
     * Each step screen receives the current value under the same key its result is read back from.
     * That way, the add and edit icons both open the screen with whatever was saved last.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ivAdd1, R.id.ivEdit1 -> {//AddPaymentPlan
                val intent = Intent(mContext, RegistrationPaymentPlanActivity::class.java)
                intent.putExtra("Payment_Plan", paymentPlanList)
                myLauncher1.launch(intent)
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
            }

            R.id.ivAdd2, R.id.ivEdit2 -> {//AddFeePayer
                val intent = Intent(mContext, RegistrationAddFeePayerActivity::class.java)
                intent.putExtra("Fee_Payer", feePayerJson)
                myLauncher2.launch(intent)
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
            }

            R.id.ivAdd3, R.id.ivEdit3 -> {//MedicalDetails
                val intent = Intent(mContext, ReregistrationMedicalDetailsActivity::class.java)
                intent.putExtra("Medical_Details", medicalDetailsJson)
                myLauncher3.launch(intent)
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
            }

            // Forwards the three collected values to the terms screen with startActivity, so no
            // result comes back here.
            R.id.btnNext -> {
                val intent = Intent(mContext, TermAndConditionActivity::class.java)
                intent.putExtra("Payment_Plan", paymentPlanList)
                intent.putExtra("Fee_Payer", feePayerJson)
                intent.putExtra("Medical_Details", medicalDetailsJson)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Routes the toolbar up arrow through onBackPressed, so it shows the same confirmation
            // dialog as the system back button.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Hides three items of the menu built by the superclass call. Returning true keeps the
        // menu shown.
        menu.findItem(R.id.refresh).isVisible = false
        menu.findItem(R.id.dashboardMenu).isVisible = false
        menu.findItem(R.id.notificationRL).isVisible = false
        return true
    }

    /**
     * This overrides the default back behaviour completely. The screen closes only through
     * finish() in the dialog's positive button.
     */
    override fun onBackPressed() {
        showPopup()
    }

    private fun showPopup() {
        val confirmationMessage = getString(R.string.confirmation_message)
        val yes = getString(R.string.yes)
        // The title is empty. The final false argument is passed through to DialogUtil's own
        // option.
        DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(
            mContext,
            "",
            confirmationMessage,
            yes,
            { di, _ ->
                di.dismiss()
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                finish()
            },
            getString(R.string.no),
            { di, _ -> di.dismiss() },
            false
        )
    }

    /**
     * The launchers are created as property initializers, so they are registered while the
     * activity is being constructed. The Activity Result API requires this to happen before the
     * activity reaches STARTED.
     */
    private val myLauncher1 = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val intent = result.data
        // Only RESULT_OK with a data intent replaces paymentPlanList. A cancelled or empty return
        // leaves the previous value in place and just logs.
        if (result != null && result.resultCode == Activity.RESULT_OK && intent != null) {
            @Suppress("UNCHECKED_CAST")
            paymentPlanList = intent.getSerializableExtra("Payment_Plan") as HashMap<Int, Int>?
            ProjectUtils.showLog(TAG, "" + paymentPlanList)
        } else {
            ProjectUtils.showLog(TAG, "Payment Plan Error")
        }
    }

    private val myLauncher2 = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val intent = result.data
        if (result != null && result.resultCode == Activity.RESULT_OK && intent != null) {
            // Reads the fee payer with getSerializableExtra and casts it to String, so the
            // returning screen must put the value as a String under "Fee_Payer".
            feePayerJson = intent.getSerializableExtra("Fee_Payer") as String
            ProjectUtils.showLog(TAG, "Fee Payer = $feePayerJson")
        } else {
            ProjectUtils.showLog(TAG, "Fee Payer Error")
        }
    }

    private val myLauncher3 = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val intent = result.data
        if (result != null && result.resultCode == Activity.RESULT_OK && intent != null) {
            // Works the same way as the fee-payer launcher. A non-OK result keeps the last
            // medicalDetailsJson, which is then sent on again by btnNext.
            medicalDetailsJson = intent.getSerializableExtra("Medical_Details") as String
            ProjectUtils.showLog(TAG, "Medical Details = $medicalDetailsJson")
        } else {
            ProjectUtils.showLog(TAG, "Medical Details Error")
        }
    }
}
