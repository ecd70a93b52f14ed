package com.oblaro.academiaau.modules.reregistration.feepayer

import android.content.Context
import com.oblaro.academiaau.databinding.RegistrationAddFeePayerActivityBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject

/**
 * The form fields are filled from the fee payer record returned by the server. The ids held below
 * come from nested objects or numeric fields of that record.
 */
class RegistrationAddFeePayerActivity : BaseActivity() {
    private val TAG = RegistrationAddFeePayerActivity::class.java.simpleName

    /**
     * These three stay 0 until a record supplies them. optInt also yields 0 for a missing id, so 0
     * means "not set".
     */
    private var getDebitOrderId = 0
    private var getBranchCode = 0
    private var getBankId = 0

    private var jsonFeePayer: JSONObject? = null

    /**
     * optInt gives 0 when a key is missing, so 0 here means no country, region or city came back.
     */
    private var parentCountryId = 0
    private var parentCountryRegionId = 0
    private var parentCityId = 0

    /**
     * -1 stays only when no salutation object arrives. A salutation object without a numeric "id"
     * gives 0 instead, because optInt falls back to 0.
     */
    private var salutationId = -1

    internal lateinit var binding: RegistrationAddFeePayerActivityBinding
    internal lateinit var mContext: Context

    private var homeTelephoneCountryCode = ""
    private var workTelephoneCountryCode = ""
    private var mobileCountryCode = ""

    /**
     * Loads the first fee payer linked to the current person and fills the form from it. It then
     * always moves on to the salutation content, whether or not a record was found.
     */
    private fun getFeePayerDetails() {
        val networkCalls = NetworkCalls(mContext)
        val mapParams: HashMap<String, String> = HashMap()
        // The person id comes from NetworkCalls, not from this screen's own state.
        mapParams["personId"] = networkCalls.personId.toString()
        showProgressDialog(mContext)
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://portal.example/rest/feePayerDetail/findFirstFeePayerPerson",
            false,
            mapParams
        ) { isSuccess: Boolean, message: String, response: Any? ->
            if (isSuccess) {
                try {
                    // A null response becomes the text "null", which JSONObject rejects, so the
                    // catch block handles it like any other bad body.
                    jsonFeePayer = JSONObject(response.toString())
                    // The presence of the "salutation" key decides whether a fee payer record
                    // exists. "isFeePayerUpdate" is set true only on this branch, and it is false
                    // on every other path.
                    if (jsonFeePayer!!.has("salutation")) {
                        sharedPrefrenceManager.setBooleanValue("isFeePayerUpdate", true)
                        val salutation = jsonFeePayer!!.optJSONObject("salutation")
                        salutation?.run {
                            salutationId = salutation.optInt("id")
                        }
                        binding.etFname.setText(
                            ProjectUtils.getCorrectedString(
                                jsonFeePayer!!.optString(
                                    "firstName"
                                )
                            )
                        )
                        binding.etMname.setText(
                            ProjectUtils.getCorrectedString(
                                jsonFeePayer!!.optString(
                                    "middleName"
                                )
                            )
                        )
                        binding.etLname.setText(
                            ProjectUtils.getCorrectedString(
                                jsonFeePayer!!.optString(
                                    "lastName"
                                )
                            )
                        )
                        binding.etCompanyName.setText(
                            ProjectUtils.getCorrectedString(
                                jsonFeePayer!!.optString(
                                    "companyName"
                                )
                            )
                        )
                        binding.etCPFirstName.setText(
                            ProjectUtils.getCorrectedString(
                                jsonFeePayer!!.optString(
                                    "contactPerson"
                                )
                            )
                        )
                        binding.etCPLastName.setText(
                            ProjectUtils.getCorrectedString(
                                jsonFeePayer!!.optString(
                                    "surname"
                                )
                            )
                        )
                        binding.etAddress.setText(
                            ProjectUtils.getCorrectedString(
                                jsonFeePayer!!.optString(
                                    "addressTextArea"
                                )
                            )
                        )

                        parentCountryId = jsonFeePayer!!.optInt("countryId")
                        parentCountryRegionId = jsonFeePayer!!.optInt("parentCountryRegionId")
                        parentCityId = jsonFeePayer!!.optInt("cityId")
                        binding.etPincode.setText(
                            ProjectUtils.getCorrectedString(
                                jsonFeePayer!!.optString(
                                    "pincode"
                                )
                            )
                        )
                        // Only "Person", in any letter case, selects position 0 and the person
                        // layout. Any other value, including an empty or missing one, selects
                        // position 1.
                        if (ProjectUtils.getCorrectedString(jsonFeePayer!!.optString("payerType")).equals("Person", ignoreCase = true)) {
                            binding.spnPayerType.setSelection(0)
                            uiUpdate(true)
                        } else {
                            binding.spnPayerType.setSelection(1)
                            uiUpdate(false)
                        }
                        // optBoolean defaults to false, so a missing flag turns its switch off
                        // rather than leaving it as it was.
                        val isEmployeeOrganization = jsonFeePayer!!.optBoolean("employeeOfOrganization")
                        binding.switchEmployeeOrganization.isOn = isEmployeeOrganization
                        binding.etHomeEmail.setText(
                            ProjectUtils.getCorrectedString(
                                jsonFeePayer!!.optString("emailHome")
                            )
                        )
                        val isEmailHomeForCommunication = jsonFeePayer!!.optBoolean("emailHomeUseForCommunication")
                        binding.switchUseHomeEmail.isOn = isEmailHomeForCommunication
                        binding.etWorkEmail.setText(
                            ProjectUtils.getCorrectedString(
                                jsonFeePayer!!.optString("emailWork")
                            )
                        )
                        val isEmailWorkForCommunication = jsonFeePayer!!.optBoolean("emailWorkUseForCommunication")
                        binding.switchUseWorkEmail.isOn = isEmailWorkForCommunication
                        binding.etNationalId.setText(
                            ProjectUtils.getCorrectedString(
                                jsonFeePayer!!.optString("nationalAlternateId")
                            )
                        )
                        binding.etCompanyAddress.setText(
                            ProjectUtils.getCorrectedString(
                                jsonFeePayer!!.optString("companyAddress")
                            )
                        )
                        // The three country codes go into fields, not views, so they outlive this
                        // callback.
                        homeTelephoneCountryCode = ProjectUtils.getCorrectedString(
                            jsonFeePayer!!.optString(
                                "homeTelephoneCountryCode"
                            )
                        )
                        binding.etHomeTelephone.setText(
                            ProjectUtils.getCorrectedString(
                                jsonFeePayer!!.optString(
                                    "homeTelephone"
                                )
                            )
                        )
                        workTelephoneCountryCode = ProjectUtils.getCorrectedString(
                            jsonFeePayer!!.optString(
                                "workTelephoneCountryCode"
                            )
                        )
                        binding.etWorkTelephone.setText(
                            ProjectUtils.getCorrectedString(
                                jsonFeePayer!!.optString(
                                    "workTelephone"
                                )
                            )
                        )
                        mobileCountryCode = ProjectUtils.getCorrectedString(
                            jsonFeePayer!!.optString(
                                "countryCode"
                            )
                        )
                        binding.etMobileNumber.setText(
                            ProjectUtils.getCorrectedString(
                                jsonFeePayer!!.optString(
                                    "mobileNumber"
                                )
                            )
                        )

                        // AccountHolderDetails
                        when (ProjectUtils.getCorrectedString(jsonFeePayer!!.optString("accountType"))) {
                            "CHEQUE" ->
                                binding.spnAccountType.setSelection(1)
                            "SAVINGS" ->
                                binding.spnAccountType.setSelection(2)
                            "TRANSMISSION" ->
                                binding.spnAccountType.setSelection(3)
                            else ->
                                binding.spnAccountType.setSelection(0)
                        }
                        binding.etAccountNumber.setText(ProjectUtils.getCorrectedString(jsonFeePayer!!.optString("accountNumber")))
                        binding.etAccountName.setText(ProjectUtils.getCorrectedString(jsonFeePayer!!.optString("accountName")))

                        val debitOrderObj = jsonFeePayer!!.optJSONObject("debitOrderDateCSM")
                        debitOrderObj?.run {
                            getDebitOrderId = debitOrderObj.optInt("id")
                        }

                        val bankObj = jsonFeePayer!!.optJSONObject("bank")
                        bankObj?.run {
                            getBankId = bankObj.optInt("id")
                        }
                        // optInt converts numeric text to a number and gives 0 when "branchCode"
                        // is missing or not numeric.
                        getBranchCode = jsonFeePayer!!.optInt("branchCode")

                        // Only "DEBIT_ORDER", in any letter case, selects position 1. Anything
                        // else, or a missing value, selects position 0.
                        if (ProjectUtils.getCorrectedString(jsonFeePayer!!.optString("paymentMode")).equals("DEBIT_ORDER", ignoreCase = true)) {
                            binding.spnPaymentMode.setSelection(1)
                        } else {
                            binding.spnPaymentMode.setSelection(0)
                        }
                    } else {
                        sharedPrefrenceManager.setBooleanValue("isFeePayerUpdate", false)
                    }
                    // populateSalutationContent runs on every outcome: success, parse failure and
                    // request failure. On success it runs only after salutationId has been
                    // assigned.
                    populateSalutationContent()
                } catch (e: Exception) {
                    e.printStackTrace()
                    populateSalutationContent()
                    sharedPrefrenceManager.setBooleanValue("isFeePayerUpdate", false)
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                populateSalutationContent()
                sharedPrefrenceManager.setBooleanValue("isFeePayerUpdate", false)
                ProjectUtils.showLog(TAG, message)
            }
        }
    }
}
