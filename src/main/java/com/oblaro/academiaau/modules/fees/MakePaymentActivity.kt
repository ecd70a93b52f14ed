/*
 * Shows the fee payment screen as two tabs, bills and fee heads, in a ViewPager. The "SelectedTab"
 * intent extra picks the opening tab and decides whether the tab bar is shown. onCreate inflates
 * the binding, then initialize sets up the toolbar, creates both fragments, fills the adapter and
 * links the TabLayout, in that order. The menu's dashboard item clears the task and opens one of
 * two dashboard activities, chosen by Flags.NEW_DASHBOARD.
 */
package com.oblaro.academiaau.modules.fees

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.FeesMakePaymentTabsBinding
import com.oblaro.academiaau.helpers.ViewPagerAdapter
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.modules.fees.fragments.BillsFragment
import com.oblaro.academiaau.modules.fees.fragments.FeeHeadFragment
import com.oblaro.academiaau.modules.newdashboard.NewDashboardActivity
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils

class MakePaymentActivity : BaseActivity() {
    //---------- Utils -----------------
    lateinit var binding: FeesMakePaymentTabsBinding
    lateinit var viewPagerAdapter: ViewPagerAdapter


    //---------- Class Level Objects -----------------
    private lateinit var billsFragment: BillsFragment
    private lateinit var feeHeadFragment: FeeHeadFragment
    private val TAG = "MakePaymentActivity"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeesMakePaymentTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ProjectUtils.showLog(TAG, "onCreate")
        initialize()
    }

    /**
     * this method is used to initialize views
     */
    private fun initialize() {
        // The toolbar title is the translated "make payment" text, shown in upper case.
        binding.includeTB.groupToolbar.title = translationManager.makePaymentKey.uppercase()
        setSupportActionBar(binding.includeTB.groupToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG)
            setScreenThemeColor(R.color.colorFees, binding.includeTB.groupToolbar)
        binding.viewPager.setPagingEnabled(false)
        // Both fragments must exist before setupViewPager, which reads these lateinit fields.
        billsFragment = BillsFragment()
        feeHeadFragment = FeeHeadFragment()
        setupViewPager(binding.viewPager)
        // Runs after the adapter is attached, so the TabLayout builds its tabs from that adapter's
        // pages.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // A missing extra gives 0, which falls to the else branch. For example, SelectedTab=2
        // opens page index 1 (fee heads) with the tab bar hidden.
        val tab = intent.getIntExtra("SelectedTab", 0)
        when (tab) {
            // 1: show only the Bills tab, tab bar hidden
            1 -> {
                binding.viewPager.currentItem = 0
                binding.llTabs.visibility = View.GONE
            }
            // 2: show only the Fee Heads tab, tab bar hidden
            2 -> {
                binding.viewPager.currentItem = 1
                binding.llTabs.visibility = View.GONE
            }
            // otherwise: first tab with the tab bar visible
            else -> {
                binding.viewPager.currentItem = 0
                binding.llTabs.visibility = View.VISIBLE
            }
        }
    }

    private fun setupViewPager(viewPager: ViewPager) {
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        // The order of the addFragment calls fixes the page indices used above: 0 for bills and 1
        // for fee heads.
        viewPagerAdapter.addFragment(billsFragment, "Bills")
        viewPagerAdapter.addFragment(feeHeadFragment, "Fee Heads")
        viewPager.adapter = viewPagerAdapter
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so the slide-out animation applies to this activity's exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menu.findItem(R.id.refresh).isVisible=false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when(id){
            android.R.id.home -> {
                onBackPressed()
            }
            // Both branches clear the back stack with NEW_TASK and CLEAR_TASK, so the chosen
            // dashboard becomes the only activity in the task.
            R.id.dashboardMenu -> {
                if (Flags.NEW_DASHBOARD) {
                    val intent = Intent(this, NewDashboardActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this, DashboardActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                }
            }
        }
        // Every item, including the handled ones, still goes to the base class, and its return
        // value is passed back.
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
