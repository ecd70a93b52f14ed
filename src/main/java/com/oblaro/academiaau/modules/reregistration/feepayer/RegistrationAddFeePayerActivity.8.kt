package com.oblaro.academiaau.modules.reregistration.feepayer

import android.content.Context
import android.content.Intent
import android.view.View
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.RegistrationAddFeePayerActivityBinding
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject

class RegistrationAddFeePayerActivity : BaseActivity() {
    lateinit var binding: RegistrationAddFeePayerActivityBinding
    lateinit var mContext: Context
    private var objSalutation: JSONObject? = null
    private var objDebitOrderDate: JSONObject? = null
    private var cId=""
    private var cRegionId=""
    private var cityId=""
    private var bankId=""
    private var branchCode=""
    private lateinit var getJsonObject: JSONObject
    private var getFeePayerJson = ""
    private var jsonFeePayer: JSONObject? = null
    private var debitOrderId=0
    private var titleId=0
    private val TAG: String = RegistrationAddFeePayerActivity::class.java.simpleName

    private fun submitForm() {
        // An already-loaded jsonFeePayer takes priority. Otherwise the JSON string is parsed, and
        // this happens before the try block, so its handler does not cover a parse failure here.
        getJsonObject = jsonFeePayer ?: JSONObject(getFeePayerJson)
        val jsonObject = JSONObject()
        try {
            jsonObject.put("module", "FeePayerDetail")
            // These values come from the existing payer JSON and are not edited on this screen.
            // They are passed through so the returned object keeps them.
            jsonObject.put("feePayerIdUploadPath", ProjectUtils.getCorrectedString(getJsonObject.optString("feePayerIdUploadPath")))
            jsonObject.put("feePayerLatestPayslipUploadPath", ProjectUtils.getCorrectedString(getJsonObject.optString("feePayerLatestPayslipUploadPath")))
            jsonObject.put("id", ProjectUtils.getCorrectedString(getJsonObject.optString("id")))
            jsonObject.put("documentId", ProjectUtils.getCorrectedString(getJsonObject.optString("documentId")))
            // Any payer type other than "Person" (case-insensitive) is treated as CORPORATE. Only
            // a person gets a salutation id built from titleId.
            if (binding.spnPayerType.selectedItem.toString().equals("Person", ignoreCase = true)){
                jsonObject.put("payerType", "PERSON")
                // feePayerId and feePayerLatestPayslip are sent as null for both payer types. Only
                // the upload paths copied above carry document data.
                jsonObject.put("feePayerId", JSONObject.NULL)
                jsonObject.put("feePayerLatestPayslip", JSONObject.NULL)
                objSalutation = JSONObject()
                objSalutation?.put("id", titleId)
                jsonObject.put("salutation", objSalutation)
            }else{
                jsonObject.put("payerType", "CORPORATE")
                jsonObject.put("feePayerId", JSONObject.NULL)
                jsonObject.put("feePayerLatestPayslip", JSONObject.NULL)
                jsonObject.put("salutation", JSONObject.NULL)

            }

            jsonObject.put("employeeOfOrganization", binding.switchEmployeeOrganization.isOn())
            jsonObject.put("employeeId", binding.etEmployeeId.text.toString().trim())

            jsonObject.put("isPrimaryFeePayer", true)
            jsonObject.put("firstName", binding.etFname.text.toString().trim())
            jsonObject.put("middleName", binding.etMname.text.toString().trim())
            jsonObject.put("lastName", binding.etLname.text.toString().trim())
            jsonObject.put("occupation", ProjectUtils.getCorrectedString(getJsonObject.optString("occupation")))
            jsonObject.put("employerCompanyName", ProjectUtils.getCorrectedString(getJsonObject.optString("employerCompanyName")))
            jsonObject.put("employerEmail", ProjectUtils.getCorrectedString(getJsonObject.optString("employerEmail")))
            jsonObject.put("companyName", binding.etCompanyName.text.toString().trim())
            jsonObject.put("contactPerson", binding.etCPFirstName.text.toString().trim())
            jsonObject.put("surname", binding.etCPLastName.text.toString().trim())
            jsonObject.put("doesFeePayerConsentToCreditCheck", true)
            jsonObject.put("isSameAsCurrentAddress", binding.switchSameCurrentAddress.isOn())
            jsonObject.put("addressTextArea", binding.etAddress.text.toString().trim())
            jsonObject.put("countryId", cId)
            jsonObject.put("parentCountryRegionId", cRegionId)
            jsonObject.put("cityId", cityId)
            jsonObject.put("pincode", binding.etPincode.text.toString().trim())
            jsonObject.put("corporateId", ProjectUtils.getCorrectedString(getJsonObject.optString("corporateId")))
            jsonObject.put("homeTelephoneCountryCode", binding.spnHTCountryCode.selectedItem.toString().trim())
            jsonObject.put("homeTelephone", binding.etHomeTelephone.text.toString().trim())
            jsonObject.put("workTelephoneCountryCode", binding.spnWTCountryCode.selectedItem.toString().trim())
            jsonObject.put("workTelephone", binding.etWorkTelephone.text.toString().trim())
            jsonObject.put("countryCode", binding.spnMNCountryCode.selectedItem.toString().trim())
            jsonObject.put("mobileNumber", binding.etMobileNumber.text.toString().trim())
            jsonObject.put("nationalAlternateId", binding.etNationalId.text.toString().trim())
            jsonObject.put("emailHome", binding.etHomeEmail.text.toString().trim())
            jsonObject.put("emailHomeUseForCommunication", binding.switchUseHomeEmail.isOn())
            jsonObject.put("emailWork", binding.etWorkEmail.text.toString().trim())
            jsonObject.put("emailWorkUseForCommunication", binding.switchUseWorkEmail.isOn())
            jsonObject.put("companyAddress", binding.etCompanyAddress.text.toString().trim())


            // Any mode other than EFT (compared case-insensitively) is sent as DEBIT_ORDER. Only
            // in that case are the account and bank fields added.
            if (binding.spnPaymentMode.selectedItem.toString().trim().equals("EFT", ignoreCase = true)) {
                jsonObject.put("paymentMode", "EFT")
            } else {
                jsonObject.put("paymentMode", "DEBIT_ORDER")
                // The spinner label is uppercased to form the account type value, for example
                // "Savings" becomes "SAVINGS".
                jsonObject.put("accountType", binding.spnAccountType.selectedItem.toString().trim().uppercase())
                jsonObject.put("accountNumber", binding.etAccountNumber.text.toString().trim())
                jsonObject.put("accountName", binding.etAccountName.text.toString().trim())
                val objUniqueId = JSONObject()
                // bankId and branchCode must hold integer text when the mode is not EFT. Empty or
                // non-numeric text makes toInt throw, so the catch below shows the error toast and
                // the screen stays open with no result set.
                objUniqueId.put("id", bankId.toInt())
                jsonObject.put("bank", objUniqueId)
                jsonObject.put("branchCode",  branchCode.toInt())
            }

            if (sharedPrefrenceManager.getBooleanValue("IsCurrentTerm")) {
                jsonObject.put("applicableForCurrentYear", true)
            }else {
                jsonObject.put("applicableForCurrentYear", false)
            }

            // The debit order start and end dates are always sent as empty strings from this
            // screen.
            jsonObject.put("debitOrderStartDate", "")
            jsonObject.put("debitOrderEndDate", "")
            val objPersonId = JSONObject()
            objPersonId.put("id", sharedPrefrenceManager.getPersonIDFromKey())
            jsonObject.put("person", objPersonId)

            // A debitOrderId of 0 means no debit order date was picked, so an explicit JSON null
            // is sent instead of an id object.
            if (debitOrderId!=0){
                objDebitOrderDate= JSONObject()
                objDebitOrderDate?.put("id", debitOrderId)
                jsonObject.put("debitOrderDateCSM", objDebitOrderDate)
            }else{
                jsonObject.put("debitOrderDateCSM", JSONObject.NULL)

            }
            ProjectUtils.showLog(TAG, "$jsonObject")
            hideProgressDialog()
            // The global completion flag is set before the result is returned, and only on a
            // successful build.
            AcademiaApp.isFeePayerDone = true

            val mIntent = Intent()
            // The caller reads the built payload from the "Fee_Payer" extra as a JSON string.
            mIntent.putExtra("Fee_Payer", jsonObject.toString())
            setResult(RESULT_OK, mIntent)
            overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_out_top)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
            hideProgressDialog()
            ProjectUtils.showLog(TAG, "" + e.message)
            ToastHelper.showError(mContext, getString(R.string.text_error),
                getString(R.string.something_went_wrong)
            )
        }
    }

    /**
     * Person-only sections and company-only sections are shown mutually exclusively. Fields in
     * hidden sections are still read and sent by submitForm.
     */
    private fun uiUpdate(isPerson: Boolean) {
        if (isPerson) {
            binding.llPersonName.visibility = View.VISIBLE
            binding.llPincode.visibility = View.VISIBLE
            binding.llEmailPerson.visibility = View.VISIBLE

            binding.llCompanyName.visibility=View.GONE
            binding.llCompanyAddress.visibility=View.GONE
        } else {
            binding.llCompanyName.visibility = View.VISIBLE
            binding.llCompanyAddress.visibility = View.VISIBLE
            binding.llPersonName.visibility=View.GONE
            binding.llPincode.visibility=View.GONE
            binding.llEmailPerson.visibility=View.GONE
        }
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {
    }

    private fun showPopup() {
        DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(
            mContext,
            "",
            getString(R.string.confirmation_message),
            getString(R.string.yes),
            { dialog, _ ->
                dialog.dismiss()
                val mIntent = Intent()
                // Declining to save still returns RESULT_OK under the same "Fee_Payer" key, but
                // with the unmodified input JSON. The caller tells the two cases apart only by the
                // payload.
                mIntent.putExtra("Fee_Payer", getFeePayerJson)
                setResult(RESULT_OK, mIntent)
                overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_out_top)
                finish()
            },
            getString(R.string.no),
            { dialog, _ -> dialog.dismiss() }, false
        )
    }
}
