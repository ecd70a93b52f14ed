/*
 * Shows the images of one drive gallery in a three-column grid and lets the user open or download
 * them. onViewCreated sets up the list and pull-to-refresh, then populateMediaContents fetches the
 * gallery's items, keeps only image file types and hands them to setAdapterData. A tap opens
 * MediaViewActivity at that position, and a long press calls downloadMedia. downloadMedia stores
 * the file's name and URL in fields, which callDownloadApi reads either at once or after the
 * permission result returns.
 */
package com.oblaro.academiaau.modules.academiadrive.fragments

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.DriveFileFragmentBinding
import com.oblaro.academiaau.fastnetworking.DownloadFileFromURLTask
import com.oblaro.academiaau.fastnetworking.DownloadListener
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.RecyclerItemClickListener
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.academiadrive.MediaViewActivity
import com.oblaro.academiaau.modules.academiadrive.adapters.DriveMediaAdapter
import com.oblaro.academiaau.modules.academiadrive.models.DriveFileDto
import com.oblaro.academiaau.utils.BaseFragment
import com.oblaro.academiaau.utils.ConnectionDetector.isConnectingToInternet
import com.oblaro.academiaau.utils.DialogUtil.Companion.showAlertDialogWithPositiveAndNegativeBtn
import com.oblaro.academiaau.utils.ProjectUtils
import com.oblaro.academiaau.utils.ProjectUtils.getCorrectedString
import com.oblaro.academiaau.utils.ProjectUtils.hasAndroid10
import com.oblaro.academiaau.utils.ProjectUtils.hasPermissionInManifest2
import com.oblaro.academiaau.utils.ProjectUtils.showLog
import java.io.File
import org.json.JSONObject

class DriveMediaFragment : BaseFragment(){
    private val TAG = "DriveMediaFragment"

    /**
     * Read from shared preferences under "Id" in initialize, which must run before
     * populateMediaContents so the request is sent with the gallery id.
     */
    var galleryId = ""

    /**
     * Set by downloadMedia and read later by callDownloadApi, possibly only after a permission
     * result, so these values must stay as set until the download starts.
     */
    var fileURL = ""
    var documentName = ""
    var pathName = ""
    var docId = ""

    private lateinit var binding: DriveFileFragmentBinding
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var driveMediaAdapter: DriveMediaAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DriveFileFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Assigned a fresh list at the start of each populateMediaContents; the refresh listener reads
     * it, which only happens after the first load has assigned it.
     */
    private lateinit var mediaList: ArrayList<DriveFileDto>
    private var itemClickListener: RecyclerItemClickListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLog(TAG, "onCreateView start")
        initialize()
        populateMediaContents()
    }

    private fun initialize() {
        // Three items per row in the grid.
        gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.includeRV.recyclerView.apply {
            layoutManager = gridLayoutManager
            itemAnimator = DefaultItemAnimator()
            isNestedScrollingEnabled = false
        }

        // Set here, ahead of the firebaseEventLog call at the end of this method.
        setFirebaseAnalytics(FirebaseAnalytics.getInstance(requireContext()))
        galleryId = sharedPrefrenceManager.getStringValue("Id")
        binding.includeRV.swipeContainer.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
        // Clearing the list the current adapter holds and notifying it empties the grid at once,
        // before the new request fills a new list.
        binding.includeRV.swipeContainer.setOnRefreshListener {
            if (mediaList.isNotEmpty()) {
                mediaList.clear()
                binding.includeRV.recyclerView.adapter?.notifyDataSetChanged()
            }
            populateMediaContents()
        }

        firebaseEventLog("DRIVE_MEDIA_FILES")
    }

    private fun populateMediaContents() {
        val shimmerViewContainer = binding.shimmerViewContainer
        // Shimmer and disabled touch stay on until the response callback undoes both.
        showShimmerEffect(shimmerViewContainer)
        val window = requireActivity().window
        touchDisable(window)

        // Stops the swipe spinner at once, so only the shimmer shows that loading is in progress.
        binding.includeRV.swipeContainer.isRefreshing = false
        val url =
            "https://academia.example/rest/galleryImagesResource/findAllImagesByGalleryId"

        val networkCall = NetworkCalls(context)
        val hashMap = java.util.HashMap<String, String>()
        hashMap["galleryId"] = galleryId
        hashMap["page"] = "1"
        hashMap["start"] = "0"
        hashMap["limit"] = "-1"

        // A new list, not the cleared one, so the previous adapter and click listener keep their
        // own reference until setAdapterData replaces them.
        mediaList = ArrayList()

        networkCall.getResponseWithGetMethod(
            context,
            url,
            false,
            hashMap,
            { isSuccess, errorMessage, response ->
                hideShimmerEffect(binding.shimmerViewContainer)
                // Touch is restored before the isAdded check, so the activity window is never left
                // blocked when the fragment has been removed during the request.
                touchEnable(window)
                // Past this point the code needs a context and the view, so a detached fragment
                // stops here.
                if (!isAdded) return@getResponseWithGetMethod
                if (isSuccess) {
                    try {
                        val jsonObj = JSONObject(response.toString())
                        val jsonArray = jsonObj.optJSONArray("whatever")
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.optJSONObject(i)
                            val imageName = jsonObject.optString("imageName")
                            val path = jsonObject.optString("path")
                            val fileType = jsonObject.optString("fileType")
                            val id = jsonObject.optInt("id")

                            // Case-insensitive match, so "JPG" or "Gif" is kept while types such
                            // as "pdf" or "mp4" are dropped from the grid.
                            if (fileType.equals("png", true) || fileType.equals(
                                    "jpg",
                                    true
                                ) || fileType.equals(
                                    "jpeg",
                                    true
                                ) || fileType.equals("gif", true)
                            ) {
                                mediaList.add(DriveFileDto(imageName, path, fileType, id))
                            }
                        }
                        // Runs even when no item passed the filter; setAdapterData then shows the
                        // empty state.
                        setAdapterData(mediaList)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any parse failure shows the empty state instead of a partial list.
                        checkEmpty(true)
                        showLog(TAG, "${e.message}")
                    }
                } else {
                    checkEmpty(true)
                    showLog(TAG, errorMessage)
                }
            }
        )
    }

    private fun setAdapterData(mediaList: ArrayList<DriveFileDto>) {
        if (mediaList.isNotEmpty()) {
            checkEmpty(false)
            // A new adapter is built on each load instead of updating the old one.
            driveMediaAdapter = DriveMediaAdapter(requireContext(), mediaList)
            binding.includeRV.recyclerView.adapter = driveMediaAdapter

            // The previous load's listener holds the cleared list, so it is replaced rather than kept.
            itemClickListener?.let { binding.includeRV.recyclerView.removeOnItemTouchListener(it) }
            binding.includeRV.recyclerView.addOnItemTouchListener(
                RecyclerItemClickListener(
                    requireContext(),
                    binding.includeRV.recyclerView,
                    object :
                        RecyclerItemClickListener.OnItemClickListener {
                        override fun onItemClick(view: View?, position: Int) {
                            // Passes the whole list plus the tapped position so MediaViewActivity
                            // can start on that image.
                            if (mediaList.isNotEmpty()) {
                                val intent =
                                    Intent(requireContext(), MediaViewActivity::class.java)
                                intent.putExtra("list", mediaList)
                                intent.putExtra("position", position)
                                startActivity(intent)
                                requireActivity().overridePendingTransition(
                                    R.anim.slide_in_right,
                                    R.anim.slide_out_left
                                )
                            }
                        }

                        override fun onItemLongClick(view: View?, position: Int) {
                            // The position indexes the same list the adapter was built from, so it
                            // points to the item that was pressed.
                            val driveFileDto = mediaList[position]
                            downloadMedia(driveFileDto)
                        }
                    }).also { itemClickListener = it }
            )
        } else {
            checkEmpty(true)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the layout space of the hidden view; the title is set on
     * every call, whichever state is shown.
     */
    private fun checkEmpty(isEmpty: Boolean) {
        binding.includeRV.apply {
            recyclerView.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
            superStateView.visibility = if (isEmpty) View.VISIBLE else View.INVISIBLE
            superStateView.setTitleText(getTranslationManager().mediaFilesAreNotAvailableAtTheMomentKey)
        }
    }

    /**
     * Starts a download of one item, using the shared fields rather than parameters so the
     * permission callback can retry with the same file.
     */
    fun downloadMedia(driveFileDto: DriveFileDto) {
        docId = driveFileDto.id.toString()
        val fileExtension = getCorrectedString(driveFileDto.fileType)

        documentName = getCorrectedString(driveFileDto.imageName)
        // For example imageName "photo" and fileType "jpg" give "photo.jpg".
        documentName = "$documentName.$fileExtension"

        pathName = getCorrectedString(driveFileDto.path)
        // The path is appended with no separator added, so "/2020/a.jpg" gives
        // ".../uploads/2020/a.jpg".
        fileURL = "https://academia.example/resources/images/uploads${pathName}"

        // On Android 10 and later no storage permission is checked before downloading.
        if (hasAndroid10()) {
            callDownloadApi()
        } else {
            // Check read and write permission in to the manifest
            if (hasPermissionInManifest2(
                    this,
                    100,
                    ScopedStorageHelper.permissionReadAndWrite
                )
            ) {
                // When the check returns false, the download is left to onRequestPermissionsResult
                // under the same request code 100.
                callDownloadApi()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only code 100 is handled, matching the code passed by downloadMedia and the retry below.
        if (requestCode == 100) {
            // Only the first result is checked; an empty array, as when the request is
            // interrupted, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callDownloadApi()
            } else {
                showAlertDialogWithPositiveAndNegativeBtn(
                    requireActivity(), getString(R.string.app_name),
                    getString(R.string.allow_all_permissions),
                    getString(R.string.ok), { dialog, _ ->
                        dialog.dismiss()
                        // Retrying from the dialog repeats the check with code 100, so a further
                        // denial comes back here and shows the dialog again.
                        if (ProjectUtils.hasPermissionInManifest2(
                                this, 100,
                                ScopedStorageHelper.permissionReadAndWrite
                            )
                        ) {
                            callDownloadApi()
                        }
                    },
                    getString(R.string.cancel), { dialog, _ ->
                        dialog.dismiss()
                    }, false
                )
            }
        }
    }

    /**
     * Reads fileURL and documentName, so downloadMedia must have set them first.
     */
    private fun callDownloadApi() {
        if (isConnectingToInternet(requireContext())) {
            // Shown before the task starts and hidden in both the success and the failure
            // callback.
            showProgressDialog(requireContext())

            val downloadTask = DownloadFileFromURLTask(
                requireContext(),
                fileURL,
                "AcademiaDrive",
                documentName,
                object : DownloadListener {
                    override fun onSuccess(path: String) {
                        hideProgressDialog()
                        ToastHelper.showSuccess(
                            requireContext(),
                            getString(R.string.text_success),
                            "Image downloaded successfully at $path"
                        )

                        // The saved path from the task is opened straight after the success toast.
                        openFile(File(path), requireContext())
                    }

                    override fun onFailure(error: String) {
                        hideProgressDialog()
                        ToastHelper.showWarning(
                            requireContext(),
                            getString(R.string.text_warning),
                            "Image not found on server"
                        )
                        // Each failed download is logged as an analytics event as well as shown to
                        // the user.
                        firebaseEventLog("NOT_FOUND_DOCUMENT_ATTACHMENT")
                    }
                }
            )
            downloadTask.execute()
        } else {
            // With no connection no task is created and no progress dialog is shown.
            ToastHelper.showError(
                requireContext(),
                getString(R.string.text_error),
                getString(R.string.please_check_your_network_connection)
            )
        }
    }
}
