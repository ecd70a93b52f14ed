/*
 * Shows the signed-in user's profile header (name, ID, email, photo) from saved preferences,
 * reveals the profile-section cards allowed by a stored module permission list, and lets the user
 * change or remove the profile photo. onCreate runs permissionSetup, then initialize, then
 * setValues; initialize reads the profileInfoView and profilePhotoView flags that permissionSetup
 * sets, so that order must hold. A new photo comes from the bottom sheet through the gallery or
 * camera launcher, is Base64-encoded by bitMapToString and is sent by uploadProfilePicture, which
 * chains into updateProfilePicture for parent accounts. Swipe-to-refresh fetches account data
 * again through LoginManager or SwitchStudentManager and then calls setValues. picUri,
 * encodedImageData and currentPhotoPath are shared between the launchers and the code that starts
 * them.
 */
package com.oblaro.academiaau.modules.userprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.MediaStore.ACTION_IMAGE_CAPTURE
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.android.retrofitdemo.RetrofitClient
import com.bumptech.glide.Glide
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.UserInfoActivityBinding
import com.oblaro.academiaau.fastnetworking.LoginManager
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.fastnetworking.SwitchStudentManager
import com.oblaro.academiaau.helpers.enums.LoginResponseType
import com.oblaro.academiaau.helpers.objects.FileUtils
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.DisciplinaryActionMainActivity
import com.oblaro.academiaau.modules.userprofile.profileinformation.documents.DocumentsActivity
import com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers.FeePayersActivity
import com.oblaro.academiaau.modules.userprofile.profileinformation.medicalconditions.MedicalConditionActivity
import com.oblaro.academiaau.modules.userprofile.profileinformation.parentdetails.ParentsDetailActivity
import com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails.PersonalInformationActivity
import com.oblaro.academiaau.retrofit.RetrofitCalls
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ConnectionDetector
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ImageRotation
import com.oblaro.academiaau.utils.ProjectUtils
import com.oblaro.academiaau.utils.RSAEncryption
import com.oblaro.academiaau.widgets.BottomDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The cards pass this activity as their click listener, so BaseActivity acts as a
 * View.OnClickListener, and onClick below overrides its handler and calls it first.
 */
class UserInfoActivity : BaseActivity() {

    /**
     * Inflated in onCreate; every later use dereferences it with !!, so nothing here may run
     * before onCreate has set it.
     */
    var binding : UserInfoActivityBinding? = null
    /**
     * Holds a "file:" URI string for the last temp file made by createImageFile; because it is
     * lateinit, reading it before that call throws.
     */
    lateinit var currentPhotoPath : String
    /**
     * The temp file whose FileProvider URI is handed to the camera as its output target.
     */
    var cameraFile : File? = null
    private var bottomDialog: BottomDialog?=null
    var loginManager : LoginManager?=null
    var switchStudentManager: SwitchStudentManager?=null
    /**
     * Set to this activity in onCreate and used as the Context for helpers, toasts and network
     * calls, including inside asynchronous callbacks.
     */
    private var mContext : Context? = null
    /**
     * Shared between the bottom-sheet actions and the launcher callbacks: the content URI returned
     * by the gallery, or the FileProvider URI the camera writes into.
     */
    private var picUri: Uri? = null
    /**
     * userName and password are only filled by the non-parent branch of populateContents; password
     * then holds the RSA-encrypted form, never the stored value itself.
     */
    private var userName = ""
    private var password = ""
    /**
     * Module permission codes read from preferences by permissionSetup; each code it knows turns
     * on one card or the photo flag.
     */
    var list = ArrayList<Int>()
    /**
     * Both flags are 0 or 1; permissionSetup resets them to 0 and raises them, and initialize and
     * setupProfileInfo read them.
     */
    var profileInfoView = 0
    var profilePhotoView = 0
    /**
     * Base64 text of the last chosen image; it is sent in the upload and, for non-parent accounts,
     * saved to preferences after a successful upload.
     */
    private var encodedImageData = ""
    private val TAG : String = "UserInfoActivity"

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. A cancelled or failed pick shows cant_take_image; a result
     * without a URI shows a generic error; otherwise the image is read, encoded and uploaded.
     */
    private val myImagePickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result != null && result.resultCode == Activity.RESULT_OK && result.data != null) {
                val data = result.data!!
                picUri = data.data

                if (picUri != null) {
                    val realFileName = ProjectUtils.getRealFileName(
                        picUri!!,
                        mContext
                    )
                    // Keeps only the text after the last '/', so "/storage/emulated/0/DCIM/a.jpg"
                    // becomes "a.jpg"; with no '/', lastIndexOf gives -1 and the whole name is
                    // kept.
                    val fileName =
                        realFileName.substring(realFileName.lastIndexOf('/') + 1)
                    try {
                        val realPath = ProjectUtils.uriToBitmap(
                            mContext, picUri
                        )
                        // Encodes the bitmap as Base64 PNG text and keeps it in the field so the
                        // upload callback can reuse it after the server replies.
                        encodedImageData = bitMapToString(realPath!!)

                        uploadProfilePicture(fileName, encodedImageData)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        ProjectUtils.showLog(TAG, "" + e.message)
                    }
                } else {
                    ToastHelper.showError(
                        mContext,
                        getString(R.string.text_error),
                        getString(R.string.something_went_wrong)
                    )
                }
            } else {
                ProjectUtils.showLong(mContext, getString(R.string.cant_take_image))
            }
        }

    /**
     * Here the URI can come from three places, tried in order: a URI in the result Intent; if
     * picUri is empty, the copy onCamera saved in preferences under "image_uri_camera", which
     * lasts when the field does not, for example after the activity is recreated; otherwise
     * currentPhotoPath from createImageFile.
     */
    private val myCameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result != null && result.resultCode == Activity.RESULT_OK) {
                if (result.data?.data != null) {
                    val data = result.data!!
                    picUri = data.data
                } else if (picUri == null) {
                    picUri = Uri.parse(sharedPrefrenceManager.getStringValue("image_uri_camera"))
                } else {
                    picUri = Uri.parse(currentPhotoPath)
                }

                val realFileName = FileUtils.getPath(mContext!!, picUri!!)
                // Same last-segment rule as the gallery branch, applied to the path
                // FileUtils.getPath resolves from the URI.
                val fileName = realFileName!!.substring(realFileName.lastIndexOf('/') + 1)

                try {
                    val realPath: Bitmap
                    // The bitmap comes from ImageRotation.handleSamplingAndRotationBitmap rather
                    // than from a plain decode, then follows the same encode-and-upload path as a
                    // gallery pick.
                    realPath = ImageRotation.handleSamplingAndRotationBitmap(mContext, picUri)!!
                    encodedImageData = bitMapToString(realPath)

                    uploadProfilePicture(fileName, encodedImageData)
                } catch (e: IOException) {
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                ProjectUtils.showLong(mContext, getString(R.string.cant_take_image))
            }
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserInfoActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ProjectUtils.showLog(TAG, "onCreate")

        // The managers created next take this Context, so it must be assigned before them.
        mContext = this@UserInfoActivity
        loginManager = LoginManager(mContext)
        switchStudentManager = SwitchStudentManager(mContext)

        // permissionSetup sets the card visibility and both view flags, which initialize reads,
        // and setValues then fills in the header text and photo.
        permissionSetup()
        initialize()
        setValues()
    }

    /**
     * Sets up the toolbar, the photo edit icon, the card listeners and labels, and the
     * swipe-to-refresh handler.
     */
    private fun initialize() {
        // Locale.ROOT keeps the uppercase result independent of the device language, so letters
        // such as 'i' are not changed by locale rules.
        binding!!.includeTB.groupToolbar.title =
            translationManager.myProfileKey.uppercase(Locale.ROOT)
        setSupportActionBar(binding!!.includeTB.groupToolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // The toolbar is given the primary theme colour only when Flags.COLOR_FLAG is set.
        if (Flags.COLOR_FLAG) {
            setScreenThemeColor(R.color.colorPrimary, binding!!.includeTB.groupToolbar)
        }
        setupProfileInfo()
        // The edit icon appears only when a profile-photo permission code was found; INVISIBLE
        // keeps its space in the layout, unlike GONE.
        if (profilePhotoView == 1) {
            binding!!.ivTakePicture.visibility = View.VISIBLE
            binding!!.ivTakePicture.setOnClickListener {
                firebaseEventLog("EDIT_PROFILE_PICTURE")
                runtimePermissionSetup()
            }
        } else {
            binding!!.ivTakePicture.visibility = View.INVISIBLE
        }
        // All six cards send their clicks to onClick; cards that permissionSetup left GONE cannot
        // be clicked.
        binding!!.llProfileInfo.cardPersonalDetails.setOnClickListener(this)
        binding!!.llProfileInfo.cardParentsDetails.setOnClickListener(this)
        binding!!.llProfileInfo.cardMedicalCondition.setOnClickListener(this)
        binding!!.llProfileInfo.cardDisciplinaryAction.setOnClickListener(this)
        binding!!.llProfileInfo.cardDocuments.setOnClickListener(this)
        binding!!.llProfileInfo.cardFeePayer.setOnClickListener(this)

        binding!!.llProfileInfo.tvPersonalDetails1.text = translationManager.personalDetailsKey
        binding!!.llProfileInfo.tvParentsDetails1.text = translationManager.parentDetailsKey
        binding!!.llProfileInfo.tvMedicalCondition1.text = translationManager.medicalConditionsKey
        binding!!.llProfileInfo.tvDocuments1.text = translationManager.documentsKey
        binding!!.llProfileInfo.tvDisciplinaryAction1.text =
            translationManager.disciplinaryActivitiesKey
        binding!!.llProfileInfo.tvFeePayer1.text = translationManager.feePayerDetailsKey

        // Setup refresh listener which triggers new data loading
        // Configure the refreshing colors
        binding!!.swipeContainer.setColorSchemeColors(
            ContextCompat.getColor(
                mContext!!,
                R.color.colorPrimary
            )
        )
        // The spinner is stopped later, inside populateContents: in its offline branch or in the
        // callback of whichever request it makes.
        binding!!.swipeContainer.setOnRefreshListener {
            firebaseEventLog("REFRESH")
            getNotifications()

            populateContents()
        }
    }

    /**
     * Picks the permission set by API level: camera only on Android 13 and up, read plus camera on
     * 10 to 12, and read, write plus camera below that. When the helper returns true the sheet
     * opens at once; otherwise it can only open from onRequestPermissionsResult for request code
     * 100.
     */
    private fun runtimePermissionSetup() {
        when {
            ProjectUtils.hasAndroid13() -> if (ProjectUtils.hasPermissionInManifest(
                    this,
                    100,
                    ScopedStorageHelper.permissionCameraOnly
                )
            ) {
                bottomSheetMenu()
            }

            ProjectUtils.hasAndroid10() -> if (ProjectUtils.hasPermissionInManifest(
                    this,
                    100,
                    ScopedStorageHelper.permissionReadAndCamera
                )
            ) {
                bottomSheetMenu()
            }

            else -> if (ProjectUtils.hasPermissionInManifest(
                    this,
                    100,
                    ScopedStorageHelper.permissionReadWriteAndCamera
                )
            ) {
                bottomSheetMenu()
            }
        }
    }

    /**
     * Each card first calls preventTwoClick on itself, then opens its screen with a slide in from
     * the right; onBackPressed plays the reverse slide.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.cardDisciplinaryAction -> {
                ProjectUtils.preventTwoClick(binding!!.llProfileInfo.cardDisciplinaryAction)
                startActivity(Intent(mContext, DisciplinaryActionMainActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            R.id.cardDocuments -> {
                ProjectUtils.preventTwoClick(binding!!.llProfileInfo.cardDocuments)
                startActivity(Intent(mContext, DocumentsActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            R.id.cardFeePayer -> {
                ProjectUtils.preventTwoClick(binding!!.llProfileInfo.cardFeePayer)
                startActivity(Intent(mContext, FeePayersActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            R.id.cardMedicalCondition -> {
                ProjectUtils.preventTwoClick(binding!!.llProfileInfo.cardMedicalCondition)
                startActivity(Intent(mContext, MedicalConditionActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            R.id.cardParentsDetails -> {
                ProjectUtils.preventTwoClick(binding!!.llProfileInfo.cardParentsDetails)
                startActivity(Intent(mContext, ParentsDetailActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            R.id.cardPersonalDetails -> {
                ProjectUtils.preventTwoClick(binding!!.llProfileInfo.cardPersonalDetails)
                startActivity(Intent(mContext, PersonalInformationActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }

    /**
     * The name includes the middle name only when it is non-empty after getCorrectedString: first
     * "Ana", middle "", last "Ruiz" gives "Ana Ruiz", and middle "Maria" gives "Ana Maria Ruiz".
     * The email line is GONE when the email is empty.
     */
    private fun setValues() {
        val str =
            ProjectUtils.getCorrectedString(
                sharedPrefrenceManager.userMiddleNameFromKey
            )
        val studentName = if (!str.equals("", ignoreCase = true)) sharedPrefrenceManager.userFirstNameFromKey + " " + str + " " + sharedPrefrenceManager.userLastNameFromKey else sharedPrefrenceManager.userFirstNameFromKey + " " + sharedPrefrenceManager.userLastNameFromKey
        binding!!.tvStudentName.text = studentName
        binding!!.tvStudentId.text =
            translationManager.stdIdKey + " : " + sharedPrefrenceManager.userCodeFromKey
        val email: String =
            ProjectUtils.getCorrectedString(
                sharedPrefrenceManager.userEmailFromKey
            )
        if (!email.equals("", ignoreCase = true)) {
            binding!!.tvEmailId.visibility = View.VISIBLE
            binding!!.tvEmailId.text = email
        } else binding!!.tvEmailId.visibility = View.GONE

        // Base64 image text stored in preferences is preferred over the URL. uploadProfilePicture
        // and updateProfilePicture write it, and removeProfilePicture clears it.
        val imageLong = sharedPrefrenceManager.userImageLongFromKey
        if (imageLong.isNotEmpty()) {
            val decodedString: ByteArray =
                Base64.decode(imageLong, Base64.DEFAULT)
            // Glide.with rejects an activity that is being destroyed, so the load is skipped once
            // the activity is finishing.
            if (!isFinishing)
                Glide.with(mContext!!).asBitmap().load(decodedString)
                    .placeholder(R.drawable.icon_user).override(600, 200).fitCenter()
                    .into(
                        binding!!.ivProfile
                    )
            binding!!.ivProfile.setBorderWidth(0)
        } else {
            // url stays empty when no relative image path is stored.
            var url = ""
            if (!ProjectUtils.getCorrectedString(
                    sharedPrefrenceManager.userImageURLFromKey
                ).equals("", ignoreCase = true)
            ) {
                // The stored path is appended with no separator added, so it must carry its own
                // leading '/'.
                url =
                    "https://campus.example/resources/images/uploads" + sharedPrefrenceManager.userImageURLFromKey
            }

            if (!isFinishing)
                Glide.with(mContext!!).asBitmap().load(url).placeholder(R.drawable.icon_user)
                    .override(600, 200).fitCenter().into(
                    binding!!.ivProfile
                )
            binding!!.ivProfile.setBorderWidth(0)
        }
    }


    /**
     * Shows ll2 when any profile card was enabled; otherwise it shows the state view with
     * error_msg. The else branch leaves ll2 alone, so it keeps the visibility the layout gives it.
     */
    private fun setupProfileInfo() {
        if (profileInfoView == 1) {
            binding!!.ll2.visibility = View.VISIBLE
            binding!!.llProfileInfo.superStateView.visibility = View.INVISIBLE
        } else {
            binding!!.llProfileInfo.superStateView.visibility = View.VISIBLE
            binding!!.llProfileInfo.superStateView.setTitleText(getString(R.string.error_msg))
        }
    }

    /**
     * Offline, it stops the spinner and shows a network alert. A parent account reloads its
     * associated students and then calls setValues and getNotifications. Any other account logs in
     * again with its stored credentials and then calls setValues. Both callbacks stop the spinner
     * and show the server error dialog unless the result is LoginResponseType.TRUE.
     */
    private fun populateContents() {
        if (ConnectionDetector.isConnectingToInternet(mContext)) {
            if (sharedPrefrenceManager.isParentStatusFromKey) {
                switchStudentManager!!.getAssociatedStudentsFromServer { whichType: LoginResponseType ->
                    binding!!.swipeContainer.isRefreshing = false
                    if (whichType == LoginResponseType.TRUE) {
                        setValues()
                        getNotifications()
                    } else {
                        showServerErrorDialog()
                    }
                }
            } else {
                userName = sharedPrefrenceManager.userNameFromKey
                var passwordKey = sharedPrefrenceManager.passwordFromKey
                // The stored password goes through RSAEncryption.encryptData, and only the
                // encrypted result is put in the request.
                passwordKey = RSAEncryption.encryptData(passwordKey)
                password = passwordKey

                // The form fields follow the OAuth 2.0 password grant: username, password,
                // grant_type "password", client_id and client_secret.
                val hashMap: HashMap<String?, String?> = HashMap()
                hashMap["username"] = userName
                hashMap["password"] = password
                hashMap["grant_type"] = "password"
                hashMap["client_id"] = "YOUR_CLIENT_ID"
                hashMap["client_secret"] = "YOUR_CLIENT_SECRET"

                loginManager!!.validateUserNameAndPassword(hashMap) { whichType: LoginResponseType ->
                    binding!!.swipeContainer.isRefreshing = false
                    hideProgressDialog()
                    if (whichType == LoginResponseType.TRUE) {
                        setValues()
                    } else {
                        showServerErrorDialog()
                    }
                }
            }
        } else {
            binding!!.swipeContainer.isRefreshing = false
            showAlertDialog(
                this, getString(R.string.network_error),
                getString(R.string.please_check_your_network_connection)
            )
        }
    }

    private fun bottomSheetMenu() {
        bottomDialog = BottomDialog.Builder(this)
            .setTitle("Profile Photo")
            .setTextColor(ContextCompat.getColor(mContext!!, R.color.colorBlack))
            .setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.colorWhite))
            .onGallery {
                try {
                    val intent = Intent()
                    intent.type = "image/*"
                    intent.action = Intent.ACTION_GET_CONTENT
                    myImagePickLauncher.launch(intent)
                } catch (e: Exception) {
                    ProjectUtils.showLong(mContext, getString(R.string.please_give_permission))
                    val intent = Intent()
                    intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
            }
            .onCamera {
                val intent = Intent(ACTION_IMAGE_CAPTURE)

                // Create the File where the photo should go
                try {
                    // File.createTempFile already creates the file on disk, so the createNewFile
                    // call below only runs if the file has vanished in between.
                    cameraFile = createImageFile()
                    if (cameraFile!!.exists().not()) {
                        try {
                            cameraFile!!.createNewFile()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // Continue only if the File was successfully created
                    if (cameraFile != null) {
                        // The authority must match the FileProvider declared in the manifest, or
                        // getUriForFile throws, which the outer catch logs.
                        picUri = FileProvider.getUriForFile(
                            this@UserInfoActivity,
                            applicationContext.packageName + ".fileprovider",
                            cameraFile!!
                        )
                        // The URI is saved in preferences so the camera result can still find the
                        // photo when picUri is empty.
                        sharedPrefrenceManager.setStringValue(
                            "image_uri_camera",
                            picUri.toString()
                        )
                        // The cast selects the Parcelable overload of putExtra, so the camera gets
                        // the URI as EXTRA_OUTPUT.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri as Parcelable?)
                        myCameraLauncher.launch(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            }
            .onRemove {
                removeProfilePicture()
            }
            .build()

        if (bottomDialog != null) {
            bottomDialog!!.show()
        }
    }

    /**
     * Asks the server to remove the photo for this personId, authorized with getToken(). Only a
     * body equal to "Success", ignoring case, counts as removed; any other body, or none, shows
     * the "no profile photo to remove" warning.
     */
    private fun removeProfilePicture() {
        showProgressDialog(mContext)
        val authKey: String = getToken()
        val retrofitCalls: RetrofitCalls = RetrofitCalls(mContext)
        val hashMap: HashMap<String?, String?> = HashMap()
        hashMap["personId"] = retrofitCalls.getPersonId().toString()

        val call: Call<String?> = RetrofitClient.getInstance().removeProfilePictureMethod(authKey, hashMap)
        call.enqueue(object : Callback<String?> {
            override fun onResponse(call: Call<String?>, response: Response<String?>) {
                hideProgressDialog()
                if (response.body().equals("Success", ignoreCase = true)){
                    ToastHelper.showSuccess(
                        mContext,
                        getString(R.string.text_success),
                        getString(R.string.profile_photo_removed_successfully)
                    )

                    // Clearing both stored values sends setValues down its URL branch with an
                    // empty url.
                    sharedPrefrenceManager.setUserImageURLInSP("")
                    sharedPrefrenceManager.setUserImageLongInSP("")

                    setValues()
                }else {
                    ToastHelper.showWarning(
                        mContext,
                        getString(R.string.text_warning),
                        getString(R.string.there_is_no_profile_photo_to_remove)
                    )
                }
            }

            // Runs when the request could not be made or its body could not be read; the progress
            // dialog is closed on this path too.
            override fun onFailure(call: Call<String?>, t: Throwable) {
                hideProgressDialog()
                ProjectUtils.showLog(TAG, t.message)
                ToastHelper.showError(
                    mContext,
                    getString(R.string.text_error),
                    getString(R.string.something_went_wrong)
                )
            }
        })
    }

    /**
     * Sends personId, fileName and the image as a data URI to the upload endpoint, with the access
     * token as a query parameter and no extra headers. The progress dialog opened here is closed
     * on every branch, except for a successful parent upload, where updateProfilePicture closes
     * it.
     */
    private fun uploadProfilePicture(fileName : String, encodedImageData: String) {
        val ownNetworkCall = NetworkCalls(mContext)
        val authKey: String? = sharedPrefrenceManager.accessTokenFromKey
        val hashMap: HashMap<String?, String?> = HashMap<String?, String?>()
        hashMap["personId"] = ownNetworkCall.personId.toString()
        hashMap["fileName"] = fileName
        // The "data:image/png;base64," prefix matches the PNG encoding done by bitMapToString.
        hashMap["file"] = "data:image/png;base64,$encodedImageData"

        val headerHashMap: HashMap<String, String> = HashMap()
        val url = "https://campus.example/rest/personImage/uploadeB64Image?access_token=$authKey"

        showProgressDialog(mContext)
        ownNetworkCall.getResponseWithMultiPartMethod(mContext, url, false, hashMap, headerHashMap) { status, message, data ->
            if (status){
                try {
                    // A reply without "success" reads as false through optBoolean and shows the
                    // error toast; text that is not JSON throws into the catch below.
                    val json = JSONObject(data.toString())
                    if (json.optBoolean("success")){
                        val path = json.optString("path")

                        val decodedString: ByteArray = Base64.decode(encodedImageData, Base64.DEFAULT)
                        // The new photo is shown straight from the local Base64 data, without
                        // waiting for a download. Glide.with(applicationContext) ties the load to
                        // the application rather than to this activity.
                        Glide.with(applicationContext).asBitmap().load(decodedString)
                            .placeholder(R.drawable.icon_user)
                            .override(600, 200).fitCenter().into(
                                binding!!.ivProfile
                            )
                        binding!!.ivProfile.setBorderWidth(0)

                        // A parent account fetches the server's Base64 copy of the uploaded image;
                        // any other account saves the returned path and the local Base64 text
                        // directly.
                        if (sharedPrefrenceManager.isParentStatusFromKey){
                            updateProfilePicture(path)
                        }else{
                            hideProgressDialog()
                            sharedPrefrenceManager.setUserImageURLInSP(path)
                            sharedPrefrenceManager.setUserImageLongInSP(encodedImageData)

                            ToastHelper.showSuccess(
                                mContext,
                                getString(R.string.text_success),
                                getString(R.string.profile_photo_uploaded_successfully)
                            )
                        }

                    }else{
                        hideProgressDialog()
                        ToastHelper.showError(
                            mContext,
                            getString(R.string.text_error),
                            getString(R.string.something_went_wrong)
                        )
                    }
                }catch (e : Exception){
                    e.printStackTrace()
                    hideProgressDialog()
                    ToastHelper.showError(
                        mContext,
                        getString(R.string.text_error),
                        getString(R.string.something_went_wrong)
                    )
                }
            }else{
                hideProgressDialog()
                ToastHelper.showError(
                    mContext,
                    getString(R.string.text_error),
                    message
                )
            }
        }
    }

    /**
     * Downloads the Base64 form of the image at path and stores it when the reply has "value". The
     * success toast shows even when "value" is missing. The dialog left open by
     * uploadProfilePicture is closed before anything else.
     */
    private fun updateProfilePicture(path: String) {
        val ownNetworkCall = NetworkCalls(mContext)

        val hashMap: HashMap<String?, String?> = HashMap<String?, String?>()
        hashMap["imagePath"] = path

        val url = "https://campus.example/rest/users/downloadBase64Image"
        ownNetworkCall.getResponseWithGetMethod(mContext, url, false, hashMap) { status, message, data ->
            hideProgressDialog()
            if (status){
                try {
                    val json = JSONObject(data.toString())
                    if (json.has("value"))
                        sharedPrefrenceManager.setUserImageLongInSP(json.getString("value"))

                    ToastHelper.showSuccess(
                        mContext,
                        getString(R.string.text_success),
                        getString(R.string.profile_photo_uploaded_successfully)
                    )
                }catch (e : Exception){
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, ""+e.message)
                    ToastHelper.showError(
                        mContext,
                        getString(R.string.text_error),
                        getString(R.string.something_went_wrong)
                    )
                }
            }else{
                ProjectUtils.showLong(mContext, message)
            }
        }
    }

    /**
     * Encodes the bitmap as PNG bytes and then Base64; Base64.DEFAULT wraps lines every 76
     * characters, and the Base64.DEFAULT decode calls in this class read that form back.
     */
    private fun bitMapToString(userImage: Bitmap): String {
        val baos = ByteArrayOutputStream()
        userImage.compress(Bitmap.CompressFormat.PNG, 80, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    /**
     * Only request code 100, the code used by runtimePermissionSetup, is handled. On Android 13
     * and up one granted result is enough; below that the first two results must both be granted.
     * If any is denied, nothing opens.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            if (ProjectUtils.hasAndroid13()){
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    bottomSheetMenu()
                }
            }else {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    bottomSheetMenu()
                }
            }
        }
    }

    /**
     * R.id.refresh must already be in the menu, put there by the supertype's onCreateOptionsMenu;
     * it is hidden on this screen, where refreshing is done by swipe.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.findItem(R.id.refresh).isVisible = false

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar Up arrow and dashboardMenu both act as back; the item is then still
            // passed to the supertype.
            android.R.id.home, R.id.dashboardMenu -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Makes a temp file named "JPEG_" plus a yyyyMMdd_HHmmss timestamp, then "_", a random part
     * added by createTempFile, and ".jpg", in the app's own external Pictures directory, and
     * records its path in currentPhotoPath.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"

        val image = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            getExternalFilesDir(Environment.DIRECTORY_PICTURES) /* directory */
        )

        // Save a file: path, used when the camera result carries no data
        currentPhotoPath = "file:" + image.absolutePath
        return image
    }


    /**
     * Starts from a state where every card is hidden and both flags are 0; each code in the stored
     * list then turns on its feature. Two codes map to each card, the two photo codes only raise
     * profilePhotoView, and unknown codes are ignored. An empty list leaves every card hidden,
     * which makes setupProfileInfo show the error state and initialize hide the edit icon.
     */
    private fun permissionSetup() {
        list = sharedPrefrenceManager.getModulePermissionList("module_permission")!!
        profilePhotoView = 0
        profileInfoView = 0

        binding!!.llProfileInfo.cardPersonalDetails.visibility = View.GONE
        binding!!.llProfileInfo.cardDocuments.visibility = View.GONE
        binding!!.llProfileInfo.cardMedicalCondition.visibility = View.GONE
        binding!!.llProfileInfo.cardParentsDetails.visibility = View.GONE
        binding!!.llProfileInfo.cardDisciplinaryAction.visibility = View.GONE
        binding!!.llProfileInfo.cardFeePayer.visibility = View.GONE

        for (i in list.indices) {
            when (list[i]) {
                //personal detail
                9385 -> {
                    binding!!.llProfileInfo.cardPersonalDetails.visibility = View.VISIBLE
                    profileInfoView = 1
                }
                9392 -> {
                    binding!!.llProfileInfo.cardPersonalDetails.visibility = View.VISIBLE
                    profileInfoView = 1
                }
                //documents
                9386 -> {
                    binding!!.llProfileInfo.cardDocuments.visibility = View.VISIBLE
                    profileInfoView = 1
                }
                9393 -> {
                    binding!!.llProfileInfo.cardDocuments.visibility = View.VISIBLE
                    profileInfoView = 1
                }
                //parents detail
                9518 -> {
                    binding!!.llProfileInfo.cardParentsDetails.visibility = View.VISIBLE
                    profileInfoView = 1
                }
                9557 -> {
                    binding!!.llProfileInfo.cardParentsDetails.visibility = View.VISIBLE
                    profileInfoView = 1
                }
                //profile photo
                10122 -> {
                    profilePhotoView = 1
                }
                10134 -> {
                    profilePhotoView = 1
                }
                //Medical condition
                9907 -> {
                    binding!!.llProfileInfo.cardMedicalCondition.visibility = View.VISIBLE
                    profileInfoView = 1
                }
                9908 -> {
                    binding!!.llProfileInfo.cardMedicalCondition.visibility = View.VISIBLE
                    profileInfoView = 1
                }
                //Disciplinary Action
                10017 -> {
                    binding!!.llProfileInfo.cardDisciplinaryAction.visibility = View.VISIBLE
                    profileInfoView = 1
                }
                10018 -> {
                    binding!!.llProfileInfo.cardDisciplinaryAction.visibility = View.VISIBLE
                    profileInfoView = 1
                }
                //Fee payer
                10022 -> {
                    binding!!.llProfileInfo.cardFeePayer.visibility = View.VISIBLE
                    profileInfoView = 1
                }
                10023 -> {
                    binding!!.llProfileInfo.cardFeePayer.visibility = View.VISIBLE
                    profileInfoView = 1
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the slide-out-to-the-right animation, the reverse of the one used when a card's
        // screen is opened.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
