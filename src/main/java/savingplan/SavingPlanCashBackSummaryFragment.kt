package savingplan

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import cashback.SavingPlanCashBackView
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.TakaSpec
import com.brivevex.onemobileapp.R
import giro.GiroFormFragment
import org.koin.android.ext.android.inject

/**
 * The saving plan's summary as the bank works it out (installments, term, what the plan earns);
 * going on confirms it.
 */
class SavingPlanCashBackSummaryFragment : GiroFormFragment() {

    private val repository: ProductRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".taka-spec", TakaSpec::class.java) ?: TakaSpec()
        toolbarActivity.setToolbarTitle(getString(R.string.saving_plan_summary))
        title.text = spec.productName
        input.visibility = View.GONE
        next.isEnabled = false
        callServer({ repository.savingPlanSummary(spec) }) { summaries ->
            details.text = summaries.joinToString("\n") { "${it.title}: ${it.value}" }
            next.isEnabled = true
            next.setOnClickListener { (requireActivity() as SavingPlanCashBackView).showSpecConfirmation(spec.copy(summaries = summaries)) }
        }
    }
}
