/*
 * Extends SalutationAdapter so the open drop-down marks one row. Each row the parent builds is
 * given a light grey background when its position equals salutationId and a white one otherwise.
 * Both colours are resolved through the activity's mContext.
 */
package com.oblaro.academiaau.modules.reregistration.feepayer

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails.adapters.SalutationAdapter
import com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails.models.ProfileDto

internal class SalutationDropDownAdapter(
    list: ArrayList<ProfileDto>,
    private val salutationId: Int,
    private val activity: RegistrationAddFeePayerActivity,
    context: Context
) : SalutationAdapter(context, list) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // null goes to the parent in place of convertView.
        val view: View = super.getDropDownView(position, null, parent)
        // salutationId is compared as a list position, so a value of 2 greys the third row.
        if (position == salutationId) {
            view.setBackgroundColor(
                ContextCompat.getColor(
                    activity.mContext,
                    R.color.colorGreylight
                )
            )
        } else {
            view.setBackgroundColor(
                ContextCompat.getColor(
                    activity.mContext,
                    R.color.colorWhite
                )
            )
        }
        return view
    }
}
