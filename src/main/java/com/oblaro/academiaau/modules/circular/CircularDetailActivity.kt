/*
 * Displays one circular handed over in the launching intent under the key "selected_data": its
 * subject, date and time, body, and a list of attachments. onCreate sets up the toolbar and the
 * WebView, then reads the extra and fills the views. A tap on an attachment stores that
 * attachment's id and name in fields, and the download step reads them later. The download may run
 * at once or only after a storage permission answer with request code 100, so those fields must
 * still hold the last tapped document when onRequestPermissionsResult calls back. A finished
 * download is opened from its saved path, while a failure shows an error toast and logs an event.
 */
package com.oblaro.academiaau.modules.circular

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import androidx.annotation.NonNull
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.CircularDetailBinding
import com.oblaro.academiaau.fastnetworking.DownloadFileFromURLTask
import com.oblaro.academiaau.fastnetworking.DownloadListener
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.circular.adapters.CircularDocumentAdapter
import com.oblaro.academiaau.modules.circular.models.CircularDto
import com.oblaro.academiaau.modules.circular.models.MessageContentDto1
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ConnectionDetector
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import java.io.File
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter

class CircularDetailActivity : BaseActivity() {

    private lateinit var mContext: Context
    private lateinit var binding: CircularDetailBinding
    /**
     * Set from the circular in setViewData. The click listener indexes it by list position, so it
     * must be the same list the adapter was given.
     */
    private var documentList : ArrayList<MessageContentDto1>? = null
    /**
     * Id of the last tapped attachment, appended to the download URL. It stays empty until a tap.
     */
    private var idForDocument = ""
    /**
     * Name of the last tapped attachment, passed to the download task as the file name.
     */
    private var fileName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircularDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this

        // Both calls use binding, so they must follow the inflate above.
        initialize()
        populateDetails()
    }

    private fun initialize() {
        binding.includeTB.groupToolbar.title = translationManager.circularDetailsKey.uppercase()
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG)
            setScreenThemeColor(R.color.colorCircular , binding.includeTB.groupToolbar)

        val webSettings = binding.circularWebDetail.settings
        // Script, file and content access are turned off for the circular HTML loaded later, while
        // DOM storage and the database stay on.
        webSettings.javaScriptEnabled = false
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportMultipleWindows(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = false
        webSettings.allowFileAccess = false
        webSettings.allowContentAccess = false
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadsImagesAutomatically = true
        // LOAD_NO_CACHE makes the view fetch remote resources afresh each time instead of reading
        // them from the cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.circularWebDetail.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        firebaseEventLog("CIRCULAR_VIEW")

    }

    private fun populateDetails() {
        binding.descriptionTV.text = translationManager.circularDetailsKey

        // Typed getSerializableExtra is only available from API 33
        val mData: CircularDto = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Both branches require the extra: a missing value throws on the !! here or on the
            // non-null cast below.
            intent.getSerializableExtra("selected_data", CircularDto::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("selected_data") as CircularDto
        }
        setViewData(mData)
    }

    private fun setViewData(circularDto: CircularDto) {
        binding.titleTV.text = ProjectUtils.getCorrectedString(circularDto.subject)

        // One long value feeds both formatters, so the date and time describe the same instant and
        // are joined with a single space.
        val longDate = circularDto.getDateLong()
        val date = DateUtil.getAcademiaDateFormatFromLongDate(longDate, mContext!!)
        val time = DateUtil.getAcademiaTimeFormatFromLongDate(longDate, mContext!!)
        binding.circularDate.text = "$date $time"

        val details = ProjectUtils.getCorrectedString(circularDto.msgContent)

        // An empty body falls to the else branch, which shows a single dash in the text view.
        if (!details.equals("", ignoreCase = true)) {
            // Tables are rendered in the WebView, plain HTML in the text view
            if (details.contains("</table>")) {
                binding.circularDetail.visibility = View.GONE
                binding.circularWebDetail.visibility = View.VISIBLE
                // The body goes into the WebView as text/html encoded as UTF-8.
                binding.circularWebDetail.loadDataWithBaseURL("", details, "text/html", "UTF-8", "")
            }
            else {
                binding.circularDetail.visibility = View.VISIBLE
                binding.circularWebDetail.visibility = View.GONE
                // HtmlHttpImageGetter lets the text view fetch the images referenced by the HTML.
                binding.circularDetail.setHtml(details, HtmlHttpImageGetter(binding.circularDetail))
                binding.circularDetail.isEnabled = false
            }
        }
        else {
            binding.circularDetail.visibility = View.VISIBLE
            binding.circularWebDetail.visibility = View.GONE
            binding.circularDetail.setHtml("-", HtmlHttpImageGetter(binding.circularDetail))

        }

        documentList = circularDto.msgDocuments
        // The attachment block is shown only when the circular carries at least one document.
        if (documentList!!.isEmpty()) {
            binding.docll.visibility = View.GONE
        }
        else {
            binding.docll.visibility = View.VISIBLE
        }

        if (documentList != null && !documentList!!.isEmpty()) {
            // Exactly one document gets the singular label, and anything more uses the plural; for
            // example, 3 documents use attachmentsKey.
            if (documentList!!.size == 1) {
                binding.attachmentTV.text = translationManager.attachmentKey
            } else {
                binding.attachmentTV.text = translationManager.attachmentsKey
            }

            binding.attachmentsListView.adapter = CircularDocumentAdapter(mContext, documentList)

            // Each tap records the chosen document's id and name before any permission step,
            // because the download reads these fields rather than taking parameters.
            binding.attachmentsListView.setOnItemClickListener { _, _, position, _ ->
                val document = documentList!![position]
                idForDocument = document.id.toString()
                fileName = document.name
                // When hasAndroid10 returns true, the download starts without a read/write
                // permission check. Otherwise it starts only if hasPermissionInManifest returns
                // true, and request code 100 is the one onRequestPermissionsResult handles.
                if (ProjectUtils.hasAndroid10()) {
                    callDownloadAPIWithPermission()
                }
                else {
                    if (ProjectUtils.hasPermissionInManifest(this, 100, *ScopedStorageHelper.permissionReadAndWrite))
                        callDownloadAPIWithPermission()
                }
            }
        }
        else {
            binding.docll.visibility = View.GONE
        }
    }

    private fun callDownloadAPIWithPermission() {
        // Without a connection nothing is requested, and only an error toast appears.
        if (ConnectionDetector.isConnectingToInternet(mContext)) {

            firebaseEventLog("CIRCULAR_ATTACHMENT")

            // The attachment is addressed by appending idForDocument to the download path; for
            // example, id 42 gives a path ending in downloadAttachment/42.
            val url = "https://portal.example/rest/systemInternalMessagesResource/downloadAttachment/" + idForDocument
            // The progress dialog shown here is hidden in both listener callbacks.
            showProgressDialog(mContext!!)

            // The file is saved under the "Circulars" folder name with the tapped document's
            // fileName.
            val downloadTask = DownloadFileFromURLTask(mContext, url, "Circulars", fileName, object : DownloadListener {
                override fun onSuccess(path: String) {
                    hideProgressDialog()
                    ToastHelper.showSuccess(mContext, getString(R.string.text_success), getString(R.string.file_downloaded_successfully) + path)
                    val file = File(path)
                    // The path reported by the task is opened right after the success toast.
                    openFile(file, mContext)
                }

                override fun onFailure(error: String) {
                    hideProgressDialog()
                    ToastHelper.showError(mContext, getString(R.string.text_error), error)
                    firebaseEventLog("NOT_FOUND_CIRCULAR_ATTACHMENT")
                }
            })
            // execute starts the download, and its result arrives through the listener above.
            downloadTask.execute()
        }
        else {
            ToastHelper.showError(mContext, getString(R.string.text_error), getString(R.string.please_check_your_network_connection))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, @NonNull permissions: Array<String>, @NonNull grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100, the one used for attachment downloads, is handled here, and only
        // the first grant result is checked.
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callDownloadAPIWithPermission()
            } else {
                // On denial a dialog asks for all permissions. Its OK button checks again with the
                // same code 100 and starts the download if that passes, while Cancel only
                // dismisses the dialog.
                DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(mContext, getString(R.string.app_name),
                        getString(R.string.allow_all_permissions), getString(R.string.ok), DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    val stringArray: Array<String> = ScopedStorageHelper.permissionReadAndWrite
                    val requestCode = 100
                    if (ProjectUtils.hasPermissionInManifest(this@CircularDetailActivity, requestCode, *stringArray)) {
                        callDownloadAPIWithPermission()
                    }
                }, getString(R.string.cancel), DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }, false)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The refresh item comes from the menu built by super.onCreateOptionsMenu, so that call
        // must come first.
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.dashboardMenu -> {
                val dashboardIntent = Intent(this@CircularDetailActivity, DashboardActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes the current task's activities, so the
                // dashboard becomes the only screen, and finish then closes this one.
                dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(dashboardIntent)
                finish()
                return true
            }
            android.R.id.home -> {
                // The toolbar's up arrow takes the same path as the back button, including its
                // slide animation.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide animation replaces the default transition as this screen leaves.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
