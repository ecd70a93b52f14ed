/*
 * Lists the hyperlinks in the drive folder whose id is stored under the "Id" preference key.
 * populateLinks requests every file of that gallery, keeps only entries whose fileType is
 * "hyperlink" in any letter case, and rebuilds the links list that the adapter and tap listener
 * read. A tap opens that entry's path in the browser. Swipe-to-refresh repeats the request, and
 * the key is read again each time.
 */
package com.oblaro.academiaau.modules.academiadrive.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.DriveFileFragmentBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.RecyclerItemClickListener
import com.oblaro.academiaau.modules.academiadrive.adapters.DriveHyperlinkAdapter
import com.oblaro.academiaau.modules.academiadrive.models.DriveFileDto
import com.oblaro.academiaau.utils.BaseFragment
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject

/** The links of the drive folder stored under "Id": its files of type "hyperlink"; a tap opens the link. */
class DriveHyperlinkFragment : BaseFragment() {

    private lateinit var binding: DriveFileFragmentBinding
    /**
     * Cleared and refilled only in the request callback.
     */
    private val links = ArrayList<DriveFileDto>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DriveFileFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.includeRV.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = DriveHyperlinkAdapter(requireContext(), links)
        recyclerView.addOnItemTouchListener(RecyclerItemClickListener(requireContext(), recyclerView, object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // For a hyperlink entry the path holds the link itself. The bounds check covers a
                // tap after a refresh has shortened the list.
                if (position < links.size) ProjectUtils.openBrowser(requireContext(), ProjectUtils.getCorrectedString(links[position].path))
            }

            override fun onItemLongClick(view: View, position: Int) {}
        }))
        binding.includeRV.swipeContainer.setOnRefreshListener { populateLinks() }
        populateLinks()
    }

    private fun populateLinks() {
        // Stops the swipe spinner at once; this fragment shows no progress dialog.
        binding.includeRV.swipeContainer.isRefreshing = false
        val params: MutableMap<String, String> = HashMap()
        // Read on every refresh, so it gives the id of the folder opened last; an unset key sends
        // "".
        params["galleryId"] = sharedPrefrenceManager.getStringValue("Id")
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"
        NetworkCalls(requireContext()).getResponseWithGetMethod(requireContext(),
            "https://academia.example/rest/galleryImagesResource/findAllImagesByGalleryId", false, params) { isSuccess: Boolean, message: String?, response: String? ->
            if (!isAdded) return@getResponseWithGetMethod
            // Cleared even on failure, so a failed refresh shows the empty state instead of old
            // links.
            links.clear()
            if (isSuccess) {
                try {
                    val array = JSONObject(response.toString()).getJSONArray("whatever")
                    for (i in 0 until array.length()) {
                        val o = array.getJSONObject(i)
                        // Matches "hyperlink", "Hyperlink" or "HYPERLINK"; images and documents in
                        // the same response are skipped.
                        if (!o.optString("fileType").equals("hyperlink", true)) continue
                        // The label is not a constructor parameter, so apply sets it on the new
                        // object.
                        links.add(DriveFileDto(o.optString("imageName"), o.optString("path"), o.optString("fileType"), o.optInt("id"))
                            .apply { labelOfHyperlink = o.optString("labelOfHyperlink") })
                    }
                } catch (e: Exception) {
                    // A parse error keeps the links added before it.
                    ProjectUtils.showLog("DriveHyperlinkFragment", "" + e.message)
                }
            } else {
                ProjectUtils.showLog("DriveHyperlinkFragment", message)
            }
            binding.includeRV.recyclerView.adapter?.notifyDataSetChanged()
            binding.includeRV.superStateView.visibility = if (links.isEmpty()) View.VISIBLE else View.GONE
            // An empty folder and a failed request both show the same error text.
            if (links.isEmpty()) binding.includeRV.superStateView.setTitleText(getString(R.string.error_msg))
        }
    }
}
