/*
 * Shows each fee head on the dashboard with an amount, styled by whether anything is still owed. A
 * zero outstanding amount is drawn as settled: the bill total, a green head background, black text
 * and a visible arrow. Any other value shows the outstanding amount with grey text on a grey
 * background and hides the arrow. Amounts are formatted by ProjectUtils.getAmountWithComma, and an
 * exception during binding is printed, leaving the row as far as it got.
 */
package com.oblaro.academiaau.modules.newdashboard.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.DashboardFeesViewItemsBinding
import com.oblaro.academiaau.modules.newdashboard.models.DashFeesDto
import com.oblaro.academiaau.utils.ProjectUtils

class DashboardFeesAdapter(var context: Context?,
                           var feesList: ArrayList<DashFeesDto>?) :
        RecyclerView.Adapter<DashboardFeesAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = DashboardFeesViewItemsBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so this unwrap only runs when a list exists.
        holder.bind(feesList!![position])
    }

    override fun getItemCount(): Int {
        return feesList?.size ?: 0
    }

    inner class MyViewHolder(var binding: DashboardFeesViewItemsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(feesDto: DashFeesDto) {

            try {

                val feeHeadNameString = ProjectUtils.getCorrectedString(feesDto.feeHeadName)
                binding.tvFeeHead.text = feeHeadNameString

                val totalOutstandingAmount = feesDto.totalOutstandingAmount
                val totalBillAmount = feesDto.totalBillAmount

                // An exact double comparison: only exactly 0.0 counts as settled, so 0.004 or a
                // negative balance takes the grey branch. Outstanding 0.0 with a bill of 1500.0
                // shows 1500.0 formatted; outstanding 200.0 shows 200.0, whatever the bill.
                if (totalOutstandingAmount == 0.0) {
                    // The empty-string prefix makes the text a String, whatever type
                    // getAmountWithComma returns.
                    binding.tvFeeHeadAmount.text = "" + ProjectUtils.getAmountWithComma(totalBillAmount)
                    binding.tvFeeHead.setBackgroundResource(R.drawable.bg_fees_feehead_green)
                    // Each colour lookup unwraps context, so it must be non-null when rows are
                    // bound.
                    binding.tvFeeHeadAmount.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
                    binding.tvFeeHead.setTextColor(ContextCompat.getColor(context!!, R.color.colorBlack))
                    binding.ivArrow.visibility = View.VISIBLE
                } else {
                    binding.tvFeeHeadAmount.text = "" + ProjectUtils.getAmountWithComma(totalOutstandingAmount)
                    binding.tvFeeHead.setBackgroundResource(R.drawable.bg_fees_feehead_grey)
                    binding.tvFeeHeadAmount.setTextColor(ContextCompat.getColor(context!!, R.color.colorGrey2))
                    binding.tvFeeHead.setTextColor(ContextCompat.getColor(context!!, R.color.colorGrey2))
                    binding.ivArrow.visibility = View.GONE
                }

            } catch (e: Exception) {
                // Errors are printed and not rethrown, so the row keeps whatever text, colours and
                // visibility had been set before the failure.
                e.printStackTrace()
            }
        }
    }
}
