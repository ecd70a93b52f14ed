/*
 * Collects a feedback text and posts it as a JSON body, together with the student id that
 * NetworkCalls holds. The screen closes only after the server reports success. onCreate binds the
 * layout and sets the translated toolbar and button texts. The submit button's clicks then reach
 * onClick through the base class listener. A failed post leaves the screen and its text in place.
 */
package com.oblaro.academiaau.modules.dashboard

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.ActivityFeedbackBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ProjectUtils
import java.util.Locale
import org.json.JSONObject

/** Sends the signed-in user's feedback text to the server. */
class FeedbackActivity : BaseActivity() {
    /**
     * Set in onCreate before any click can arrive; reading it earlier throws, as it is lateinit.
     */
    private lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.groupToolbar.title = translationManager.feedbackKey.uppercase(Locale.ROOT)
        setSupportActionBar(binding.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.btnSubmit.text = translationManager.submitKey
        binding.btnSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Any other view id ends here, after the base class has seen it.
        if (v?.id != R.id.btnSubmit) return
        // Trimmed first, so input of only spaces counts as empty and edge spaces are not sent.
        val feedback = binding.etFeedback.text.toString().trim()
        if (feedback.isEmpty()) {
            binding.etFeedback.error = getString(R.string.please_enter_your_feedback)
            return
        }
        ProjectUtils.hideKeyboard(this)
        // The dialog is hidden at the start of the callback, on both outcomes.
        showProgressDialog(this)
        val calls = NetworkCalls(this)
        val body = JSONObject()
        // The body is {userId, feedback}, with userId taken from this NetworkCalls instance.
        body.put("userId", calls.studentId)
        body.put("feedback", feedback)
        calls.getResponseWithPostJSONObjectMethod(
            this, "https://academia.example/rest/feedback/create", false, body
        ) { isSuccess, message, _ ->
            hideProgressDialog()
            // Only success closes the screen; on failure the typed text stays for another try.
            if (isSuccess) {
                firebaseEventLog("FEEDBACK_SUBMIT")
                ToastHelper.showSuccess(this, getString(R.string.text_success), getString(R.string.feedback_sent))
                finish()
            } else {
                ProjectUtils.showLog("FeedbackActivity", message)
                showServerErrorDialog()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The menu built by super must contain the refresh item, or setVisible throws on null.
        menu.findItem(R.id.refresh).setVisible(false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is consumed here so the base class does not also act on it.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set after super so the slide-right exit applies to this closing.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
