package vp

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.BundleCompat
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.domain.model.ApplyTakaSpec
import com.brivevex.byon.domain.model.LifeGoal
import com.brivevex.byon.domain.model.TakaSpec
import com.brivevex.onemobileapp.R
import giro.GiroFormFragment
import producttype.ProductType
import xp.SavingPlanView

/**
 * Taka iB's life-goal form: how much the customer saves each month towards the goal (the
 * product's minimum and step, from the bank) and for how many months.
 */
class LifeGoalFragment : GiroFormFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val details = BundleCompat.getParcelable(args, ".product-details", AccountProductDetails::class.java) ?: AccountProductDetails()
        val apply = BundleCompat.getParcelable(args, ".product-apply", ApplyTakaSpec::class.java) ?: ApplyTakaSpec()
        toolbarActivity.setToolbarTitle(details.title.orEmpty())
        title.setText(R.string.saving_plan_fix_amount)
        this.details.text = getString(
            R.string.saving_plan_fix_rule,
            apply.minimumAmount.stripTrailingZeros().toPlainString(),
            apply.multiplier.stripTrailingZeros().toPlainString()
        )
        input.inputType = InputType.TYPE_CLASS_NUMBER
        val months = EditText(requireContext()).apply {
            id = R.id.life_goal_tenor_input
            inputType = InputType.TYPE_CLASS_NUMBER
            setHint(R.string.taka_ib_term_hint)
        }
        (input.parent as ViewGroup).addView(months, (input.parent as ViewGroup).indexOfChild(input) + 1)
        next.setOnClickListener {
            val amount = input.text.toString().toBigDecimalOrNull()
            val tenor = months.text.toString().toBigDecimalOrNull()
            if (amount == null) input.error = this.details.text
            if (tenor == null) months.error = getString(R.string.taka_ib_term_hint)
            if (amount == null || tenor == null) return@setOnClickListener
            (requireActivity() as SavingPlanView).submitTakaSpec(
                TakaSpec(
                    productName = details.title.orEmpty(),
                    productCode = details.productCode.orEmpty(),
                    productType = ProductType.TAKA_IB.code,
                    currency = "IDR",
                    email = apply.email,
                    amount = amount,
                    tenor = tenor,
                    lifeGoal = LifeGoal(code = args.getString(".life-goal-code").orEmpty()),
                )
            )
        }
    }
}
