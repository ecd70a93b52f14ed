/*
 * Shows each fee invoice JSON object as a RecyclerView row with title, bill number, date, amounts
 * and a translated status badge. onBindViewHolder passes the item at a position to
 * MyViewHolder.bind, which reads every value through FeeManager, takes a currency symbol from the
 * DbHelper currency table or else from shared preferences, and styles the row. Selection
 * highlighting and the partial-payment edit icon appear only for rows whose currency matches the
 * payment currency in Flags and whose index is in indicesOfSelectedItems. Row taps and edit-icon
 * taps both reach the one OnItemClickListener2, told apart by its boolean argument.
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

class FeeHeadAdapter(private val context: Context,
                     private val invoiceList: List<JSONObject>?,
                     var indicesOfSelectedItems: List<Int>) : RecyclerView.Adapter<FeeHeadAdapter.MyViewHolder>() {
    private val feeManager = FeeManager(context)
    private var mItemClickListener: OnItemClickListener2? = null
    private lateinit var finalConvertView: View
    private var allowPartialPaymentThroughMobileApp = false
    private var sharedPrefrenceManager = SharedPrefrenceManager(context)
    private val translationManager = TranslationManager(context)
    private var dbHelper = DbHelper(context)
    /**
     * These fields are shared by every row and overwritten on each bind, so they only ever hold
     * the values of the row bound last.
     */
    private var amountStatus = ""
    private var currencySymbol = ""
    private var currencyType: String? = null


    fun setOnItemClickListener(mItemClickListener: OnItemClickListener2?) {
        this.mItemClickListener = mItemClickListener
    }

    inner class MyViewHolder(var binding: FeeHeadItemsBinding) :

        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * A plain row tap reports false as the third argument; the edit icon reports true, letting
         * the listener tell selection from editing.
         */
        override fun onClick(v: View) {
            if (mItemClickListener != null) {
                mItemClickListener?.onItemClick(v, position, false)
            }
        }

        fun bind(jsonObject: JSONObject, position: Int, view: View) {
            // Text fields are written only for non-empty values, so an empty title, bill number or
            // date leaves whatever text the view already held.
            var feeLabel = ProjectUtils.getCorrectedString(feeManager.getFeeHeadTitle(jsonObject))
            if (!feeLabel.equals("", ignoreCase = true)) {
                binding.tvInvoiceTitle.setText(feeLabel)
            }

            // Set currency symbol
            val currencyId = feeManager.getCurrencyId(jsonObject).toString()
            val allCurrency = dbHelper.allCurrency
            // The symbol comes from the stored currency table when it has entries; with a null or
            // empty table the shared-preferences symbol is used for every row.
            currencySymbol = if (!allCurrency.isNullOrEmpty()) {
                ProjectUtils.getCurrencySymbol(currencyId, allCurrency)
            } else {
                sharedPrefrenceManager.currencySymbolFromKey
            }

            val discountedAmount =
                ProjectUtils.getCorrectedString(feeManager.getDiscountAmount(jsonObject))
            val totalAmountReceived = feeManager.getAdjustedAmount(jsonObject)
            // The discount and settled section is hidden only when both are zero, for example
            // discount "0.0" with adjusted amount 0.0; a discount of "5.0" keeps it visible.
            if (discountedAmount.equals(
                    "0.0",
                    ignoreCase = true
                ) && totalAmountReceived == 0.0
            ) {
                binding.linearLayout2.visibility = View.GONE
            } else {
                binding.linearLayout2.visibility = View.VISIBLE
            }
            if (!discountedAmount.equals("", ignoreCase = true)) {
                binding.tvDiscountAmount.text =
                    "$currencySymbol ${ProjectUtils.getAmountWithComma(discountedAmount.toDouble())}"
            }
            var amountReceived =
                "$currencySymbol ${ProjectUtils.getAmountWithComma(totalAmountReceived)}"
            binding.tvSettledAmount.text = amountReceived
            val balanceAmount = feeManager.getTotalBalanceAmount(jsonObject)
            val actualBalanceAmount =
                "$currencySymbol ${ProjectUtils.getAmountWithComma(balanceAmount)}"
            binding.tvBalanceAmount.text = actualBalanceAmount
            val totalAmount = feeManager.getTotalAmount(jsonObject)
            val invoiceTotalAmount =
                "$currencySymbol ${ProjectUtils.getAmountWithComma(totalAmount)}"
            binding.tvTotalAmount.text = invoiceTotalAmount
            feeLabel = ProjectUtils.getCorrectedString(feeManager.getFeeHead(jsonObject))
            if (!feeLabel.equals("", ignoreCase = true)) {
                binding.tvBillNo.setText(feeLabel)
            }
            feeLabel = ProjectUtils.getCorrectedString(feeManager.getFeeDate(jsonObject))
            if (!feeLabel.equals("", ignoreCase = true)) {
                binding.tvBillDate.setText(feeLabel)
            }
            val invoiceStatus = feeManager.getFeeHeadStatus(jsonObject)
            // Status matching ignores case; any status other than the three known values is shown
            // as fully pending.
            amountStatus = when {
                invoiceStatus.equals("Paid", ignoreCase = true) -> translationManager.paidKey
                invoiceStatus.equals("Fully Pending", ignoreCase = true) -> translationManager.fullyPendingKey
                invoiceStatus.equals("Partially Settled", ignoreCase = true) -> translationManager.partiallySettledKey
                else -> translationManager.fullyPendingKey
            }
            binding.tvInvoiceStatus.text = amountStatus
            val color = feeManager.getFeeHeadStatusColor(jsonObject)
            binding.tvInvoiceStatus.background = color

            // A row whose currency differs from the payment currency is always drawn unchecked on
            // white with no edit icon, even when its index is in the selected list.
            if (checkCurrencyId(position, invoiceList)) {
                if (indicesOfSelectedItems.contains(position)) {
                    binding.ivCheckBox.setImageResource(R.drawable.ic_checked_rounded)
                    binding.rlParent.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorBlueTransparent
                        )
                    )

                    allowPartialPaymentThroughMobileApp =
                        jsonObject.optBoolean("allowPartialPaymentThroughMobileApp")
                    // The edit icon needs three things at once: the row is selected,
                    // AcademiaApp.selectAll is true, and the invoice allows partial payment; for
                    // example a selected row with selectAll false stays without it.
                    if (AcademiaApp.selectAll) {
                        if (allowPartialPaymentThroughMobileApp) {
                            binding.ivEdit.visibility = View.VISIBLE
                        } else {
                            binding.ivEdit.visibility = View.GONE
                        }
                    } else {
                        binding.ivEdit.visibility = View.GONE
                    }
                    // The listener is set again on every bind so it reports the position of the
                    // row now shown, not an earlier recycled one.
                    binding.ivEdit.setOnClickListener {
                        if (mItemClickListener != null) {
                            mItemClickListener?.onItemClick(view, position, true)
                        }
                    }
                } else {
                    binding.ivCheckBox.setImageResource(R.drawable.ic_unchecked_rounded)
                    binding.rlParent.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorWhite
                        )
                    )
                    binding.ivEdit.visibility = View.GONE
                }
            } else {
                binding.ivCheckBox.setImageResource(R.drawable.ic_unchecked_rounded)
                binding.rlParent.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
                binding.ivEdit.visibility = View.GONE
            }
        }


        /**
         * Labels are fixed translations that do not depend on the item, so they are set once when
         * the holder is created rather than on each bind.
         */
        init {
            itemView.setOnClickListener(this)

            binding.tvDiscountAmount1.text = translationManager.discountAmountKey
            binding.tvSettledAmount1.text = translationManager.amountSettledKey
            binding.tvTotalAmount1.text = translationManager.totalAmountKey
            binding.tvBalanceAmount1.text = translationManager.balanceAmountKey
            binding.tvBillNo1.text = translationManager.billNumberKey
            binding.tvBillDate1.text = translationManager.billDateKey
        }
    }

    // True when the item's currency code matches the configured payment currency
    private fun checkCurrencyId(position: Int, feeList: List<JSONObject>?): Boolean {
        // Flags.paymentCurrencyType maps to a code; any value other than IDR or KWD becomes "INR".
        currencyType = when (Flags.paymentCurrencyType) {
            PaymentCurrencyType.IDR -> "IDR"
            PaymentCurrencyType.KWD -> "KWD"
            else -> "INR"
        }
        val currencyId = feeManager.getCurrencyId(feeList!![position]).toString()
        val allCurrency = dbHelper.allCurrency
        var isSameCurrency = false
        // Every currency entry is checked and the last one whose id matches decides the result;
        // with no matching id or an empty table the result is false.
        if (!allCurrency.isNullOrEmpty()) {
            for (currency in allCurrency) {
                if (currency.id.equals(currencyId, ignoreCase = true)) {
                    isSameCurrency = currency.currencyCode.equals(currencyType, ignoreCase = true)
                }
            }
        }
        return isSameCurrency
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MyViewHolder(FeeHeadItemsBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The bound row view is passed to bind so the edit-icon click can report it as the clicked
        // view.
        finalConvertView = holder.itemView
        holder.bind(invoiceList!![position], position, finalConvertView)
    }

    /**
     * A null invoice list gives zero rows, so neither bind nor checkCurrencyId runs for it.
     */
    override fun getItemCount(): Int = invoiceList?.size ?: 0

    init {
        val indexofParentList: MutableList<Int> = ArrayList()
    }
}
