/*
 * Fetches the student's circular messages in one GET call, turns each returned row into a
 * CircularDto with its attachment list, and lists the subjects. Tapping a row sends that whole
 * CircularDto, as the Serializable extra selected_data, to CircularDetailActivity. The list and
 * the adapter are rebuilt together inside the callback, so their positions match.
 */
package com.oblaro.academiaau.modules.circular

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.ProfileSectionListBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.modules.circular.models.CircularDto
import com.oblaro.academiaau.modules.circular.models.MessageContentDto1
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags
import org.json.JSONObject
import java.util.Locale

/** The student's circulars (the same messages service as the notifications); a row opens CircularDetailActivity. */
class CircularListActivity : BaseActivity() {
    private lateinit var binding: ProfileSectionListBinding
    private val circulars = ArrayList<CircularDto>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileSectionListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeTB.groupToolbar.title = getString(R.string.module_circulars).uppercase(Locale.ROOT)
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) setScreenThemeColor(R.color.colorCircular, binding.includeTB.groupToolbar)
        // circulars and the adapter's subject list share the same order, so position indexes
        // circulars.
        binding.lvRecords.setOnItemClickListener { _, _, position, _ ->
            startActivity(Intent(this, CircularDetailActivity::class.java).putExtra("selected_data", circulars[position]))
        }
        val networkCalls = NetworkCalls(this)
        val params = hashMapOf("whetherAdhoc" to "TRUE", "messageType" to "Circulars", "userId" to "" + networkCalls.studentId,
            "page" to "1", "start" to "0", "limit" to "-1")
        networkCalls.getResponseWithGetMethod(this, "https://acacia.university.example/rest/systemInternalMessagesResource/findAllByUserIdAndType", true, params) { isSuccess, _, response ->
            circulars.clear()
            val rows = if (isSuccess) JSONObject(response.toString()).optJSONArray("rows") else null
            for (i in 0 until (rows?.length() ?: 0)) {
                // rows!! holds here because the loop bound is 0 whenever rows is null.
                val row = rows!!.getJSONObject(i)
                val documents = ArrayList<MessageContentDto1>()
                val msgDocuments = row.optJSONArray("msgDocuments")
                // Each attachment keeps its id and documentName. A row without msgDocuments gets
                // an empty list, never null.
                for (j in 0 until (msgDocuments?.length() ?: 0)) {
                    documents.add(MessageContentDto1(msgDocuments!!.getJSONObject(j).optInt("id"), msgDocuments.getJSONObject(j).optString("documentName")))
                }
                // A missing date_long becomes 0 through optLong.
                circulars.add(CircularDto(row.optString("subject"), row.optString("msgContent"), row.optLong("date_long"), documents))
            }
            binding.tvEmpty.visibility = if (circulars.isEmpty()) View.VISIBLE else View.GONE
            binding.lvRecords.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, circulars.map { it.subject })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up just finishes, with no transition override.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
