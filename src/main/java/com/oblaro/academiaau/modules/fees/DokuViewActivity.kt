/*
 * Shows a server payment page in a WebView for the payment id passed in the launching intent. When
 * the page loads the callback resource, the activity opens the dashboard as a fresh task and
 * closes itself. onCreate sets the layout and binds the views through initialize, then builds the
 * URL from the payment id and the stored academy location IDs. The activity's resume, pause and
 * destroy calls are passed on to the WebView. Both the back key and the toolbar up arrow open a
 * confirmation dialog, and the activity closes only on "yes".
 */
package com.oblaro.academiaau.modules.fees

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.Toolbar

import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.DialogUtil
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils

class DokuViewActivity : BaseActivity() {



    //-----------Component objects-----------
    private lateinit var mWebView : WebView
    private lateinit var toolBar : Toolbar
    //-----------Class level variable--------
    private val classTag = "DokuViewActivity"
    /**
     * Stays 0 when the intent has no "paymentId" extra.
     */
    private var paymentId = 0

    //-----------Utils-----------
    private lateinit var mContext : Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        setContentView(R.layout.doku_activity_webview)
        supportActionBar?.hide()
        ProjectUtils.changeStatusBarColorNew(this, R.color.colorFees)
        mContext = this
        // Must run before the WebView is touched on the next lines, because mWebView is lateinit
        // and reading it unassigned throws UninitializedPropertyAccessException.
        initialize()

        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)




         paymentId = intent.getIntExtra("paymentId",0)
        // For example, paymentId 42 puts id=42 into the query, followed by the location IDs read
        // from shared preferences.
        val  url = "https://acacia.example/paymentprocess/sendPaymentPostRequest.php?id=${paymentId}&academyLocationIds=${sharedPrefrenceManager.academyLocationIDFromKey}"

        mWebView.loadUrl(url);

        mWebView.webViewClient = object : WebViewClient(){

            // Runs for every resource the page requests, not only top-level pages, so a match on
            // any request URL that contains the callback path ends the payment flow.
            override fun onLoadResource(view: WebView, url: String) {

                // Payment finished: return to the dashboard as a fresh task
                if (url.contains("paymentprocess/callbackURL.php")){
                 val intent = Intent(mContext,DashboardActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                }
                super.onLoadResource(view, url)
            }
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Do not load pages whose certificate fails validation
                handler?.cancel()
            }
            }

    }



    private fun initialize(){
        mWebView = findViewById(R.id.webView)
        toolBar = findViewById(R.id.group_toolbar)
        // The toolbar title is the translated "make payment" text, shown in upper case.
        toolBar.title = translationManager.makePaymentKey.uppercase()
        setSupportActionBar(toolBar)
         supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG)
            setScreenThemeColor(R.color.colorFees,toolBar);
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow goes through onBackPressed, so it shows the same confirmation dialog
        // instead of closing at once.
        if(id == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Hides three items that the shared menu provides, so this screen shows no refresh,
        // notification or dashboard action.
        menu.findItem(R.id.refresh).isVisible=false
        menu.findItem(R.id.notificationRL).isVisible=false
        menu.findItem(R.id.dashboardMenu).isVisible=false
        return true
    }

    override fun onResume() {
        super.onResume()
        mWebView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mWebView.onPause()
        ProjectUtils.showLog(classTag,"onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        mWebView.destroy()
    }

    /**
     * super is not called, so back never closes the screen directly; only the dialog's "yes"
     * button finishes it.
     */
    override fun onBackPressed() {
       showPopup()
    }
    private fun showPopup() {
        DialogUtil.showAlertDialogWithPositiveAndNegativeBtn(
            mContext,
            "",
            getString(R.string.confirmation_message),
            getString(R.string.yes),
            { dialog, _ ->
                dialog.dismiss()
                // The "no" button only dismisses the dialog and leaves the payment page loaded.
                finish()
            },
            getString(R.string.no),
            { dialog, _ ->
                dialog.dismiss()
            }, false
        )

    }
}
