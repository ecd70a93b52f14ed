/*
 * Shows the email, mobile, phone and address stored in shared preferences under translated labels.
 * load is overridden without calling super, so no request runs and show receives the four rows
 * directly.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails

import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.userprofile.profileinformation.ProfileSectionActivity
import com.oblaro.academiaau.utils.ProjectUtils

/** The stored contact details; no request in the app saves them, so they are shown, not edited. */
class MyContactDetailsActivity : ProfileSectionActivity() {
    override val screenTitle get() = getString(R.string.profile_contact_details)

    override fun load() {
        val sp = sharedPrefrenceManager
        val t = translationManager
        show(listOf(
            t.emailIdKey to ProjectUtils.getCorrectedString2(sp.userEmailFromKey),
            t.mobileNumberKey to ProjectUtils.getCorrectedString2(sp.contact1FromKey),
            t.phoneNumberKey to ProjectUtils.getCorrectedString2(sp.contact2FromKey),
            t.addressKey to ProjectUtils.getCorrectedString2(sp.addressFromKey)
        ))
    }
}
