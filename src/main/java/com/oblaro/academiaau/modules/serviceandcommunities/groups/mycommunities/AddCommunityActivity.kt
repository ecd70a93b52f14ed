/*
 * Lets the user add a community membership by picking a community from a server-loaded spinner,
 * choosing a joining date and typing a remark, then posting the record. onCreate runs initialize
 * first, which reads the already-joined community IDs from the intent and seeds the date fields
 * with today, and then populateCommunityNameContents fetches the list. The spinner listener and
 * onClick share communityId, preSelectedPos and the date fields. After a successful post it sets
 * AcademiaApp.isUpdate and leaves through onBackPressed, and the finish override plays a slide
 * transition.
 */
package com.oblaro.academiaau.modules.serviceandcommunities.groups.mycommunities

import android.app.DatePickerDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.CommunityAddActivityBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.serviceandcommunities.groups.mycommunities.adapters.CommunityNameAdapter
import com.oblaro.academiaau.modules.serviceandcommunities.groups.mycommunities.models.CommunityNameDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.ProjectUtils
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

class AddCommunityActivity : BaseActivity() {

    lateinit var binding: CommunityAddActivityBinding

    private lateinit var mContext: Context
    var calendarDefault: Calendar? = null
    /**
     * Long form of the chosen date from DateUtil.getLongDateFormat. It starts as today in
     * initialize, is replaced on every date pick, and is then formatted into joiningDate.
     */
    var dateFrom: Long? = null
    /**
     * The year, zero-based month (as Calendar.MONTH and the date picker use) and day seed the
     * picker, so reopening it shows the last chosen date.
     */
    var mYear = 0
    var mMonth = 0
    var mDay = 0

    var communityNameList: ArrayList<CommunityNameDto>? = null
    var communityNameAdapter: CommunityNameAdapter? = null
    /**
     * Holds the id of the item last reported by the spinner listener, as a string; submit parses
     * it back with toInt.
     */
    var communityId: String = ""
    /**
     * Last spinner position the listener accepted; the spinner is set back to it when an
     * already-joined community is picked.
     */
    var preSelectedPos = 0
    var jsonObject: JSONObject? = null
    var joiningDate: String = ""
    private val TAG = "AddCommunityActivity"
    /**
     * IDs from the intent extra "community_list". The pre-Tiramisu branch may leave this null,
     * which the spinner listener treats as no restriction.
     */
    var tempCommunityNameIdList: ArrayList<Int>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommunityAddActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ProjectUtils.showLog(TAG, "onCreate Start")
        mContext = this
        initialize()
        populateCommunityNameContents()
        firebaseEventLog("MY_COMMUNITIES_ADD")
    }

    private fun initialize() {

        // From API 33 (Tiramisu) on, the typed getSerializableExtra overload is used; older
        // versions use the single-argument form.
        tempCommunityNameIdList =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "community_list",
                    java.util.ArrayList::class.java
                )!! as ArrayList<Int>
            } else {
                intent.getSerializableExtra("community_list") as java.util.ArrayList<Int>?
            }
        binding.header.tvTitle.text = "ADD COMMUNITY"
        ProjectUtils.changeStatusBarColorNew(this, R.color.colorGroups)
        binding.tvCommunityName1.text = translationManager.communityNameKey
        binding.tvDOJ1.text = translationManager.dateOfJoiningKey
        binding.tvRemark1.text = translationManager.remarksKey
        calendarDefault = Calendar.getInstance()
        mYear = calendarDefault!!.get(Calendar.YEAR)
        mMonth = calendarDefault!!.get(Calendar.MONTH)
        mDay = calendarDefault!!.get(Calendar.DAY_OF_MONTH)
        dateFrom = DateUtil.getLongDateFormat(mYear, mMonth, mDay)
        // The activity is the click listener for the close icon, the date field and the submit
        // button; onClick dispatches on the view id.
        binding.header.ivClose.setOnClickListener(this)
        binding.tvDOJ.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        // The spinner is passed false here while the list loads; only a successfully parsed
        // response passes true.
        ProjectUtils.disableSpinner2(binding.spnCommunityName, false)
    }

    private fun populateCommunityNameContents() {
        val calls = NetworkCalls(mContext)
        val map = java.util.HashMap<String, String>()
        // Query parameters: pbsIds comes from NetworkCalls.programBatchSeatTypeId; page, start and
        // limit are sent as the fixed strings shown.
        map["pbsIds"] = calls.programBatchSeatTypeId.toString()
        map["page"] = "1"
        map["start"] = "0"
        map["limit"] = "-1"
        calls.getResponseWithGetMethod(
            mContext,
            "https://academia.example/rest/community/findAll",
            true,
            map
        ) { isSuccess, error, response ->
            if (isSuccess) {
                try {
                    val jsonArray =
                        JSONObject(response.toString()).getJSONArray("whatever")
                    ProjectUtils.disableSpinner2(binding.spnCommunityName, true)
                    // The list is rebuilt on each response. Position 0 is always the placeholder
                    // with id 0, so position 0 means nothing chosen, which submit rejects, and
                    // server item i sits at position i + 1.
                    communityNameList = ArrayList()
                    communityNameList!!.add(
                        CommunityNameDto(
                            0,
                            "Select"
                        )
                    )
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.optJSONObject(i)
                        // optInt and optString return 0 and an empty string when a key is absent,
                        // so incomplete items are still added.
                        val id = jsonObject.optInt("id")
                        val value = jsonObject.optString("value")
                        communityNameList!!.add(
                            CommunityNameDto(
                                id,
                                value
                            )
                        )
                    }
                    // The adapter also receives the joined-ID list, together with the names.
                    communityNameAdapter = CommunityNameAdapter(
                        mContext,
                        communityNameList,
                        tempCommunityNameIdList
                    )
                    binding.spnCommunityName.adapter = communityNameAdapter
                    binding.spnCommunityName.onItemSelectedListener =
                        object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>?,
                                view: View?,
                                position: Int,
                                id: Long
                            ) {
                                // Example: the list is [Select(0), A(5), B(9)], the joined IDs are
                                // [9] and preSelectedPos is 1. Picking position 2 finds id 9 in
                                // the joined list and resets the selection to position 1, while
                                // picking position 1 stores preSelectedPos = 1.
                                val dto = communityNameList!![position]
                                communityId = dto.id.toString()
                                // Communities the user already belongs to cannot be picked again
                                if (tempCommunityNameIdList != null
                                    && tempCommunityNameIdList!!.size > 0
                                ) {
                                    if (tempCommunityNameIdList!!.contains(dto.id)) {
                                        binding.spnCommunityName.setSelection(preSelectedPos)
                                    } else {
                                        preSelectedPos = position
                                    }
                                } else {
                                    // With a null or empty joined list, every position is accepted
                                    // as it is.
                                    preSelectedPos = position
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {

                            }
                        }
                } catch (e: Exception) {
                    // Any parse failure, including a missing array key, is logged and the spinner
                    // is passed false again, leaving no adapter set.
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + e.message)
                    ProjectUtils.disableSpinner2(binding.spnCommunityName, false)
                }
            } else {
                // On a request failure the error is logged, the spinner is passed false, and the
                // error text is shown to the user.
                ProjectUtils.showLog(TAG, "" + error)
                ProjectUtils.disableSpinner2(binding.spnCommunityName, false)
                ProjectUtils.showLong(mContext, error)
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.ivClose -> {
                // Close asks for confirmation in a dialog that is not cancelable, so only its
                // buttons dismiss it. Yes finishes the activity and No keeps the form open.
                DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(
                    context = mContext,
                    title = "",
                    message = getString(R.string.confirmation_message),
                    positiveButtonTitle = getString(R.string.yes),
                    positiveButtonListener = { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    },
                    negativeButtonTitle = getString(R.string.no),
                    negativeButtonListener = { dialog, _ ->
                        dialog.dismiss()
                    },
                    isCancelable = false,
                )
            }

            R.id.tvDOJ -> {
                ProjectUtils.hideKeyboard(this)
                // The picker opens at mYear/mMonth/mDay. Its callback stores the picked values
                // back into those fields, so the next opening starts from the last pick.
                val datePickerDialog = DatePickerDialog(
                    this, R.style.DatePickerTheme2,
                    { _, year, monthOfYear, dayOfMonth ->
                        mYear = year
                        mMonth = monthOfYear
                        mDay = dayOfMonth
                        dateFrom = DateUtil.getLongDateFormat(year, monthOfYear, dayOfMonth)
                        // joiningDate is the text shown in tvDOJ, in the app's date format. Submit
                        // later parses that displayed text again rather than using dateFrom.
                        joiningDate = DateUtil.getAcademiaDateFormatFromLongDate(
                            dateFrom!!,
                            mContext
                        )
                        binding.tvDOJ.text = joiningDate
                    }, mYear, mMonth, mDay
                )
                datePickerDialog.setTitle("")
                datePickerDialog.show()
            }

            // Validation runs in order: the community first, then the date. Only the first failing
            // check shows a message.
            R.id.btnSubmit -> if (binding.spnCommunityName.selectedItemPosition == 0) {
                ProjectUtils.showLong(
                    mContext,
                    this.getString(R.string.please_select) + translationManager.communityNameKey
                )
            } else if (binding.tvDOJ.text.toString().equals("", ignoreCase = true)) {
                ProjectUtils.showLong(
                    mContext,
                    this.getString(R.string.please_select) + translationManager.dateOfJoiningKey
                )
            } else {
                val network = NetworkCalls(mContext)
                jsonObject = JSONObject()
                try {
                    // id and version are sent as empty strings along with the rest of the request
                    // body.
                    jsonObject!!.put("id", "")
                    jsonObject!!.put("version", "")
                    val id = communityId.toInt()
                    val jsonObject1 = JSONObject()
                    jsonObject1.put("id", id)
                    jsonObject!!.put("community", jsonObject1)
                    // The date text is parsed with the same app format that produced it and
                    // rewritten to the yyyy-MM-dd pattern for the request.
                    val format = DateUtil.getAcademiaDateFormat(mContext)
                    val formattedDate = DateUtil.getDatePatternFormat2(
                        binding.tvDOJ.text.toString().trim(),
                        format,
                        "yyyy-MM-dd"
                    )
                    jsonObject!!.put("joiningDate", formattedDate)
                    jsonObject!!.put("isOpted", true)
                    jsonObject!!.put("remark", binding.etRemark.text.toString().trim())
                    val jsonObject2 = JSONObject()
                    // The person id comes from shared preferences, not from the form.
                    jsonObject2.put("id", sharedPrefrenceManager.getPersonIDFromKey())
                    jsonObject!!.put("person", jsonObject2)
                    // Body shape: id, version, community {id}, joiningDate, isOpted true, remark,
                    // and person {id}.
                    network.getResponseWithPostJSONObjectMethod(
                        mContext,
                        "https://academia.example/rest/personCommunity/create",
                        true,
                        jsonObject
                    ) { isSuccess, error, response ->
                        if (isSuccess) {
                            try {
                                val respObj = JSONObject(response.toString())
                                // The post counts as a success only if the response object has a
                                // "response" key. Otherwise, or if parsing throws, the server
                                // error dialog is shown.
                                if (respObj.has("response")) {
                                    ToastHelper.showSuccess(
                                        mContext,
                                        getString(R.string.text_success),
                                        getString(R.string.community_added_successfully)
                                    )
                                    // The isUpdate flag is set before leaving, so code reading
                                    // AcademiaApp.isUpdate can see that a community was added.
                                    AcademiaApp.isUpdate = true
                                    onBackPressed()
                                } else {
                                    showServerErrorDialog()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                showServerErrorDialog()
                            }
                        } else {
                            // On a request failure the form stays open with its values, so the
                            // user can submit again.
                            ProjectUtils.showLog(TAG, "" + error)
                            ProjectUtils.showLong(mContext, error)
                        }
                    }
                } catch (e: JSONException) {
                    // A JSONException while building the body is only logged; no message is shown
                    // to the user.
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, e.message)
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun finish() {
        super.finish()
        // Because the transition is set in finish, the slide animation plays on every exit path:
        // the close dialog, the back button and a successful submit.
        this.overridePendingTransition(
            R.anim.slide_in_top,
            R.anim.slide_out_top
        )
    }
}
