/*
 * Collects a fee payer's details in a form and returns them to the calling screen as a JSON string
 * in the "Fee_Payer" result extra; submitting sends nothing over the network from here. The form
 * is prefilled from a JSON string passed in under the same extra or, when that string is empty,
 * from a lookup of the person's first fee payer. Prefill stores saved server ids in fields. A
 * chain of request callbacks then loads salutations, countries and dialling codes, and the payment
 * mode drives debit dates, banks and branch codes; each list maps its saved id to a spinner
 * position once loaded. Next validates the form and builds the result, and close asks for
 * confirmation and returns the original string.
 */
package com.oblaro.academiaau.modules.reregistration.feepayer

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.oblaro.academiaau.R
import com.oblaro.academiaau.commonclass.adapters.CountryCodeAdapter
import com.oblaro.academiaau.commonclass.adapters.ParentAdapter
import com.oblaro.academiaau.commonclass.models.CountryCodeDto
import com.oblaro.academiaau.commonclass.models.ParentDto
import com.oblaro.academiaau.databinding.RegistrationAddFeePayerActivityBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers.adapters.CountryAdapter
import com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers.models.CountryDto
import com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails.adapters.SalutationAdapter
import com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails.models.ProfileDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.ProjectUtils
import java.util.ArrayList
import org.json.JSONObject

/**
 * Clicks on the close icon and the Next button reach the onClick override below, since both are
 * registered with this activity as their listener. Many fields come in groups of three: a saved
 * server id read during prefill, the spinner position found for that id once its list loads, and
 * the id of the current selection, which is what submitForm sends.
 */
class RegistrationAddFeePayerActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initialize(); the listener classes and adapters read it.
     */
    lateinit var mContext: Context

    /**
     * Tag passed to every ProjectUtils.showLog call in this activity.
     */
    private val TAG = "AddFeePayerActivity"

    /**
     * Looked up by id in initialize; the year choice that submitForm sends is read from
     * radioCurrentYear instead.
     */
    private var radioGroup: RadioGroup? = null

    /* Salutation objects*/
    var salutationList: ArrayList<ProfileDto>? = null
    var salutationAdapter: SalutationAdapter? = null
    /**
     * submitForm puts this value into the salutation object for a Person payer; it starts at 0.
     */
    var titleId = 0
    /**
     * Server id of the salutation. It is -1 until prefill reads one from the saved JSON, and the
     * title spinner's listener replaces it with the id of every picked entry, which is 0 for the
     * Select placeholder.
     */
    var salutationId = -1
    /**
     * Spinner position found for salutationId when the salutation list arrives; it is also passed
     * to the adapter, which uses it to pick the highlighted drop-down row.
     */
    var salutationId1 = 0

    //Country Adapter
    var countryList: ArrayList<CountryDto>? = null
    var countryAdapter: CountryAdapter? = null
    /**
     * Country name taken from the student's current address while the same-address switch is on,
     * and cleared to an empty string when the switch is turned off.
     */
    var currentCountry = ""
    /**
     * Country id as a string. submitForm sends it as countryId, and the region listener passes it
     * along with the region id when it loads cities.
     */
    var cId = ""

    /*Countries*/
    var parentCountryId = 0
    /**
     * Together with parentCountryId and parentCityId, holds the saved location ids read during
     * prefill. When the country, region and city lists load, each id is turned into a spinner
     * position, and the country spinner's listener overwrites parentCountryId with the id of each
     * picked country.
     */
    var parentCountryRegionId = 0
    var parentCityId = 0

    //Country Code List
    var countryCodeList: ArrayList<CountryCodeDto>? = null
    /**
     * One adapter is built for each of the three dialling-code spinners in
     * populateCountryCodeContent, so after that call this field holds the one given to the mobile
     * spinner.
     */
    var countryCodeAdapter: CountryCodeAdapter? = null
    /**
     * The dialling codes below are strings filled from the saved JSON during prefill. They pick
     * the preselected entry in each code spinner, and each spinner's listener then replaces its
     * code with the isdCode of the chosen entry. An empty string makes the preselection fall back
     * to the default country.
     */
    var homeTelephoneCountryCode = ""
    var workTelephoneCountryCode = ""
    var mobileCountryCode = ""
    /**
     * Position in countryList of the saved country. The search does not reset it first, so a saved
     * id that is not in the list keeps the previous value, which is 0 on the first load.
     */
    var currentCountryId = 0

    //Country Region List
    var currentCountryRegion = ""
    /**
     * City name from the student's current address; the region listener also clears it when the
     * region goes back to Select.
     */
    var currentCity = ""
    /**
     * Regions shown in the region spinner; index 0 is the Select placeholder with id 0, added
     * before any server entry.
     */
    var countryRegionList: ArrayList<ParentDto>? = null
    var countryRegionAdapter: ParentAdapter? = null
    /**
     * Position of parentCountryRegionId in the region list; it is reset to 0 before each region
     * load.
     */
    var currentCountryRegionId = 0
    /**
     * Chosen region id as a string, sent as parentCountryRegionId. It is set only when a
     * non-placeholder region is picked, so going back to Select keeps the last real region.
     */
    var cRegionId = ""

    //District List
    var cityList: ArrayList<ParentDto>? = null
    var cityAdapter: ParentAdapter? = null
    /**
     * Position of the saved city in the city list. It is reset to 0 before each city load and when
     * the region spinner returns to Select.
     */
    var currentCityId = 0
    /**
     * Chosen city id as a string, sent as cityId; picking the Select entry leaves the previous
     * value in place.
     */
    var cityId = ""

    //DebitOrderDate List
    var debitOrderDateList: ArrayList<ParentDto>? = null
    var debitOrderDateAdapter: ParentAdapter? = null
    /**
     * Id of the chosen debit order date. The spinner listener sets it only for positions other
     * than 0, and submitForm sends a null debitOrderDateCSM while it is still 0.
     */
    var debitOrderId = 0

    //Bank Name List
    var bankNameList: ArrayList<ParentDto>? = null
    var bankNameAdapter: ParentAdapter? = null
    /**
     * Chosen bank id as a string. submitForm converts it with toInt for debit orders, so an empty
     * value raises NumberFormatException, which its catch reports as a generic error toast.
     */
    var bankId = ""
    /**
     * Saved bank id read from the payer JSON's bank object during prefill; it stays 0 when that
     * object is absent.
     */
    var getBankId = 0
    /**
     * Position of getBankId in the bank list, or 0 (the Select entry) when it is not found.
     */
    var getBankId1 = 0

    //Branch Code List
    var branchCodeList: ArrayList<ParentDto>? = null
    var branchCodeAdapter: ParentAdapter? = null
    /**
     * Written only through setBranchCode by the branch spinner's listener, and converted with
     * toInt in submitForm when the payment mode is a debit order.
     */
    private var branchCode = ""
    /**
     * Saved branch code id read with optInt, which gives 0 when the key is missing or not numeric.
     */
    var getBranchCode = 0
    /**
     * Position of getBranchCode in the branch list; with no placeholder in that list, position 0
     * is the first real branch.
     */
    var getBranchCode1 = 0
    /**
     * Saved debit order date id read from debitOrderDateCSM during prefill; getDebitOrderId1 holds
     * its position in the date list.
     */
    var getDebitOrderId = 0
    var getDebitOrderId1 = 0

    /*Max Length*/
    var lengthMaxTH = 15
    /**
     * Length bounds passed to ProjectUtils.isPhoneNumberValid and quoted in the error texts. The
     * TH pair goes with the home telephone field, TW with the work telephone and MN with the
     * mobile number, both in the watchers and in onClick.
     */
    var lengthMiniTH = 7
    var lengthMaxTW = 15
    var lengthMiniTW = 7
    var lengthMaxMN = 15
    var lengthMiniMN = 7

    //Update Condition
    var jsonFeePayer: JSONObject? = null
    /**
     * Raw string from the Fee_Payer intent extra, where an empty string means fetch from the
     * server. submitForm parses it when jsonFeePayer is null, and showPopup hands it back
     * unchanged.
     */
    var getFeePayerJson = ""
    /**
     * Both objects are built fresh in submitForm each time it runs.
     */
    var objDebitOrderDate: JSONObject? = null
    var objSalutation: JSONObject? = null
    /**
     * Scratch index reused for each dialling-code spinner's preselection. It is reset to 0 before
     * every search, so a search with no match selects the first code in the list.
     */
    private var isWeatherDefault = 0

    /**
     * Assigned at the start of submitForm; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var getJsonObject: JSONObject

    /**
     * Assigned in onCreate before initialize runs; every view access in this class goes through
     * it.
     */
    lateinit var binding: RegistrationAddFeePayerActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before initialize, which reads binding
        // views immediately.
        binding = RegistrationAddFeePayerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ProjectUtils.showLog(TAG, "onCreate")
        // Set before initialize because every NetworkCalls instance, adapter, dialog and toast in
        // this class is given mContext.
        mContext = this
        initialize()
    }

    // Sets up the screen: wires listeners, applies the translated labels, and fills the form
    // from the fee payer JSON passed in the intent.
    private fun initialize() {
        // Screen title from translationManager; the other labels are set further down in this
        // method.
        binding.header.tvTitle.text = translationManager.addFeePayerKey

        radioGroup = findViewById(R.id.radio_group)

        // Colours the status bar with the re-registration colour while this screen is showing.
        window.statusBarColor =
            ContextCompat.getColor(mContext, R.color.colorReregistration)

        // Both views send their clicks to this activity, and onClick tells them apart by view id.
        binding.header.ivClose.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)

        // Compares the displayed item text with "Person", ignoring case, and treats any other item
        // as a company. uiUpdate switches the visible sections, and the work email label is marked
        // optional only for a person, which matches onClick requiring a work email only in the
        // company path.
        binding.spnPayerType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                val getValue = binding.spnPayerType.getItemAtPosition(position).toString()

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

        // Turning the switch on fetches the student's current address in the background. Turning
        // it off clears the address text and the three place names and moves the country, region
        // and city spinners back to position 0, their Select entries.
        binding.switchSameCurrentAddress.setOnToggledListener { toggleableView, isOn ->
            if (isOn) {
                populateCurrentAddressContent()
            } else {
                binding.etAddress.setText("")

                currentCountry = ""
                currentCountryRegion = ""
                currentCity = ""

                binding.spnCountry.setSelection(0)
                binding.spnRegion.setSelection(0)
                binding.spnCity.setSelection(0)
            }
        }

        // The employee id row is shown only while the switch is on; submitForm sends the employee
        // id text either way.
        binding.switchEmployeeOrganization.setOnToggledListener { toggleableView, isOn ->
            if (isOn) {
                binding.llEmployeeId.visibility = View.VISIBLE
            } else {
                binding.llEmployeeId.visibility = View.GONE
            }
        }

        // Any item other than EFT (ignoring case) shows the debit section and fetches the debit
        // order dates again, so each switch back to a debit mode reloads the date, bank and branch
        // lists. The prefill's setSelection calls are reported to this listener as well.
        binding.spnPaymentMode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                val getValue = binding.spnPaymentMode.getItemAtPosition(position).toString()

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

        // Checks on every text change. A non-empty value that fails the TH bounds check gets an
        // inline error and takes focus. An empty field is skipped, so the optional home number can
        // be cleared without an error. Prefill's setText also passes through this watcher.
        binding.etHomeTelephone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("", true)) {
                    if (!ProjectUtils.isPhoneNumberValid(
                            lengthMiniTH, lengthMaxTH,
                            binding.etHomeTelephone.text.toString()
                        )
                    ) {
                        binding.etHomeTelephone.error =
                            "Please enter Telephone (Home) between " + lengthMiniTH + " to " + lengthMaxTH
                        binding.etHomeTelephone.requestFocus()
                    }
                }
            }
        })

        // Same check as the home watcher, using the TW bounds for the optional work telephone.
        binding.etWorkTelephone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("", true)) {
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

        // Same check with the MN bounds. The mobile number is also required and checked again in
        // onClick, so this watcher only gives early feedback.
        binding.etMobileNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("", true)) {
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

        // Labels come from translationManager. The fields marked with a literal " - Optional"
        // suffix are exactly the ones that onClick does not require.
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

        // Logs the screen-open event under the name FEE_PAYER_ADD.
        firebaseEventLog("FEE_PAYER_ADD")

        // The caller must always supply the Fee_Payer extra, even as an empty string. On API 33
        // and above the typed lookup is followed by !!, and below it the cast to String fails on
        // null, so a missing extra throws before the form is shown.
        val payerIntent = intent!!
        // API 33 added the getSerializableExtra overload that takes a class; older releases have
        // only the untyped form, which needs the cast.
        getFeePayerJson = if (Build.VERSION.SDK_INT >= 33) {
            payerIntent.getSerializableExtra(
                "Fee_Payer", String::class.java
            )!!
        } else {
            payerIntent.getSerializableExtra("Fee_Payer") as String
        }

        // An empty string selects the server lookup, which also shows progress and starts the list
        // chain. Any other value is parsed here, and the chain starts right after.
        if (getFeePayerJson == "") {
            getFeePayerDetails()
        } else {
            // A JSON error stops the rest of the prefill but still falls through to showing
            // progress and loading salutations, so the form opens partly filled.
            try {
                val json = JSONObject(getFeePayerJson)

                // Only the id of the saved salutation is kept here; its spinner position is found
                // once the salutation list arrives.
                val jobjSalutaion = json.optJSONObject("salutation")

                if (jobjSalutaion != null) {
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

                // These ids are only stored. The country list load matches parentCountryId, and
                // the region and city adapters match their ids when those lists load.
                parentCountryId = json.optInt("countryId")
                parentCountryRegionId = json.optInt("parentCountryRegionId")
                parentCityId = json.optInt("cityId")

                binding.etPincode.setText(ProjectUtils.getCorrectedString(json.optString("pincode")))

                // Position 0 of the payer type spinner is taken to be Person and 1 the company
                // type. uiUpdate is called directly so the sections are correct before the spinner
                // reports the new selection.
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

                // The same local is reused for each boolean flag; optBoolean gives false when a
                // key is missing.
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

                // Dialling codes are stored but not shown yet. The code spinners are built later
                // in populateCountryCodeContent and preselect the entry whose isdCode equals these
                // strings, ignoring case.
                homeTelephoneCountryCode = ProjectUtils.getCorrectedString(
                    json.optString(
                        "homeTelephoneCountryCode"
                    )
                )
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

                // Both radio buttons are set explicitly so exactly one is checked. A missing or
                // false applicableForCurrentYear selects next year.
                status = json.optBoolean("applicableForCurrentYear")
                if (status) {
                    binding.radioCurrentYear.isChecked = true
                    binding.radioNextyear.isChecked = false
                } else {
                    binding.radioCurrentYear.isChecked = false
                    binding.radioNextyear.isChecked = true
                }

                // Only the id of the saved debit order date is kept; createDebitOrderDateAdapter
                // maps it to a position once the dates load.
                val jobjDebitOrderDateCSM = json.optJSONObject("debitOrderDateCSM")

                if (jobjDebitOrderDateCSM != null) {
                    getDebitOrderId = jobjDebitOrderDateCSM.optInt("id")
                }

                // Maps the stored text to spinner positions 1 to 3, using a case-sensitive match,
                // and anything else to 0. submitForm sends the uppercased spinner text back, so
                // for a round trip the entries at these positions must uppercase to the same
                // words.
                val accountType =
                    ProjectUtils.getCorrectedString(json.optString("accountType"))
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

                val jobjBank = json.optJSONObject("bank")

                if (jobjBank != null) {
                    getBankId = jobjBank.optInt("id")
                }

                // Read as an int; a missing key gives 0. The branch list has no placeholder, so an
                // id that matches nothing selects the first real branch.
                getBranchCode = json.optInt("branchCode")

                // DEBIT_ORDER, in any case, selects position 1 and everything else position 0. The
                // payment mode listener then decides from the item text whether to show the debit
                // section.
                val paymentMode =
                    ProjectUtils.getCorrectedString(json.optString("paymentMode"))
                if (paymentMode.equals("DEBIT_ORDER", true)) {
                    binding.spnPaymentMode.setSelection(1)
                } else {
                    binding.spnPaymentMode.setSelection(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ProjectUtils.showLog(TAG, "" + e.message)
            }

            // The dialog stays up until populateCountryCodeContent's callback hides it, or until
            // parsing the salutation list fails.
            showProgressDialog(mContext)

            // Starts the chain of list requests only after the saved ids above have been stored,
            // so each list can find its saved entry.
            populateSalutationContent()
        }
    }

    private fun getFeePayerDetails() {
        // Asks for the first fee payer of the person whose id NetworkCalls holds.
        val networkCalls = NetworkCalls(mContext)
        val mapParams: HashMap<String, String> = HashMap()
        mapParams["personId"] = networkCalls.personId.toString()
        // Shown before the request; the country code callback at the end of the chain hides it.
        showProgressDialog(mContext)
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://portal.example/rest/feePayerDetail/findFirstFeePayerPerson",
            false,
            mapParams
        ) { isSuccess: Boolean, message: String, response: Any? ->
            if (isSuccess) {
                try {
                    // Kept in a field so that submitForm carries over the upload paths, ids and
                    // other fields this screen does not edit.
                    jsonFeePayer = JSONObject(response.toString())
                    // The presence of a salutation key is what marks an existing fee payer. It
                    // sets the shared isFeePayerUpdate flag to true and fills the form; otherwise
                    // the flag is false and the form stays blank.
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

                        // Saved location ids are stored for the list loads, as in the intent path.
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
                        // Same payer type mapping as the intent path: Person selects position 0
                        // and anything else position 1, with uiUpdate called directly.
                        if (ProjectUtils.getCorrectedString(jsonFeePayer!!.optString("payerType")).equals("Person", ignoreCase = true)) {
                            binding.spnPayerType.setSelection(0)
                            uiUpdate(true)
                        } else {
                            binding.spnPayerType.setSelection(1)
                            uiUpdate(false)
                        }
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
                        // Dialling codes are stored for preselection once the code spinners are
                        // built.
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

                        // Saved debit date and bank ids are read from nested objects and stay at
                        // their previous values when those objects are missing.
                        val debitOrderObj = jsonFeePayer!!.optJSONObject("debitOrderDateCSM")
                        debitOrderObj?.run {
                            getDebitOrderId = debitOrderObj.optInt("id")
                        }

                        val bankObj = jsonFeePayer!!.optJSONObject("bank")
                        bankObj?.run {
                            getBankId = bankObj.optInt("id")
                        }
                        getBranchCode = jsonFeePayer!!.optInt("branchCode")

                        // This path does not set the year radio buttons; only the intent path
                        // reads applicableForCurrentYear.
                        if (ProjectUtils.getCorrectedString(jsonFeePayer!!.optString("paymentMode")).equals("DEBIT_ORDER", ignoreCase = true)) {
                            binding.spnPaymentMode.setSelection(1)
                        } else {
                            binding.spnPaymentMode.setSelection(0)
                        }
                    } else {
                        sharedPrefrenceManager.setBooleanValue("isFeePayerUpdate", false)
                    }
                    // Every outcome, including a parse exception and a failed request, continues
                    // to populateSalutationContent so the spinners still load; only a success that
                    // contains a salutation sets the update flag to true.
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

    private fun populateSalutationContent() {
        val service = NetworkCalls(mContext)
        val apiParams = HashMap<String, String>()
        // Every list request in this activity sends page 1, start 0 and limit -1.
        apiParams["page"] = "1"
        apiParams["start"] = "0"
        apiParams["limit"] = "-1"
        service.getResponseWithGetMethod(
            mContext,
            "https://campus.example/rest/salutationResource/findAll",
            false,
            apiParams
        ) { success, message, response ->
            if (success) {
                try {
                    val responseObject = JSONObject(response.toString())
                    // The array is read with getJSONArray, so a missing key throws and ends up in
                    // the catch below.
                    val snarray = responseObject.getJSONArray("whatever")
                    salutationList = arrayListOf()
                    // Placeholder at position 0 with id 0; onClick rejects a title left at
                    // position 0.
                    salutationList!!.add(ProfileDto(0, "Select"))

                    for (k in 0 until snarray.length()) {
                        val sObject = snarray.optJSONObject(k)
                        val id = sObject.optInt("id", 0)
                        val salutationName = sObject.optString("salutationName", "")
                        salutationList!!.add(ProfileDto(id, salutationName))
                    }

                    // Always true, because the placeholder is added first.
                    if (salutationList!!.isNotEmpty()) {
                        // Example: with the list [Select(0), Mr(3), Ms(7)] and salutationId 7 the
                        // position is 2; the starting value -1, or any id not in the list, gives
                        // 0, the placeholder.
                        salutationId1 = findSelectedSalutationId(salutationList!!, salutationId)
                        salutationAdapter = createSalutationAdapter(salutationList!!, salutationId1)

                        binding.spnTitle.adapter = salutationAdapter
                        binding.spnTitle.setSelection(salutationId1)

                        binding.spnTitle.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                // The picked id is stored first and then TitleSelectionListener is
                                // called, so that listener sees the updated salutationId.
                                salutationId = salutationList!![position].id
                                TitleSelectionListener(this@RegistrationAddFeePayerActivity).onItemSelected(parent, view, position, id)
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                        }
                    }

                    // Countries and dialling codes load only after the salutation list has been
                    // handled.
                    populateCountryCodeContent()
                } catch (e: Exception) {
                    // A parse failure hides the progress dialog here and disables the title
                    // spinner, and does not go on to load countries. A failed request instead
                    // continues to populateCountryCodeContent, which hides the dialog.
                    e.printStackTrace()
                    hideProgressDialog()
                    ProjectUtils.showLog(
                        TAG,
                        "" + e.message
                    )
                    ProjectUtils.disableSpinner(binding.spnTitle)
                }
            } else {
                populateCountryCodeContent()
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    // Position of the entry with the given id, or 0 (the "Select" entry) when none matches
    private fun findSelectedSalutationId(countryList: ArrayList<ProfileDto>, id: Int): Int {
        for (i in 0 until countryList.size) {
            val countryDto = countryList[i]
            // The first match wins, so duplicate ids select the earliest entry.
            if (countryDto.id == id) return i
        }
        return 0
    }

    // Position of the entry with the given id, or 0 when none matches
    private fun findSelectedId(list: ArrayList<ParentDto>, id: Int): Int {
        for (i in 0 until list.size) {
            // Example: with [Select(0), A(4), B(9)], id 9 gives 2. Id 0 gives 0 because the
            // placeholder's id is 0, and an id that is not in the list also gives 0.
            if (list[i].id == id) return i
        }
        return 0
    }

    private fun setBranchCode(code: String) {
        branchCode = code
    }

    /**
     * The salutationId parameter here is the spinner position from findSelectedSalutationId, and
     * it is passed on as the base adapter's third argument.
     */
    private fun createSalutationAdapter(list: ArrayList<ProfileDto>, salutationId: Int) : SalutationAdapter {
        return object : SalutationAdapter(mContext, list, salutationId) {
            /**
             * The closed spinner view reuses rows through a ViewHolder kept in the view's tag,
             * inflating a row only when no view is passed in.
             */
            override fun getView(position: Int, contentView: View?, parent: ViewGroup): View {
                val holder: ViewHolder
                var v = contentView
                val dto = list[position]
                if (v == null) {
                    holder = ViewHolder()

                    v = LayoutInflater.from(mContext).inflate(R.layout.gender_spinner_item, parent, false)
                    holder.menuName = v.findViewById(R.id.menuName) as TextView
                    v.tag = holder
                } else {
                    holder = v.tag as ViewHolder
                }
                holder.menuName!!.text = "${dto.salutationName}"
                return v!!
            }

            /**
             * Inflates a new row on every call and ignores contentView. The row whose position
             * equals the adapter's checkedIndex gets the selected background, and every other row
             * gets the plain one.
             */
            override fun getDropDownView(position: Int, contentView: View?, parent: ViewGroup?): View {
                val holder: ViewHolder
                var v = contentView
                holder = ViewHolder()

                v = LayoutInflater.from(mContext).inflate(R.layout.gender_spinner_item_dropdown, parent, false)
                holder.menuName = v.findViewById(R.id.menuName) as TextView
                val spnItemRL = v.findViewById(R.id.spnItemRL) as ConstraintLayout

                v.tag = holder
                val dto: ProfileDto = list[position]
                holder.menuName!!.text = dto.salutationName
                if (checkedIndex == position) {
                    // The background is decoded from an asset file on each call, and use closes
                    // the asset stream once the drawable is built.
                    spnItemRL.background = mContext.assets.open("spinner_selected_item.9.png").use { Drawable.createFromStream(it, null) }
                } else {
                    spnItemRL.background = mContext.assets.open("spinner_item.9.png").use { Drawable.createFromStream(it, null) }
                }
                return v!!
            }
        }
    }

    private fun populateCountryCodeContent() {
        val service = NetworkCalls(mContext)
        val apiParams = HashMap<String, String>()
        apiParams["page"] = "1"
        apiParams["start"] = "0"
        apiParams["limit"] = "-1"
        service.getResponseWithGetMethod(
            mContext,
            "https://campus.example/rest/countryResource/findAll",
            false,
            apiParams
        ) { success, message, response ->
            hideProgressDialog()
            // The progress dialog is hidden before either branch, so it goes away whether or not
            // the request succeeded.
            if (success) {
                try {
                    val responseObject = JSONObject(response.toString())
                    val snarray = responseObject.getJSONArray("whatever")
                    // Resets the saved city position before the location lists are rebuilt.
                    currentCityId = 0
                    countryList = arrayListOf()
                    countryCodeList = arrayListOf()
                    // Only countryList gets a Select placeholder. countryCodeList has none, so the
                    // same country sits one index lower in countryCodeList than in countryList.
                    countryList!!.add(CountryDto(0, "", "", "", "Select", false))

                    for (k in 0 until snarray.length()) {
                        val sObject = snarray.optJSONObject(k)
                        val id = sObject.optInt("id", 0)
                        // The default-country flag is read from the key whetherDefault and used
                        // when no saved dialling code exists.
                        val weatherDefault = sObject.optBoolean("whetherDefault", false)
                        val maximumDigit = sObject.optString("maximumDigit", "")
                        val minimumDigit = sObject.optString("minimumDigit", "")
                        val isdCode = sObject.optString("isdCode", "")
                        val countryName = sObject.optString("countryName", "")
                        countryList!!.add(
                            CountryDto(
                                id,
                                isdCode,
                                maximumDigit,
                                minimumDigit,
                                countryName,
                                weatherDefault
                            )
                        )
                        countryCodeList!!.add(
                            CountryCodeDto(
                                id,
                                isdCode,
                                maximumDigit,
                                minimumDigit,
                                countryName,
                                weatherDefault
                            )
                        )
                    }

                    if (countryList!!.isNotEmpty()) {
                        for (i in 0 until countryList!!.size) {
                            val countryDto = countryList!![i]
                            // With parentCountryId 0 the placeholder at index 0 matches at once.
                            // An id that is not in the list leaves currentCountryId unchanged from
                            // before.
                            if (countryDto.id == parentCountryId) {
                                currentCountryId = i
                                break
                            }
                        }

                        countryAdapter =  CountryAdapter(mContext, countryList)
                        binding.spnCountry.adapter = countryAdapter
                        binding.spnCountry.setSelection(currentCountryId)
                        binding.spnCountry.setTitle("Select Country")
                    }

                    // parentCountryId is updated before CountrySelectionListener runs, so that
                    // listener sees the id of the country just picked.
                    binding.spnCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            parentCountryId = countryList!![position].id
                            CountrySelectionListener(this@RegistrationAddFeePayerActivity).onItemSelected(parent, view, position, id)
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }

                    if (countryCodeList!!.isNotEmpty()) {
                        // Preselect the saved code, or the default country's code when none is saved
                        isWeatherDefault = 0
                        for (i in 0 until countryCodeList!!.size) {
                            val countryCodeDto = countryCodeList!![i]
                            // Example: with a saved code of "+44", the first entry whose isdCode
                            // equals it, ignoring case, is chosen. With no saved code, the first
                            // entry flagged whetherDefault is chosen, and if neither is found the
                            // index stays 0.
                            if (homeTelephoneCountryCode != ""){
                                if (countryCodeDto.isdCode.equals(homeTelephoneCountryCode, true)) {
                                    isWeatherDefault = i
                                    break
                                }
                            } else {
                                if (countryCodeDto.isWhetherDefault) {
                                    isWeatherDefault = i
                                    break
                                }
                            }
                        }

                        // Each code spinner gets its own adapter over the same countryCodeList.
                        countryCodeAdapter = CountryCodeAdapter(mContext, countryCodeList)
                        binding.spnHTCountryCode.adapter = countryCodeAdapter
                        binding.spnHTCountryCode.setSelection(isWeatherDefault)

                        binding.spnHTCountryCode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                // The helper listener runs before homeTelephoneCountryCode is
                                // updated, so it still sees the previous code; the work and mobile
                                // spinners below keep the same order.
                                HomeTelephoneCountryCodeListener(this@RegistrationAddFeePayerActivity).onItemSelected(parent, view, position, id)
                                homeTelephoneCountryCode = countryCodeList!![position].isdCode
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                        }

                        // Same search as for the home code, now matching the saved work telephone
                        // code.
                        isWeatherDefault = 0
                        for (i in 0 until countryCodeList!!.size) {
                            val countryCodeDto = countryCodeList!![i]
                            if (workTelephoneCountryCode != ""){
                                if (countryCodeDto.isdCode.equals(workTelephoneCountryCode, true)) {
                                    isWeatherDefault = i
                                    break
                                }
                            } else {
                                if (countryCodeDto.isWhetherDefault) {
                                    isWeatherDefault = i
                                    break
                                }
                            }
                        }

                        countryCodeAdapter = CountryCodeAdapter(mContext, countryCodeList)
                        binding.spnWTCountryCode.adapter = countryCodeAdapter
                        binding.spnWTCountryCode.setSelection(isWeatherDefault)

                        binding.spnWTCountryCode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                WorkTelephoneCountryCodeListener(this@RegistrationAddFeePayerActivity).onItemSelected(parent, view, position, id)
                                workTelephoneCountryCode = countryCodeList!![position].isdCode
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                        }

                        // Same search again for the mobile number's saved code.
                        isWeatherDefault = 0
                        for (i in 0 until countryCodeList!!.size) {
                            val countryCodeDto = countryCodeList!![i]
                            if (mobileCountryCode != ""){
                                if (countryCodeDto.isdCode.equals(mobileCountryCode, true)) {
                                    isWeatherDefault = i
                                    break
                                }
                            } else {
                                if (countryCodeDto.isWhetherDefault) {
                                    isWeatherDefault = i
                                    break
                                }
                            }
                        }

                        countryCodeAdapter = CountryCodeAdapter(mContext, countryCodeList)
                        binding.spnMNCountryCode.adapter = countryCodeAdapter
                        binding.spnMNCountryCode.setSelection(isWeatherDefault)

                        binding.spnMNCountryCode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                MobileCountryCodeListener(this@RegistrationAddFeePayerActivity).onItemSelected(parent, view, position, id)
                                mobileCountryCode = countryCodeList!![position].isdCode
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ProjectUtils.showLog(
                        TAG,
                        "" + e.message
                    )
                    // Any parse failure disables the country spinner and all three dialling-code
                    // spinners, so the form cannot pick a country or code until the screen is
                    // opened again.
                    ProjectUtils.disableSpinner(binding.spnCountry)
                    ProjectUtils.disableSpinner(binding.spnHTCountryCode)
                    ProjectUtils.disableSpinner(binding.spnWTCountryCode)
                    ProjectUtils.disableSpinner(binding.spnMNCountryCode)
                }
            } else {
                hideProgressDialog()
                ProjectUtils.showLog(TAG, message)
                ProjectUtils.disableSpinner(binding.spnCountry)
                ProjectUtils.disableSpinner(binding.spnHTCountryCode)
                ProjectUtils.disableSpinner(binding.spnWTCountryCode)
                ProjectUtils.disableSpinner(binding.spnMNCountryCode)
            }
        }
    }

    /**
     * Public and not called within this class, so it is started from outside, for example by the
     * country selection listener classes that receive this activity.
     */
    fun populateCountryRegion(cId: String) {
        val networkCalls = NetworkCalls(mContext)
        val params: HashMap<String, String> = HashMap()
        // The country id goes out under the parameter name cid; the city request later uses
        // countryId for the same value.
        params["cid"] = cId
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://campus.example/rest/countryRegionResource/findAllParentRegions",
            false,
            params
        ) { isSuccess, msg, response ->
            if (isSuccess) {
                try {
                    val jsonObject = JSONObject(response.toString())
                    val jsonArray = jsonObject.getJSONArray("whatever")
                    // Resets the saved region position before the new list is built.
                    currentCountryRegionId = 0
                    countryRegionList = ArrayList()
                    // Index 0 is the "Select" placeholder entry
                    countryRegionList!!.add(ParentDto(0, "Select"))
                    for (i in 0 until jsonArray.length()) {
                        countryRegionList!!.add(
                            ParentDto(
                                jsonArray.optJSONObject(i).optInt("id"),
                                jsonArray.optJSONObject(i).optString("countryRegionName")
                            )
                        )
                    }

                    // Always true because of the placeholder, so the adapter is rebuilt even when
                    // the server returns no regions.
                    if (countryRegionList!!.isNotEmpty()) {
                        createRegionAdapter()
                    }
                } catch (e: Exception) {
                    // A parse failure disables only the region spinner; the city spinner keeps
                    // whatever it showed.
                    e.printStackTrace()
                    ProjectUtils.disableSpinner(binding.spnRegion)
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                populateCountryCodeContent()
                ProjectUtils.disableSpinner(binding.spnRegion)
                ProjectUtils.showLog(TAG, msg)
            }
        }
    }

    private fun createRegionAdapter() {
        // Example: with [Select(0), R1(12), R2(15)] and a saved region id 15 the spinner opens on
        // position 2; a saved id that is not in the list opens it on Select.
        currentCountryRegionId = findSelectedId(countryRegionList!!, parentCountryRegionId)
        countryRegionAdapter = ParentAdapter(mContext, countryRegionList)
        binding.spnRegion.setAdapter(countryRegionAdapter)
        binding.spnRegion.setSelection(currentCountryRegionId)
        binding.spnRegion.setTitle("Select Country Region")
        binding.spnRegion.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Reads selectedItem rather than the position, and any entry whose text equals
                // Select, ignoring case, counts as the placeholder.
                val respondentMaritalDto =
                    binding.spnRegion.selectedItem as ParentDto
                if (!respondentMaritalDto.value.equals("Select", ignoreCase = true)) {
                    cRegionId = respondentMaritalDto.id.toString()
                    // The city request uses the class field cId together with the region id just
                    // stored.
                    populateCountryRegionCity(cId, cRegionId)
                } else {
                    // Going back to Select clears the city name and the saved city position, but
                    // the city spinner keeps its current list.
                    currentCity = ""
                    currentCityId = 0
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

    }

    private fun populateCountryRegionCity(cId: String, cRegionId: String) {
        val networkCalls = NetworkCalls(mContext)
        val params: HashMap<String, String> = HashMap()
        // Cities are filtered by both country and region id.
        params["countryId"] = cId
        params["countryRegionId"] = cRegionId
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://campus.example/rest/cityResource/findCitiesByCountryAndCountryRegion",
            false,
            params
        ) { isSuccess, msg, response ->
            if (isSuccess) {
                try {
                    val jsonObject = JSONObject(response.toString())
                    val jsonArray = jsonObject.getJSONArray("whatever")
                    // Resets the saved city position before the list is rebuilt.
                    currentCityId = 0
                    cityList = ArrayList()
                    // Placeholder at position 0 with id 0, which onClick rejects for the city
                    // spinner.
                    cityList!!.add(ParentDto(0, "Select"))
                    for (i in 0 until jsonArray.length()) {
                        cityList!!.add(
                            ParentDto(
                                jsonArray.optJSONObject(i).optInt("id"),
                                jsonArray.optJSONObject(i).optString("value")
                            )
                        )
                    }

                    if (cityList!!.isNotEmpty()) {
                        // Always reached when parsing succeeds, because the placeholder keeps the
                        // list non-empty.
                        createCityAdapter()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ProjectUtils.disableSpinner(binding.spnCity)
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                populateCountryCodeContent()
                ProjectUtils.disableSpinner(binding.spnCity)
                ProjectUtils.showLog(TAG, msg)
            }
        }
    }

    private fun createCityAdapter() {
        // Example: with [Select(0), C1(30)] and saved city id 30 the spinner opens on position 1;
        // otherwise it opens on Select.
        currentCityId = findSelectedId(cityList!!, parentCityId)
        cityAdapter = ParentAdapter(mContext, cityList)
        binding.spnCity.setAdapter(cityAdapter)
        binding.spnCity.setSelection(currentCityId)
        binding.spnCity.setTitle("Select City")
        binding.spnCity.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val respondentMaritalDto =
                    binding.spnCity.selectedItem as ParentDto
                // Only a real city updates cityId; choosing Select keeps the previous id.
                if (!respondentMaritalDto.value.equals("Select", ignoreCase = true)) {
                    cityId = respondentMaritalDto.id.toString()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

    }

    private fun populateCurrentAddressContent() {
        val networkCalls = NetworkCalls(mContext)
        val params: HashMap<String, String> = HashMap()
        // Fetches the current address of the person whose id NetworkCalls holds.
        params["personId"] = networkCalls.personId.toString()
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://campus.example/rest/personAddress/getPersonCurrentAddress",
            true,
            params
        ) { isSuccess, msg, response ->
            if (isSuccess) {
                try {
                    val jsonObject = JSONObject(response.toString())
                    // optJSONObject followed by !! makes a missing address, country, region or
                    // city object throw. The catch then turns the switch back off and shows the
                    // address_not_found message.
                    val jsonObject1 = jsonObject.optJSONObject("address")!!
                    binding.etAddress.setText(jsonObject1.optString("addressText"))
                    // Only the place names are kept from the address; the country, region and city
                    // ids are not read here.
                    currentCountry = jsonObject1.optJSONObject("country")!!.optString("value")
                    currentCountryRegion =
                        jsonObject1.optJSONObject("parentCountryRegion")!!
                            .optString("value")
                    currentCity = jsonObject1.optJSONObject("city")!!.optString("value")
                    binding.etPincode.setText(jsonObject1.optString("pincode"))
                    // Rebuilds the country and code spinners; the country selection there comes
                    // from parentCountryId, not from the names just stored.
                    populateCountryCodeContent()
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                    binding.switchSameCurrentAddress.isOn = false
                    ProjectUtils.showLong(mContext, getString(R.string.address_not_found))
                }
            } else {
                // A failed request also rebuilds the country lists and turns the switch back off.
                populateCountryCodeContent()
                binding.switchSameCurrentAddress.isOn = false
                ProjectUtils.showLog(TAG, msg)
            }
        }
    }

    private fun populateDebitOrderDateContent() {
        val networkCalls = NetworkCalls(mContext)
        val params: HashMap<String, String> = HashMap()
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://campus.example/rest/debitOrderDate/findAll",
            false,
            params
        ) { isSuccess, msg, response ->
            if (isSuccess) {
                try {
                    val jsonObject = JSONObject(response.toString())
                    val jsonArray = jsonObject.getJSONArray("whatever")
                    debitOrderDateList = ArrayList()
                    // Placeholder at position 0, which the listener skips and onClick rejects for
                    // debit orders.
                    debitOrderDateList!!.add(ParentDto(0, "Select"))
                    for (i in 0 until jsonArray.length()) {
                        debitOrderDateList!!.add(
                            ParentDto(
                                jsonArray.optJSONObject(i).optInt("id"),
                                jsonArray.optJSONObject(i).optString("value")
                            )
                        )
                    }

                    if (debitOrderDateList!!.isNotEmpty()) {
                        createDebitOrderDateAdapter()
                    }
                } catch (e: Exception) {
                    // A parse failure disables the date spinner without logging and without
                    // loading banks.
                    e.printStackTrace()
                    ProjectUtils.disableSpinner(binding.spnDebitOrderDate)
                }
            } else {
                // A failed request still loads the bank list, so the bank spinner fills even
                // without dates.
                populateBankListContent()
                ProjectUtils.disableSpinner(binding.spnDebitOrderDate)
                ProjectUtils.showLog(TAG, msg)
            }
        }
    }

    // Fills the debit order date, bank name and branch code spinners; each selection loads the next list.
    private fun createDebitOrderDateAdapter() {
        // Position of the saved debit order date id, or 0 when it is absent or not in the list.
        getDebitOrderId1 = findSelectedId(debitOrderDateList!!, getDebitOrderId)
        debitOrderDateAdapter = ParentAdapter(mContext, debitOrderDateList)
        binding.spnDebitOrderDate.adapter = debitOrderDateAdapter
        binding.spnDebitOrderDate.setSelection(getDebitOrderId1)
        binding.spnDebitOrderDate.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Position 0 is the placeholder. Any other pick records the id and reloads the
                    // bank list, which resets the bank spinner to the saved bank's position.
                    if (position != 0) {
                        debitOrderId = (binding.spnDebitOrderDate.selectedItem as ParentDto).id
                        ProjectUtils.showLog(TAG, debitOrderId.toString() + "")
                        populateBankListContent()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
    }

    private fun populateBankListContent() {
        val networkCalls = NetworkCalls(mContext)
        val signUpParams = HashMap<String, String>()
        signUpParams["page"] = "1"
        signUpParams["start"] = "0"
        signUpParams["limit"] = "-1"
        val URL = "https://portal.example/rest/bankDrawOnMaster/findAll"
        networkCalls.getResponseWithGetMethod(mContext, URL, false, signUpParams)
        { isSuccess, message, result ->
            if (isSuccess) {
                try {
                    val jsonObject = JSONObject(result.toString())
                    val jsonArray = jsonObject.getJSONArray("whatever")
                    bankNameList = ArrayList()
                    // Placeholder at position 0; onClick rejects a bank left there for debit
                    // orders.
                    bankNameList!!.add(ParentDto(0, "Select"))
                    for (position in 0 until jsonArray.length()) {
                        val obj = jsonArray.optJSONObject(position)
                        val bankId = obj.optInt("id")
                        val bankName = obj.optString("value")
                        val parentDto = ParentDto(bankId, bankName)
                        bankNameList!!.add(parentDto)
                    }
                    // Always true because of the placeholder.
                    if (bankNameList!!.isNotEmpty()) {
                        createBankNameListAdapter()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    ProjectUtils.disableSpinner(binding.spnBankName)
                }
            } else {
                ProjectUtils.disableSpinner(binding.spnBankName)
                ProjectUtils.showLog(TAG, message)
            }

        }
    }

    private fun createBankNameListAdapter() {
        // Example: with [Select(0), B1(5), B2(8)] and saved bank id 8 the spinner opens on
        // position 2, and the listener then loads that bank's branches.
        getBankId1 = findSelectedId(bankNameList!!, getBankId)
        bankNameAdapter = ParentAdapter(mContext, bankNameList)
        binding.spnBankName.adapter = bankNameAdapter
        binding.spnBankName.setSelection(getBankId1)
        binding.spnBankName.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Only a real bank triggers the branch lookup; choosing Select keeps the previous
                // bankId and branch list.
                if (position != 0) {
                    bankId = "" + (binding.spnBankName.selectedItem as ParentDto).id
                    populateBranchCodeContent(bankId)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun populateBranchCodeContent(bankId: String) {
        val networkCalls = NetworkCalls(mContext)
        val signUpParams = HashMap<String, String>()
        // Branches are requested for the bank id just chosen.
        signUpParams["bankId"] = bankId
        signUpParams["page"] = "1"
        signUpParams["start"] = "0"
        signUpParams["limit"] = "-1"
        val URL = "https://portal.example/rest/bankDrawnChildResource/findAllBranchCode"
        networkCalls.getResponseWithGetMethod(mContext, URL, false, signUpParams)
        { isSuccess, message, result ->
            if (isSuccess) {
                try {
                    val jsonObject = JSONObject(result.toString())
                    val jsonArray = jsonObject.getJSONArray("whatever")
                    // Unlike the other lists, no Select placeholder is added here, so every
                    // position is a real branch.
                    branchCodeList = ArrayList()
                    for (position in 0 until jsonArray.length()) {
                        val obj = jsonArray.optJSONObject(position)
                        val branchCodeId = obj.optInt("id")
                        val branchCodeName = obj.optString("value")
                        val parentDto = ParentDto(branchCodeId, branchCodeName)
                        branchCodeList!!.add(parentDto)
                    }
                    // An empty branch list leaves the spinner and branchCode as they were.
                    if (branchCodeList!!.isNotEmpty()) {
                        createBranchCodeAdapter()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    ProjectUtils.disableSpinner(binding.spnBranchCode)
                }
            } else {
                ProjectUtils.disableSpinner(binding.spnBranchCode)
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    private fun createBranchCodeAdapter() {
        // Example: a saved branch id of 0, read from a missing key, matches nothing and selects
        // position 0, the first real branch.
        getBranchCode1 = findSelectedId(branchCodeList!!, getBranchCode)
        branchCodeAdapter = ParentAdapter(mContext, branchCodeList)
        binding.spnBranchCode.adapter = branchCodeAdapter
        binding.spnBranchCode.setSelection(getBranchCode1)
        binding.spnBranchCode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Every selection, including position 0, stores its id as the branch code that
                // submitForm sends.
                setBranchCode("" + (binding.spnBranchCode.selectedItem as ParentDto).id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    // Validates the fee payer form field by field before submitting it;
    // EFT payments skip the debit order and bank details.
    override fun onClick(v: View?) {
        // BaseActivity's own click handling runs before this screen's handling.
        super.onClick(v)
        // The !! makes a null view throw; both registered views pass themselves.
        when (v!!.id) {
            R.id.btnNext -> {
                // Guards the Next button against a second tap before the form is handled.
                ProjectUtils.preventTwoClick(binding.btnNext)
                // The person path requires title, names, address, location, pincode, mobile,
                // national id and a valid home email.
                if (binding.spnPayerType.selectedItem.toString()
                        .equals("Person", ignoreCase = true)
                ) {
                    // Checks stop at the first failure and show one toast. Text fields also take
                    // focus, while spinner checks only show the toast.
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
                        showProgressDialog(mContext)
                        submitForm()
                    }
                } else {
                    // The company path requires company name, contact first name, address,
                    // location, mobile and a valid work email, but not title, last name, pincode,
                    // national id or home email.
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
            // Close asks for confirmation before leaving; back presses are ignored.
            R.id.ivClose -> {
                showPopup()
            }
        }
    }

    private fun submitForm() {
        // An already-loaded jsonFeePayer takes priority. Otherwise the JSON string is parsed, with
        // an empty string read as an empty object, and this happens before the try block, so its
        // handler does not cover a parse failure here.
        getJsonObject = jsonFeePayer ?: JSONObject(getFeePayerJson.ifEmpty { "{}" })
        // Built from scratch on each submit, so only the keys added below reach the result.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("module", "FeePayerDetail")
            // Values this screen does not edit are copied from the loaded JSON, with
            // getCorrectedString applied to each one.
            jsonObject.put("feePayerIdUploadPath", ProjectUtils.getCorrectedString(getJsonObject.optString("feePayerIdUploadPath")))
            jsonObject.put("feePayerLatestPayslipUploadPath", ProjectUtils.getCorrectedString(getJsonObject.optString("feePayerLatestPayslipUploadPath")))
            jsonObject.put("id", ProjectUtils.getCorrectedString(getJsonObject.optString("id")))
            jsonObject.put("documentId", ProjectUtils.getCorrectedString(getJsonObject.optString("documentId")))
            // Both payer types send null for feePayerId and feePayerLatestPayslip; only a Person
            // gets a salutation object.
            if (binding.spnPayerType.selectedItem.toString().equals("Person", ignoreCase = true)){
                jsonObject.put("payerType", "PERSON")
                jsonObject.put("feePayerId", JSONObject.NULL)
                jsonObject.put("feePayerLatestPayslip", JSONObject.NULL)
                objSalutation = JSONObject()
                // The salutation object carries titleId as its id.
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

            // These two flags are always sent as true, whatever the screen shows.
            jsonObject.put("isPrimaryFeePayer", true)
            jsonObject.put("firstName", binding.etFname.text.toString().trim())
            jsonObject.put("middleName", binding.etMname.text.toString().trim())
            jsonObject.put("lastName", binding.etLname.text.toString().trim())
            jsonObject.put("occupation", ProjectUtils.getCorrectedString(getJsonObject.optString("occupation")))
            jsonObject.put("employerCompanyName", ProjectUtils.getCorrectedString(getJsonObject.optString("employerCompanyName")))
            jsonObject.put("employerEmail", ProjectUtils.getCorrectedString(getJsonObject.optString("employerEmail")))
            jsonObject.put("companyName", binding.etCompanyName.text.toString().trim())
            // The contact person's first and last names go out under contactPerson and surname,
            // the same keys the prefill reads them from.
            jsonObject.put("contactPerson", binding.etCPFirstName.text.toString().trim())
            jsonObject.put("surname", binding.etCPLastName.text.toString().trim())
            jsonObject.put("doesFeePayerConsentToCreditCheck", true)
            jsonObject.put("isSameAsCurrentAddress", binding.switchSameCurrentAddress.isOn())
            jsonObject.put("addressTextArea", binding.etAddress.text.toString().trim())
            // Location ids are sent as strings from the selection fields, not from the saved
            // prefill ids.
            jsonObject.put("countryId", cId)
            jsonObject.put("parentCountryRegionId", cRegionId)
            jsonObject.put("cityId", cityId)
            jsonObject.put("pincode", binding.etPincode.text.toString().trim())
            jsonObject.put("corporateId", ProjectUtils.getCorrectedString(getJsonObject.optString("corporateId")))
            // Each dialling code is whatever the selected item's toString gives, trimmed.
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

            // EFT sends only the payment mode; account type, account number, account name, bank
            // and branch code are added only for debit orders.
            if (binding.spnPaymentMode.selectedItem.toString().trim().equals("EFT", ignoreCase = true)) {
                jsonObject.put("paymentMode", "EFT")
            } else {
                jsonObject.put("paymentMode", "DEBIT_ORDER")
                // The uppercased spinner text must match one of the values the prefill maps back
                // to positions 1 to 3.
                jsonObject.put("accountType", binding.spnAccountType.selectedItem.toString().trim().uppercase())
                jsonObject.put("accountNumber", binding.etAccountNumber.text.toString().trim())
                jsonObject.put("accountName", binding.etAccountName.text.toString().trim())
                val objUniqueId = JSONObject()
                // Throws NumberFormatException when bankId or branchCode is empty or not numeric,
                // and the catch below turns that into an error toast.
                objUniqueId.put("id", bankId.toInt())
                jsonObject.put("bank", objUniqueId)
                jsonObject.put("branchCode",  branchCode.toInt())
            }

            // The radio buttons always have one checked after prefill from the intent; on the
            // server path the current year button decides.
            if (binding.radioCurrentYear.isChecked) {
                jsonObject.put("applicableForCurrentYear", true)
            }else {
                jsonObject.put("applicableForCurrentYear", false)
            }

            // Both debit order dates are always sent as empty strings.
            jsonObject.put("debitOrderStartDate", "")
            jsonObject.put("debitOrderEndDate", "")
            val objPersonId = JSONObject()
            // The person id comes from shared preferences, not from NetworkCalls as in the
            // lookups.
            objPersonId.put("id", sharedPrefrenceManager.getPersonIDFromKey())
            jsonObject.put("person", objPersonId)

            // This check also runs for EFT, so a debit date picked earlier in the session is still
            // sent.
            if (debitOrderId!=0){
                objDebitOrderDate= JSONObject()
                objDebitOrderDate?.put("id", debitOrderId)
                jsonObject.put("debitOrderDateCSM", objDebitOrderDate)
            }else{
                jsonObject.put("debitOrderDateCSM", JSONObject.NULL)

            }
            ProjectUtils.showLog(TAG, "$jsonObject")
            hideProgressDialog()
            // Marks the fee payer step as done in app-wide state before the screen closes.
            AcademiaApp.isFeePayerDone = true

            val mIntent = Intent()
            // Uses the same extra key that initialize reads, so the returned string can be passed
            // back in to prefill the form.
            mIntent.putExtra("Fee_Payer", jsonObject.toString())
            setResult(RESULT_OK, mIntent)
            // The exit animation is set before finish.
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

    private fun uiUpdate(isPerson: Boolean) {
        // A Person shows the name, pincode and person email sections; a company shows the company
        // name and company address. Each branch hides the other type's sections.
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
        // The dialog shows an empty title and the confirmation message; No only dismisses it.
        DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(
            mContext,
            "",
            getString(R.string.confirmation_message),
            getString(R.string.yes),
            { dialog, _ ->
                dialog.dismiss()
                // Yes returns RESULT_OK with the original string and drops every edit; when the
                // form was loaded from the server that string is empty.
                val mIntent = Intent()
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
