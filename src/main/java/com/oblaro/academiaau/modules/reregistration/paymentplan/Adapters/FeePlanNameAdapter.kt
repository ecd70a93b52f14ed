/*
 * Lists each fee plan with a spinner of its rules and keeps in chosen the rule id picked for every
 * plan. Each selection updates chosen and tells the activity, through buttonEnable, whether every
 * plan now has a rule; getPaymentFeePlanRuleList returns a copy of the result.
 */
package com.oblaro.academiaau.modules.reregistration.paymentplan.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.reregistration.paymentplan.Models.PaymentPlanDto
import com.oblaro.academiaau.modules.reregistration.paymentplan.RegistrationPaymentPlanActivity

/** One row per fee plan with a spinner of its rules; Next is enabled once every plan has a rule. */
class FeePlanNameAdapter(
    private val context: Context,
    private val plans: ArrayList<PaymentPlanDto>?,
    preselected: HashMap<Int, Int>?,
    private val activity: RegistrationPaymentPlanActivity
) : RecyclerView.Adapter<FeePlanNameAdapter.Holder>() {
    /**
     * Maps feePlanId to the chosen feePlanRuleId, where -1 means no rule has been chosen yet.
     */
    private val chosen = HashMap<Int, Int>()

    init {
        // Each plan starts with its preselected rule or -1; for example, plans 7 and 9 with
        // preselected {7: 3} give {7: 3, 9: -1}, so Next starts disabled.
        plans?.forEach { chosen[it.feePlanId] = preselected?.get(it.feePlanId) ?: -1 }
        activity.buttonEnable(allChosen())
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvFeePlanName: TextView = view.findViewById(R.id.tvFeePlanName)
        val spnFeePlanRule: Spinner = view.findViewById(R.id.spnFeePlanRule)
    }

    fun getPaymentFeePlanRuleList(): HashMap<Int, Int> = HashMap(chosen)

    /**
     * An empty map counts as not done, and any id of 0 or below, such as the -1 placeholder,
     * counts as unchosen.
     */
    private fun allChosen() = chosen.isNotEmpty() && chosen.values.all { it > 0 }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.fee_plan_name_item, parent, false))

    override fun getItemCount() = plans?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val plan = plans!![position]
        val rules = plan.feePlanRules ?: arrayListOf()
        holder.tvFeePlanName.text = plan.feePlanName
        // The old listener is cleared before the new adapter and selection are set, so a recycled
        // row's listener cannot write into another plan's entry.
        holder.spnFeePlanRule.onItemSelectedListener = null
        holder.spnFeePlanRule.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item,
            rules.map { if (it.feePlanRuleId == -1) it.feePlanRuleName else "${it.feePlanRuleName} (${it.totalAmount})" })
        // If the chosen id is not among the rules, indexOfFirst gives -1 and the first row is
        // selected instead.
        holder.spnFeePlanRule.setSelection(maxOf(0, rules.indexOfFirst { it.feePlanRuleId == chosen[plan.feePlanId] }))
        holder.spnFeePlanRule.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                chosen[plan.feePlanId] = rules[pos].feePlanRuleId
                activity.buttonEnable(allChosen())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
