/*
 * Shows one drive folder as three swipeable tabs (media, documents and links) under a toolbar
 * titled with the "title" extra in upper case. Each tab fragment is created with no arguments. The
 * link tab finds its folder through the id that the folder list saved under the "Id" preference
 * key before starting this screen.
 */
package com.oblaro.academiaau.modules.academiadrive

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.DriveFolderTabsBinding
import com.oblaro.academiaau.helpers.ViewPagerAdapter
import com.oblaro.academiaau.modules.academiadrive.fragments.DriveDocumentFragment
import com.oblaro.academiaau.modules.academiadrive.fragments.DriveHyperlinkFragment
import com.oblaro.academiaau.modules.academiadrive.fragments.DriveMediaFragment
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags

/** One drive folder (its id stored under "Id"): media, documents and links tabs. Extra "title": the folder name. */
class DriveFolderActivity : BaseActivity() {

    lateinit var binding: DriveFolderTabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DriveFolderTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing "title" extra becomes an empty title.
        binding.includeTB.groupToolbar.title = intent.getStringExtra("title").orEmpty().uppercase()
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) setScreenThemeColor(R.color.colorPrimary, binding.includeTB.groupToolbar)
        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(DriveMediaFragment(), getString(R.string.drive_media))
        adapter.addFragment(DriveDocumentFragment(), getString(R.string.drive_documents))
        adapter.addFragment(DriveHyperlinkFragment(), getString(R.string.drive_links))
        binding.viewPager.adapter = adapter
        // With three pages, a limit of 2 keeps every page alive from any tab, so switching tabs
        // does not recreate the fragments.
        binding.viewPager.offscreenPageLimit = 2
        // The tab labels come from the titles given to addFragment, in the same order.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
