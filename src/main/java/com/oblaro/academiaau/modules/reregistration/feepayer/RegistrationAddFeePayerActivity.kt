package com.oblaro.academiaau.modules.reregistration.feepayer

import android.content.Context
import android.os.Bundle
import android.widget.RadioGroup
import com.oblaro.academiaau.commonclass.adapters.CountryCodeAdapter
import com.oblaro.academiaau.commonclass.adapters.ParentAdapter
import com.oblaro.academiaau.commonclass.models.CountryCodeDto
import com.oblaro.academiaau.commonclass.models.ParentDto
import com.oblaro.academiaau.databinding.RegistrationAddFeePayerActivityBinding
import com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers.adapters.CountryAdapter
import com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers.models.CountryDto
import com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails.adapters.SalutationAdapter
import com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails.models.ProfileDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ProjectUtils
import java.util.ArrayList
import org.json.JSONObject

/**
 * Activity whose screen comes from the generated view binding, with the remaining setup left to
 * initialize().
 */
class RegistrationAddFeePayerActivity : BaseActivity() {

    /**
     * Nullable because it holds nothing until onCreate assigns it.
     */
    private var mContext: Context? = null

    /**
     * Log tag passed to ProjectUtils.showLog, so lifecycle logs from this screen can be filtered
     * together.
     */
    private val TAG = "AddFeePayerActivity"

    private var radioGroup: RadioGroup? = null

    /* Salutation objects*/
    var salutationList: ArrayList<ProfileDto>? = null
    var salutationAdapter: SalutationAdapter? = null
    var titleId = 0
    var salutationId = -1
    var salutationId1 = 0

    //Country Adapter
    var countryList: ArrayList<CountryDto>? = null
    var countryAdapter: CountryAdapter? = null
    var currentCountry = ""
    var cId = ""

    /*Countries*/
    var parentCountryId = 0
    var parentCountryRegionId = 0
    var parentCityId = 0

    //Country Code List
    var countryCodeList: ArrayList<CountryCodeDto>? = null
    var countryCodeAdapter: CountryCodeAdapter? = null
    var homeTelephoneCountryCode = ""
    var workTelephoneCountryCode = ""
    var mobileCountryCode = ""
    var currentCountryId = 0

    //Country Region List
    var currentCountryRegion = ""
    var currentCity = ""
    var countryRegionList: ArrayList<ParentDto>? = null
    var countryRegionAdapter: ParentAdapter? = null
    var currentCountryRegionId = 0
    var cRegionId = ""

    //District List
    var cityList: ArrayList<ParentDto>? = null
    var cityAdapter: ParentAdapter? = null
    var currentCityId = 0
    var cityId = ""

    //DebitOrderDate List
    var debitOrderDateList: ArrayList<ParentDto>? = null
    var debitOrderDateAdapter: ParentAdapter? = null
    var debitOrderId = 0

    //Bank Name List
    var bankNameList: ArrayList<ParentDto>? = null
    var bankNameAdapter: ParentAdapter? = null
    var bankId = ""
    var getBankId = 0
    var getBankId1 = 0

    //Branch Code List
    var branchCodeList: ArrayList<ParentDto>? = null
    var branchCodeAdapter: ParentAdapter? = null
    var branchCode = ""
    var getBranchCode = 0
    var getBranchCode1 = 0
    var getDebitOrderId = 0
    var getDebitOrderId1 = 0

    /*Max Length*/
    var lengthMaxTH = 15
    var lengthMiniTH = 7
    var lengthMaxTW = 15
    var lengthMiniTW = 7
    var lengthMaxMN = 15
    var lengthMiniMN = 7

    //Update Condition
    var jsonFeePayer: JSONObject? = null
    var getFeePayerJson = ""
    var objDebitOrderDate: JSONObject? = null
    var objSalutation: JSONObject? = null
    private var isWeatherDefault = 0

    var getJsonObject: JSONObject? = null

    /**
     * Assigned at the start of onCreate, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RegistrationAddFeePayerActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView, because its root is the view that
        // gets set.
        binding = RegistrationAddFeePayerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ProjectUtils.showLog(TAG, "onCreate")
        // Set before initialize() so that code run from there sees a non-null context.
        mContext = this
        initialize()
    }
}
