/*
 * Validates three password fields, then posts the old and new passwords to the change-password
 * endpoint, each passed through RSAEncryption.encryptData. onClick checks the fields in a fixed
 * order and hands valid input to changePassword. Its callback tells three outcomes apart: a
 * success with response text "true"; a success with any other text, read as a wrong current
 * password; and a failed call. Only the first outcome saves the new password through
 * sharedPrefrenceManager and closes the screen.
 */
package com.oblaro.academiaau.modules.dashboard

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.ActivityResetPasswordBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ProjectUtils
import com.oblaro.academiaau.utils.RSAEncryption
import java.util.Locale
import org.json.JSONObject

/** Changes the signed-in user's password; both passwords go RSA-encrypted like the login's. */
class ResetPassword : BaseActivity() {
    private lateinit var binding: ActivityResetPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.groupToolbar.title = translationManager.resetPasswordKey.uppercase(Locale.ROOT)
        setSupportActionBar(binding.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.btnSubmit.text = translationManager.submitKey
        binding.btnSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v?.id != R.id.btnSubmit) return
        // All three values are trimmed, so a password with edge spaces is compared and sent
        // without them.
        val oldPassword = binding.etOldPassword.text.toString().trim()
        val newPassword = binding.etNewPassword.text.toString().trim()
        val confirmPassword = binding.etConfirmPassword.text.toString().trim()
        // The first failing check sets its field's error and stops. For example, old "a", new "b"
        // and confirm "c" mark only the confirm field.
        when {
            oldPassword.isEmpty() -> binding.etOldPassword.error = getString(R.string.please_enter_current_password)
            newPassword.isEmpty() -> binding.etNewPassword.error = getString(R.string.please_enter_new_password)
            // Reached only with a non-empty new password, so an empty new field is caught on the
            // line above, never here.
            newPassword != confirmPassword -> binding.etConfirmPassword.error = getString(R.string.passwords_do_not_match)
            else -> changePassword(oldPassword, newPassword)
        }
    }

    private fun changePassword(oldPassword: String, newPassword: String) {
        ProjectUtils.hideKeyboard(this)
        showProgressDialog(this)
        val body = JSONObject()
        // Both values are encrypted separately; the plain newPassword is kept for the save on
        // success.
        body.put("oldPassword", RSAEncryption.encryptData(oldPassword))
        body.put("newPassword", RSAEncryption.encryptData(newPassword))
        NetworkCalls(this).getResponseWithPostJSONObjectMethod(
            this, "https://academia.example/rest/users/changePassword", false, body
        ) { isSuccess, message, response ->
            hideProgressDialog()
            // The exact text "true" is required; "TRUE" or "true " falls into the wrong-password
            // branch.
            if (isSuccess && response == "true") {
                // Saved only after the server accepts, so a rejected change leaves the stored
                // password as it was.
                sharedPrefrenceManager.setPasswordInSP(newPassword)
                firebaseEventLog("RESET_PASSWORD_SUBMIT")
                ToastHelper.showSuccess(this, getString(R.string.text_success), getString(R.string.password_changed))
                finish()
            } else if (isSuccess) {
                // The call worked but the change was refused. The error goes on the
                // current-password field and the screen stays open.
                binding.etOldPassword.error = getString(R.string.current_password_is_wrong)
            } else {
                ProjectUtils.showLog("ResetPassword", message)
                showServerErrorDialog()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Throws if the menu built by super lacks the refresh item.
        menu.findItem(R.id.refresh).setVisible(false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
