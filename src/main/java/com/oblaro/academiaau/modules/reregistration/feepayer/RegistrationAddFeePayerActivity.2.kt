package com.oblaro.academiaau.modules.reregistration.feepayer

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.RegistrationAddFeePayerActivityBinding
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ProjectUtils

import org.json.JSONObject

class RegistrationAddFeePayerActivity : BaseActivity() {
    private val TAG = RegistrationAddFeePayerActivity::class.java.simpleName
    lateinit var binding: RegistrationAddFeePayerActivityBinding
    lateinit var mContext: Context

    private var radioGroup: RadioGroup? = null
    /**
     * Stays -1 until a salutation object is read from the passed JSON.
     */
    private var salutationId = -1
    private var homeTelephoneCountryCode: String = ""
    private var workTelephoneCountryCode: String = ""
    private var mobileCountryCode: String = ""
    /**
     * These ids default to 0 when the passed JSON does not supply them.
     */
    private var getBranchCode = 0
    private var getDebitOrderId = 0
    private var parentCountryId = 0
    private var parentCountryRegionId = 0
    private var parentCityId = 0
    private var currentCountry: String = ""
    private var currentCountryRegion: String = ""
    private var currentCity: String = ""
    private var getBankId = 0
    /**
     * Length bounds for the home telephone. The minimum is passed first and the maximum second, as
     * 7 and 15.
     */
    var lengthMaxTH = 15
    var lengthMiniTH = 7
    /**
     * The raw fee payer JSON from the intent. An empty value means there is no existing payer to
     * edit.
     */
    private var getFeePayerJson: String = ""

    // Sets up the screen: wires listeners, applies the translated labels, and fills the form
    // from the fee payer JSON passed in the intent.
    private fun initialize() {
        binding.header.tvTitle.text = translationManager.addFeePayerKey

        radioGroup = findViewById(R.id.radio_group)

        window.statusBarColor =
            ContextCompat.getColor(mContext, R.color.colorReregistration)

        binding.header.ivClose.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)

        binding.spnPayerType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View, position: Int, id: Long
            ) {
                val getValue = binding.spnPayerType.getItemAtPosition(position).toString()

                // The match ignores case. A person payer has an optional work email, and any other
                // type has the label without the optional marker.
                if (getValue.equals("Person", true)) {
                    uiUpdate(true)

                    binding.tvWorkEmail1.text = translationManager.emailWorkKey + " - Optional"
                } else {
                    uiUpdate(false)

                    binding.tvWorkEmail1.text = translationManager.emailWorkKey
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Turning the switch off clears the address text and the stored names, and resets all
        // three spinners to their first entry.
        binding.switchSameCurrentAddress.setOnToggledListener { toggleableView, isOn ->
            if (isOn) {
                populateCurrentAddressContent()
            } else {
                binding.etAddress.setText("")

                currentCountry = ""
                currentCountryRegion = ""
                currentCity = ""

                // Index 0 is treated as "nothing selected" for all three spinners.
                binding.spnCountry.setSelection(0)
                binding.spnRegion.setSelection(0)
                binding.spnCity.setSelection(0)
            }
        }

        // The employee id row is visible only while the switch is on.
        binding.switchEmployeeOrganization.setOnToggledListener { toggleableView, isOn ->
            if (isOn) {
                binding.llEmployeeId.visibility = View.VISIBLE
            } else {
                binding.llEmployeeId.visibility = View.GONE
            }
        }

        binding.spnPaymentMode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View, position: Int, id: Long
            ) {
                val getValue = binding.spnPaymentMode.getItemAtPosition(position).toString()

                // Only "EFT" in any case hides the debit section. Every other mode shows it and
                // repopulates the debit order dates on each selection.
                if (getValue.equals("EFT", true)) {
                    binding.llDebit.visibility = View.GONE
                } else {
                    binding.llDebit.visibility = View.VISIBLE

                    populateDebitOrderDateContent()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.etHomeTelephone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty input skips validation, so an optional number can be left blank. An
                // invalid value re-sets the error and requests focus on every keystroke until it
                // is within bounds.
                if (!s.toString().equals("", true)) {
                    if (!ProjectUtils.isPhoneNumberValid(
                            lengthMiniTH, lengthMaxTH,
                            binding.etHomeTelephone.text.toString()
                        )
                    ) {
                        // With the defaults, the message reads "between 7 to 15".
                        binding.etHomeTelephone.error =
                            "Please enter Telephone (Home) between " + lengthMiniTH + " to " + lengthMaxTH
                        binding.etHomeTelephone.requestFocus()
                    }
                }
            }
        })

        binding.etWorkTelephone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("", true)) {
                    // Uses the work-telephone bounds, not the home ones.
                    if (!ProjectUtils.isPhoneNumberValid(
                            lengthMiniTW, lengthMaxTW,
                            binding.etWorkTelephone.text.toString()
                        )
                    ) {
                        binding.etWorkTelephone.error =
                            "Please enter Telephone (Work) between " + lengthMiniTW + " to " + lengthMaxTW
                        binding.etWorkTelephone.requestFocus()
                    }
                }
            }
        })

        binding.etMobileNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("", true)) {
                    // Uses the mobile-number bounds.
                    if (!ProjectUtils.isPhoneNumberValid(
                            lengthMiniMN, lengthMaxMN,
                            binding.etMobileNumber.text.toString()
                        )
                    ) {
                        binding.etMobileNumber.error =
                            "Please enter Mobile Number between $lengthMiniMN to $lengthMaxMN"
                        binding.etMobileNumber.requestFocus()
                    }
                }
            }
        })

        binding.tvPayerType1.text = translationManager.feePayerTypeKey
        binding.tvEmployeeOrganization1.text = translationManager.employeeOfTheOrganizationKey
        binding.tvEmployeeId1.text = translationManager.employeeIdKey
        binding.tvTitle1.text = translationManager.titleKey
        binding.tvFname1.text = translationManager.firstNameKey
        binding.tvMname.text = translationManager.middleNameKey + " - Optional"
        binding.tvLname.text = translationManager.lastNameKey
        binding.tvCompanyName1.text = translationManager.nameOfCompanyKey
        binding.tvContactPerson1.text = translationManager.contactPersonKey
        binding.tvCPFirstName1.text = translationManager.firstNameKey
        binding.tvCPLastName1.text = (translationManager.lastNameKey + " - Optional")
        binding.tvConsentToCredit1.text = translationManager.doesFeePayerConsentToCreditCheckKey
        binding.tvSameCurrentAddress1.text = translationManager.sameAsStudentCurrentAddressKey
        binding.tvAddress1.text = translationManager.addressKey
        binding.tvCountry1.text = translationManager.countryKey
        binding.tvRegion1.text = translationManager.countryRegionKey
        binding.tvCity1.text = translationManager.cityKey
        binding.tvPincode1.text = translationManager.pinCodeKey
        binding.tvHomeTelephone1.text = (translationManager.telephoneHomeKey + " - Optional")
        binding.tvWorkTelephone1.text = (translationManager.telephoneWorkKey + " - Optional")
        binding.tvMobileNumber1.text = translationManager.mobileNumberKey
        binding.tvNationalId1.text = translationManager.nationalIdAlternateIdKey
        binding.tvHomeEmailid1.text = translationManager.emailHomeKey
        binding.tvUseHomeEmail1.text = translationManager.useThisForCommunicationKey
        binding.tvUseWorkEmail1.text = translationManager.useThisForCommunicationKey
        binding.tvCompanyAddress1.text = (translationManager.companyAddressKey + " - Optional")
        binding.tvPaymentOptionDetail1.text = translationManager.paymentOptionDetailsKey
        binding.tvPaymentMode1.text = translationManager.paymentModeKey
        binding.tvDebitOrderDate1.text = translationManager.debitOrderDateKey
        binding.tvAccountType1.text = translationManager.accountTypeKey
        binding.tvAccountNumber1.text = translationManager.accountNumberKey
        binding.tvAccountName1.text = translationManager.accountNameKey
        binding.tvBankName1.text = translationManager.bankNameKey
        binding.tvBranchCode1.text = translationManager.branchCodeKey
        binding.tvApplicableFor1.text = translationManager.applicableForKey
        binding.tvNote.text = translationManager.pleaseNoteThatBySelectingADebitOrderKey
        binding.tvPaymentOptionDetail2.text = translationManager.changesWillTakeEffectFromKey
        binding.radioCurrentYear.text = translationManager.currentYearAmpNextYearKey
        binding.radioNextyear.text = translationManager.nextYearKey

        binding.btnNext.text = translationManager.nextKey

        firebaseEventLog("FEE_PAYER_ADD")

        // Android 13 (API 33) added the typed getSerializableExtra overload and deprecated the
        // untyped one, so older versions fall back to a cast. Either branch throws if "Fee_Payer"
        // is absent, because of the !! or the non-null String cast.
        val payerIntent = intent!!
        getFeePayerJson = if (Build.VERSION.SDK_INT >= 33) {
            payerIntent.getSerializableExtra(
                "Fee_Payer", String::class.java
            )!!
        } else {
            payerIntent.getSerializableExtra("Fee_Payer") as String
        }

        // An empty string means no payer was passed in, so details are fetched instead of parsed.
        // The progress dialog and salutation loading below run only in the parsing branch.
        if (getFeePayerJson == "") {
            getFeePayerDetails()
        } else {
            // Any parse or type failure is only logged. Fields set before the failure keep their
            // values and the rest keep their defaults, and the progress dialog and salutation
            // loading still run.
            try {
                val json = JSONObject(getFeePayerJson)

                val jobjSalutaion = json.optJSONObject("salutation")

                if (jobjSalutaion != null) {
                    // optInt gives 0 when "id" is missing, so -1 remains only when the whole
                    // salutation object is absent.
                    salutationId = jobjSalutaion.optInt("id")
                }

                binding.etFname.setText(ProjectUtils.getCorrectedString(json.optString("firstName")))
                binding.etMname.setText(
                    ProjectUtils.getCorrectedString(
                        json.optString(
                            "middleName"
                        )
                    )
                )
                binding.etLname.setText(ProjectUtils.getCorrectedString(json.optString("lastName")))
                binding.etCompanyName.setText(
                    ProjectUtils.getCorrectedString(
                        json.optString(
                            "companyName"
                        )
                    )
                )

                binding.etCPFirstName.setText(
                    ProjectUtils.getCorrectedString(
                        json.optString(
                            "contactPerson"
                        )
                    )
                )
                binding.etCPLastName.setText(
                    ProjectUtils.getCorrectedString(
                        json.optString(
                            "surname"
                        )
                    )
                )

                binding.etAddress.setText(
                    ProjectUtils.getCorrectedString(
                        json.optString("addressTextArea")
                    )
                )

                // Each of these ids is 0 when its key is missing or not numeric.
                parentCountryId = json.optInt("countryId")
                parentCountryRegionId = json.optInt("parentCountryRegionId")
                parentCityId = json.optInt("cityId")

                binding.etPincode.setText(ProjectUtils.getCorrectedString(json.optString("pincode")))

                // "Person" matches in any case and selects index 0. Every other value, including
                // an empty one, selects index 1. uiUpdate is called here as well as in the spinner
                // listener, so both paths must pass the same flag for the same index.
                if (ProjectUtils.getCorrectedString(json.optString("payerType")).equals(
                        "Person", true
                    )
                ) {
                    binding.spnPayerType.setSelection(0)

                    uiUpdate(true)
                } else {
                    binding.spnPayerType.setSelection(1)

                    uiUpdate(false)
                }

                // optBoolean returns false for a missing key, so an absent flag leaves the switch
                // off.
                var status = json.optBoolean("employeeOfOrganization")
                binding.switchEmployeeOrganization.isOn = status

                binding.etHomeEmail.setText(ProjectUtils.getCorrectedString(json.optString("emailHome")))

                status = json.optBoolean("emailHomeUseForCommunication")
                binding.switchUseHomeEmail.isOn = status

                binding.etWorkEmail.setText(ProjectUtils.getCorrectedString(json.optString("emailWork")))

                status = json.optBoolean("emailWorkUseForCommunication")
                binding.switchUseWorkEmail.isOn = status

                binding.etCompanyAddress.setText(
                    ProjectUtils.getCorrectedString(
                        json.optString("companyAddress")
                    )
                )

                binding.etNationalId.setText(
                    ProjectUtils.getCorrectedString(
                        json.optString(
                            "nationalAlternateId"
                        )
                    )
                )

                homeTelephoneCountryCode = ProjectUtils.getCorrectedString(
                    json.optString(
                        "homeTelephoneCountryCode"
                    )
                )
                // setText fires the TextWatcher registered above. A stored number outside the
                // length bounds therefore shows its error and takes focus while the form is being
                // filled.
                binding.etHomeTelephone.setText(
                    ProjectUtils.getCorrectedString(
                        json.optString(
                            "homeTelephone"
                        )
                    )
                )

                workTelephoneCountryCode = ProjectUtils.getCorrectedString(
                    json.optString(
                        "workTelephoneCountryCode"
                    )
                )
                binding.etWorkTelephone.setText(
                    ProjectUtils.getCorrectedString(
                        json.optString(
                            "workTelephone"
                        )
                    )
                )

                mobileCountryCode = ProjectUtils.getCorrectedString(
                    json.optString(
                        "countryCode"
                    )
                )
                binding.etMobileNumber.setText(
                    ProjectUtils.getCorrectedString(
                        json.optString(
                            "mobileNumber"
                        )
                    )
                )

                // A missing or false flag checks "next year", so exactly one radio button is
                // always checked.
                status = json.optBoolean("applicableForCurrentYear")
                if (status) {
                    binding.radioCurrentYear.isChecked = true
                    binding.radioNextyear.isChecked = false
                } else {
                    binding.radioCurrentYear.isChecked = false
                    binding.radioNextyear.isChecked = true
                }

                // getDebitOrderId keeps its default of 0 when the object is absent.
                val jobjDebitOrderDateCSM = json.optJSONObject("debitOrderDateCSM")

                if (jobjDebitOrderDateCSM != null) {
                    getDebitOrderId = jobjDebitOrderDateCSM.optInt("id")
                }

                val accountType =
                    ProjectUtils.getCorrectedString(json.optString("accountType"))
                // Unlike the payer type and payment mode, this match is case-sensitive. An empty
                // or unknown value falls back to index 0.
                when (accountType) {
                    "CHEQUE" -> {
                        binding.spnAccountType.setSelection(1)
                    }

                    "SAVINGS" -> {
                        binding.spnAccountType.setSelection(2)
                    }

                    "TRANSMISSION" -> {
                        binding.spnAccountType.setSelection(3)
                    }

                    else -> {
                        binding.spnAccountType.setSelection(0)
                    }
                }

                binding.etAccountNumber.setText(
                    ProjectUtils.getCorrectedString(
                        json.optString("accountNumber")
                    )
                )
                binding.etAccountName.setText(
                    ProjectUtils.getCorrectedString(
                        json.optString(
                            "accountName"
                        )
                    )
                )

                // getBankId keeps its default of 0 when the bank object is absent.
                val jobjBank = json.optJSONObject("bank")

                if (jobjBank != null) {
                    getBankId = jobjBank.optInt("id")
                }

                // optInt coerces numeric strings and returns 0 when the key is missing or not a
                // number. For example, "012" becomes 12.
                getBranchCode = json.optInt("branchCode")

                val paymentMode =
                    ProjectUtils.getCorrectedString(json.optString("paymentMode"))
                // Only "DEBIT_ORDER" in any case selects index 1. Setting the selection reaches
                // the payment-mode listener, which decides whether the debit section is shown.
                if (paymentMode.equals("DEBIT_ORDER", true)) {
                    binding.spnPaymentMode.setSelection(1)
                } else {
                    binding.spnPaymentMode.setSelection(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ProjectUtils.showLog(TAG, "" + e.message)
            }

            // The dialog is shown before the salutation content is requested.
            showProgressDialog(mContext)

            populateSalutationContent()
        }
    }

}
