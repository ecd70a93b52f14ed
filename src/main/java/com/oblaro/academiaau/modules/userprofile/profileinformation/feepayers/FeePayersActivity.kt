/*
 * Lists the fee payers of the current person and opens a detail or add screen from them. url,
 * params and rows are overrides of ProfileSectionActivity. rows turns the data it is given into
 * title and body pairs and keeps the raw JSON objects in records. A tap turns the matching record
 * into a FeePayerDto for the detail screen. onResume reloads only while the shared
 * AcademiaApp.isUpdate flag is set.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.google.gson.Gson
import com.oblaro.academiaau.R
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.modules.userprofile.profileinformation.ProfileSectionActivity
import com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers.models.FeePayerDto
import org.json.JSONObject

/** The student's fee payers: name, payer type and how to reach them. */
class FeePayersActivity : ProfileSectionActivity() {
    override val screenTitle get() = translationManager.feePayerDetailsKey
    override val url = "https://portal.example/rest/feePayerDetail/findAllByPersonId"

    override fun params(networkCalls: NetworkCalls) = hashMapOf("personId" to networkCalls.personId.toString())

    private var records: List<JSONObject> = emptyList()

    /** A tapped fee payer opens its details; the menu's add opens the form, and the list reloads after an add. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // position indexes records directly. This works because rows stores the same list it maps,
        // in the same order. Gson turns the JSON into the Serializable FeePayerDto that the intent
        // extra needs.
        binding.lvRecords.setOnItemClickListener { _, _, position, _ ->
            startActivity(Intent(this, FeePayerDetailActivity::class.java).putExtra("selected_data", Gson().fromJson(records[position].toString(), FeePayerDto::class.java)))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // SHOW_AS_ACTION_ALWAYS keeps the add item on the toolbar, and returning true marks the
        // tap as handled.
        menu.add(R.string.add_fee_payer).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setOnMenuItemClickListener {
            startActivity(Intent(this, AddFeePayerActivity::class.java))
            true
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after the check, so one add causes one reload and later resumes keep
        // the current list.
        if (AcademiaApp.isUpdate) load()
        AcademiaApp.isUpdate = false
    }

    override fun rows(data: String) = whatever(data).also { records = it }.map {
        // A payer type of Person, in any letter case, shows the home email. Every other type,
        // including an empty one, shows the work email.
        val email = if (text(it, "payerType").equals("Person", true)) text(it, "emailHome") else text(it, "emailWork")
        lines(text(it, "salutation") + " " + text(it, "payerName")).trim() to lines(text(it, "payerType"), text(it, "mobileNumber"), email)
    }
}
