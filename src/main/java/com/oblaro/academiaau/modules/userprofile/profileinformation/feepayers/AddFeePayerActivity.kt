/*
 * Collects a new fee payer and posts it to the server. onCreate labels the fields, wires the payer
 * type and payment mode spinners, and starts two independent requests, for salutations and for
 * countries, whose answers may come in either order. Other lists load on demand through load:
 * debit order dates and banks the first time a debit payment mode is picked, and regions, cities
 * and branch codes through the public populate methods, which take the parent choice's id. The
 * chosen ids sit in public fields that submitForm reads, and submit only posts once missing
 * returns null.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.oblaro.academiaau.R
import com.oblaro.academiaau.commonclass.adapters.CountryCodeAdapter
import com.oblaro.academiaau.commonclass.adapters.ParentAdapter
import com.oblaro.academiaau.commonclass.models.CountryCodeDto
import com.oblaro.academiaau.commonclass.models.ParentDto
import com.oblaro.academiaau.databinding.AddFeePayerActivityBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers.adapters.CountryAdapter
import com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers.models.CountryDto
import com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails.adapters.SalutationAdapter
import com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails.models.ProfileDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject

/**
 * Adds a fee payer to the student's profile: the fee payer form of re-registration, whose spinners
 * load their lists from the server (regions follow the country, branches follow the bank), posted
 * as a new fee payer.
 */
class AddFeePayerActivity : BaseActivity() {
    /**
     * Set in onCreate and never cleared; every callback unwraps it with !! and relies on that.
     */
    var binding: AddFeePayerActivityBinding? = null
    private val TAG = "AddFeePayerActivity"

    /**
     * titleId, cId, cRegionId, cityId, debitOrderId, bankId and branchCode are the chosen ids.
     * This class assigns none of them and only reads them, in submitForm.
     */
    var titleId = 0
    var cId = ""
    var cRegionId = ""
    var cityId = ""
    var currentCity = ""
    var currentCityId = 0
    var debitOrderId = 0
    var bankId = ""
    var branchCode = ""
    /**
     * Set to the country list, without a placeholder, when countries load; nothing here reads it
     * back.
     */
    var countryCodeList: ArrayList<CountryCodeDto>? = null
    var lengthMaxTH = 15
    var lengthMiniTH = 7
    var lengthMaxTW = 15
    var lengthMiniTW = 7
    /**
     * missing checks the mobile number against these bounds, 7 to 15 unless changed; the other
     * length pairs are not read here.
     */
    var lengthMaxMN = 15
    var lengthMiniMN = 7

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddFeePayerActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        val b = binding!!
        val t = translationManager
        b.header.tvTitle.text = t.addFeePayerKey
        // The activity itself is the click listener; both views are handled in onClick below.
        b.header.ivClose.setOnClickListener(this)
        b.btnSubmit.setOnClickListener(this)
        b.btnSubmit.text = t.submitKey
        mapOf(b.tvPayerType1 to t.feePayerTypeKey, b.tvTitle1 to t.titleKey, b.tvFname1 to t.firstNameKey, b.tvLname1 to t.lastNameKey,
            b.tvCompanyName1 to t.nameOfCompanyKey, b.tvContactPerson1 to t.contactPersonKey, b.tvAddress1 to t.addressKey,
            b.tvCountry1 to t.countryKey, b.tvRegion1 to t.countryRegionKey, b.tvCity1 to t.cityKey, b.tvPincode1 to t.pinCodeKey,
            b.tvHomeTelephone1 to t.telephoneHomeKey, b.tvWorkTelephone1 to t.telephoneWorkKey, b.tvMobileNumber1 to t.mobileNumberKey,
            b.tvHomeEmail1 to t.emailHomeKey, b.tvWorkEmail1 to t.emailWorkKey, b.tvPaymentMode1 to t.paymentModeKey,
            b.tvDebitOrderDate1 to t.debitOrderDateKey, b.tvAccountType1 to t.accountTypeKey, b.tvAccountNumber1 to t.accountNumberKey,
            b.tvAccountName1 to t.accountNameKey, b.tvBankName1 to t.bankNameKey, b.tvBranchCode1 to t.branchCodeKey
        ).forEach { (view, text) -> view.text = text }
        // A person has a title and names, a company a name and a contact person; "EFT" needs no debit order details.
        b.spnPayerType.onItemSelectedListener = selected { position ->
            b.llPersonName.visibility = if (position == 0) View.VISIBLE else View.GONE
            // missing and submitForm use the same position-0 test for a person, so all three
            // depend on the order of the payer type list.
            b.llCompanyName.visibility = if (position == 0) View.GONE else View.VISIBLE
        }
        b.spnPaymentMode.onItemSelectedListener = selected { position ->
            b.llDebit.visibility = if (position == 0) View.GONE else View.VISIBLE
            // The debit order date adapter stays null until the first answer sets it, and that
            // marks both debit lists as loaded. Choosing EFT and then a debit mode again does not
            // refetch them.
            if (position != 0 && b.spnDebitOrderDate.adapter == null) {
                load("https://campus.example/rest/debitOrderDate/findAll", hashMapOf(), "value", b.spnDebitOrderDate, AddFeePayerDebitOrderDateSelectedListener(this))
                load("https://portal.example/rest/bankDrawOnMaster/findAll", hashMapOf(), "value", b.spnBankName, AddFeePayerBankNameSelectedListener(this))
            }
        }
        firebaseEventLog("FEE_PAYER_ADD")
        populateSalutationContent()
        populateCountryContent()
    }

    /**
     * Adapts a position-only lambda to OnItemSelectedListener; clearing the selection does
     * nothing.
     */
    private fun selected(action: (Int) -> Unit) = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = action(position)
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /** The "whatever" rows of url as ParentDto (key names the shown field), "Select" first unless it is the branch list. */
    private fun load(url: String, params: HashMap<String, String>, key: String, spinner: Spinner, listener: AdapterView.OnItemSelectedListener) {
        // The paging keys are added into the caller's map, so each call passes a fresh one.
        params.putAll(mapOf("page" to "1", "start" to "0", "limit" to "-1"))
        NetworkCalls(this).getResponseWithGetMethod(this, url, false, params) { isSuccess, message, response ->
            val list = ArrayList<ParentDto>()
            // Every list but branch codes starts with "Select" at id 0, the position missing
            // treats as not chosen. The branch spinner therefore starts on its first real branch.
            // The spinner is recognised by view reference.
            if (spinner != binding!!.spnBranchCode) list.add(ParentDto(0, "Select"))
            try {
                val array = JSONObject(response.toString()).getJSONArray("whatever")
                // optInt gives 0 for a missing id, the same as the placeholder's.
                for (i in 0 until array.length()) list.add(ParentDto(array.getJSONObject(i).optInt("id"), array.getJSONObject(i).optString(key)))
            } catch (e: Exception) {
                // Logs the server's message when the request failed, otherwise the parse error.
                // The spinner still gets the rows added before the error.
                ProjectUtils.showLog(TAG, if (isSuccess) e.message else message)
            }
            // The flag is false when no row has a non-zero id, e.g. when a region has no cities
            // and only the placeholder is left.
            ProjectUtils.disableSpinner2(spinner, list.any { it.id != 0 })
            spinner.adapter = ParentAdapter(this, list)
            // Each load sets a new listener; the region listener carries the country id it was
            // loaded for.
            spinner.onItemSelectedListener = listener
        }
    }

    /**
     * Unlike load, a successful answer here never touches the spinner's enabled state; only a
     * failure disables it.
     */
    private fun populateSalutationContent() {
        NetworkCalls(this).getResponseWithGetMethod(this, "https://campus.example/rest/salutationResource/findAll", false,
            hashMapOf("page" to "1", "start" to "0", "limit" to "-1")) { isSuccess, message, response ->
            try {
                val array = JSONObject(response.toString()).getJSONArray("whatever")
                val list = arrayListOf(ProfileDto(0, "Select"))
                for (i in 0 until array.length()) list.add(ProfileDto(array.getJSONObject(i).optInt("id"), array.getJSONObject(i).optString("salutationName")))
                binding!!.spnTitle.adapter = SalutationAdapter(this, list)
                binding!!.spnTitle.onItemSelectedListener = AddFeePayerSalutationSelectedListener(this)
            } catch (e: Exception) {
                ProjectUtils.showLog(TAG, if (isSuccess) e.message else message)
                ProjectUtils.disableSpinner(binding!!.spnTitle)
            }
        }
    }

    /** Countries fill the country spinner ("Select" first) and the three dialling code spinners (the default country chosen). */
    private fun populateCountryContent() {
        NetworkCalls(this).getResponseWithGetMethod(this, "https://campus.example/rest/countryResource/findAll", true,
            hashMapOf("page" to "1", "start" to "0", "limit" to "-1")) { isSuccess, message, response ->
            val b = binding!!
            try {
                val array = JSONObject(response.toString()).getJSONArray("whatever")
                // Only the country spinner gets the placeholder, so a country sits one position
                // further down there than in the code spinners: the first country is index 1 in
                // spnCountry and index 0 in the code spinners.
                val countries = arrayListOf(CountryDto(0, "", "", "", "Select", false))
                val codes = ArrayList<CountryCodeDto>()
                for (i in 0 until array.length()) {
                    val o = array.getJSONObject(i)
                    countries.add(CountryDto(o.optInt("id"), o.optString("isdCode"), o.optString("maximumDigit"), o.optString("minimumDigit"), o.optString("countryName"), o.optBoolean("whetherDefault")))
                    codes.add(CountryCodeDto(o.optInt("id"), o.optString("isdCode"), o.optString("maximumDigit"), o.optString("minimumDigit"), o.optString("countryName"), o.optBoolean("whetherDefault")))
                }
                countryCodeList = codes
                b.spnCountry.adapter = CountryAdapter(this, countries)
                b.spnCountry.onItemSelectedListener = AddFeePayerCountryCodeSelectedListener(this)
                // Picks the first country flagged whetherDefault. With none, indexOfFirst gives
                // -1, and coerceAtLeast makes it 0, the first country.
                val default = codes.indexOfFirst { it.isWhetherDefault }.coerceAtLeast(0)
                // Each code spinner gets its own adapter over the same list, and its selection is
                // set before its listener.
                mapOf(b.spnHTCountryCode to AddFeePayerHomeTelephoneCountryCodeListener(this), b.spnWTCountryCode to AddFeePayerWorkTelephoneCountryCodeListener(this),
                    b.spnMNCountryCode to AddFeePayerMobileNumberCountryCodeListener(this)).forEach { (spinner, listener) ->
                    spinner.adapter = CountryCodeAdapter(this, codes)
                    spinner.setSelection(default)
                    spinner.onItemSelectedListener = listener
                }
            } catch (e: Exception) {
                ProjectUtils.showLog(TAG, if (isSuccess) e.message else message)
                // Any failure disables all four spinners alike: the country spinner and the three
                // dialling code spinners.
                listOf(b.spnCountry, b.spnHTCountryCode, b.spnWTCountryCode, b.spnMNCountryCode).forEach { ProjectUtils.disableSpinner(it) }
            }
        }
    }

    /**
     * Fills spnRegion with the given country's regions and hands the same country id to the region
     * listener.
     */
    fun populateCountryRegion(cId: String) {
        load("https://campus.example/rest/countryRegionResource/findAllParentRegions", hashMapOf("cid" to cId), "countryRegionName",
            binding!!.spnRegion, AddFeePayerCountryRegionSelectedListener(this, cId))
    }

    /**
     * The city request needs both the country id and the region id.
     */
    fun populateCountryRegionCity(cId: String, regionId: String) {
        load("https://campus.example/rest/cityResource/findCitiesByCountryAndCountryRegion", hashMapOf("countryId" to cId, "countryRegionId" to regionId),
            "value", binding!!.spnCity, AddFeePayerCountryRegionCitySelectedListener(this))
    }

    /**
     * Branch codes for the given bank, without a "Select" row (see load).
     */
    fun populateBranchCodeContent(bankId: String) {
        load("https://portal.example/rest/bankDrawnChildResource/findAllBranchCode", hashMapOf("bankId" to bankId), "value",
            binding!!.spnBranchCode, AddFeePayerBranchCodeSelectedListener(this))
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivClose -> onBackPressed()
            R.id.btnSubmit -> {
                // The button is guarded against a second tap before the form is checked.
                ProjectUtils.preventTwoClick(binding!!.btnSubmit)
                val missing = missing()
                // Only the first missing field is shown; the post happens only when missing finds
                // nothing.
                if (missing != null) ProjectUtils.showLong(this, missing) else submitForm()
            }
        }
    }

    /** The first field the form still needs, as the message to show; null when it is complete. */
    private fun missing(): String? {
        // The checks run in order, and the first failing one wins. Spinner checks use <= 0, so
        // both the placeholder and -1 (no selection, or no adapter yet) count as not chosen.
        val b = binding!!
        val t = translationManager
        val person = b.spnPayerType.selectedItemPosition == 0
        return when {
            person && b.spnTitle.selectedItemPosition <= 0 -> "Please select ${t.titleKey}"
            person && b.etFname.text.isBlank() -> "Please enter ${t.firstNameKey}"
            person && b.etLname.text.isBlank() -> "Please enter ${t.lastNameKey}"
            !person && b.etCompanyName.text.isBlank() -> "Please enter ${t.nameOfCompanyKey}"
            !person && b.etContactPerson.text.isBlank() -> "Please enter ${t.contactPersonKey}"
            b.etAddress.text.isBlank() -> "Please enter ${t.addressKey}"
            b.spnCountry.selectedItemPosition <= 0 -> "Please select ${t.countryKey}"
            b.spnRegion.selectedItemPosition <= 0 -> "Please select ${t.countryRegionKey}"
            b.spnCity.selectedItemPosition <= 0 -> "Please select ${t.cityKey}"
            !ProjectUtils.isPhoneNumberValid(lengthMiniMN, lengthMaxMN, b.etMobileNumber.text.toString().trim()) ->
                "Please enter ${t.mobileNumberKey} between $lengthMiniMN to $lengthMaxMN"
            // A person needs a valid home email and a company a valid work email; the other one is
            // not checked. For example, a company paying by EFT with everything else filled but an
            // invalid work email gets the work email message.
            person && !ProjectUtils.isEmailValid(b.etHomeEmail.text.toString().trim()) -> "Please enter valid ${t.emailHomeKey}"
            !person && !ProjectUtils.isEmailValid(b.etWorkEmail.text.toString().trim()) -> "Please enter valid ${t.emailWorkKey}"
            // EFT ends the checks here, so no debit field is looked at. A debit order goes on to
            // its own fields, and branch code is not among them.
            b.spnPaymentMode.selectedItemPosition == 0 -> null
            b.spnDebitOrderDate.selectedItemPosition <= 0 -> "Please select ${t.debitOrderDateKey}"
            b.spnAccountType.selectedItemPosition <= 0 -> "Please select ${t.accountTypeKey}"
            b.etAccountNumber.text.isBlank() -> "Please enter ${t.accountNumberKey}"
            b.etAccountName.text.isBlank() -> "Please enter ${t.accountNameKey}"
            b.spnBankName.selectedItemPosition <= 0 -> "Please select ${t.bankNameKey}"
            else -> null
        }
    }

    /** Posts the fee payer as the fee payer list shows it, with the ids the form's spinners chose. */
    private fun submitForm() {
        val b = binding!!
        val text = { e: android.widget.EditText -> e.text.toString().trim() }
        val person = b.spnPayerType.selectedItemPosition == 0
        // The person fields and the company fields are always sent. payerType is the spinner text,
        // and payerName picks by type, e.g. "Ann" and "Lee" give "Ann Lee". The title cast relies
        // on missing having required a loaded title for a person.
        val body = JSONObject()
            .put("person", JSONObject().put("id", NetworkCalls(this).personId))
            .put("payerType", b.spnPayerType.selectedItem.toString())
            .put("salutation", if (person) (b.spnTitle.selectedItem as ProfileDto).salutationName else "")
            .put("salutationId", if (person) titleId else 0)
            .put("firstName", text(b.etFname)).put("lastName", text(b.etLname))
            .put("companyName", text(b.etCompanyName)).put("contactPerson", text(b.etContactPerson))
            .put("payerName", if (person) "${text(b.etFname)} ${text(b.etLname)}" else text(b.etCompanyName))
            .put("address", text(b.etAddress)).put("countryId", cId).put("parentCountryRegionId", cRegionId).put("cityId", cityId)
            .put("pincode", text(b.etPincode))
            .put("homeTelephoneCountryCode", b.spnHTCountryCode.selectedItem.toString()).put("homeTelephone", text(b.etHomeTelephone))
            .put("workTelephoneCountryCode", b.spnWTCountryCode.selectedItem.toString()).put("workTelephone", text(b.etWorkTelephone))
            .put("countryCode", b.spnMNCountryCode.selectedItem.toString()).put("mobileNumber", text(b.etMobileNumber))
            .put("emailHome", text(b.etHomeEmail)).put("emailWork", text(b.etWorkEmail))
            .put("feePayerConsentToCreditCheck", true)
            .put("paymentMode", if (b.spnPaymentMode.selectedItemPosition == 0) "EFT" else "DEBIT_ORDER")
        // Debit fields are added only for a debit order. bankId must hold a number here, since
        // toInt throws otherwise. accountType is the spinner text, upper-cased.
        if (b.spnPaymentMode.selectedItemPosition != 0) {
            body.put("accountType", b.spnAccountType.selectedItem.toString().uppercase()).put("accountNumber", text(b.etAccountNumber))
                .put("accountName", text(b.etAccountName)).put("bank", JSONObject().put("id", bankId.toInt()))
                .put("branchCode", branchCode).put("debitOrderDateCSM", JSONObject().put("id", debitOrderId))
        }
        // On success this sets the shared AcademiaApp.isUpdate flag, which DocumentsActivity, for
        // one, checks and clears in onResume to reload. On failure the form stays open with an
        // error toast.
        NetworkCalls(this).getResponseWithPostJSONObjectMethod(this, "https://portal.example/rest/feePayerDetail/create", true, body) { isSuccess, message, _ ->
            if (isSuccess) {
                ToastHelper.showSuccess(this, getString(R.string.text_success), getString(R.string.fee_payer_added))
                AcademiaApp.isUpdate = true
                onBackPressed()
            } else {
                ToastHelper.showError(this, getString(R.string.text_error), message)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top)
        finish()
    }
}
