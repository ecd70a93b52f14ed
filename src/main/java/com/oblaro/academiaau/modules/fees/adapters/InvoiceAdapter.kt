/*
 * Shows each bill JSON object in the fee-head row layout and forwards row taps, as a position, to
 * an OnItemClickListener. All binding lives in the companion showInvoice, so the same layout can
 * be filled from a single bill without an adapter. onBindViewHolder only passes on the holder's
 * binding and the bill at that position. A null list yields zero rows.
 */
package com.oblaro.academiaau.modules.fees.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.FeeHeadItemsBinding
import com.oblaro.academiaau.interfaces.OnItemClickListener
import com.oblaro.academiaau.managers.FeeManager
import com.oblaro.academiaau.managers.SharedPrefrenceManager
import com.oblaro.academiaau.managers.TranslationManager
import com.oblaro.academiaau.sqlitedb.DbHelper
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject

/** Rows of the invoice list: one bill each, drawn with the fee-head row without its selection icons. */
class InvoiceAdapter(private val context: Context, private val invoiceList: ArrayList<JSONObject>?) :
    RecyclerView.Adapter<InvoiceAdapter.MyViewHolder>() {
    /**
     * Optional; taps are ignored while it is null.
     */
    private var mItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(mItemClickListener: OnItemClickListener?) {
        this.mItemClickListener = mItemClickListener
    }

    inner class MyViewHolder(val binding: FeeHeadItemsBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The position is read when the row is tapped, so a row being removed can report
            // RecyclerView.NO_POSITION (-1).
            itemView.setOnClickListener { v -> mItemClickListener?.onItemClick(v, bindingAdapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(FeeHeadItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) = showInvoice(context, holder.binding, invoiceList!![position])

    override fun getItemCount(): Int = invoiceList?.size ?: 0

    companion object {
        /** Fills the row with the bill's number, date, amounts and status (also used by InvoiceDetailsActivity). */
        fun showInvoice(context: Context, binding: FeeHeadItemsBinding, jsonObject: JSONObject) {
            // The managers are created, and the currency table read, on each call, so showInvoice
            // depends only on its arguments and keeps nothing between rows.
            val feeManager = FeeManager(context)
            val translationManager = TranslationManager(context)
            val allCurrency = DbHelper(context).allCurrency
            // When no currency rows are stored, every amount uses the symbol saved in preferences
            // rather than one looked up from the bill's currency id.
            val symbol = if (!allCurrency.isNullOrEmpty())
                ProjectUtils.getCurrencySymbol(feeManager.getCurrencyId(jsonObject).toString(), allCurrency)
            else SharedPrefrenceManager(context).currencySymbolFromKey
            // Shared format for the four amounts: the symbol, a space, then the comma-grouped
            // value.
            fun amount(value: Double) = "$symbol ${ProjectUtils.getAmountWithComma(value)}"

            // The layout carries the selection and edit icons used when choosing bills; invoices
            // hide both.
            binding.ivCheckBox.visibility = View.GONE
            binding.ivEdit.visibility = View.GONE
            binding.tvInvoiceTitle.text = ProjectUtils.getCorrectedString(feeManager.getFeeHeadTitle(jsonObject))
            // Each field has a label view (the one ending in 1) filled with the translated key,
            // and a value view beside it.
            binding.tvBillNo1.text = translationManager.billNumberKey
            binding.tvBillNo.text = ProjectUtils.getCorrectedString(feeManager.getFeeHead(jsonObject))
            binding.tvBillDate1.text = translationManager.billDateKey
            binding.tvBillDate.text = feeManager.getFeeDate(jsonObject)
            binding.tvTotalAmount1.text = translationManager.totalAmountKey
            binding.tvTotalAmount.text = amount(feeManager.getTotalAmount(jsonObject))
            binding.tvDiscountAmount1.text = translationManager.discountAmountKey
            binding.tvDiscountAmount.text = amount(feeManager.getDiscountAmount(jsonObject).toDouble())
            binding.tvSettledAmount1.text = translationManager.amountSettledKey
            binding.tvSettledAmount.text = amount(feeManager.getAdjustedAmount(jsonObject))
            binding.tvBalanceAmount1.text = translationManager.balanceAmountKey
            binding.tvBalanceAmount.text = amount(feeManager.getBalanceAmount(jsonObject))
            val status = feeManager.getFeesStatus(jsonObject)
            // Text and colour use the same exact status strings: Paid is green, Partially Settled
            // is neutral, and any other value, including an empty one, is pending in red.
            binding.tvInvoiceStatus.text = when (status) {
                "Paid" -> translationManager.paidKey
                "Partially Settled" -> translationManager.partiallySettledKey
                else -> translationManager.fullyPendingKey
            }
            binding.tvInvoiceStatus.setBackgroundColor(ContextCompat.getColor(context, when (status) {
                "Paid" -> R.color.vibrant_green
                "Partially Settled" -> R.color.colorNeutral
                else -> R.color.red
            }))
        }
    }
}
