/*
 * Renders bill JSON objects as rows for choosing what to pay, and reports taps to the
 * OnItemClickListener2 set through setOnItemClickListener. Each bind reads the currency table from
 * DbHelper to pick a symbol, and formats the bill's fields through FeeManager and
 * TranslationManager. The checked state comes from indicesOfSelectedItems combined with
 * checkCurrencyId. The adapter never changes indicesOfSelectedItems or the app-wide selectAll flag
 * itself, so a change to either shows only when rows are bound again.
 */
package com.oblaro.academiaau.modules.fees.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.helpers.AcademiaApp
import com.oblaro.academiaau.helpers.enums.PaymentCurrencyType
import com.oblaro.academiaau.interfaces.OnItemClickListener2
import com.oblaro.academiaau.managers.FeeManager
import com.oblaro.academiaau.managers.SharedPrefrenceManager
import com.oblaro.academiaau.managers.TranslationManager
import com.oblaro.academiaau.sqlitedb.DbHelper
import com.oblaro.academiaau.utils.Flags
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject

/**
 * Pending bills to choose for payment. Positions in indicesOfSelectedItems render as checked (only rows in the
 * payment currency); a row tap reports isEdit false, a tap on the edit icon true.
 */
class BillAdapter(private val context: Context,
                  private val billList: List<JSONObject>?,
                  var indicesOfSelectedItems: List<Int>) : RecyclerView.Adapter<BillAdapter.MyViewHolder>() {
    private val feeManager = FeeManager(context)
    private val sharedPrefrenceManager = SharedPrefrenceManager(context)
    private val translationManager = TranslationManager(context)
    private val dbHelper = DbHelper(context)
    /**
     * Null until setOnItemClickListener runs; taps before then are dropped.
     */
    private var mItemClickListener: OnItemClickListener2? = null

    fun setOnItemClickListener(mItemClickListener: OnItemClickListener2?) {
        this.mItemClickListener = mItemClickListener
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val rlParent: RelativeLayout = view.findViewById(R.id.rlParent)
        private val ivCheckBox: ImageView = view.findViewById(R.id.ivCheckBox)
        private val ivEdit: ImageView = view.findViewById(R.id.ivEdit)
        private val tvBillNo: TextView = view.findViewById(R.id.tvBillNo)
        private val tvBillDate: TextView = view.findViewById(R.id.tvBillDate)
        private val tvTotalAmount: TextView = view.findViewById(R.id.tvTotalAmount)
        private val tvBalanceAmount: TextView = view.findViewById(R.id.tvBalanceAmount)
        private val tvDivider: TextView = view.findViewById(R.id.tvDivider)
        private val tvPartAmount: TextView = view.findViewById(R.id.tvPartAmount)
        private val tvInvoiceStatus: TextView = view.findViewById(R.id.tvInvoiceStatus)

        init {
            // Handles taps on the whole row; the edit icon gets its own listener in bind.
            itemView.setOnClickListener(this)
        }

        /**
         * Reads bindingAdapterPosition at tap time, so a row that is being removed can report
         * RecyclerView.NO_POSITION (-1); false marks a row tap rather than an edit.
         */
        override fun onClick(v: View) {
            mItemClickListener?.onItemClick(v, bindingAdapterPosition, false)
        }

        fun bind(jsonObject: JSONObject, position: Int) {
            // The currency table is read on every bind. When it is null or empty, the symbol falls
            // back to the one stored in preferences; otherwise it is looked up by the bill's
            // currency id.
            val allCurrency = dbHelper.allCurrency
            val currencySymbol = if (!allCurrency.isNullOrEmpty()) {
                ProjectUtils.getCurrencySymbol(feeManager.getCurrencyId(jsonObject).toString(), allCurrency)
            } else {
                sharedPrefrenceManager.currencySymbolFromKey
            }
            tvBillNo.text = "${translationManager.billNumberKey}: ${ProjectUtils.getCorrectedString(feeManager.getFeeHead(jsonObject))}"
            tvBillDate.text = "${translationManager.billDateKey}: ${ProjectUtils.getCorrectedString(feeManager.getFeeDate(jsonObject))}"
            tvTotalAmount.text = "${translationManager.totalAmountKey}: $currencySymbol ${ProjectUtils.getAmountWithComma(feeManager.getTotalAmount(jsonObject))}"
            tvBalanceAmount.text = "${translationManager.balanceAmountKey}: $currencySymbol ${ProjectUtils.getAmountWithComma(feeManager.getBalanceAmount(jsonObject))}"
            // Matches the status text exactly and case-sensitively, so any value other than Paid
            // or Partially Settled, including an empty one, shows as fully pending.
            tvInvoiceStatus.text = when (feeManager.getFeesStatus(jsonObject)) {
                "Paid" -> translationManager.paidKey
                "Partially Settled" -> translationManager.partiallySettledKey
                else -> translationManager.fullyPendingKey
            }

            // Both conditions must hold: a bill at position 2 that is listed in
            // indicesOfSelectedItems but is in another currency still draws unchecked on a white
            // background.
            val selected = checkCurrencyId(jsonObject) && indicesOfSelectedItems.contains(position)
            ivCheckBox.setImageResource(if (selected) R.drawable.ic_checked_rounded else R.drawable.ic_unchecked_rounded)
            rlParent.setBackgroundColor(ContextCompat.getColor(context, if (selected) R.color.colorBlueTransparent else R.color.colorWhite))
            // The part amount and its divider appear only on checked rows whose JSON has a
            // partAmount key, and the text is rewritten only when shown.
            val showPart = selected && jsonObject.has("partAmount")
            tvDivider.visibility = if (showPart) View.VISIBLE else View.GONE
            tvPartAmount.visibility = if (showPart) View.VISIBLE else View.GONE
            if (showPart) tvPartAmount.text = "$currencySymbol ${ProjectUtils.getAmountWithComma(jsonObject.optDouble("partAmount"))}"
            // The edit icon needs all three: a checked row, the app-wide selectAll flag, and the
            // bill's allowPartialPaymentThroughMobileApp, which optBoolean reads as false when
            // absent.
            ivEdit.visibility = if (selected && AcademiaApp.selectAll &&
                jsonObject.optBoolean("allowPartialPaymentThroughMobileApp")) View.VISIBLE else View.GONE
            // Unlike the row tap, this reports the position captured at bind time, and true marks
            // the tap as an edit request.
            ivEdit.setOnClickListener { mItemClickListener?.onItemClick(itemView, position, true) }
        }
    }

    // True when the bill's currency code is the configured payment currency
    private fun checkCurrencyId(jsonObject: JSONObject): Boolean {
        // Any PaymentCurrencyType other than IDR or KWD is compared as INR.
        val currencyType = when (Flags.paymentCurrencyType) {
            PaymentCurrencyType.IDR -> "IDR"
            PaymentCurrencyType.KWD -> "KWD"
            else -> "INR"
        }
        val currencyId = feeManager.getCurrencyId(jsonObject).toString()
        // The last currency whose id matches, ignoring case, supplies the code. If the table is
        // null or no id matches, the null code compares unequal and the row never shows as
        // checked. For example, payment type KWD and a bill whose currency id maps to code kwd
        // gives true.
        return dbHelper.allCurrency?.lastOrNull { it.id.equals(currencyId, true) }?.currencyCode.equals(currencyType, true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bill_items, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The !! cannot fire for a null list, because getItemCount then reports zero rows and
        // nothing is bound.
        holder.bind(billList!![position], position)
    }

    override fun getItemCount(): Int = billList?.size ?: 0
}
