/*
 * Builds the older dashboard from a parent or student layout. It then fetches the feature
 * privileges for the matching portal, stores their ids, and shows the module tiles whose ids are
 * among them. While the request runs, an adapter with no tiles shows six shimmer cells;
 * showModules then swaps in a real adapter, stops the refresh spinner, and sets drawer item
 * visibility from the same stored ids. Tile taps go through openModule and drawer taps through
 * onNavigationItemSelected. Pulling to refresh repeats the whole load.
 */
package com.oblaro.academiaau.modules.dashboard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cipolat.superstateview.SuperStateView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.navigation.NavigationView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.DashboardActivityParentBinding
import com.oblaro.academiaau.databinding.DashboardActivityStudentBinding
import com.oblaro.academiaau.databinding.DashboardModuleItemBinding
import com.oblaro.academiaau.databinding.DashboardShimmerBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.modules.academiadrive.AcademiaDriveActivity
import com.oblaro.academiaau.modules.assignments.AssignmentMainActivity
import com.oblaro.academiaau.modules.attendance.AttendanceMainActivity
import com.oblaro.academiaau.modules.attendance.MultipleAttendanceMainActivity
import com.oblaro.academiaau.modules.circular.CircularListActivity
import com.oblaro.academiaau.modules.event.EventsActivity
import com.oblaro.academiaau.modules.exam.ExamMainActivity
import com.oblaro.academiaau.modules.fees.FeesMainActivity
import com.oblaro.academiaau.modules.mycourses.MyCoursesListActivity
import com.oblaro.academiaau.modules.myrequest.main.MyRequestMainActivity
import com.oblaro.academiaau.modules.newdashboard.DashboardHelperActivity
import com.oblaro.academiaau.modules.notification.NotificationListActivity
import com.oblaro.academiaau.modules.reregistration.ReRegistrationActivity
import com.oblaro.academiaau.modules.serviceandcommunities.groups.mycommunities.MyCommunitiesActivity
import com.oblaro.academiaau.modules.serviceandcommunities.services.hosteldetails.HostelAllotmentActivity
import com.oblaro.academiaau.modules.timetable.TimeTableViewTypeActivity
import com.oblaro.academiaau.modules.userprofile.UserInfoActivity
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils.getCorrectedString
import com.oblaro.academiaau.utils.ProjectUtils.openBrowser
import com.oblaro.academiaau.utils.ProjectUtils.shareApp
import com.oblaro.academiaau.utils.ProjectUtils.showLog
import org.json.JSONObject

/** The older dashboard: a grid of the modules the user's privileges allow, a drawer and the voice assistant button. */
class DashboardActivity : DashboardHelperActivity(), NavigationView.OnNavigationItemSelectedListener {

    /** A module tile: shown when the stored privileges hold one of [permissionIds] (student / parent), always when none. */
    class ModuleTile(@StringRes val title: Int, @DrawableRes val icon: Int, @ColorRes val colour: Int, val target: Class<*>, vararg val permissionIds: Int)

    /**
     * tilesFor keeps list order and lets a tile through when it lists no ids or when any of its
     * ids is allowed. For example, allowed [9021] gives the fees tile plus the eight tiles without
     * ids, nine in all. An empty list gives only those eight.
     */
    companion object {
        /** The module grid in order; a module joins the dashboard with one line here. */
        val moduleTiles = listOf(
            ModuleTile(R.string.module_attendance, android.R.drawable.ic_menu_my_calendar, R.color.colorAttendance, AttendanceMainActivity::class.java, 9020, 9039),
            ModuleTile(R.string.module_fees, android.R.drawable.ic_menu_agenda, R.color.colorFees, FeesMainActivity::class.java, 9021, 9040),
            ModuleTile(R.string.module_timetable, android.R.drawable.ic_menu_today, R.color.colorPrimary, TimeTableViewTypeActivity::class.java, 9035, 9054),
            ModuleTile(R.string.module_exam, android.R.drawable.ic_menu_sort_by_size, R.color.colorExamMark, ExamMainActivity::class.java, 9033, 9052),
            ModuleTile(R.string.module_events, android.R.drawable.ic_menu_month, R.color.colorEvents, EventsActivity::class.java, 9034, 9053),
            ModuleTile(R.string.module_requests, android.R.drawable.ic_menu_send, R.color.colorMyRequest, MyRequestMainActivity::class.java, 9653, 9787),
            ModuleTile(R.string.module_assignments, android.R.drawable.ic_menu_edit, R.color.colorAssignment, AssignmentMainActivity::class.java, 9029, 9048),
            ModuleTile(R.string.module_my_courses, android.R.drawable.ic_menu_agenda, R.color.colorMyCourse, MyCoursesListActivity::class.java),
            ModuleTile(R.string.module_profile, android.R.drawable.ic_menu_myplaces, R.color.colorServices, UserInfoActivity::class.java),
            ModuleTile(R.string.module_drive, android.R.drawable.ic_menu_gallery, R.color.colorPrimary, AcademiaDriveActivity::class.java),
            ModuleTile(R.string.module_hostel, android.R.drawable.ic_menu_mylocation, R.color.colorServices, HostelAllotmentActivity::class.java),
            ModuleTile(R.string.module_communities, android.R.drawable.ic_menu_share, R.color.colorGroups, MyCommunitiesActivity::class.java),
            ModuleTile(R.string.module_circulars, android.R.drawable.ic_menu_info_details, R.color.colorCircular, CircularListActivity::class.java),
            ModuleTile(R.string.module_notifications, android.R.drawable.ic_popup_reminder, R.color.colorNotification, NotificationListActivity::class.java),
            ModuleTile(R.string.module_reregistration, android.R.drawable.ic_menu_edit, R.color.colorReregistration, ReRegistrationActivity::class.java)
        )

        /** The tiles that the privilege ids [allowed] show. */
        @JvmStatic
        fun tilesFor(allowed: List<Int>) = moduleTiles.filter { tile -> tile.permissionIds.isEmpty() || tile.permissionIds.any { it in allowed } }
    }

    private val tag = "DashboardActivity"
    /**
     * These views come from whichever layout onCreate inflates. Both bindings expose the same
     * names, so the rest of the class does not depend on which one was chosen.
     */
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navView: NavigationView
    private lateinit var rvModules: RecyclerView
    private lateinit var shimmer: ShimmerFrameLayout
    private lateinit var superStateView: SuperStateView
    private lateinit var swipeContainer: SwipeRefreshLayout
    private lateinit var vaButton: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val location: TextView
        // The parent or student layout is chosen once, from the stored parent flag. Each branch
        // must assign every lateinit field and location, or any later use of them fails.
        if (sharedPrefrenceManager.isParentStatusFromKey) {
            val binding = DashboardActivityParentBinding.inflate(layoutInflater)
            setContentView(binding.root)
            drawerLayout = binding.drawerLayout; navView = binding.navView; rvModules = binding.rvModules
            shimmer = binding.shimmerViewContainer; superStateView = binding.superStateView
            swipeContainer = binding.swipeContainer; vaButton = binding.vaButton; location = binding.tvAcademyLocationName
        } else {
            val binding = DashboardActivityStudentBinding.inflate(layoutInflater)
            setContentView(binding.root)
            drawerLayout = binding.drawerLayout; navView = binding.navView; rvModules = binding.rvModules
            shimmer = binding.shimmerViewContainer; superStateView = binding.superStateView
            swipeContainer = binding.swipeContainer; vaButton = binding.vaButton; location = binding.tvAcademyLocationName
        }
        location.text = getCorrectedString(sharedPrefrenceManager.getAcademyLocationNameInSP())
        // The grid shows three tiles per row.
        rvModules.layoutManager = GridLayoutManager(this, 3)
        vaButton.setOnClickListener { redirectActivity(this, VoiceAssistantActivity::class.java) }
        swipeContainer.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary))
        // A pull reloads the privileges. The spinner is stopped in showModules whatever the
        // outcome.
        swipeContainer.setOnRefreshListener {
            firebaseEventLog("REFRESH")
            populateModules()
        }
        // Drawer titles are set here. Which privilege-dependent items show is decided later, in
        // showModules, once the ids arrive.
        setupDrawer()
        populateModules()
    }

    /**
     * Renames drawer items from the translation manager, skipping any item the menu lacks. It then
     * hides switch_student and fills the header's name and second line.
     */
    private fun setupDrawer() {
        navView.setNavigationItemSelectedListener(this)
        val menu = navView.menu
        mapOf(R.id.myRequest to translationManager.myRequestsKey, R.id.logout_drawer to translationManager.logoutKey,
            R.id.myProfile to translationManager.myProfileKey, R.id.reset_drawer to translationManager.resetPasswordKey,
            R.id.rateReview to translationManager.rateReviewKey, R.id.feedback to translationManager.feedbackKey
        ).forEach { (id, title) -> menu.findItem(id)?.title = title }
        // Switching to a sibling is done from the new dashboard only.
        menu.findItem(R.id.switch_student)?.isVisible = false
        // Without a header view, the name and email steps are skipped.
        val header = if (navView.headerCount > 0) navView.getHeaderView(0) else return
        val middleName = getCorrectedString(sharedPrefrenceManager.userMiddleNameFromKey)
        // Name parts are joined with single spaces and empty parts are dropped, so a missing
        // middle name leaves no double space.
        header.findViewById<TextView>(R.id.drawerHeaderUserName)?.text = listOf(sharedPrefrenceManager.userFirstNameFromKey,
            middleName, sharedPrefrenceManager.userLastNameFromKey).filter { it.isNotEmpty() }.joinToString(" ")
        // A parent sees "C/o" and the parent name; a student sees the email.
        header.findViewById<TextView>(R.id.drawerHeaderEmail)?.text = if (sharedPrefrenceManager.isParentStatusFromKey)
            "C/o " + getCorrectedString(sharedPrefrenceManager.parentNameFromKey) else getCorrectedString(sharedPrefrenceManager.userEmailFromKey)
    }

    /** Shimmer tiles while the privileges load (as on the new dashboard), then the tiles they allow. */
    private fun populateModules() {
        // The placeholder state comes first: a null-tile adapter shows six shimmer cells until the
        // callback replaces it.
        showShimmerEffect(shimmer)
        rvModules.adapter = ModuleAdapter(null)
        val isParent = sharedPrefrenceManager.isParentStatusFromKey
        val params: MutableMap<String, String> = HashMap()
        // portalId and appPortal follow the same parent flag that chose the layout.
        params["portalId"] = if (isParent) "9" else "8"
        params["appPortal"] = if (isParent) "PARENT_MOBILE_APP" else "STUDENT_MOBILE_APP"
        val url = "https://campus.example/rest/authentication/featurePrivilegesForMobileApp"
        NetworkCalls(this).getResponseWithGetMethod(this, url, false, params) { isSuccess: Boolean, code: String?, response: String? ->
            var found = false
            if (isSuccess) {
                try {
                    // Feature ids from every academy location are flattened into one list, with
                    // duplicates kept. The list is stored before showModules reads it back.
                    val locations = JSONObject(response.toString()).getJSONArray("academyLocationPrivileges")
                    val ids = ArrayList<Int>()
                    for (i in 0 until locations.length()) {
                        val features = locations.getJSONObject(i).getJSONArray("featurePrivileges")
                        for (j in 0 until features.length()) ids.add(features.getInt(j))
                    }
                    sharedPrefrenceManager.setModulePermissionList("module_permission", ids)
                    // found is true only when there is at least one location. A failed call or a
                    // parse error leaves it false, and in that case the stored ids are not
                    // rewritten.
                    found = locations.length() > 0
                } catch (e: Exception) {
                    showLog(tag, e.message + "")
                }
            } else {
                showLog(tag, code)
            }
            showModules(found)
        }
    }

    /**
     * Ends the loading state. With found false the grid is empty and the state view shows
     * no_module_found. Drawer visibility still uses whatever ids are stored, which may come from
     * an earlier successful load.
     */
    private fun showModules(found: Boolean) {
        swipeContainer.isRefreshing = false
        hideShimmerEffect(shimmer)
        val allowed = sharedPrefrenceManager.getModulePermissionList("module_permission")
        rvModules.adapter = ModuleAdapter(if (found) tilesFor(allowed) else emptyList())
        // INVISIBLE keeps the state view's space in the layout while the modules are shown.
        superStateView.visibility = if (found) View.INVISIBLE else View.VISIBLE
        if (!found) superStateView.setTitleText(getString(R.string.no_module_found))
        val menu = navView.menu
        // Each of these drawer items shows when either of its two ids is stored. 9653 and 9787 are
        // the same ids that gate the requests tile.
        menu.findItem(R.id.myRequest)?.isVisible = allowed.contains(9653) || allowed.contains(9787)
        menu.findItem(R.id.feedback)?.isVisible = allowed.contains(9566) || allowed.contains(9570)
        menu.findItem(R.id.rateReview)?.isVisible = allowed.contains(9565) || allowed.contains(9569)
    }

    /** Opens a tile's screen; attendance, exam and assignments pick their screen as the new dashboard's cards do. */
    private fun openModule(tile: ModuleTile) {
        // Tiles are matched by target class. The attendance tile opens the single screen only when
        // the stored type count is exactly 1, and the multiple screen otherwise. The exam and
        // assignments tiles hand off to the helper's permission setup methods instead of opening
        // their target.
        when (tile.target) {
            AttendanceMainActivity::class.java -> redirectActivity(this, if (sharedPrefrenceManager.attendanceTypeCountFromKey == 1)
                AttendanceMainActivity::class.java else MultipleAttendanceMainActivity::class.java)
            ExamMainActivity::class.java -> permissionSetupExamination()
            AssignmentMainActivity::class.java -> permissionSetupAssignment()
            else -> redirectActivity(this, tile.target)
        }
    }

    /**
     * Each action is followed by an analytics event name. The drawer is then closed and false is
     * returned, so NavigationView does not mark the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.feedback -> { redirectActivity(this, FeedbackActivity::class.java); firebaseEventLog("LEAVE_FEEDBACK") }
            R.id.logout_drawer -> { logoutFCM(); logoutAcademia(); firebaseEventLog("LOGOUT") }
            R.id.myProfile -> { redirectActivity(this, UserInfoActivity::class.java); firebaseEventLog("MY_PROFILE") }
            R.id.myRequest -> { redirectActivity(this, MyRequestMainActivity::class.java); firebaseEventLog("MY_REQUESTS") }
            R.id.reset_drawer -> { redirectActivity(this, ResetPassword::class.java); firebaseEventLog("RESET_PASSWORD") }
            R.id.share_app -> { shareApp(this, translationManager.shareAppContentKey); firebaseEventLog("SHARE_APP") }
            R.id.switch_brand -> { populateSwitchBrandCampus(); firebaseEventLog("SWITCH_BRAND_CAMPUS") }
            R.id.rateReview -> {
                // A live build tries the market: URI and falls back to the web store page when no
                // app can open it. Otherwise the campus site opens in a browser.
                if (Flags.IS_APP_LIVE) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    } catch (e: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
                    }
                } else {
                    openBrowser(this, "https://campus.example/")
                }
                firebaseEventLog("RATE_AND_REVIEW_APPLICATION")
            }
        }
        drawerLayout.closeDrawer(GravityCompat.START)
        return false
    }

    /** Module tiles, or shimmer placeholders while [tiles] is null. */
    private inner class ModuleAdapter(private val tiles: List<ModuleTile>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * A null tile list means loading and gives six placeholders. A new adapter is installed
         * for each state, so any one adapter is either all shimmer or all tiles.
         */
        override fun getItemCount() = tiles?.size ?: 6

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The layout is fixed by tiles for the whole adapter, which is why viewType is
            // ignored.
            val view = if (tiles == null) DashboardShimmerBinding.inflate(layoutInflater, parent, false).root
            else DashboardModuleItemBinding.inflate(layoutInflater, parent, false).root
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Shimmer cells have nothing to bind.
            val tile = tiles?.get(position) ?: return
            // Tile views were inflated from DashboardModuleItemBinding, so binding the item view
            // again is valid.
            val item = DashboardModuleItemBinding.bind(holder.itemView)
            item.tvModuleName.setText(tile.title)
            item.ivModuleIcon.setImageResource(tile.icon)
            item.moduleCard.setCardBackgroundColor(ContextCompat.getColor(this@DashboardActivity, tile.colour))
            // The click closure captures this tile, so a recycled holder gets the new tile's
            // listener on each rebind.
            item.moduleCard.setOnClickListener { openModule(tile) }
        }
    }
}
