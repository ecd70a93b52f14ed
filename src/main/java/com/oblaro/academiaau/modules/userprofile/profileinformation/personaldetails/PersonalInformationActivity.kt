/*
 * Shows the signed-in student's profile, reading each value from shared preferences. A row is
 * hidden when its value is empty or its date is zero. onCreate inflates the binding and builds
 * both managers, then calls permissionSetup, initialize and setValues in that order.
 * Pull-to-refresh, or AcademiaApp.isUpdate being set when the screen resumes, runs
 * populateContents. That method calls SwitchStudentManager for parent accounts or LoginManager
 * otherwise, and on a TRUE response runs setValues again so the rows are redrawn from the stored
 * values. Floating buttons open the contact and personal edit screens, and each is shown only for
 * matching permission codes.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.PersonalInformationActivityBinding
import com.oblaro.academiaau.fastnetworking.LoginManager
import com.oblaro.academiaau.fastnetworking.SwitchStudentManager
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.helpers.enums.LoginResponseType
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ConnectionDetector
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import com.oblaro.academiaau.utils.RSAEncryption

/**
 * The activity itself is the click listener for four of the floating-menu buttons, so their taps
 * all arrive in onClick below.
 */
class PersonalInformationActivity : BaseActivity() {

    private lateinit var binding: PersonalInformationActivityBinding
    private lateinit var mContext: Context

    /**
     * Both are written only in the non-parent branch of populateContents; password then holds the
     * encrypted form that was sent, not the stored one.
     */
    private var userName = ""
    private var password = ""

    /**
     * Starts empty and is replaced in permissionSetup, so no edit button shows unless the stored
     * list holds a matching code.
     */
    var list: ArrayList<Int> = ArrayList()

    /**
     * Declared nullable but assigned in onCreate before any refresh can run, which
     * populateContents relies on when it dereferences them with !!.
     */
    var loginManager: LoginManager? = null
    var switchStudentManager: SwitchStudentManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PersonalInformationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be set before the managers are built, because both take this context.
        mContext = this@PersonalInformationActivity
        loginManager = LoginManager(mContext)
        switchStudentManager = SwitchStudentManager(mContext)
        // permissionSetup only changes visibility, while initialize attaches listeners to every
        // button whether it is shown or not.
        permissionSetup()
        initialize()
        setValues()
    }

    private fun setValues() {

        var studentFullName: String

        // Student name
        val middleName = ProjectUtils.getCorrectedString(sharedPrefrenceManager.userMiddleNameFromKey)
        // The middle name is inserted only when non-empty, so "A", "", "C" gives "A C" rather than
        // a double space; first and last names are joined as stored.
        studentFullName =
            if (!middleName.equals("", ignoreCase = true)) {
                sharedPrefrenceManager.userFirstNameFromKey + " " + middleName + " " + sharedPrefrenceManager.userLastNameFromKey
            } else {
                sharedPrefrenceManager.userFirstNameFromKey + " " + sharedPrefrenceManager.userLastNameFromKey
            }
        binding.tvStudentName.text = studentFullName

        // Student Id
        val studentId = ProjectUtils.getCorrectedString(sharedPrefrenceManager.userCodeFromKey)
        // Student ID and admission ID rows are never hidden; an empty value shows "-" instead.
        if (!studentId.equals("", ignoreCase = true)) {
            binding.tvStudentId.text = studentId
        } else {
            binding.tvStudentId.text = "-"
        }

        // Admission ID
        val admissionCode = ProjectUtils.getCorrectedString(sharedPrefrenceManager.admissionCodeInSP)
        if (!admissionCode.equals("", ignoreCase = true)) {
            binding.tvAdmissionId.text = admissionCode
        } else {
            binding.tvAdmissionId.text = "-"
        }

        // Email Id
        val email = ProjectUtils.getCorrectedString2(sharedPrefrenceManager.userEmailFromKey)
        // Each optional row from here on is VISIBLE with its text when the value is non-empty, and
        // GONE otherwise. A rerun after a refresh therefore hides a row whose value became empty,
        // though its old text stays set underneath.
        if (!email.equals("", ignoreCase = true)) {
            binding.llEmailId.visibility = View.VISIBLE
            binding.tvEmailId.text = email
        } else {
            binding.llEmailId.visibility = View.GONE
        }

        // Gender
        val gender = ProjectUtils.getCorrectedString2(sharedPrefrenceManager.studentGenderFromKey)
        if (!gender.equals("", ignoreCase = true)) {
            binding.llGender.visibility = View.VISIBLE
            binding.tvGender.text = gender
        } else {
            binding.llGender.visibility = View.GONE
        }

        // DOB
        val dob = sharedPrefrenceManager.dateOfBirthFromKey
        // The date is formatted before the check, but a stored value of 0 counts as missing and
        // the row is hidden, so the formatted string is only shown for non-zero dates.
        val dobString = DateUtil.getAcademiaDateFormatFromLongDate(dob, mContext)
        if (dob != 0L) {
            binding.llDOB.visibility = View.VISIBLE
            binding.tvDOB.text = dobString
        } else {
            binding.llDOB.visibility = View.GONE
        }

        // Address
        val address = ProjectUtils.getCorrectedString2(sharedPrefrenceManager.addressFromKey)
        if (!address.equals("", ignoreCase = true)) {
            binding.llAddress.visibility = View.VISIBLE
            binding.tvAddress.text = address
        } else {
            binding.llAddress.visibility = View.GONE
        }

        // Mobile Number
        val mobileNum = ProjectUtils.getCorrectedString2(sharedPrefrenceManager.contact1FromKey)
        if (!mobileNum.equals("", ignoreCase = true)) {
            binding.llContact2.visibility = View.VISIBLE
            binding.tvMobileNumber.text = mobileNum
        } else {
            binding.llContact2.visibility = View.GONE
        }

        // Phone Number
        val phoneNum = ProjectUtils.getCorrectedString2(sharedPrefrenceManager.contact2FromKey)
        if (!phoneNum.equals("", ignoreCase = true)) {
            binding.llContact1.visibility = View.VISIBLE
            binding.tvPhoneNumber.text = phoneNum
        } else {
            binding.llContact1.visibility = View.GONE
        }

        // Contact Details
        if (phoneNum.equals("", ignoreCase = true) && mobileNum.equals(
                "",
                ignoreCase = true
            )
        ) {
            // The contact header hides only when both numbers are empty; for example phone "" with
            // mobile "123" keeps it visible.
            binding.llContact.visibility = View.GONE
        } else {
            binding.llContact.visibility = View.VISIBLE
        }

        // Admission Date
        val admissionDate = sharedPrefrenceManager.dateOfRegistrationFromKey
        val admissionDateString =
            DateUtil.getAcademiaDateFormatFromLongDate(admissionDate, mContext)
        // Uses the same rule as date of birth: 0 hides the admission date row.
        if (admissionDate != 0L) {
            binding.llAdmissionDate.visibility = View.VISIBLE
            binding.tvAdmissionDate.text = admissionDateString
        } else {
            binding.llAdmissionDate.visibility = View.GONE
        }

        // Father Name
        val fatherName =
            ProjectUtils.getCorrectedString2(sharedPrefrenceManager.studentFathersNameFromKey)
        if (!fatherName.equals("", ignoreCase = true)) {
            binding.llFatherName.visibility = View.VISIBLE
            binding.tvFatherName.text = fatherName
        } else {
            binding.llFatherName.visibility = View.GONE
        }

        // Mother Name
        val motherName =
            ProjectUtils.getCorrectedString2(sharedPrefrenceManager.studentMothersNameFromKey)
        if (!motherName.equals("", ignoreCase = true)) {
            binding.llMotherName.visibility = View.VISIBLE
            binding.tvMotherName.text = motherName
        } else {
            binding.llMotherName.visibility = View.GONE
        }

        // Religion
        val religion = ProjectUtils.getCorrectedString2(sharedPrefrenceManager.studentReligionFromKey)
        if (!religion.equals("", ignoreCase = true)) {
            binding.llReligion.visibility = View.VISIBLE
            binding.tvReligion.text = religion
        } else {
            binding.llReligion.visibility = View.GONE
        }

        // Caste Category
        val casteCategory =
            ProjectUtils.getCorrectedString2(sharedPrefrenceManager.studentCasteFromKey)
        if (!casteCategory.equals("", ignoreCase = true)) {
            binding.llCasteCategory.visibility = View.VISIBLE
            binding.tvCasteCategory.text = casteCategory
        } else {
            binding.llCasteCategory.visibility = View.GONE
        }

        // General
        if (!religion.equals("", ignoreCase = true) || !casteCategory.equals(
                "",
                ignoreCase = true
            )
        ) {
            // The General header shows when religion or caste is non-empty, and hides only when
            // both are empty.
            binding.llGeneral.visibility = View.VISIBLE
        } else {
            binding.llGeneral.visibility = View.GONE
        }

        // Blood Group
        val bloodGroup = ProjectUtils.getCorrectedString2(
            sharedPrefrenceManager.studentBloodGroupFromKey)
        if (!bloodGroup.equals("", ignoreCase = true)) {
            binding.llBloodGroup.visibility = View.VISIBLE
            binding.tvBloodGroup.text = bloodGroup
        } else {
            binding.llBloodGroup.visibility = View.GONE
        }
    }

    private fun initialize() {

        // The toolbar title is the translated key in upper case.
        binding.includeTB.groupToolbar.title = translationManager.personalDetailsKey.uppercase()
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The primary theme colour is applied to the toolbar only when this flag is on.
        if (Flags.COLOR_FLAG) {
            setScreenThemeColor(R.color.colorPrimary, binding.includeTB.groupToolbar)
        }

        // These four buttons route to onClick. The edit button's own tap only logs an event;
        // closing it is done in onClick.
        binding.fabBankDetails.setOnClickListener(this)
        binding.fabOtherInformation.setOnClickListener(this)
        binding.fabContactDetails.setOnClickListener(this)
        binding.fabPersonalDetails.setOnClickListener(this)
        binding.fabEdit.setOnClickListener {
            firebaseEventLog("EDIT_PROFILE")
        }

        // Keys Setup
        binding.tvStudentName1.text = translationManager.studentNameKey
        binding.tvStudentId1.text = translationManager.studentIdKey
        binding.tvAdmissionId1.text = translationManager.admissionIdKey

        binding.tvEmailId1.text = translationManager.emailIdKey
        binding.tvPhoneNumber1.text = translationManager.phoneNumberKey
        binding.tvMobileNumber1.text = translationManager.mobileNumberKey
        binding.tvAddress1.text = translationManager.addressKey

        binding.tvDOB1.text = translationManager.dateOfBirthKey
        binding.tvAdmissionDate1.text = translationManager.dateOfAdmissionKey
        binding.tvGender1.text = translationManager.genderKey

        binding.tvFatherName1.text = translationManager.fatherNameKey
        binding.tvMotherName1.text = translationManager.motherNameKey
        binding.tvReligion1.text = translationManager.religionKey
        binding.tvCasteCategory1.text = translationManager.casteKey
        binding.tvBloodGroup1.text = translationManager.bloodGroupKey

        // Swipe Container
        binding.swipeContainer.setColorSchemeColors(
            ContextCompat.getColor(mContext, R.color.colorPrimary)
        )
        // A swipe first requests notifications, then reloads the profile. The spinner is stopped
        // inside populateContents, either in a server callback or in the offline branch.
        binding.swipeContainer.setOnRefreshListener {
            getNotifications()
            populateContents()
        }

        firebaseEventLog("PERSONAL_DETAILS")
    }

    override fun onResume() {
        super.onResume()
        // The reload happens only when the flag is set. The flag is cleared on every resume, so a
        // later resume does not reload again unless something sets it anew.
        if (AcademiaApp.isUpdate) {
            populateContents()
        }
        AcademiaApp.isUpdate = false
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v!!.id
        // The edit menu is collapsed with animation before any navigation, so it is closed when
        // the user comes back.
        binding.fabEdit.close(true)
        when (id) {
            R.id.fabContactDetails -> {
                startActivity(Intent(mContext, MyContactDetailsActivity::class.java))
                // The edit screen slides in from the bottom, which matches the bottom-to-top feel
                // of the floating menu.
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                firebaseEventLog("EDIT_CONTACT_DETAILS")
            }
            R.id.fabPersonalDetails -> {
                startActivity(Intent(mContext, MyPersonalDetailsActivity::class.java))
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                firebaseEventLog("EDIT_PERSONAL_DETAILS")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The inherited refresh item is hidden because this screen refreshes through the swipe
        // container instead.
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.dashboardMenu -> {
                val intent = Intent(this, DashboardActivity::class.java)
                // The two flags clear the whole task so the dashboard becomes its only activity,
                // and finish ends this screen as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }
        }
        // Even after handling home or dashboard, the result comes from the superclass, so its own
        // menu handling still runs.
        return super.onOptionsItemSelected(item)
    }

    fun populateContents() {
        // When offline, no request is made: the spinner is stopped and a network alert is shown,
        // and the current values stay on screen.
        val isConnected: Boolean = ConnectionDetector.isConnectingToInternet(mContext)
        if (isConnected) {
            // Parent accounts reload through the associated-students call. On success it also
            // refreshes notifications, which the student branch does not do.
            if (sharedPrefrenceManager.isParentStatusFromKey) {
                switchStudentManager!!.getAssociatedStudentsFromServer {
                    // The spinner and progress dialog are cleared before branching, so loading
                    // state ends for every outcome. Any response other than TRUE shows the server
                    // error dialog and leaves the displayed rows unchanged.
                    binding.swipeContainer.isRefreshing = false
                    hideProgressDialog()
                    when (it) {
                        LoginResponseType.TRUE -> {
                            setValues()
                            getNotifications()
                        }
                        else -> showServerErrorDialog()
                    }
                }
            } else {
                userName = sharedPrefrenceManager.userNameFromKey
                val password = sharedPrefrenceManager.passwordFromKey
                // The stored password is encrypted with RSAEncryption before it is sent; the local
                // val above shadows the field of the same name.
                this.password = RSAEncryption.encryptData(password)
                val loginParams = HashMap<String, String>()
                loginParams["username"] = userName
                loginParams["password"] = this.password
                // These parameters follow the OAuth 2.0 password grant: username, password,
                // grant_type set to "password", and client credentials.
                loginParams["grant_type"] = "password"
                loginParams["client_id"] = "YOUR_CLIENT_ID"
                loginParams["client_secret"] = "YOUR_CLIENT_SECRET"

                loginManager!!.validateUserNameAndPassword(loginParams) {
                    binding.swipeContainer.isRefreshing = false
                    hideProgressDialog()
                    when (it) {
                        LoginResponseType.TRUE -> setValues()
                        else -> showServerErrorDialog()
                    }
                }
            }
        } else {
            binding.swipeContainer.isRefreshing = false
            showAlertDialog(this,
                getString(R.string.network_error),
                getString(R.string.please_check_your_network_connection))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The reverse slide plays when leaving, so this screen exits to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

    private fun permissionSetup(){
        // The permission codes stored under "module_permission" replace whatever the list held
        // before.
        list = sharedPrefrenceManager.getModulePermissionList("module_permission")
        // Every button is hidden first, then each matching code shows one. Each button has two
        // codes and either is enough, duplicates change nothing, and unknown codes are ignored.
        // For example, [10432, 10441] shows only the personal and contact buttons.
        binding.fabEdit.visibility = View.GONE
        binding.fabBankDetails.visibility = View.GONE
        binding.fabOtherInformation.visibility = View.GONE
        binding.fabContactDetails.visibility = View.GONE
        binding.fabPersonalDetails.visibility = View.GONE
        for (i in list) {
            when (i){
                10428, 10439 -> binding.fabEdit.visibility = View.VISIBLE
                10432, 10440 -> binding.fabPersonalDetails.visibility = View.VISIBLE
                10433, 10441 -> binding.fabContactDetails.visibility = View.VISIBLE
                10434, 10442 -> binding.fabBankDetails.visibility = View.VISIBLE
                10435, 10443 -> binding.fabOtherInformation.visibility = View.VISIBLE
            }
        }

    }
}
