package com.oblaro.academiaau.modules.myrequest.others

import android.os.Bundle
import android.view.View
import com.oblaro.academiaau.helpers.objects.StatusClass

/** The follow-ups of one request ("requestId"), titled by its "requestCode", with its status ("status", the status id). */
class FollowupActivity : ApprovalActivity() {
    override val url = "https://academia.example/rest/serviceRequest/findFollowupDetails"
    override val screenTitle get() = intent.getStringExtra("requestCode").orEmpty()
    override val event = "MY_REQUEST_FOLLOW_UP_DETAILS"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.subtitle = translationManager.followUpDetailsKey
        StatusClass.getRequestStatus(this, binding.tvHeader, intent.getIntExtra("status", 0))
        binding.tvHeader.visibility = View.VISIBLE
    }
}
