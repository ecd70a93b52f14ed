/*
 * Runs the sign-in screen. It refills saved credentials, shows instance and app version labels,
 * and signs the user in with either a username and RSA-encrypted password or a Google account. On
 * success it opens the faculty screen or a dashboard. onCreate calls initialize, then the
 * push-token fetch, then populateContent, which starts three independent requests whose callbacks
 * fill labels and show or hide the Google button. The login button can first ask the server for
 * the latest version, so handleVersionResponse either stops at the update screen or continues into
 * handleLogin. Both login paths end in storeLoginData, which reads the labels filled earlier, and
 * then route on the stored faculty flag.
 */
package com.oblaro.academiaau.modules.login

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import com.android.retrofitdemo.RetrofitClient
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.ActivityLoginBinding
import com.oblaro.academiaau.faculty.FacultyMainActivity
import com.oblaro.academiaau.fastnetworking.LoginManager
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.enums.LoginResponseType
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.modules.dashboard.UpdateActivity
import com.oblaro.academiaau.modules.newdashboard.NewDashboardActivity
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ConnectionDetector
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import com.oblaro.academiaau.utils.RSAEncryption
import com.oblaro.academiaau.utils.Version
import java.io.BufferedReader
import java.io.StringReader
import java.util.HashMap
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import org.json.JSONException
import org.json.JSONObject
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.InputSource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Receives clicks for four views through the inherited onClick, because initialize registers the
 * activity itself as their listener; sharedPrefrenceManager, translationManager,
 * mGoogleSignInClient and the dialog helpers come from BaseActivity.
 */
class LoginActivity : BaseActivity() {
    /**
     * Inflated at the start of onCreate; every view access below depends on this having run first.
     */
    private lateinit var binding: ActivityLoginBinding
    private lateinit var mContext: Context
    /**
     * Created in onCreate before any listener is attached, so both login paths can reach it once a
     * click arrives.
     */
    var loginManager: LoginManager? = null
    /**
     * Read from preferences only to prefill the form; handleLoginButtonClick declares locals of
     * the same name from the fields, so these are not sent.
     */
    private var userName: String = ""
    private var password: String = ""
    /**
     * Filled by appVersion(), which runs only after the build-info download returns a response, so
     * it stays empty if that request fails.
     */
    var appVersion: String = ""
    /**
     * Starts false to match the masked password field; showHidePassword flips it together with the
     * transformation and icon.
     */
    private var isPasswordShown: Boolean = false
    private val TAG: String = "LoginActivity"

    // launcher for google sign in
    private val myLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK is handled; any other result, such as a cancelled account picker,
            // returns without any message.
            val data = result.data
            if (data != null) {
                val task: Task<GoogleSignInAccount> =
                    GoogleSignIn.getSignedInAccountFromIntent(result.data)
                try {
                    // getResult throws ApiException when Google sign-in failed; that happens
                    // before showProgressDialog, so the catch below has no dialog to hide.
                    val account = task.getResult(ApiException::class.java)!!
                    val userEmail = account.email
                    // The server auth code is what goes to the server as googleAccessToken; no
                    // password is involved on this path.
                    val token = account.serverAuthCode

                    // The email is saved before the server answers, so it stays stored even when
                    // the server then rejects the login.
                    sharedPrefrenceManager.setUserEmailInSP(userEmail)
                    showProgressDialog(this)

                    // Builds a URL-encoded form body from the query part of a Uri, so characters
                    // such as '@' in the email are percent-encoded; password is sent empty and
                    // portal_code marks the request as Google single sign-on.
                    val body = Uri.Builder()
                        .appendQueryParameter("username", userEmail)
                        .appendQueryParameter("password", "")
                        .appendQueryParameter("grant_type", "password")
                        .appendQueryParameter("client_id", "CLIENT_ID_PLACEHOLDER")
                        .appendQueryParameter("client_secret", "CLIENT_SECRET_PLACEHOLDER")
                        .appendQueryParameter("portal_code", "SSO_GOOGLE")
                        .appendQueryParameter("googleAccessToken", token)
                        .build()
                        .encodedQuery

                    // Every branch of the callback first hides the progress dialog opened above.
                    loginManager!!.googleSignIn(body) { type ->
                        hideProgressDialog()
                        when (type) {

                            // On success the field values and version labels are saved, then the
                            // stored faculty flag picks the faculty screen or the dashboard.
                            LoginResponseType.TRUE -> {
                                storeLoginData()
                                if (sharedPrefrenceManager.isFacultyStatusFromKey) {
                                    redirectFaculty()
                                } else {
                                    goToDashboard()
                                }
                            }

                            LoginResponseType.LICENSE_EXPIRE -> {
                                showAlertDialog2(
                                    mContext, getString(R.string.app_name),
                                    getString(R.string.application_license_expired)
                                )
                            }

                            else -> {
                                showAlertDialog2(
                                    mContext, getString(R.string.app_name),
                                    getString(R.string.wrong_credentials)
                                )
                            }
                        }
                    }
                } catch (e: ApiException) {
                    Log.e(TAG, "Google sign in failed", e)
                    ToastHelper.showError(
                        mContext,
                        getString(R.string.text_error),
                        getString(R.string.something_went_wrong)
                    )
                }
            } else {
                // Reached when the result is OK but carries no Intent data.
                ToastHelper.showError(
                    mContext,
                    getString(R.string.text_error),
                    getString(R.string.something_went_wrong)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ProjectUtils.showLog(TAG, "onCreate")

        // Set before any listener or callback can run, since they all use mContext.
        mContext = this

        // Must exist before initialize attaches listeners, because a click can call into it.
        loginManager = LoginManager(mContext)
        initialize()
        fetchFirebaseDeviceToken()
        populateContent()
    }

    /**
     * Prefills the form from preferences, wires the four click targets and the password watcher,
     * and goes straight to the dashboard when a login is already stored.
     */
    private fun initialize() {
        userName = sharedPrefrenceManager.userNameFromKey
        password = sharedPrefrenceManager.passwordFromKey

        // A case-insensitive compare with "" is only an emptiness test, so only non-empty saved
        // values are written into the fields.
        if (!userName.equals("", ignoreCase = true)) {
            binding.etUsername.setText(userName)
        }

        if (!password.equals("", ignoreCase = true)) {
            binding.etPassword.setText(password)
        }

        // All four listeners point at this activity; onClick tells them apart by view id.
        binding.btnLogin.setOnClickListener(this)
        binding.btnForgotPassword.setOnClickListener(this)
        binding.btnGoogle.setOnClickListener(this)
        binding.ivHideShowPassword.setOnClickListener(this)

        // goToDashboard finishes the activity, but the rest of initialize and the requests started
        // by onCreate still run after this call.
        if (sharedPrefrenceManager.userLoginStatusFromKey) {
            goToDashboard()
        }

        /*
        * Hide space from password
        * */
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                ProjectUtils.hideSpace(editable, binding.etPassword)
            }
        })
    }


    /**
     * Asynchronous; a failed task is ignored and the token stored earlier, if any, stays as it is.
     */
    private fun fetchFirebaseDeviceToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result
                sharedPrefrenceManager.setFirebaseTokenInSP(token)
            }
        }
    }

    /**
     * Flags.CHECK_VERSION gates only the update prompt; the build-info and Google-button requests
     * always run, and their callbacks arrive in no fixed order.
     */
    private fun populateContent() {
        if (Flags.CHECK_VERSION) {
            populateLatestVersion()
        }
        populateVersionsData()
        populateGoogleSignInContent()
    }

    /**
     * Advisory check at launch: an older installed version opens the update screen whatever
     * isForceUpdate says, unlike the check made on the login button.
     */
    private fun populateLatestVersion() {
        val calls = NetworkCalls(mContext)
        val requestBody = HashMap<String, String>()
        requestBody["platform"] = "android"
        calls.getResponseWithGetMethodWithoutHeader(
            mContext,
            "https://campus.example/rest/userAccountResource/findByPlatform",
            false,
            requestBody
        ) { isSuccess, message, response ->
            if (isSuccess) {
                try {
                    val jsonObject = JSONObject(response.toString())
                    if (jsonObject.has("latestVersion")) {
                        val serverLastVersion: String = jsonObject.optString("latestVersion")

                        val installedVersion = packageManager.getPackageInfoCompat(packageName).versionName

                        // Only a compareTo result of exactly -1 opens the update screen; 0 or any
                        // other value leaves the login screen showing.
                        if (Version(installedVersion).compareTo(Version(serverLastVersion)) == -1) {
                            showUpdatePopUp(jsonObject)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure, whether a parse error or a missing version name, ends in the
                    // same versioning_api_data_not_set dialog.
                    e.printStackTrace()
                    showAlertDialog2(
                        this,
                        translationManager.informationTitleKey,
                        getString(R.string.versioning_api_data_not_set)
                    )
                }
            } else {
                ProjectUtils.showLog(TAG, message)
                showAlertDialog2(
                    this, translationManager.informationTitleKey, message
                )
            }
        }
    }

    /**
     * Downloads the build-info XML to fill the instance version label, then fills the app version
     * and instance host labels; the progress dialog opened here is hidden in both callbacks.
     */
    private fun populateVersionsData() {
        showProgressDialog(this)
        val url: String = "https://campus.example/buildInfo.xml"
        AndroidNetworking.get(url)
            .setOkHttpClient(ProjectUtils.getSessionTimeout())
            .setPriority(Priority.HIGH)
            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(response: String) {
                    hideProgressDialog()
                    val source = InputSource(BufferedReader(StringReader(response)))
                    try {
                        val factory = DocumentBuilderFactory.newInstance()
                        // Do not expand entity references from the downloaded document
                        factory.isExpandEntityReferences = false
                        val document: Document = factory.newDocumentBuilder().parse(source)
                        // normalize merges adjacent text nodes, so the first child of each tag
                        // below holds the whole text value.
                        document.documentElement.normalize()
                        val nList: NodeList = document.getElementsByTagName("buildInfo")
                        // Each buildInfo element overwrites the label, so when the XML has
                        // several, only the last one shows.
                        for (i in 0 until nList.length) {
                            val nNode: Node = nList.item(i)
                            val eElement = nNode as Element
                            // A missing tag or an empty element makes this chain throw; the catch
                            // below logs it and the label keeps its previous text.
                            val buildName =
                                eElement.getElementsByTagName("buildName").item(0).childNodes.item(0).nodeValue
                            val buildVersion =
                                eElement.getElementsByTagName("buildVersion").item(0).childNodes.item(0).nodeValue
                            // For a buildName of A and a buildVersion of 7 the label reads "A 7 |
                            // "; the trailing separator matters because storeLoginData joins the
                            // labels directly.
                            binding.tvInstanceVersion.text = "$buildName $buildVersion | "
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ProjectUtils.showLog(TAG, e.message.toString() + "")
                    }
                    // Runs after a parse failure too, but onError never calls it, so a failed
                    // download leaves the app version and host labels unset.
                    appVersion()
                }

                override fun onError(anError: ANError) {
                    hideProgressDialog()
                    // Only error codes 0 and 404 show the maintenance alert and log the event;
                    // other errors only hide the dialog.
                    if (anError.errorCode == 0 || anError.errorCode == 404) {
                        firebaseEventLog("LOGIN_FAIL_BY_SERVER_DOWN")
                        showAlertDialog2(
                            this@LoginActivity, getString(R.string.alert),
                            getString(R.string.server_is_down_for_maintenance)
                        )
                    }
                }
            })
    }

    /**
     * Shows the Google button only when the social client lookup for id "2" answers with JSON that
     * has a socialId key; a failed request or bad JSON hides it.
     */
    private fun populateGoogleSignInContent() {
        val calls = NetworkCalls(mContext)
        val requestBody = HashMap<String, String>()
        requestBody["socialId"] = "2"
        calls.getResponseWithGetMethodWithoutHeader(
            mContext,
            "https://campus.example/rest/userAccountResource/getSocialClientInfo",
            false,
            requestBody
        ) { isSuccess, message, response ->
            if (isSuccess) {
                try {
                    val jsonObject = JSONObject(response.toString())
                    if (jsonObject.has("socialId")) {
                        binding.btnGoogle.visibility = View.VISIBLE
                    } else {
                        binding.btnGoogle.visibility = View.GONE
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    binding.btnGoogle.visibility = View.GONE
                }
            } else {
                ProjectUtils.showLog(TAG, message)
                binding.btnGoogle.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the version label with a "V" prefix, for example versionName 1.4 gives "V1.4 | ", then
     * derives the host label from the site address.
     */
    private fun appVersion() {
        try {
            appVersion = packageManager.getPackageInfoCompat(packageName).versionName
            binding.tvAppVersion.text = "V" + appVersion + " | "
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val siteUrl: String = "https://campus.example/"
        if (siteUrl.contains("://")) {
            val parts = siteUrl.split("://".toRegex()).toTypedArray()
            val part1 = parts[1]
            // If the host contains the vendor domain, only the part before it is shown; otherwise
            // the text goes through ProjectUtils.removeLastChar before it is shown.
            if (part1.contains(".vendor.example")) {
                val parts1 = part1.split(".vendor.example".toRegex()).toTypedArray()
                val part2 = parts1[0]
                binding.tvInstanceURL.text = part2
            } else {
                val formattedSiteUrl = ProjectUtils.removeLastChar(part1)
                binding.tvInstanceURL.text = formattedSiteUrl
            }
        }
    }

    override fun onClick(v: View?) {
        // The base class sees the click first; then the view id picks the action.
        super.onClick(v)
        when (v?.id) {
            R.id.btnLogin -> {
                handleLoginButtonClick()
            }

            R.id.btnForgotPassword -> {
                showForgotPasswordDialog()
                firebaseEventLogs("FORGOT_PASSWORD")
            }

            R.id.btnGoogle -> {
                loginGoogleUser()
                firebaseEventLogs("GOOGLE_SIGN_IN")
            }

            R.id.ivHideShowPassword -> {
                showHidePassword()
                firebaseEventLogs("SHOW_HIDE_PASSWORD")
            }
        }
    }

    /**
     * Checks username, then password, then connectivity; the first check that fails sets a field
     * error or shows an alert, and nothing is sent.
     */
    private fun handleLoginButtonClick() {
        val userName = binding.etUsername.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()

        if (userName.isEmpty()) {
            binding.etUsername.error = "Please Enter User Name"
            binding.etUsername.requestFocus()
        } else if (password.isEmpty()) {
            binding.etPassword.error = "Please Enter Password"
            binding.etPassword.requestFocus()
        } else if (!ConnectionDetector.isConnectingToInternet(mContext)) {
            showAlertDialog2(
                mContext, getString(R.string.network_error),
                getString(R.string.please_check_your_network_connection)
            )
        } else {
            /*
            * Preventing multiple clicks
            * */
            ProjectUtils.preventTwoClick(binding.btnLogin)

            ProjectUtils.hideKeyboard(this)
            // This dialog stays up until a later callback hides it, so every exit of the version
            // check and of handleLogin must call hideProgressDialog.
            showProgressDialog(mContext)

            // With version checking on, the login waits for the server's latest-version answer
            // before sending credentials.
            if (Flags.CHECK_VERSION) {
                populateLatestVersionLogin()
            } else {
                handleLogin(userName, password)
            }
        }
    }

    /**
     * Sends the same platform request as populateLatestVersion, but passes the answer to
     * handleVersionResponse; on failure it hides the dialog, shows the message and skips the
     * login.
     */
    private fun populateLatestVersionLogin() {
        val calls = NetworkCalls(mContext)
        val requestBody = HashMap<String, String>()
        requestBody["platform"] = "android"
        calls.getResponseWithGetMethodWithoutHeader(
            mContext,
            "https://campus.example/rest/userAccountResource/findByPlatform",
            false,
            requestBody
        ) { isSuccess, message, response ->
            if (isSuccess) {
                handleVersionResponse(response)
            } else {
                hideProgressDialog()
                ProjectUtils.showLog(TAG, message)
                showAlertDialog2(
                    this, translationManager.informationTitleKey, message
                )
            }
        }
    }

    // Opens the update screen on a forced update, otherwise continues with the login
    private fun handleVersionResponse(response: String) {
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("latestVersion")) {
                val serverLastVersion = jsonObject.optString("latestVersion")
                // optBoolean yields false when the key is missing or not a boolean, so an absent
                // flag is treated as an optional update.
                val isForceUpdate: Boolean = jsonObject.optBoolean("isForceUpdate")

                val installedVersion = packageManager.getPackageInfoCompat(packageName).versionName

                if (Version(installedVersion).compareTo(Version(serverLastVersion)) == -1) {
                    // Only an older installed version with a forced update stops the login; every
                    // other case re-reads and trims the fields and logs in.
                    if (isForceUpdate) {
                        hideProgressDialog()
                        // The update screen is started without finishing this activity, so going
                        // back returns to the login form.
                        showUpdatePopUp(jsonObject)
                    } else {
                        handleLogin(
                            binding.etUsername.text.toString().trim(),
                            binding.etPassword.text.toString().trim()
                        )
                    }
                } else {
                    handleLogin(
                        binding.etUsername.text.toString().trim(),
                        binding.etPassword.text.toString().trim()
                    )
                }
            } else {
                handleLogin(
                    binding.etUsername.text.toString().trim(),
                    binding.etPassword.text.toString().trim()
                )
            }
        } catch (e: Exception) {
            // Any exception thrown inside the try block while handleLogin is called is also caught
            // here and shown as the versioning message.
            e.printStackTrace()
            hideProgressDialog()
            showAlertDialog2(
                this,
                translationManager.informationTitleKey,
                getString(R.string.versioning_api_data_not_set)
            )
        }
    }

    /**
     * Resets or keeps the sibling selection, encrypts the password, and sends the credentials
     * through loginManager; the callback hides the progress dialog and picks a message or a
     * destination.
     */
    private fun handleLogin(userName: String, password: String) {
        // Compares case-insensitively, so logging in again as the stored selected parent username
        // keeps the sibling selection; any other username clears the selected IDs to 0 and removes
        // that name.
        if (userName.equals(sharedPrefrenceManager.getStringValue("selectedPUserName"), ignoreCase = true)
        ) {
            sharedPrefrenceManager.setBooleanValue("is_Sibling_Selected", true)
        } else {
            sharedPrefrenceManager.setSelectedParentPersonIDInSP(0)
            sharedPrefrenceManager.setSelectedUserIDInSP(0)
            sharedPrefrenceManager.clearPreferences("selectedPUserName")
            sharedPrefrenceManager.setBooleanValue("is_Sibling_Selected", false)
        }

        // Only the RSA-encrypted password goes into the request; the trimmed plain text is not
        // sent.
        val encryptedPassword: String = RSAEncryption.encryptData(password)

        val requestBody = HashMap<String, String>()
        requestBody["username"] = userName
        requestBody["password"] = encryptedPassword
        requestBody["grant_type"] = "password"
        requestBody["client_id"] = "CLIENT_ID_PLACEHOLDER"
        requestBody["client_secret"] = "CLIENT_SECRET_PLACEHOLDER"

        loginManager?.validateUserNameAndPassword(requestBody) { type ->
            hideProgressDialog()
            when (type) {

                LoginResponseType.TRUE -> {
                    storeLoginData()
                    if (sharedPrefrenceManager.isFacultyStatusFromKey) {
                        redirectFaculty()
                    } else {
                        goToDashboard()
                    }
                }

                LoginResponseType.LICENSE_EXPIRE -> {
                    showAlertDialog2(
                        mContext, getString(R.string.app_name),
                        getString(R.string.application_license_expired)
                    )
                }

                // Only this branch logs the wrong-password analytics event.
                LoginResponseType.WRONG_CREDENTIALS -> {
                    firebaseEventLog("LOGIN_FAIL_BY_WRONG_PASSWORD")
                    showAlertDialog2(
                        mContext, getString(R.string.app_name),
                        getString(R.string.wrong_credentials)
                    )
                }

                else -> {
                    showAlertDialog2(
                        mContext, getString(R.string.app_name),
                        getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }

    /**
     * Builds a title-less modal dialog that neither Back nor an outside touch can dismiss; only
     * the close icon or a non-empty send closes it.
     */
    private fun showForgotPasswordDialog() {
        val dialog = Dialog(mContext)
        val factory = layoutInflater
        val view: View = factory.inflate(R.layout.forgot_password_dialog, null)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val titleTextView: TextView = view.findViewById(R.id.titleTextView)
        val ivClose: AppCompatImageView = view.findViewById(R.id.ivClose)
        val etUsername: EditText = view.findViewById(R.id.etUsername)
        val btnSend: Button = view.findViewById(R.id.btnSend)

        val s = getString(R.string.forgot_password)
        val text = s.uppercase(Locale.ROOT)
        titleTextView.text = text

        ivClose.setOnClickListener { view1: View? -> dialog.dismiss() }

        btnSend.setOnClickListener { view1: View? ->
            ProjectUtils.hideKeyboard(this)

            val userName = etUsername.text.toString().trim()
            // An empty or blank username keeps the dialog open and shows a hint instead.
            if (userName.isNotEmpty()) {
                dialog.dismiss()
                forgetPassword(userName)
            } else {
                ToastHelper.showInfo(
                    mContext,
                    "",
                    getString(R.string.please_enter_the_username)
                )
            }
        }

        // Copies the window's current attributes, then stretches the width to the screen and fits
        // the height to the content; the new attributes are applied after show().
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        dialog.show()
        dialog.window!!.attributes = lp
    }

    /**
     * Asks the server to send the login details for the given username; the isFinishing check
     * avoids opening the progress dialog on an activity that is closing.
     */
    private fun forgetPassword(userName: String) {
        if (!isFinishing) {
            showProgressDialog(mContext)
        }

        val parameters = HashMap<String, String>()
        parameters["code"] = userName

        val call: Call<String> = RetrofitClient.getInstance().forgetPasswordMethod(parameters)
        call.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                hideProgressDialog()
                val isResponse: String? = response.body()
                // Success is only the exact body "true"; "false", "TRUE" or a null body, which
                // Retrofit returns for a non-2xx response, all show the server error toast.
                val areEqual = isResponse == "true"
                if (areEqual) {
                    ToastHelper.showSuccess(
                        mContext,
                        getString(R.string.login_details_sent),
                        getString(R.string.please_check_your_registered_email)
                    )
                } else {
                    ToastHelper.showError(
                        mContext,
                        getString(R.string.text_error),
                        translationManager.serverErrorMessageKey
                    )
                }
            }

            // Network or conversion failures land here and show a warning instead of the server
            // error.
            override fun onFailure(call: Call<String>, t: Throwable) {
                hideProgressDialog()
                ProjectUtils.showLog(TAG, t.message)
                ToastHelper.showWarning(
                    mContext,
                    translationManager.informationTitleKey,
                    getString(R.string.something_went_wrong)
                )
            }
        })
    }

    /**
     * Flags.NEW_DASHBOARD picks which dashboard opens; finish removes the login screen from the
     * back stack. This also runs on the stored-login shortcut in initialize, which logs
     * LOGIN_SUCCESSFUL too.
     */
    private fun goToDashboard() {
        val intent: Intent = if (Flags.NEW_DASHBOARD) {
            Intent(mContext, NewDashboardActivity::class.java)
        } else {
            Intent(mContext, DashboardActivity::class.java)
        }

        startActivity(intent)
        firebaseEventLog("LOGIN_SUCCESSFUL")
        finish()
    }

    /**
     * Unlike goToDashboard, this path logs no success event.
     */
    private fun redirectFaculty() {
        startActivity(Intent(mContext, FacultyMainActivity::class.java))
        finish()
    }

    /**
     * Passes the whole version JSON as the "json" string extra for the update screen to read.
     */
    private fun showUpdatePopUp(jsonObject: JSONObject) {
        val intent = Intent(this, UpdateActivity::class.java)
        intent.putExtra("json", jsonObject.toString())
        startActivity(intent)
    }

    /**
     * finish runs after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun loginGoogleUser() {
        // Signing out first makes the account chooser appear again instead of reusing the last
        // Google account.
        mGoogleSignInClient.signOut()
        val signInIntent = mGoogleSignInClient.signInIntent
        myLauncher.launch(signInIntent)
    }

    /**
     * Saves the three labels joined as one string, for example "A 7 | V1.4 | " plus the host, and
     * the untrimmed field text that initialize reads back on the next launch.
     */
    private fun storeLoginData() {
        sharedPrefrenceManager.setVersionInSP(
            binding.tvInstanceVersion.text.toString()
                    + binding.tvAppVersion.text.toString()
                    + binding.tvInstanceURL.text.toString()
        )
        sharedPrefrenceManager.setUserNameInSP(binding.etUsername.text.toString())
        sharedPrefrenceManager.setPasswordInSP(binding.etPassword.text.toString())
    }

    /**
     * Switches between masked and plain text; a null transformation shows the characters. The icon
     * is ic_hide while masked and ic_show while visible, and the cursor moves to the end so typing
     * continues after the last character.
     */
    private fun showHidePassword() {
        if (isPasswordShown) {
            binding.etPassword.transformationMethod = PasswordTransformationMethod()
            binding.etPassword.requestFocus(0)
            binding.ivHideShowPassword.setImageResource(R.drawable.ic_hide)
            isPasswordShown = false
            binding.etPassword.setSelection(binding.etPassword.text.length)
        } else {
            binding.etPassword.transformationMethod = null
            binding.etPassword.requestFocus(0)
            binding.ivHideShowPassword.setImageResource(R.drawable.ic_show)
            isPasswordShown = true
            binding.etPassword.setSelection(binding.etPassword.text.length)
        }
    }

    /**
     * Logs the given key with an empty parameter bundle through the inherited analytics instance.
     */
    private fun firebaseEventLogs(key: String) {
        val bundle = Bundle()
        firebaseAnalytics.logEvent(key, bundle)
    }

}
