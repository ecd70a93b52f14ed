/*
 * Shows the student's stored name, ids, dates and family details as translated label and value
 * rows. As on the contact screen, load reads shared preferences and calls show directly instead of
 * making a request.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails

import com.oblaro.academiaau.modules.userprofile.profileinformation.ProfileSectionActivity
import com.oblaro.academiaau.utils.DateUtil
import com.oblaro.academiaau.utils.ProjectUtils

/** The stored personal details; no request in the app saves them, so they are shown, not edited. */
class MyPersonalDetailsActivity : ProfileSectionActivity() {
    override val screenTitle get() = translationManager.personalDetailsKey

    override fun load() {
        val sp = sharedPrefrenceManager
        val t = translationManager
        // Empty parts are dropped before joining, so first name Ann, no middle name and last name
        // Lee give Ann Lee with a single space.
        val name = listOf(sp.userFirstNameFromKey, ProjectUtils.getCorrectedString(sp.userMiddleNameFromKey), sp.userLastNameFromKey)
        show(listOf(
            t.studentNameKey to name.filter { it.isNotEmpty() }.joinToString(" "),
            t.studentIdKey to sp.userCodeFromKey,
            t.admissionIdKey to ProjectUtils.getCorrectedString(sp.admissionCodeInSP),
            t.genderKey to ProjectUtils.getCorrectedString2(sp.studentGenderFromKey),
            t.dateOfBirthKey to if (sp.dateOfBirthFromKey == 0L) "" else DateUtil.getAcademiaDateFormatFromLongDate(sp.dateOfBirthFromKey, this),
            t.dateOfAdmissionKey to if (sp.dateOfRegistrationFromKey == 0L) "" else DateUtil.getAcademiaDateFormatFromLongDate(sp.dateOfRegistrationFromKey, this),
            t.fatherNameKey to ProjectUtils.getCorrectedString2(sp.studentFathersNameFromKey),
            t.motherNameKey to ProjectUtils.getCorrectedString2(sp.studentMothersNameFromKey),
            t.religionKey to ProjectUtils.getCorrectedString2(sp.studentReligionFromKey),
            t.casteKey to ProjectUtils.getCorrectedString2(sp.studentCasteFromKey),
            t.bloodGroupKey to ProjectUtils.getCorrectedString2(sp.studentBloodGroupFromKey)
        ))
    }
}
