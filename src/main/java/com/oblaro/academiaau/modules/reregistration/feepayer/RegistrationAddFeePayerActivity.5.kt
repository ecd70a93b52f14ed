package com.oblaro.academiaau.modules.reregistration.feepayer

import android.content.Context
import android.view.View
import android.widget.AdapterView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.commonclass.adapters.ParentAdapter
import com.oblaro.academiaau.commonclass.models.ParentDto
import com.oblaro.academiaau.databinding.RegistrationAddFeePayerActivityBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject

/**
 * This screen fills cascading region and city spinners and a debit order date spinner, and can
 * prefill the address from the person's current address.
 */
class RegistrationAddFeePayerActivity : BaseActivity() {
    lateinit var binding: RegistrationAddFeePayerActivityBinding
    lateinit var mContext: Context

    private var countryRegionList: ArrayList<ParentDto>? = null
    private var debitOrderDateList: ArrayList<ParentDto>? = null
    private var cityList: ArrayList<ParentDto>? = null

    private var countryRegionAdapter: ParentAdapter? = null
    private var cityAdapter: ParentAdapter? = null

    private var currentCountryRegionId = 0
    var currentCityId = 0
    private var parentCountryRegionId = 0
    private var parentCityId = 0
    private var currentCountry = ""
    private var currentCountryRegion = ""
    var currentCity = ""
    private val TAG: String = RegistrationAddFeePayerActivity::class.java.simpleName

    /**
     * Each successful call replaces both the region list and its adapter. The country id is sent
     * as "cid".
     */
    fun populateCountryRegion(cId: String) {
        val networkCalls = NetworkCalls(mContext)
        val params: HashMap<String, String> = HashMap()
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
                    // The id is reset before the list is rebuilt, so a parse failure leaves it at
                    // the placeholder position.
                    currentCountryRegionId = 0
                    countryRegionList = ArrayList()
                    // Index 0 is the "Select" placeholder entry
                    countryRegionList!!.add(ParentDto(0, "Select"))
                    // Server entries follow the placeholder, so server item i ends up at spinner
                    // position i + 1.
                    for (i in 0 until jsonArray.length()) {
                        countryRegionList!!.add(
                            ParentDto(
                                jsonArray.optJSONObject(i).optInt("id"),
                                jsonArray.optJSONObject(i).optString("countryRegionName")
                            )
                        )
                    }

                    if (countryRegionList!!.isNotEmpty()) {
                        createRegionAdapter()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ProjectUtils.disableSpinner(binding.spnRegion)
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                // A failed request still moves on to the country code content and disables the
                // region spinner. A parse failure in the try block only disables the spinner.
                populateCountryCodeContent()
                ProjectUtils.disableSpinner(binding.spnRegion)
                ProjectUtils.showLog(TAG, msg)
            }
        }
    }

    private fun createRegionAdapter() {
        // The returned value is used as a spinner position, so it indexes countryRegionList, where
        // position 0 is the "Select" placeholder.
        currentCountryRegionId = findSelectedId(countryRegionList!!, parentCountryRegionId)
        countryRegionAdapter = ParentAdapter(mContext, countryRegionList)
        binding.spnRegion.setAdapter(countryRegionAdapter)
        binding.spnRegion.setSelection(currentCountryRegionId)
        binding.spnRegion.setTitle("Select Country Region")
        binding.spnRegion.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                val respondentMaritalDto =
                    binding.spnRegion.selectedItem as ParentDto
                // The placeholder is recognised by its label, compared case-insensitively, not by
                // its id of 0, so a server entry named "select" would also count as no choice.
                if (!respondentMaritalDto.value.equals("Select", ignoreCase = true)) {
                    cRegionId = respondentMaritalDto.id.toString()
                    populateCountryRegionCity(cId, cRegionId)
                } else {
                    // Picking the placeholder clears the stored city but leaves the city spinner
                    // showing its last list.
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
                    // This resets the city position before the rebuild, mirroring the region list.
                    currentCityId = 0
                    cityList = ArrayList()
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
                        createCityAdapter()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ProjectUtils.disableSpinner(binding.spnCity)
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                // A failed city request also falls through to the country code content before the
                // city spinner is disabled.
                populateCountryCodeContent()
                ProjectUtils.disableSpinner(binding.spnCity)
                ProjectUtils.showLog(TAG, msg)
            }
        }
    }

    private fun createCityAdapter() {
        // As with regions, the value is a position in cityList, with 0 as the placeholder.
        currentCityId = findSelectedId(cityList!!, parentCityId)
        cityAdapter = ParentAdapter(mContext, cityList)
        binding.spnCity.setAdapter(cityAdapter)
        binding.spnCity.setSelection(currentCityId)
        binding.spnCity.setTitle("Select City")
        binding.spnCity.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                val respondentMaritalDto =
                    binding.spnCity.selectedItem as ParentDto
                // There is no else branch, so returning to the city placeholder keeps the
                // previously chosen cityId.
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
                    // A missing "address" object throws here, and the catch below turns the switch
                    // off and shows address_not_found.
                    val jsonObject1 = jsonObject.optJSONObject("address")!!
                    binding.etAddress.setText(jsonObject1.optString("addressText"))
                    // The country, parentCountryRegion and city objects are all required. If any
                    // is missing, the update stops partway, with etAddress already filled and the
                    // pincode and country code content left untouched.
                    currentCountry = jsonObject1.optJSONObject("country")!!.optString("value")
                    currentCountryRegion =
                        jsonObject1.optJSONObject("parentCountryRegion")!!
                            .optString("value")
                    currentCity = jsonObject1.optJSONObject("city")!!.optString("value")
                    binding.etPincode.setText(jsonObject1.optString("pincode"))
                    // On the success path, this runs only after all address fields are stored. A
                    // parse failure skips it, while a failed request still calls it.
                    populateCountryCodeContent()
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                    // Without a loaded current address, the "same as current address" switch
                    // cannot stay on.
                    binding.switchSameCurrentAddress.isOn = false
                    ProjectUtils.showLong(mContext, getString(R.string.address_not_found))
                }
            } else {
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
                    e.printStackTrace()
                    ProjectUtils.disableSpinner(binding.spnDebitOrderDate)
                }
            } else {
                // A failed request moves on to the bank list, but a parse failure in the try block
                // does not.
                populateBankListContent()
                ProjectUtils.disableSpinner(binding.spnDebitOrderDate)
                ProjectUtils.showLog(TAG, msg)
            }
        }
    }

}
