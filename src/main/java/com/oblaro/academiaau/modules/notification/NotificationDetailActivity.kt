/*
 * Shows one notification passed in as a serializable extra: the sender, the subject, the formatted
 * date and time, the body and a tappable list of attachments. The body goes to a WebView when it
 * contains a table and to an HTML text view otherwise. Tapping an attachment stores it in document
 * and either downloads it at once or waits for the storage permission result, which calls download
 * again. After a download the file is opened.
 */
package com.oblaro.academiaau.modules.notification

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.CircularDetailBinding
import com.oblaro.academiaau.fastnetworking.DownloadFileFromURLTask
import com.oblaro.academiaau.fastnetworking.DownloadListener
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper
import com.oblaro.academiaau.helpers.objects.ToastHelper
import com.oblaro.academiaau.modules.circular.adapters.CircularDocumentAdapter
import com.oblaro.academiaau.modules.circular.models.MessageContentDto1
import com.oblaro.academiaau.modules.notification.models.NotificationDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ConnectionDetector
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import java.io.File
import java.util.Locale
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter

/**
 * One notification (extra "selected_data": NotificationDto) with its attachments, on the circular detail layout.
 */
class NotificationDetailActivity : BaseActivity() {
    private lateinit var binding: CircularDetailBinding
    /**
     * The attachment last tapped, kept in a field so the permission callback can still download it
     * after the user grants access.
     */
    private var document: MessageContentDto1? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircularDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeTB.groupToolbar.title = translationManager.notificationKey.uppercase(Locale.ROOT)
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) setScreenThemeColor(R.color.colorNotification, binding.includeTB.groupToolbar)
        // JavaScript, file access and content access are switched off before any notification HTML
        // is loaded into the WebView.
        binding.circularWebDetail.settings.javaScriptEnabled = false
        binding.circularWebDetail.settings.allowFileAccess = false
        binding.circularWebDetail.settings.allowContentAccess = false
        // The extra is required: if it is missing, both the !! on newer releases and the cast on
        // older ones throw.
        val dto: NotificationDto = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("selected_data", NotificationDto::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("selected_data") as NotificationDto
        }
        showMessage(dto)
        firebaseEventLog("NOTIFICATION_VIEW")
    }

    private fun showMessage(dto: NotificationDto) {
        binding.descriptionTV.text = ProjectUtils.getCorrectedString(dto.userName)
        binding.titleTV.text = ProjectUtils.getCorrectedString(dto.subject)
        binding.circularDate.text = "${DateUtil.getAcademiaDateFormatFromLongDate(dto.dateLong, this)} ${DateUtil.getAcademiaTimeFormatFromLongDate(dto.dateLong, this)}"
        val details = ProjectUtils.getCorrectedString(dto.msgContent)
        // A closing table tag sends the body to the WebView, which can lay out tables; any other
        // body goes to the HTML text view, and only one of the two is visible.
        val inWebView = details.contains("</table>")
        binding.circularWebDetail.visibility = if (inWebView) View.VISIBLE else View.GONE
        binding.circularDetail.visibility = if (inWebView) View.GONE else View.VISIBLE
        if (inWebView) {
            binding.circularWebDetail.loadDataWithBaseURL("", details, "text/html", "UTF-8", "")
        } else {
            // An empty body shows "-" rather than a blank area.
            binding.circularDetail.setHtml(details.ifEmpty { "-" }, HtmlHttpImageGetter(binding.circularDetail))
            binding.circularDetail.isEnabled = false
        }
        // Each attachment is copied into the circular module's MessageContentDto1 so that
        // CircularDocumentAdapter can list it.
        val documents = ArrayList(dto.documents.map { MessageContentDto1(it.id, it.documentName) })
        binding.docll.visibility = if (documents.isEmpty()) View.GONE else View.VISIBLE
        // The singular label is used only for exactly one attachment; with none, the whole
        // attachment block is hidden.
        binding.attachmentTV.text = if (documents.size == 1) translationManager.attachmentKey else translationManager.attachmentsKey
        binding.attachmentsListView.adapter = CircularDocumentAdapter(this, documents)
        binding.attachmentsListView.setOnItemClickListener { _, _, position, _ ->
            document = documents[position]
            // Downloads at once when hasAndroid10 or hasPermissionInManifest returns true;
            // otherwise nothing happens here, and 100 is the request code that
            // onRequestPermissionsResult checks.
            if (ProjectUtils.hasAndroid10() || ProjectUtils.hasPermissionInManifest(this, 100, ScopedStorageHelper.permissionReadAndWrite)) {
                download()
            }
        }
    }

    private fun download() {
        // Nothing to do if no attachment has been tapped.
        val doc = document ?: return
        if (!ConnectionDetector.isConnectingToInternet(this)) {
            ToastHelper.showError(this, getString(R.string.text_error), getString(R.string.please_check_your_network_connection))
            return
        }
        firebaseEventLog("NOTIFICATION_ATTACHMENT")
        // Both listener callbacks hide the progress dialog, so it lasts exactly as long as the
        // download.
        showProgressDialog(this)
        // The attachment id is appended to the download path, and its name is passed along with
        // the "Notifications" argument.
        val url = "https://portal.example/rest/systemInternalMessagesResource/downloadAttachment/" + doc.id
        DownloadFileFromURLTask(this, url, "Notifications", doc.name, object : DownloadListener {
            override fun onSuccess(path: String) {
                hideProgressDialog()
                ToastHelper.showSuccess(this@NotificationDetailActivity, getString(R.string.text_success), getString(R.string.file_downloaded_successfully) + path)
                openFile(File(path), this@NotificationDetailActivity)
            }

            override fun onFailure(error: String) {
                hideProgressDialog()
                ToastHelper.showError(this@NotificationDetailActivity, getString(R.string.text_error), error)
                firebaseEventLog("NOT_FOUND_NOTIFICATION_ATTACHMENT")
            }
        }).execute()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a grant for request 100 runs download again, using the attachment stored before the
        // prompt; a denial or an empty result does nothing.
        if (requestCode == 100 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) download()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.findItem(R.id.refresh).isVisible = false
        menu.findItem(R.id.notificationRL).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home goes through onBackPressed so that it gets the same slide animation and finish.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
