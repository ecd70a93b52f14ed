/*
 * Lists up to three examination rows and shows each one only when the stored module permission
 * list holds one of its two ids. A tap opens the matching screen with a slide-in. The marksheet
 * row follows the same ids as the exam documents row.
 */
package com.oblaro.academiaau.modules.exam

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.ExamMainBinding
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils

/** The examination menu: result report (9456/9460), exam documents and marksheets (9457/9461), as the privileges allow. */
class ExamMainActivity : BaseActivity() {
    private lateinit var binding: ExamMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExamMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.includeTB.groupToolbar.title = getString(R.string.module_exam).uppercase()
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) setScreenThemeColor(R.color.colorExamMark, binding.includeTB.groupToolbar)
        // Read once in onCreate, so privilege changes show only when the screen is created again.
        val allowed = sharedPrefrenceManager.getModulePermissionList("module_permission")
        val resultReport = allowed.contains(9456) || allowed.contains(9460)
        val examDocs = allowed.contains(9457) || allowed.contains(9461)
        binding.tvMarksheet.text = translationManager.markSheetKey
        // Every row gets the click listener, hidden ones too; a GONE row cannot be tapped.
        mapOf(binding.tvResultReport to resultReport, binding.tvExamDocs to examDocs, binding.tvMarksheet to examDocs).forEach { (row, shown) ->
            row.visibility = if (shown) View.VISIBLE else View.GONE
            row.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Blocks a quick second tap on the same row; v!! throws if onClick is called with null.
        ProjectUtils.preventTwoClick(v!!)
        val screen = when (v.id) {
            R.id.tvResultReport -> ResultReportActivity::class.java
            R.id.tvExamDocs -> ExamDocActivity::class.java
            else -> MarksheetActivity::class.java
        }
        startActivity(Intent(this, screen))
        // Slides the new screen in from the right, the mirror of the back transition below.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home goes back, and the base class result is still returned for it, as for every other
        // item.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
