/*
 * Shows a gallery's documents in a three-column grid and downloads and opens one when it is
 * tapped. onViewCreated sets up the grid and pull-to-refresh, then populateDocumentContents sends
 * a GET request and keeps only entries whose file type is in an allowed set. setAdapterData binds
 * the result or shows the empty state. A tap goes through downloadDocument, which stores the
 * chosen file's URL and name in fields, and then to callDownloadApi. On older Android versions
 * that call can wait for a storage permission and come back through onRequestPermissionsResult,
 * which reads those same fields.
 */
package com.oblaro.academiaau.modules.academiadrive.fragments

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.DriveFileFragmentBinding
import com.oblaro.academiaau.fastnetworking.DownloadFileFromURLTask
import com.oblaro.academiaau.fastnetworking.DownloadListener
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.RecyclerItemClickListener
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.academiadrive.adapters.DriveDocumentAdapter
import com.oblaro.academiaau.modules.academiadrive.models.DriveFileDto
import com.oblaro.academiaau.utils.BaseFragment
import com.oblaro.academiaau.utils.ConnectionDetector
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.ProjectUtils
import java.io.File
import java.util.HashMap
import java.util.Locale
import org.json.JSONObject

class DriveDocumentFragment : BaseFragment() {
    private lateinit var binding: DriveFileFragmentBinding
    /**
     * Replaced with a new list on every load; the click listener reads the list it was bound with.
     */
    private lateinit var documentList: ArrayList<DriveFileDto>
    /**
     * Kept so the next load can remove the old touch listener before adding a new one, so each tap
     * is handled by one listener only.
     */
    private var itemClickListener: RecyclerItemClickListener? = null
    var driveDocumentAdapter: DriveDocumentAdapter? = null
    private lateinit var gridLayoutManager: GridLayoutManager
    private var galleryId = ""
    /**
     * fileURL, documentName and pathName are set by downloadDocument and read by callDownloadApi,
     * so the chosen file survives a permission request in between.
     */
    private var fileURL = ""
    private var documentName = ""
    private var pathName = ""
    private var docId = ""
    private val TAG = DriveDocumentFragment::class.java.getSimpleName()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DriveFileFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ProjectUtils.showLog(TAG, "onCreateView start")
        initialize()
        populateDocumentContents()
    }

    private fun initialize() {
        // The span count of 3 gives three items per row.
        gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.includeRV.recyclerView.layoutManager = gridLayoutManager
        binding.includeRV.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.includeRV.recyclerView.setNestedScrollingEnabled(false)
        galleryId = sharedPrefrenceManager.getStringValue("Id")
        binding.includeRV.swipeContainer.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(), R.color.colorPrimary
            )
        )
        // Clearing and notifying empties the grid right away; populateDocumentContents then
        // assigns a new list and adapter.
        binding.includeRV.swipeContainer.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            if (documentList.isNotEmpty()) {
                documentList.clear()
                binding.includeRV.recyclerView.adapter?.notifyDataSetChanged()
            }
            populateDocumentContents()
        })
        firebaseEventLog("DRIVE_DOCUMENTS")

    }


    private fun populateDocumentContents() {
        // The shimmer stays up and touches stay blocked until the request callback undoes both.
        showShimmerEffect(binding.shimmerViewContainer)
        val window = requireActivity().window
        touchDisable(window)

        // Stops the pull-to-refresh spinner at once, so the shimmer is the only loading indicator.
        binding.includeRV.swipeContainer.setRefreshing(false)
        val network = NetworkCalls(requireActivity())
        // A local value that shadows the field of the same name, read again from preferences on
        // each load.
        val galleryId: String =
            sharedPrefrenceManager.getStringValue("Id")
        val data: HashMap<String, String> = HashMap()
        data["galleryId"] = galleryId
        data["page"] = "1"
        data["start"] = "0"
        data["limit"] = "-1"

        // A fresh list before the request, so the refresh listener never clears a list that an
        // adapter from an earlier load still shows.
        documentList = ArrayList()
        network.getResponseWithGetMethod(
            requireActivity(), "https://portal.example/rest/galleryImagesResource/findAllImagesByGalleryId",
            false, data
        ) { status: Boolean, message: String?, response: Any ->

            hideShimmerEffect(binding.shimmerViewContainer)
            // The window is restored before the isAdded check, so touches come back even if the
            // fragment was detached while the request ran.
            touchEnable(window)
            if (!isAdded) return@getResponseWithGetMethod
            if (status) {
                try {
                    // If the key is missing this is null, the !! below throws, and the catch shows
                    // the empty state.
                    val jsonObjectData = JSONObject(response.toString()).optJSONArray("whatever")

                    val allowedExtensions = setOf("pdf", "doc", "docx", "xls", "xlsx","xlxv","txt","ppt","pptx","csv")
                    for (i in 0 until jsonObjectData!!.length()) {
                        val obj = jsonObjectData.optJSONObject(i)
                        val imageName = obj.optString("imageName")
                        val path = obj.optString("path")
                        val fileType = obj.optString("fileType")
                        val id = obj.optInt("id")

                        // The type is lowercased before the lookup, so "PDF" matches "pdf", while
                        // a "jpg" entry is skipped.
                        if (allowedExtensions.contains(fileType.lowercase(Locale.getDefault()))) {
                            documentList.add(DriveFileDto(imageName, path, fileType,id))
                        }
                    }
                    // If no entry passed the filter, setAdapterData shows the empty state.
                    setAdapterData(documentList)
                } catch (e: Exception) {
                    e.printStackTrace()
                    checkEmpty(true)
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                checkEmpty(true)
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    /**
     * Builds a new adapter on each load instead of updating the old one.
     */
    private fun setAdapterData(documentList: ArrayList<DriveFileDto>?) {
        if (!documentList.isNullOrEmpty()) {
            checkEmpty(false)
            driveDocumentAdapter = DriveDocumentAdapter(requireContext(), documentList)
            binding.includeRV.recyclerView.adapter = (driveDocumentAdapter)
            // The previous load's listener holds the cleared list, so it is replaced rather than kept.
            itemClickListener?.let { binding.includeRV.recyclerView.removeOnItemTouchListener(it) }
            binding.includeRV.recyclerView.addOnItemTouchListener(
                RecyclerItemClickListener(requireContext(), binding.includeRV.recyclerView, object :
                    RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {

                        // position indexes the same list the adapter was built from, so it points
                        // at the tapped item.
                        if (documentList.isNotEmpty()) {
                            val list: DriveFileDto = documentList[position]
                            downloadDocument(list)
                        }
                    }

                    override fun onItemLongClick(view: View, position: Int) {
                    }


                }).also { itemClickListener = it }

            )
        } else {
            checkEmpty(true)
        }
    }

    /**
     * true hides the grid and shows the state view with the no-documents title; false does the
     * reverse. INVISIBLE keeps the layout space in both cases.
     */
    private fun checkEmpty(toggle: Boolean) {
        binding.includeRV.recyclerView.visibility = if (toggle) View.INVISIBLE else View.VISIBLE
        binding.includeRV.superStateView.visibility = if (toggle) View.VISIBLE else View.INVISIBLE
        binding.includeRV.superStateView.setTitleText(translationManager.documentsAreNotAvailableAtTheMomentKey)

    }


    /**
     * Example: imageName "Report", fileType "pdf" and path "/a/b.pdf" give documentName
     * "Report.pdf" and a fileURL that ends in "uploads/a/b.pdf".
     */
    fun downloadDocument(list: DriveFileDto) {
        docId = list.id.toString()
        var fileType: String = ProjectUtils.getCorrectedString(list.fileType)
        var fileName1: String = ProjectUtils.getCorrectedString(list.imageName)
        documentName = fileName1

        documentName = "$documentName.$fileType"

        var path: String = ProjectUtils.getCorrectedString(list.path)
        pathName = path

        // The path is appended directly, so it must bring its own leading separator.
        fileURL = "https://portal.example/resources/images/uploads$pathName"
        // On Android 10 and above the download starts with no permission check. Below that it
        // starts only if the permission check passes; otherwise the outcome arrives in
        // onRequestPermissionsResult with code 100.
        if (ProjectUtils.hasAndroid10()) {
            callDownloadApi()
        } else if (ProjectUtils.hasPermissionInManifest2(
                this,
                100,
                ScopedStorageHelper.permissionReadAndWrite
            )
        ) {
            callDownloadApi()
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 100 is the request code passed by downloadDocument and by the dialog's retry below.
        if (requestCode == 100) {
            // Only the first permission result is checked; an empty result counts as a denial.
            if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callDownloadApi()
            } else {
                DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(
                    requireActivity(),
                    getString(R.string.app_name),
                    getString(R.string.allow_all_permissions),
                    getString(R.string.ok),
                    { dialog, which ->
                        dialog.dismiss()
                        // The OK button runs the same permission check again and downloads only if
                        // it passes.
                        if (ProjectUtils.hasPermissionInManifest2(
                                this,
                                100,
                                ScopedStorageHelper.permissionReadAndWrite
                            )
                        ) {
                            callDownloadApi()
                        }
                    },
                    getString(R.string.cancel),
                    { dialog, which ->
                        dialog.dismiss()
                    },
                    false
                )
            }
        }
    }

    private fun callDownloadApi() {
        if (ConnectionDetector.isConnectingToInternet(requireContext())) {
            showProgressDialog(requireContext())
            // Saves the file under the folder name "AcademiaDrive" as documentName. Both callbacks
            // hide the progress dialog shown just above.
            DownloadFileFromURLTask(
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
                            getString(R.string.file_downloaded_successfully) + path
                        )
                        // Opens the saved file at the path the task reported.
                        openFile(File(path), requireContext())
                    }

                    override fun onFailure(error: String) {
                        hideProgressDialog()
                        ToastHelper.showError(
                            requireContext(),
                            getString(R.string.text_error),
                            error
                        )
                        // Logs a separate event when the download fails.
                        firebaseEventLog("NOT_FOUND_DOCUMENT_ATTACHMENT")
                    }
                }).execute()

            // Logged on every attempt made while online, whatever the download's outcome.
            firebaseEventLog("DRIVE_VIEW_DOCUMENT")
        } else {
            // When offline, no progress dialog or download is started; only this error toast is
            // shown.
            ToastHelper.showError(
                requireContext(),
                getString(R.string.text_error),
                getString(R.string.please_check_your_network_connection)
            )
        }
    }
}
