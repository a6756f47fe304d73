package savingplan

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import com.brivevex.byon.core.model.remote.account.SavingPlanApplyResponse
import com.brivevex.byon.core.model.remote.product.AccountProductDetails
import com.brivevex.byon.domain.model.TakaSpec
import com.brivevex.onemobileapp.R
import fixplan.SavingPlanFixDraft
import fixplan.SavingPlanFixView
import giro.GiroFormFragment
import java.math.BigDecimal

/**
 * Taka fix's form: the fixed monthly amount, at least the product's minimum and a multiple of its
 * step (both from the bank); the term comes next.
 */
class SavingPlanFixFormFragment : GiroFormFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val details = BundleCompat.getParcelable(args, ".product-details", AccountProductDetails::class.java) ?: AccountProductDetails()
        val apply = BundleCompat.getParcelable(args, ".product-apply", SavingPlanApplyResponse::class.java) ?: SavingPlanApplyResponse()
        val draft = ViewModelProvider(requireActivity())[SavingPlanFixDraft::class.java]
        toolbarActivity.setToolbarTitle(details.title.orEmpty())
        title.setText(R.string.saving_plan_fix_amount)
        this.details.text = getString(R.string.saving_plan_fix_rule, BigDecimal.valueOf(apply.minAmount).stripTrailingZeros().toPlainString(),
            BigDecimal.valueOf(apply.multiplier ?: 0.0).stripTrailingZeros().toPlainString())
        input.inputType = InputType.TYPE_CLASS_NUMBER
        next.setOnClickListener {
            val amount = input.text.toString().toBigDecimalOrNull()
            if (amount == null || !allowed(amount, apply)) {
                input.error = this.details.text
                return@setOnClickListener
            }
            draft.spec = TakaSpec(
                productName = details.title.orEmpty(),
                productCode = details.productCode.orEmpty(),
                currency = "IDR",
                email = apply.email,
                amount = amount,
            )
            (requireActivity() as SavingPlanFixView).showInstallmentFragment()
        }
    }

    /** At least the minimum, and a whole number of steps (any amount when there is no step). */
    private fun allowed(amount: BigDecimal, apply: SavingPlanApplyResponse): Boolean {
        val step = BigDecimal.valueOf(apply.multiplier ?: 0.0)
        return amount >= BigDecimal.valueOf(apply.minAmount) &&
            (step.signum() <= 0 || amount.remainder(step).signum() == 0)
    }
}
