/*
 * Shows a re-registration prompt in a window sized to a fraction of the screen, fills its texts
 * from TranslationManager and sends the user to the next screen. onCreate inflates the binding and
 * creates both managers before it calls initialize, because initialize reads translationManager
 * and binding. A tap on either button starts another activity and then finishes this one. Which
 * registration screen opens depends on the new-student flag held by SharedPrefrenceManager.
 */
package com.oblaro.academiaau.modules.reregistration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Insets
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowMetrics
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.ReRegistrationActivityBinding
import com.oblaro.academiaau.managers.SharedPrefrenceManager
import com.oblaro.academiaau.managers.TranslationManager
import com.oblaro.academiaau.modules.reregistration.mainscreen.RegisterLaterActivity
import com.oblaro.academiaau.modules.reregistration.mainscreen.RegistrationMainActivity
import com.oblaro.academiaau.modules.reregistration.mainscreen.RegistrationStepsActivity
import com.oblaro.academiaau.utils.ProjectUtils

class ReRegistrationActivity: Activity(), View.OnClickListener {

    private val TAG = "ReRegistrationActivity"

    private lateinit var mContext: Context

    private var sharedPrefrenceManager: SharedPrefrenceManager? = null
    private lateinit var translationManager: TranslationManager
    private lateinit var binding: ReRegistrationActivityBinding

    /**
     * Only the pre-R branch of initialize fills this in. On API 30 and above it stays an empty
     * DisplayMetrics.
     */
    var dm: DisplayMetrics? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        ProjectUtils.showLog(TAG, "onCreate start")
        mContext = this
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = ReRegistrationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sharedPrefrenceManager = SharedPrefrenceManager(mContext)
        translationManager = TranslationManager(mContext)

        initialize()
    }

    private fun initialize() {

        dm = DisplayMetrics()
        // On API 30 and above, window bounds include the system bars, so their insets are
        // subtracted whether or not the bars are visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics: WindowMetrics = windowManager.currentWindowMetrics

            val insets: Insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            val insetsWidth = insets.right + insets.left
            val insetsHeight = insets.top + insets.bottom
            val b = windowMetrics.bounds
            val simWidth = b.width() - insetsWidth
            val simHeight = b.height() - insetsHeight

            // Lays the window out at 88% of the usable width and 70% of the usable height. For
            // example, bounds of 1080x2400 with 63 top and 126 bottom insets leave 1080x2211,
            // which gives 950x1547 because toInt truncates.
            window.setLayout(
                (simWidth * 0.88).toInt(), (simHeight * 0.7).toInt()
            )
        } else {
            // This branch takes 88% and 70% of the reported display metrics directly, with no
            // inset subtraction.
            windowManager.getDefaultDisplay().getMetrics(dm)
            val width = dm!!.widthPixels
            val height = dm!!.heightPixels
            window.setLayout((width * 0.88).toInt(), (height * 0.7).toInt())
        }

        var registration: String = translationManager.registrationInformationKey
        // The translated text may contain "</br>" markers, and each one becomes a newline.
        // Trimming happens only when at least one marker is present.
        if (registration.contains("</br>")) {
            registration = registration.replace("</br>", "\n").trim()
        }
        binding.completeRegistration.text = translationManager.completeRegistrationKey
        binding.tvTitle.text = translationManager.reRegistrationKey
        binding.completeLater.text = translationManager.completeRegistrationLaterKey

        binding.content.setText(registration)

        binding.completeLater.setOnClickListener(this)
        binding.completeRegistration.setOnClickListener(this)

    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.completeLater -> {
                ProjectUtils.preventTwoClick2(binding.completeLater)
                startActivity(
                    Intent(
                        mContext,
                        RegisterLaterActivity::class.java
                    )
                )
                // Finishing removes this prompt, so returning from the next screen does not land
                // back here.
                finish()
            }

            R.id.completeRegistration ->{
                 // This is non-null by click time because onCreate assigns it. New students go to
                 // the steps screen and everyone else goes to the main screen, with the same slide
                 // animation either way.
                 if(sharedPrefrenceManager!!.getNewStudent()) {
                    startActivity(
                        Intent(
                            mContext,
                            RegistrationStepsActivity::class.java
                        )
                    )
                    // Called right after startActivity so the slide applies to that transition.
                    overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                    finish()
                }
                else {
                    startActivity(
                        Intent(
                            mContext,
                            RegistrationMainActivity::class.java
                        )
                    )
                    overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                    finish()
                }
            }
        }
    }

    /**
     * Not calling super keeps the prompt open when back is pressed.
     */
    override fun onBackPressed() {
        // Back navigation is ignored on this screen
    }
}
