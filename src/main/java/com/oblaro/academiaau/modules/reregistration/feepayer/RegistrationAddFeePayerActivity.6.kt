package com.oblaro.academiaau.modules.reregistration.feepayer

import android.content.Context
import android.view.View
import android.widget.AdapterView
import com.oblaro.academiaau.commonclass.adapters.ParentAdapter
import com.oblaro.academiaau.commonclass.models.ParentDto
import com.oblaro.academiaau.databinding.RegistrationAddFeePayerActivityBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject

// Fills the debit order date, bank name and branch code spinners; each selection loads the next list.
class RegistrationAddFeePayerActivity : BaseActivity() {

    lateinit var binding: RegistrationAddFeePayerActivityBinding
    lateinit var mContext: Context

    private var debitOrderDateList: ArrayList<ParentDto>? = null
    private var debitOrderDateAdapter: ParentAdapter? = null
    private var getDebitOrderId = -1
    private var getDebitOrderId1 = 0

    private var bankNameList: ArrayList<ParentDto>? = null
    private var bankNameAdapter: ParentAdapter? = null
    private var getBankId = -1
    private var getBankId1 = 0

    private var branchCodeList: ArrayList<ParentDto>? = null
    private var branchCodeAdapter: ParentAdapter? = null
    private var getBranchCode = -1
    private var getBranchCode1 = 0

    private val TAG = ""

    private fun createDebitOrderDateAdapter() {
        getDebitOrderId1 = findSelectedId(debitOrderDateList!!, getDebitOrderId)
        debitOrderDateAdapter = ParentAdapter(mContext, debitOrderDateList)
        binding.spnDebitOrderDate.adapter = debitOrderDateAdapter
        // The listener is attached after setSelection, but a Spinner still reports its initial
        // selection once laid out, so a restored non-zero position reloads the bank list.
        binding.spnDebitOrderDate.setSelection(getDebitOrderId1)
        binding.spnDebitOrderDate.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                    // Index 0 is skipped, so choosing it leaves debitOrderId unchanged and loads
                    // no bank list.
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
                    // Each response builds a fresh list and a new adapter, so entries from an
                    // earlier load are dropped.
                    bankNameList = ArrayList()
                    // Index 0 holds a "Select" entry with id 0, which the bank listener ignores;
                    // because of it this list is never empty once the array is parsed.
                    bankNameList!!.add(ParentDto(0, "Select"))
                    for (position in 0 until jsonArray.length()) {
                        val obj = jsonArray.optJSONObject(position)
                        // optInt and optString give 0 and an empty string for missing keys; a null
                        // array element throws and is handled by the catch below.
                        val bankId = obj.optInt("id")
                        val bankName = obj.optString("value")
                        val parentDto = ParentDto(bankId, bankName)
                        bankNameList!!.add(parentDto)
                    }
                    if (bankNameList!!.isNotEmpty()) {
                        createBankNameListAdapter()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // A missing array or unparsable body disables the bank spinner instead of
                    // showing a partial list.
                    ProjectUtils.disableSpinner(binding.spnBankName)
                }
            } else {
                ProjectUtils.disableSpinner(binding.spnBankName)
                ProjectUtils.showLog(TAG, message)
            }

        }
    }

    private fun createBankNameListAdapter() {
        getBankId1 = findSelectedId(bankNameList!!, getBankId)
        bankNameAdapter = ParentAdapter(mContext, bankNameList)
        binding.spnBankName.adapter = bankNameAdapter
        binding.spnBankName.setSelection(getBankId1)
        binding.spnBankName.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                if (position != 0) {
                    bankId = "" + (binding.spnBankName.selectedItem as ParentDto).id
                    // Every bank choice refetches the branch list for that bank id, replacing the
                    // previous branch adapter.
                    populateBranchCodeContent(bankId)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun populateBranchCodeContent(bankId: String) {
        val networkCalls = NetworkCalls(mContext)
        val signUpParams = HashMap<String, String>()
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
                    // Unlike the bank list there is no placeholder, so position 0 is a real branch
                    // and the listener below does not skip it.
                    branchCodeList = ArrayList()
                    for (position in 0 until jsonArray.length()) {
                        val obj = jsonArray.optJSONObject(position)
                        val branchCodeId = obj.optInt("id")
                        val branchCodeName = obj.optString("value")
                        val parentDto = ParentDto(branchCodeId, branchCodeName)
                        branchCodeList!!.add(parentDto)
                    }
                    // On an empty result the spinner keeps whatever adapter and selection it had
                    // before.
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
        getBranchCode1 = findSelectedId(branchCodeList!!, getBranchCode)
        branchCodeAdapter = ParentAdapter(mContext, branchCodeList)
        binding.spnBranchCode.adapter = branchCodeAdapter
        binding.spnBranchCode.setSelection(getBranchCode1)
        binding.spnBranchCode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // Fires for every position, including the initial selection, so a branch code is
                // set as soon as the list loads.
                setBranchCode("" + (binding.spnBranchCode.selectedItem as ParentDto).id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

}
