package com.oblaro.academiaau.modules.reregistration.feepayer

import android.content.Context
import android.view.View
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.RegistrationAddFeePayerActivityBinding
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ProjectUtils

class RegistrationAddFeePayerActivity : BaseActivity() {
    /**
     * Both lateinit fields must be assigned before the first click. Reading either one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RegistrationAddFeePayerActivityBinding
    lateinit var mContext: Context
    /**
     * Bounds for the mobile number, used both by the phone check and by its error message.
     */
    private var lengthMaxMN = 15
    private var lengthMiniMN = 7

    // Validates the fee payer form field by field before submitting it;
    // EFT payments skip the debit order and bank details.
    override fun onClick(v: View?) {
        super.onClick(v)
        // A null view throws here instead of being ignored.
        when (v!!.id) {
            R.id.btnNext -> {
                // This is called before any validation, so it also runs when a check fails.
                ProjectUtils.preventTwoClick(binding.btnNext)
                // Only a payer type of "Person" (any case) takes this branch. Every other payer
                // type is validated as a company in the else branch.
                if (binding.spnPayerType.selectedItem.toString()
                        .equals("Person", ignoreCase = true)
                ) {
                    // Position 0 of each spinner in this chain counts as "nothing selected" and is
                    // always rejected, so its first entry must stay a placeholder.
                    if (binding.spnTitle.selectedItemPosition == 0) {
                        ProjectUtils.showLong(mContext, "Please select ${translationManager.titleKey}")
                    } else if (binding.etFname.text.toString().trim().isEmpty()) {
                        ProjectUtils.showLong(mContext, "Please enter ${translationManager.firstNameKey}")
                        binding.etFname.requestFocus()
                    } else if (binding.etLname.text.toString().trim().isEmpty()) {
                        ProjectUtils.showLong(mContext, "Please enter ${translationManager.lastNameKey}")
                        binding.etLname.requestFocus()
                    } else if (binding.etAddress.text.toString().trim().isEmpty()) {
                        ProjectUtils.showLong(mContext, "Please enter ${translationManager.addressKey}")
                        binding.etAddress.requestFocus()
                    } else if (binding.spnCountry.selectedItemPosition == 0) {
                        ProjectUtils.showLong(mContext, "Please select ${translationManager.countryKey}")
                    } else if (binding.spnRegion.selectedItemPosition == 0) {
                        ProjectUtils.showLong(mContext, "Please select ${translationManager.countryRegionKey}")
                    } else if (binding.spnCity.selectedItemPosition == 0) {
                        ProjectUtils.showLong(mContext, "Please select ${translationManager.cityKey}")
                    } else if (binding.etPincode.text.toString().trim().isEmpty()) {
                        ProjectUtils.showLong(mContext, "Please enter ${translationManager.pinCodeKey}")
                        binding.etPincode.requestFocus()
                    } else if (binding.etMobileNumber.text.toString().trim().isEmpty()) {
                        ProjectUtils.showLong(mContext, "Please enter ${translationManager.mobileNumberKey}")
                        binding.etMobileNumber.requestFocus()
                    } else if (!ProjectUtils.isPhoneNumberValid(
                            lengthMiniMN,
                            lengthMaxMN,
                            binding.etMobileNumber.text.toString()
                        )
                    ) {
                        // The limits come from the same fields passed to the check, so the message
                        // stays in step with them, e.g. "between 7 to 15".
                        ProjectUtils.showLong(
                            mContext, "Please enter " + translationManager.mobileNumberKey + " between " +
                                    lengthMiniMN + " to " + lengthMaxMN
                        )
                        binding.etMobileNumber.requestFocus()
                    } else if (binding.etNationalId.text.toString().trim().isEmpty()) {
                        ProjectUtils.showLong(mContext, "Please enter ${translationManager.nationalIdAlternateIdKey}")
                        binding.etNationalId.requestFocus()
                    } else if (binding.etHomeEmail.text.toString().trim().isEmpty()) {
                        ProjectUtils.showLong(mContext, "Please enter ${translationManager.emailHomeKey}")
                        binding.etHomeEmail.requestFocus()
                    } else if (!ProjectUtils.isEmailValid(binding.etHomeEmail.text.toString())) {
                        ProjectUtils.showLong(mContext, "Please enter valid ${translationManager.emailHomeKey}")
                        binding.etHomeEmail.requestFocus()
                    }  else if (binding.spnPaymentMode.selectedItem.toString().equals("EFT",ignoreCase = true)){
                        showProgressDialog(mContext)
                        submitForm()
                    }else if (binding.spnDebitOrderDate.selectedItemPosition == 0) {
                        ProjectUtils.showLong(mContext, "Please select ${translationManager.debitOrderDateKey}")
                    } else if (binding.spnAccountType.selectedItemPosition == 0) {
                        ProjectUtils.showLong(mContext, "Please select ${translationManager.accountTypeKey}")
                    } else if (binding.etAccountNumber.text.toString().trim().isEmpty()) {
                        ProjectUtils.showLong(mContext, "Please enter ${translationManager.accountNumberKey}")
                        binding.etAccountNumber.requestFocus()
                    } else if (binding.etAccountName.text.toString().trim().isEmpty()) {
                        ProjectUtils.showLong(mContext, "Please enter ${translationManager.accountNameKey}")
                        binding.etAccountName.requestFocus()
                    } else if (binding.spnBankName.selectedItemPosition == 0) {
                        ProjectUtils.showLong(mContext, "Please select ${translationManager.bankNameKey}")
                    }  else {
                        // Submission happens only after every required field has passed.
                        showProgressDialog(mContext)
                        submitForm()
                    }
                } else {
                    // The company form needs a company name, a contact first name and a work
                    // email. It does not need a title, last name, pin code, national id or home
                    // email.
                    if (binding.etCompanyName.text.toString().trim().isEmpty()) {
                        ProjectUtils.showLong(mContext, "Please enter ${translationManager.nameOfCompanyKey}")
                        binding.etCompanyName.requestFocus()
                    } else if (binding.etCPFirstName.text.toString().trim().isEmpty()) {
                        ProjectUtils.showLong(mContext, "Please enter ${translationManager.firstNameKey}")
                        binding.etCPFirstName.requestFocus()
                    } else if (binding.etAddress.text.toString().trim().isEmpty()) {
                        ProjectUtils.showLong(mContext, "Please enter ${translationManager.addressKey}")
                        binding.etAddress.requestFocus()
                    } else if (binding.spnCountry.selectedItemPosition == 0) {
                        ProjectUtils.showLong(mContext, "Please select ${translationManager.countryKey}")
                    } else if (binding.spnRegion.selectedItemPosition == 0) {
                        ProjectUtils.showLong(mContext, "Please select ${translationManager.countryRegionKey}")
                    } else if (binding.spnCity.selectedItemPosition == 0) {
                        ProjectUtils.showLong(mContext, "Please select ${translationManager.cityKey}")
                    } else if (binding.etMobileNumber.text.toString().trim().isEmpty()) {
                        ProjectUtils.showLong(mContext, "Please enter ${translationManager.mobileNumberKey}")
                        binding.etMobileNumber.requestFocus()
                    } else if (!ProjectUtils.isPhoneNumberValid(
                            lengthMiniMN,
                            lengthMaxMN,
                            binding.etMobileNumber.text.toString()
                        )
                    ) {
                        ProjectUtils.showLong(
                            mContext, "Please enter " + translationManager.mobileNumberKey + " between " +
                                    lengthMiniMN + " to " + lengthMaxMN
                        )
                        binding.etMobileNumber.requestFocus()
                    }  else if (binding.etWorkEmail.text.toString().trim().isEmpty()) {
                        ProjectUtils.showLong(mContext, "Please enter ${translationManager.emailWorkKey}")
                        binding.etWorkEmail.requestFocus()
                    } else if (!ProjectUtils.isEmailValid(binding.etWorkEmail.text.toString())) {
                        ProjectUtils.showLong(mContext, "Please enter valid ${translationManager.emailWorkKey}")
                        binding.etWorkEmail.requestFocus()
                    } else if (binding.spnPaymentMode.selectedItem.toString().equals("EFT",ignoreCase = true)){
                        showProgressDialog(mContext)
                        submitForm()
                    } else if (binding.spnDebitOrderDate.selectedItemPosition == 0) {
                        ProjectUtils.showLong(mContext, "Please select ${translationManager.debitOrderDateKey}")
                    } else if (binding.spnAccountType.selectedItemPosition == 0) {
                        ProjectUtils.showLong(mContext, "Please select ${translationManager.accountTypeKey}")
                    } else if (binding.etAccountNumber.text.toString().trim().isEmpty()) {
                        ProjectUtils.showLong(mContext, "Please enter ${translationManager.accountNumberKey}")
                        binding.etAccountNumber.requestFocus()
                    } else if (binding.etAccountName.text.toString().trim().isEmpty()) {
                        ProjectUtils.showLong(mContext, "Please enter ${translationManager.accountNameKey}")
                        binding.etAccountName.requestFocus()
                    } else if (binding.spnBankName.selectedItemPosition == 0) {
                        ProjectUtils.showLong(mContext, "Please select ${translationManager.bankNameKey}")
                    }  else {
                        showProgressDialog(mContext)
                        submitForm()
                    }
                }
            }
            R.id.ivClose -> {
                showPopup()
            }
        }
    }

}
