package com.oblaro.academiaau.faculty

import android.os.Bundle
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.ActivityFacultyMainBinding
import com.oblaro.academiaau.utils.BaseActivity

/** The faculty user's landing screen after login; no faculty module is defined in the app. */
class FacultyMainActivity : BaseActivity() {
    private lateinit var binding: ActivityFacultyMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFacultyMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.groupToolbar.title = getString(R.string.app_name)
    }
}
