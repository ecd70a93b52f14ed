/*
 * Shows the latest version from the "json" extra and sends the user to the store page of this
 * package. isForceUpdate is read once in onCreate. It both hides the Later button and turns back
 * into closing the whole task.
 */
package com.oblaro.academiaau.modules.dashboard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.ActivityUpdateBinding
import com.oblaro.academiaau.utils.BaseActivity
import org.json.JSONObject

/** Tells of a newer app version (extra "json": the platform detail); a forced update cannot be skipped. */
class UpdateActivity : BaseActivity() {
    private lateinit var binding: ActivityUpdateBinding
    private var isForceUpdate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra parses as {}, which gives isForceUpdate false and no version text; a
        // malformed one throws JSONException here.
        val json = JSONObject(intent.getStringExtra("json") ?: "{}")
        isForceUpdate = json.optBoolean("isForceUpdate")
        binding.tvUpdateMessage.text = getString(R.string.new_version_available, json.optString("latestVersion"))
        binding.btnLater.visibility = if (isForceUpdate) View.GONE else View.VISIBLE
        binding.btnUpdate.setOnClickListener(this)
        binding.btnLater.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btnUpdate -> openStore()
            R.id.btnLater -> finish()
        }
    }

    private fun openStore() {
        try {
            // Tries the store app's market: scheme first; if no app handles it, the https page
            // opens instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    override fun onBackPressed() {
        // finishAffinity closes this activity and every one below it in the task, so a forced
        // update cannot be left by going back.
        if (isForceUpdate) finishAffinity() else super.onBackPressed()
    }
}
