/*
 * Shows one drive image at full size, with its name, file type and place in the folder. The caller
 * passes the folder's images as the Serializable "list" extra and the index as "position". The
 * image address comes from DriveMediaAdapter.imageUrl, so the grid cell and this full view load
 * the same URL.
 */
package com.oblaro.academiaau.modules.academiadrive

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.bumptech.glide.Glide
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.DriveMediaViewBinding
import com.oblaro.academiaau.modules.academiadrive.adapters.DriveMediaAdapter
import com.oblaro.academiaau.modules.academiadrive.models.DriveFileDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.ProjectUtils

/** One drive image full size: extras "list" (the folder's images) and "position" (the one shown). */
class MediaViewActivity : BaseActivity() {

    lateinit var binding: DriveMediaViewBinding

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DriveMediaViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // API 33 and later use the typed getSerializableExtra and older versions the deprecated
        // one; a missing list becomes an empty list.
        val list = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("list", ArrayList::class.java)
        else intent.getSerializableExtra("list")) as ArrayList<DriveFileDto>? ?: ArrayList()
        val position = intent.getIntExtra("position", 0)
        // An index outside the list, including any index into an empty list, leaves only the
        // toolbar and skips the event log.
        if (position !in list.indices) return
        val dto = list[position]
        supportActionBar?.title = ProjectUtils.getCorrectedString(dto.imageName)
        // Name "report" and type "png" give "report.png".
        binding.tvMediaName.text = ProjectUtils.getCorrectedString(dto.imageName) + "." + ProjectUtils.getCorrectedString(dto.fileType)
        // Shown counting from 1: position 0 in a list of 12 passes 1 and 12 to drive_position.
        binding.tvPosition.text = getString(R.string.drive_position, position + 1, list.size)
        Glide.with(this).load(DriveMediaAdapter.imageUrl(dto)).placeholder(R.drawable.ic_file_image).into(binding.ivMedia)
        firebaseEventLog("DRIVE_VIEW_MEDIA_FILE")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Closes with the reverse of the slide used to open a folder.
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
        return super.onOptionsItemSelected(item)
    }
}
