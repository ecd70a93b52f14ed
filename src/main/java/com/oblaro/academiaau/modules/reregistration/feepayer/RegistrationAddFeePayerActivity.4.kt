package com.oblaro.academiaau.modules.reregistration.feepayer

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblaro.academiaau.R
import com.oblaro.academiaau.commonclass.adapters.CountryCodeAdapter
import com.oblaro.academiaau.commonclass.models.CountryCodeDto
import com.oblaro.academiaau.databinding.RegistrationAddFeePayerActivityBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers.adapters.CountryAdapter
import com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers.models.CountryDto
import com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails.adapters.SalutationAdapter
import com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails.models.ProfileDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject

class RegistrationAddFeePayerActivity : BaseActivity() {
    private val TAG = RegistrationAddFeePayerActivity::class.java.simpleName
    lateinit var binding: RegistrationAddFeePayerActivityBinding
    lateinit var mContext: Context
    private var salutationList: ArrayList<ProfileDto>? = null
    private var salutationAdapter: SalutationAdapter? = null
    private var salutationId = -1
    private var salutationId1 = 0
    private var parentCountryId = 0
    private var currentCountryId = 0
    private var isWeatherDefault = 0
    private var countryCodeList: ArrayList<CountryCodeDto>? = null
    private var countryAdapter: CountryAdapter? = null
    private var countryCodeAdapter: CountryCodeAdapter? = null

    private var homeTelephoneCountryCode : String = ""
    private var workTelephoneCountryCode : String = ""
    private var mobileCountryCode : String = ""

    private fun populateSalutationContent() {
        val service = NetworkCalls(mContext)
        val apiParams = HashMap<String, String>()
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
                    val snarray = responseObject.getJSONArray("whatever")
                    salutationList = arrayListOf()
                    // The "Select" entry sits at position 0, so spinner positions are one higher
                    // than indexes in the response array. A response item without "id" also gets
                    // 0, the same id as this entry.
                    salutationList!!.add(ProfileDto(0, "Select"))

                    for (k in 0 until snarray.length()) {
                        val sObject = snarray.optJSONObject(k)
                        val id = sObject.optInt("id", 0)
                        val salutationName = sObject.optString("salutationName", "")
                        salutationList!!.add(ProfileDto(id, salutationName))
                    }

                    if (salutationList!!.isNotEmpty()) {
                        // salutationId1 is a list position, not an id. With the starting
                        // salutationId of -1 no entry matches, so the spinner opens on "Select".
                        salutationId1 = findSelectedSalutationId(salutationList!!, salutationId)
                        salutationAdapter = createSalutationAdapter(salutationList!!, salutationId1)

                        binding.spnTitle.adapter = salutationAdapter
                        binding.spnTitle.setSelection(salutationId1)

                        // Android reports the initial selection to this listener once the spinner
                        // is laid out, so salutationId is set from the preselected row even if the
                        // user never touches it. Choosing "Select" stores 0.
                        binding.spnTitle.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                salutationId = salutationList!![position].id
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                        }
                    }

                    // The country request starts only after the salutation response is parsed, or
                    // after the salutation request fails. The progress dialog is dismissed in that
                    // callback.
                    populateCountryCodeContent()
                } catch (e: Exception) {
                    // The country request is not started from this path, so the progress dialog is
                    // dismissed here instead.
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
            if (countryDto.id == id) return i
        }
        return 0
    }

    private fun createSalutationAdapter(list: ArrayList<ProfileDto>, salutationId: Int) : SalutationAdapter {
        return object : SalutationAdapter(mContext, list, salutationId) {
            /**
             * The row and its ViewHolder are reused through the view tag. Only the text is rebound
             * per position.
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
             * Unlike getView, this inflates a fresh row on every call and ignores contentView. The
             * checked row gets the selected nine-patch background from assets, and all other rows
             * get the plain one.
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
                    spnItemRL.background = Drawable.createFromStream(mContext.assets.open("spinner_selected_item.9.png"), null)
                } else {
                    spnItemRL.background = Drawable.createFromStream(mContext.assets.open("spinner_item.9.png"), null)
                }
                return v!!
            }
        }
    }

    private var countryList : ArrayList<CountryDto>? = null
    private var currentCityId = 0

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
            if (success) {
                try {
                    val responseObject = JSONObject(response.toString())
                    val snarray = responseObject.getJSONArray("whatever")
                    currentCityId = 0
                    countryList = arrayListOf()
                    countryCodeList = arrayListOf()
                    // Only the country list gets a "Select" entry at position 0. The code list
                    // starts with the first real country, so a country-spinner position is one
                    // higher than the same country's position in the code spinners.
                    countryList!!.add(CountryDto(0, "", "", "", "Select", false))

                    for (k in 0 until snarray.length()) {
                        val sObject = snarray.optJSONObject(k)
                        val id = sObject.optInt("id", 0)
                        // The JSON key is spelled "whetherDefault" and must stay as the server
                        // sends it.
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
                        // currentCountryId is a position and is not reset first. When
                        // parentCountryId matches nothing, the previous position is kept,
                        // initially 0 ("Select"). A parentCountryId of 0 matches the "Select"
                        // entry.
                        for (i in 0 until countryList!!.size) {
                            val countryDto = countryList!![i]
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

                    // The listener stores the country id, not the position. Selecting "Select"
                    // stores 0.
                    binding.spnCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            parentCountryId = countryList!![position].id
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }

                    if (countryCodeList!!.isNotEmpty()) {
                        // Preselect the saved code, or the default country's code when none is saved
                        isWeatherDefault = 0
                        // If a saved code is set but matches no entry, the index stays 0, the
                        // first real country. If no code is saved, the first entry flagged as
                        // default wins. Example: [+1, +44 (default)] gives 1 for "", 0 for "+1"
                        // and 0 for "+99".
                        for (i in 0 until countryCodeList!!.size) {
                            val countryCodeDto = countryCodeList!![i]
                            if (homeTelephoneCountryCode != ""){
                                // The match ignores case. It is the first match, so a duplicate
                                // isdCode later in the list is never preselected.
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

                        // Each code spinner gets its own adapter over the same list.
                        // countryCodeAdapter is left pointing at the last one built, the mobile
                        // spinner's.
                        countryCodeAdapter = CountryCodeAdapter(mContext, countryCodeList)
                        binding.spnHTCountryCode.adapter = countryCodeAdapter
                        binding.spnHTCountryCode.setSelection(isWeatherDefault)

                        // The initial selection is also delivered here. An empty saved code is
                        // therefore replaced by the default country's isdCode once the spinner
                        // lays out.
                        binding.spnHTCountryCode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                homeTelephoneCountryCode = countryCodeList!![position].isdCode
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                        }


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
                                workTelephoneCountryCode = countryCodeList!![position].isdCode
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                        }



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
                    // A malformed response leaves all four spinners disabled rather than showing
                    // partial lists.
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

}
