/*
 * Shows a dialog-styled screen where a student narrows their course list by program, batch and
 * period, and then returns the chosen combination to the caller. The screen starts from a
 * ProgramBatchPeriodDto passed in under "myCourses", remembers its ids and then requests the
 * student's programs from the server. Each spinner selection writes its name and id into that same
 * DTO and starts the request for the next level, so data flows from program to batch to period,
 * and each response rebuilds the next spinner's adapter. Apply returns the changed DTO with
 * RESULT_OK, and Reset reloads from the top using ids kept in shared preferences.
 */
package com.oblaro.academiaau.modules.mycourses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.Spinner
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.oblaro.academiaau.R
import com.oblaro.academiaau.commonclass.adapters.BatchAdapter
import com.oblaro.academiaau.commonclass.adapters.PeriodAdapter
import com.oblaro.academiaau.commonclass.adapters.ProgramAdapter
import com.oblaro.academiaau.commonclass.models.BatchDto
import com.oblaro.academiaau.commonclass.models.PeriodDto
import com.oblaro.academiaau.commonclass.models.ProgramDto
import com.oblaro.academiaau.databinding.MycoursesFilterLayoutBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.managers.SharedPrefrenceManager
import com.oblaro.academiaau.managers.TranslationManager
import com.oblaro.academiaau.modules.mycourses.models.ProgramBatchPeriodDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONArray
import org.json.JSONObject

class CourseFilterDialog : Activity(), View.OnClickListener {

    lateinit var baseActivity: BaseActivity
    private lateinit var translationManager: TranslationManager
    private lateinit var mContext: Context
    private lateinit var binding: MycoursesFilterLayoutBinding
    private lateinit var sharedPrefrenceManager: SharedPrefrenceManager

    /**
     * These lists hold the latest server responses. Each reload replaces a list rather than adding
     * to it, and the setup helpers read them with !!, so a list must be assigned before its setup
     * method runs.
     */
    var programList: ArrayList<ProgramDto>? = null
    var periodList: ArrayList<PeriodDto>? = null
    var batchList: ArrayList<BatchDto>? = null
    var programAdapter: ProgramAdapter? = null
    var batchAdapter: BatchAdapter? = null
    var periodAdapter: PeriodAdapter? = null


    private val TAG = "CourseFilterDialog"
    /**
     * Read once in initialize(). A value equal to "School" in any letter case hides the period row
     * and changes how the period choice is stored in setupPeriodSpinner.
     */
    var academyType: String = ""
    /**
     * This is the shared result object. The spinner listeners overwrite its fields in place and
     * Apply returns it, so the caller receives whatever the last selections wrote.
     */
    var programBatchPeriodDto: ProgramBatchPeriodDto? = null

    /* Current Selected History */
    var periodId1: Int? = 0
    var batchId1: Int? = 0
    var programId1: Int? = 0
    /**
     * The ...2 fields hold list positions, not ids. Each one is the index of the row that gets the
     * grey background in the drop-down, while the matching ...1 field holds the id being searched
     * for.
     */
    var programId2 = 0
    var batchId2 = 0
    var periodId2 = 0

    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ProjectUtils.showLog(TAG, "onCreate")

        // requestWindowFeature must be called before setContentView, which is why it comes before
        // the binding is inflated and attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        mContext = this
        sharedPrefrenceManager = SharedPrefrenceManager(mContext)

        // Touches outside the window do not close the screen. Together with the empty
        // onBackPressed, this means only Close or Apply can leave it.
        setFinishOnTouchOutside(false)
        baseActivity = BaseActivity()

        binding = MycoursesFilterLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // initialize() runs before any request is started, so the labels, click listeners and
        // period row visibility are in place before a response fills the spinners.
        initialize()

        // Precondition: the launching intent must carry a ProgramBatchPeriodDto under "myCourses",
        // because the !! here and on the following lines rely on it. The typed overload is used
        // from API 33, where the untyped getSerializableExtra is deprecated.
        programBatchPeriodDto =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("myCourses", ProgramBatchPeriodDto::class.java)!!
            } else {
                intent.getSerializableExtra("myCourses") as ProgramBatchPeriodDto?
            }

        // These ids are what the highlight loops and the selected-position getters search for, so
        // they are set before the program request is made.
        programId1 = programBatchPeriodDto!!.programId
        periodId1 = programBatchPeriodDto!!.periodId
        batchId1 = programBatchPeriodDto!!.batchId

        populateProgramContents()
    }


    /**
     * Initialize all necessary objects at one place
     */
    private fun initialize() {
        // Makes the dialog span the full width of the screen while its height follows the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        translationManager = TranslationManager(this)

        /* For School, their is no need to show period. */
        academyType = sharedPrefrenceManager.academyTypeFromKey
        if (academyType.equals("School", ignoreCase = true)) {
            binding.llPeriod.visibility = View.GONE
        } else {
            binding.llPeriod.visibility = View.VISIBLE
        }
        binding.ivClose.setOnClickListener(this)
        binding.btnApply.setOnClickListener(this)
        binding.btnReset.setOnClickListener(this)

        binding.tvBatch1.text = translationManager.batchKey
        binding.tvProgram1.text = translationManager.programKey
        binding.tvPeriod1.text = translationManager.periodKey
        binding.tvTitle.text = translationManager.filterByKey
    }

    /**
     * Requests the student's programs for the current academy location. All three levels call the
     * same endpoint, and only the key parameter differs: academyLocationId here, then programId,
     * then batchId. A missing or empty array, or a failed call, disables the spinner and leaves
     * its old adapter in place.
     */
    private fun populateProgramContents() {
        val networkCalls = NetworkCalls(mContext)
        val map = HashMap<String, String>()
        map["academyLocationId"] = networkCalls.academyLocationId.toString()
        map["studentId"] = networkCalls.studentId.toString()
        map["onlyCurrentRecord"] = "false"
        map["page"] = "1"
        map["start"] = "0"
        map["limit"] = "-1"
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://academia.example/rest/programBatchStudent/getStudentProgramBatchPeriodSection",
            false,
            map
        ) { success: Boolean, message: String?, result: String? ->
            if (success) {
                try {
                    // If result is null, toString() gives "null", which JSONObject rejects with an
                    // exception. The catch below only prints that exception, so the spinner stays
                    // as it was.
                    val json = JSONObject(result.toString())
                    val responseArray = json.optJSONArray("whatever")
                    if (responseArray != null && responseArray.length() > 0) {
                        programList = parseProgramList(responseArray)
                        // The enabled state and background are set before the adapter, based only
                        // on how many programs came back.
                        spinnerModified(programList!!.size, binding.spnProgram)
                        setupProgramSpinner()
                    } else {
                        binding.spnProgram.isEnabled = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.spnProgram.isEnabled = false
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    /**
     * Maps each entry's "value" to the name and "id" to the id, and optString or optInt give "" or
     * 0 when a key is missing. An entry that is not an object makes optJSONObject return null and
     * the next call throw. The caller's catch handles that before programList is assigned.
     */
    private fun parseProgramList(responseArray: JSONArray): ArrayList<ProgramDto> {
        val programList = ArrayList<ProgramDto>()
        val lstLength = responseArray.length()
        for (lstCtr in 0 until lstLength) {
            val myDataList = responseArray.optJSONObject(lstCtr)
            val programName = myDataList.optString("value")
            val programid = myDataList.optInt("id")
            val programDto = ProgramDto(programName, "", programid)
            programList.add(programDto)
        }
        return programList
    }

    /**
     * The highlight loop has no break, so the last matching id wins. If nothing matches,
     * programId2 keeps the index it held before, for example from an earlier load. With ids [4, 7,
     * 9] and programId1 = 7, programId2 becomes 1.
     */
    private fun setupProgramSpinner() {

        /* To Highlight previously selected program */
        for (i in programList!!.indices) {
            val currentProgramId = programList!![i].programId
            if (programId1 != null && currentProgramId == programId1) {
                programId2 = i
            }
        }
        programAdapter = object : ProgramAdapter(mContext, programList) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, null, parent)
                // Only the remembered row is painted grey, and every other row is reset to white
                // explicitly, so a row never keeps the grey from another position.
                if (position == programId2) {
                    view.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.colorGreylight
                        )
                    )
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite))
                }
                return view
            }
        }
        binding.spnProgram.adapter = programAdapter
        // The spinner opens on the remembered program. A Spinner normally reports its initial
        // selection to the listener set just below once it is laid out, which starts the batch
        // load without a tap from the user.
        binding.spnProgram.setSelection(selectedProgramPosition)
        binding.spnProgram.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                // Choosing a program writes it into programBatchPeriodDto and disables Apply until
                // the batch response arrives. The batch and period fields keep their old values
                // until the batch and period steps overwrite them, so Apply stays disabled when
                // the batch response is empty or fails.
                val dto = binding.spnProgram.selectedItem as ProgramDto
                val programId = dto.programId
                val programName = dto.programName
                programBatchPeriodDto!!.programName = programName
                programBatchPeriodDto!!.programId = programId
                ProjectUtils.enableButton(binding.btnApply, false)
                populateBatchContent(programId)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    /**
     * Returns the first index whose id equals programId1, or 0 when none does, so an unknown id
     * opens on the first program. With ids [4, 7, 9] and programId1 = 5, it returns 0. If ids
     * repeat, this picks the first match while the highlight loop picks the last one.
     */
    private val selectedProgramPosition: Int
        private get() {

            /* To show selected program in the beginning */
            for (i in programList!!.indices) {
                val currentProgramId = programList!![i].programId
                if (programId1 != null && currentProgramId == programId1) {
                    return i
                }
            }
            return 0
        }

    /**
     * Follows the same request pattern as the program request but is keyed by programId. Only a
     * non-empty response turns Apply back on after the program listener disabled it.
     */
    private fun populateBatchContent(programId: Int) {
        val networkCalls = NetworkCalls(mContext)
        val map = HashMap<String, String>()
        map["programId"] = programId.toString()
        map["studentId"] = networkCalls.studentId.toString()
        map["onlyCurrentRecord"] = "false"
        map["page"] = "1"
        map["start"] = "0"
        map["limit"] = "-1"
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://academia.example/rest/programBatchStudent/getStudentProgramBatchPeriodSection",
            false,
            map
        ) { success: Boolean, message: String?, result: String? ->
            if (success) {
                try {
                    val json = JSONObject(result.toString())
                    val responseArray = json.optJSONArray("whatever")
                    if (responseArray != null && responseArray.length() > 0) {
                        batchList = parseBatchList(responseArray)
                        spinnerModified(batchList!!.size, binding.spnBatch)
                        setupBatchSpinner()
                        // Apply becomes usable as soon as the batches arrive. When the batch
                        // listener fires for the selected batch, it disables Apply again until
                        // that batch's periods come back.
                        ProjectUtils.enableButton(binding.btnApply, true)
                    } else {
                        binding.spnBatch.isEnabled = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.spnBatch.isEnabled = false
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    private fun parseBatchList(responseArray: JSONArray): ArrayList<BatchDto> {
        val batchList = ArrayList<BatchDto>()
        val lstLength = responseArray.length()
        for (lstCtr in 0 until lstLength) {
            val myDataList = responseArray.optJSONObject(lstCtr)
            val batchName = myDataList.optString("value")
            val batchId = myDataList.optInt("id")
            val batchDto = BatchDto(batchName, batchId)
            batchList.add(batchDto)
        }
        return batchList
    }

    /**
     * Unlike the program loop, this loop stops at the first match and writes 0 on every non-match,
     * so batchId2 ends up as the matching index or 0. With ids [3, 8], batchId1 = 8 gives 1 and
     * batchId1 = 5 gives 0.
     */
    private fun setupBatchSpinner() {

        /* To hightlighted previously selected batch */
        for (i in batchList!!.indices) {
            val currentBatchId = batchList!![i].batchId
            if (batchId1 != null && currentBatchId == batchId1) {
                batchId2 = i
                break
            } else batchId2 = 0
        }
        batchAdapter = object : BatchAdapter(mContext, batchList) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, null, parent)
                if (position == batchId2) {
                    view.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.colorGreylight
                        )
                    )
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite))
                }
                return view
            }
        }
        binding.spnBatch.adapter = batchAdapter
        binding.spnBatch.setSelection(selectedBatchPosition)
        binding.spnBatch.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                // The batch is written and Apply disabled before the period request. A batch with
                // no periods, or a failed period request, therefore leaves Apply disabled and the
                // old period fields in the DTO.
                val dto = binding.spnBatch.selectedItem as BatchDto
                val batchId = dto.batchId
                val batchName = dto.batchName
                programBatchPeriodDto!!.batchName = batchName
                programBatchPeriodDto!!.batchId = batchId
                ProjectUtils.enableButton(binding.btnApply, false)
                populatePeriodContent(batchId)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    /* To show selected batch in the beginning */
    private val selectedBatchPosition: Int
        private get() {
            // The first match wins, and 0 is returned when batchId1 is null or not in the list.
            for (i in batchList!!.indices) {
                val currentBatchId = batchList!![i].batchId
                if (batchId1 != null && currentBatchId == batchId1) {
                    return i
                }
            }
            return 0
        }

    /**
     * Keyed by batchId. This request also runs for School academies, because the batch listener
     * does not check academyType; for School only the row is hidden.
     */
    private fun populatePeriodContent(batchId: Int) {
        val networkCalls = NetworkCalls(mContext)
        val map = HashMap<String, String>()
        map["batchId"] = batchId.toString()
        map["studentId"] = networkCalls.studentId.toString()
        map["onlyCurrentRecord"] = "false"
        map["page"] = "1"
        map["start"] = "0"
        map["limit"] = "-1"
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://academia.example/rest/programBatchStudent/getStudentProgramBatchPeriodSection",
            false,
            map
        ) { success: Boolean, message: String?, result: String? ->
            if (success) {
                try {
                    val json = JSONObject(result.toString())
                    val responseArray = json.optJSONArray("whatever")

                    if (responseArray != null && responseArray.length() > 0) {
                        periodList = parsePeriodList(responseArray)
                        spinnerModified(periodList!!.size, binding.spnPeriod)
                        setupPeriodSpinner()
                        ProjectUtils.enableButton(binding.btnApply, true)
                    } else {
                        binding.spnPeriod.isEnabled = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.spnPeriod.isEnabled = false
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    private fun parsePeriodList(responseArray: JSONArray): ArrayList<PeriodDto> {
        val periodList = ArrayList<PeriodDto>()
        val lstLength = responseArray.length()
        for (lstCtr in 0 until lstLength) {
            val myDataList = responseArray.optJSONObject(lstCtr)
            val periodName = myDataList.optString("value")
            val periodId = myDataList.optInt("id")
            val periodDto = PeriodDto(periodName, periodId)
            periodList.add(periodDto)
        }
        return periodList
    }

    /**
     * Uses the same first-match search as the batch loop: periodId2 ends as the index of
     * periodId1, or 0 when that id is absent or null.
     */
    private fun setupPeriodSpinner() {

        /* To hightlighted previously selected period */
        for (i in periodList!!.indices) {
            val currentPeriodId = periodList!![i].periodId
            if (periodId1 != null && currentPeriodId == periodId1) {
                periodId2 = i
                break
            } else periodId2 = 0
        }
        periodAdapter = object : PeriodAdapter(mContext, periodList) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, null, parent)
                if (position == periodId2) {
                    view.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.colorGreylight
                        )
                    )
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhite))
                }
                return view
            }
        }
        binding.spnPeriod.adapter = periodAdapter
        binding.spnPeriod.setSelection(selectedPeriodPosition)
        // For School the period row is hidden, so no listener is attached. The period shown after
        // setSelection, either the remembered one or the first, is written into the DTO right
        // away. Other academies get it through the listener, both on the initial selection and on
        // each choice the user makes.
        if (academyType.equals("School", ignoreCase = true)) {
            val dto =
                binding.spnPeriod.selectedItem as PeriodDto
            val periodId = dto.periodId
            val periodName = dto.periodName
            programBatchPeriodDto!!.periodName = periodName
            programBatchPeriodDto!!.periodId = periodId
        } else {
            binding.spnPeriod.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    val dto = binding.spnPeriod.selectedItem as PeriodDto
                    val periodId = dto.periodId
                    val periodName = dto.periodName
                    programBatchPeriodDto!!.periodName = periodName
                    programBatchPeriodDto!!.periodId = periodId
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        }
    }

    /* To show selected period in the beginning */
    private val selectedPeriodPosition: Int
        private get() {
            // The first match wins; the getter returns 0 when periodId1 is null or is not among
            // the loaded periods.
            for (i in periodList!!.indices) {
                val currentPeriodId = periodList!![i].periodId
                if (periodId1 != null && currentPeriodId == periodId1) {
                    return i
                }
            }
            return 0
        }

    /**
     * Close finishes without calling setResult, so the caller receives the default RESULT_CANCELED
     * and no DTO.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivClose -> {
                finish()
            }

            R.id.btnApply -> {
                // The returned intent carries only the DTO as the spinner listeners last updated
                // it. Apply is clickable only after a batch or period list has loaded.
                val intent = Intent()
                intent.putExtra(
                    "myCourses",
                    programBatchPeriodDto
                )
                setResult(RESULT_OK, intent)
                // The event is logged before finish(), under the student id read from preferences.
                firebaseEventLog("COURSES_FILTER_APPLY")
                finish()
            }

            // Reset requests the programs again and reads the DTO again from the launching intent.
            // The remembered ids now come from the stored program, batch and period keys in shared
            // preferences rather than from the DTO, so highlighting and the initial selection
            // follow those stored ids.
            R.id.btnReset -> {
                ProjectUtils.preventTwoClick2(binding.btnReset)
                populateProgramContents()
                programBatchPeriodDto =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra("myCourses", ProgramBatchPeriodDto::class.java)!!
                    } else {
                        intent.getSerializableExtra("myCourses") as ProgramBatchPeriodDto?
                    }

                programId1 = sharedPrefrenceManager.programIDFromKey
                batchId1 = sharedPrefrenceManager.batchIDFromKey
                periodId1 = sharedPrefrenceManager.periodIDFromKey
            }
        }
    }

    /* Spinner is enabled only when there is more than one option */
    private fun spinnerModified(dataSize: Int, spinner: Spinner) {
        // A list with one item still gets its adapter and selection, so that item is shown and its
        // listener still fires, but the user cannot open the spinner. The plain background marks
        // this state; for example, a single batch stays fixed while its periods still load.
        if (dataSize > 1) {
            spinner.isEnabled = true
            spinner.setBackgroundResource(R.drawable.spinner_bg)
        } else {
            spinner.isEnabled = false
            spinner.setBackgroundResource(R.drawable.spinner_bg_normal)
        }
    }

    /**
     * Because super is not called, the back key has no effect, and the screen closes only through
     * Close or Apply.
     */
    override fun onBackPressed() {

        /* Clicking on back press is not allowed */
    }

    /**
     * Send the firebase log event with student id and event name
     *
     * @param eventStr: event name
     */
    private fun firebaseEventLog(eventStr: String) {
        // The student id comes from the stored user id key and is sent as an int under "StudentId"
        // with the event name.
        val bundle = Bundle()
        bundle.putInt("StudentId", sharedPrefrenceManager.userIDFromKey)
        firebaseAnalytics.logEvent(eventStr, bundle)
    }
}
