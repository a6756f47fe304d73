package yp

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.core.model.remote.account.SavingPlanTargetCalculateRequest
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.TakaInitialAmount
import com.brivevex.onemobileapp.R
import giro.GiroFormFragment
import org.koin.android.ext.android.inject
import xp.SavingPlanView
import java.math.BigDecimal

/**
 * Taka iB's first deposit: a share of the plan's total (monthly amount times term) within the
 * bounds the bank gave; the bank then calculates the plan with it.
 */
class TakaInitialAmountFragment : GiroFormFragment() {

    private val repository: ProductRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val data = BundleCompat.getParcelable(requireArguments(), ".data", TakaInitialAmount::class.java) ?: TakaInitialAmount()
        val total = data.amount.value.multiply(data.tenor)
        title.setText(R.string.taka_ib_initial_amount)
        details.text = getString(
            R.string.taka_ib_initial_amount_rule,
            share(total, data.minimumPercentage), share(total, data.maximumPercentage), total.toPlainString()
        )
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.setHint(R.string.taka_ib_initial_amount_hint)
        next.setOnClickListener {
            val initial = input.text.toString().ifEmpty { "0" }.toBigDecimalOrNull() ?: return@setOnClickListener
            val request = SavingPlanTargetCalculateRequest(data.amount.value, initial, data.tenor.toDouble())
            callServer({ repository.calculateSavingPlan(request) }) { (requireActivity() as SavingPlanView).onCalculateSuccess(it) }
        }
    }

    private fun share(total: BigDecimal, percentage: Int): String =
        total.multiply(BigDecimal(percentage)).divide(BigDecimal(100)).stripTrailingZeros().toPlainString()
}
