/*
 * Shows the user's notifications in a swipe-to-refresh list. A GET request fills it, and each
 * entry in the response's "rows" array becomes a NotificationDto. onCreate inflates the binding,
 * sets up the toolbar and list in initialize, then loads the data. onResume reloads only when the
 * shared AcademiaApp.isUpdate flag is set. Tapping an unread item sends a PUT through
 * populateReadMessage, and a successful PUT sets that flag, so the list reloads when the user
 * returns from NotificationDetailActivity. checkEmpty switches between the list and an empty-state
 * view.
 */
package com.oblaro.academiaau.modules.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.NotificationListBinding
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.interfaces.OnItemClickListener
import com.oblaro.academiaau.modules.dashboard.DashboardActivity
import com.oblaro.academiaau.modules.newdashboard.NewDashboardActivity
import com.oblaro.academiaau.modules.notification.adapters.NotificationAdapter
import com.oblaro.academiaau.modules.notification.models.MessageContentDto1
import com.oblaro.academiaau.modules.notification.models.NotificationDto
import com.oblaro.academiaau.utils.BaseActivity
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils

import java.io.Serializable
import java.util.Locale

import org.json.JSONObject

class NotificationListActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initialize and the first load, both of which pass it on; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    private val TAG = NotificationListActivity::class.java.simpleName
    /**
     * Nullable, but set first thing in onCreate, and every later use depends on that through !!.
     */
    var binding: NotificationListBinding? = null
    /**
     * Replaced by a new list on each successful load that contains "rows". The click handler
     * indexes this list by adapter position, so it must stay the same list that was handed to the
     * adapter.
     */
    var notificationList: ArrayList<NotificationDto>? = null
    var linearLayoutManager: LinearLayoutManager? = null
    private var notificationAdapter: NotificationAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationListBinding.inflate(layoutInflater)
        // Must come before initialize, which reaches every view through the binding.
        setContentView(binding!!.root)
        ProjectUtils.showLog(TAG, "onCreate Start")
        mContext = this@NotificationListActivity
        initialize()
        populateNotificationContents()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared on the next line whether or not it was set, so one flag setting
        // triggers at most one reload.
        if (AcademiaApp.isUpdate) {
            populateNotificationContents()
        }
        AcademiaApp.isUpdate = false
    }

    /**
     * this function initializes all the variables and views
     */
    private fun initialize() {
        // Upper-casing with Locale.ROOT keeps the toolbar title the same whatever the device
        // locale is.
        binding!!.includeTB.groupToolbar.title =
            translationManager.notificationKey.uppercase(Locale.ROOT)
        setSupportActionBar(binding!!.includeTB.groupToolbar)
        val actionBar = supportActionBar
        // Shows the up arrow, which arrives in onOptionsItemSelected as android.R.id.home.
        actionBar?.setDisplayHomeAsUpEnabled(true)
        if (Flags.COLOR_FLAG) {
            setScreenThemeColor(R.color.colorNotification, binding!!.includeTB.groupToolbar)
        }
        linearLayoutManager = LinearLayoutManager(mContext)
        binding!!.includeRV.recyclerView.layoutManager = linearLayoutManager
        binding!!.includeRV.recyclerView.itemAnimator = DefaultItemAnimator()
        binding!!.includeRV.recyclerView.isNestedScrollingEnabled = false
        binding!!.includeRV.swipeContainer.setColorSchemeColors(
            ContextCompat.getColor(
                mContext, R.color.colorPrimary
            )
        )
        // On a pull-to-refresh, the old items are cleared from the current list before
        // populateNotificationContents fetches it again.
        binding!!.includeRV.swipeContainer.setOnRefreshListener {
            firebaseEventLog("REFRESH")
            getNotifications()
            if (!notificationList.isNullOrEmpty()) {
                notificationList!!.clear()
            }
            populateNotificationContents()
        }
    }

    /**
     * this function populates the view from API response
     */
    private fun populateNotificationContents() {
        // Blocks touch input until the response callback runs, where touchEnable restores it on
        // both the success and the failure path.
        touchDisable(window)
        showShimmerEffect(binding!!.shimmerViewContainer)
        // Stops the pull spinner at once, because the shimmer shows progress from here on.
        binding!!.includeRV.swipeContainer.isRefreshing = false
        val networkCalls = NetworkCalls(mContext)
        //  update params
        val params = HashMap<String, String>()
        // Every value is a string. The user id is turned into one by concatenating it with an
        // empty string.
        params["whetherAdhoc"] = "TRUE"
        params["messageType"] = "Notifications"
        params["userId"] = "" + networkCalls.studentId
        // parentUserId is sent only when the shared preferences mark the login as a parent's.
        if (sharedPrefrenceManager.isParentStatusFromKey) {
            params["parentUserId"] = "" + networkCalls.parentPersonId
        }
        params["page"] = "1"
        params["start"] = "0"
        params["limit"] = "-1"

        //get calls..
        networkCalls.getResponseWithGetMethod(
            mContext,
            "https://acacia.university.example/rest/systemInternalMessagesResource/findAllByUserIdAndType",
            false,
            params
        )
        { isSuccess: Boolean, message: String, response: String? ->
            touchEnable(window)
            hideShimmerEffect(binding!!.shimmerViewContainer)
            if (isSuccess) {
                try {
                    //getting rows object from json response
                    val jsonObject = JSONObject(response!!.toString())
                    // With no "rows" key, only the empty state is shown. notificationList and the
                    // adapter stay untouched.
                    if (!(jsonObject.has("rows"))) {
                        checkEmpty(true)
                        return@getResponseWithGetMethod
                    }

                    //getting json array from rows array
                    notificationList = ArrayList()
                    val jsonArray = jsonObject.getJSONArray("rows")
                    if (jsonArray.length() == 0) {
                        checkEmpty(true)
                        return@getResponseWithGetMethod
                    }

                    checkEmpty(false)
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject1 = jsonArray.getJSONObject(i)
                        // The opt getters return defaults for missing keys (0, "", false, 0L), so
                        // one incomplete row still produces a DTO instead of aborting the loop.
                        val messageId = jsonObject1.optInt("messageId")
                        val subject = jsonObject1.optString("subject")
                        val userName = jsonObject1.optString("userName")
                        val imageUrl = jsonObject1.optString("imageUrl")
                        val date = jsonObject1.optString("date")
                        val creationTime = jsonObject1.optString("creationTime")
                        val msgContent = jsonObject1.optString("msgContent")
                        val whetherAttachement =
                            jsonObject1.optBoolean("whetherAttachement")
                        val whetherRead = jsonObject1.optBoolean("whetherRead")
                        val dateLong = jsonObject1.optLong("date_long")
                        // optJSONArray gives null when the key is missing or not an array; in that
                        // case the DTO gets an empty documents list.
                        val msgDocuments = jsonObject1.optJSONArray("msgDocuments")
                        val documents = ArrayList<MessageContentDto1>()
                        if (msgDocuments != null && msgDocuments.length() > 0) {
                            for (j in 0 until msgDocuments.length()) {
                                val messageJson = msgDocuments.getJSONObject(j)
                                val id = messageJson.optInt("id")
                                val documentName = messageJson.optString("documentName")
                                documents.add(MessageContentDto1(id, documentName))
                            }
                        }
                        val dto = NotificationDto(
                            messageId,
                            subject,
                            userName,
                            imageUrl,
                            date,
                            creationTime,
                            msgContent,
                            whetherAttachement,
                            whetherRead,
                            dateLong, documents
                        )
                        notificationList!!.add(dto)
                    }
                    // A new adapter is built and attached on every load instead of the old one
                    // being updated, so the click listener has to be registered again each time.
                    notificationAdapter = NotificationAdapter(mContext, notificationList)
                    binding!!.includeRV.recyclerView.adapter = notificationAdapter
                    notificationAdapter!!.setOnItemClickListener(object : OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            // The adapter position maps straight onto notificationList; tapping
                            // the third row gives position 2 and therefore the third DTO.
                            val notificationDto = notificationList!![position]
                            // Only unread items trigger the status request; already-read items
                            // just open the detail screen.
                            if (!notificationDto.whetherRead) {
                                val messageId = "" + notificationDto.messageId
                                populateReadMessage(messageId)
                            }
                            val intent = Intent(mContext, NotificationDetailActivity::class.java)
                            // The cast succeeds only if NotificationDto implements Serializable;
                            // the detail screen receives the DTO under the "selected_data" key.
                            intent.putExtra("selected_data", notificationDto as Serializable)
                            startActivity(intent)
                            overridePendingTransition(
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                        }
                    })
                } catch (e: Exception) {
                    // Any failure while parsing, including a null response hitting the !! above or
                    // malformed JSON, ends in the empty state.
                    e.printStackTrace()
                    checkEmpty(true)
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                // On a failed request the list is hidden and the error message is only logged.
                touchEnable(window)
                hideShimmerEffect(binding!!.shimmerViewContainer)
                checkEmpty(true)
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    /**
     * this function calls notification read API
     */
    internal fun populateReadMessage(messageId: String) {
        // Runs alongside the detail screen opening. Its result changes nothing on this screen
        // directly; it only logs and sets the reload flag.
        val networkCalls = NetworkCalls(mContext)
        val params = HashMap<String, String>()
        params["messageId"] = messageId

        //  Status API response
        networkCalls.getResponseWithPutMethod(
            mContext,
            "https://acacia.university.example/rest/systemInternalMessagesResource/changeMessageStatus",
            false,
            params
        ) { isSuccess: Boolean, message: String, response: String? ->
            if (isSuccess) {
                try {
                    val jsonObject = JSONObject(response!!.toString())
                    ProjectUtils.showLog(TAG, "" + jsonObject)
                    // When this screen resumes, onResume sees the flag and fetches again, so the
                    // tapped item comes back with its new read state.
                    AcademiaApp.isUpdate = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    ProjectUtils.showLog(TAG, "" + e.message)
                }
            } else {
                // A failed status change is only logged, so the item stays unread in the list.
                ProjectUtils.showLog(TAG, message)
            }
        }
    }

    /**
     * this function checks the list empty or not and prepare the UI Part
     */
    private fun checkEmpty(isEmpty: Boolean) {
        if (isEmpty) {
            // INVISIBLE rather than GONE keeps the list's layout space while the empty-state view
            // covers it.
            binding!!.includeRV.recyclerView.visibility = View.INVISIBLE
            binding!!.includeRV.superStateView.visibility = View.VISIBLE
            binding!!.includeRV.superStateView.setTitleText(
                getString(R.string.notification_error_msg))
        } else {
            binding!!.includeRV.recyclerView.visibility = View.VISIBLE
            binding!!.includeRV.superStateView.visibility = View.INVISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // findItem returns null for an id the menu does not hold, so these lines need both
        // notificationRL and refresh to be in the menu built by the superclass call.
        menu.findItem(R.id.notificationRL).isVisible = false
        menu.findItem(R.id.refresh).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // The toolbar up arrow behaves like the system back button, including its slide
            // animation.
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.dashboardMenu -> {
                if (Flags.NEW_DASHBOARD) {
                    val intent = Intent(this, NewDashboardActivity::class.java)
                    // NEW_TASK together with CLEAR_TASK empties the task, so the dashboard becomes
                    // its only activity; finish then closes this screen explicitly.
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
        // The superclass handler still runs for every item, including the two handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // These animations slide the reverse way from the ones used to open the detail screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
