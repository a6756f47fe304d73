package listener

import android.view.View
import com.brivevex.byon.domain.model.Proposition
import com.brivevex.byon.ui.dashboard.apply.nyalabusiness.NyalaBenefitActivity
import com.brivevex.byon.ui.dashboard.apply.nyalabusiness.NyalaBenefitViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * A tap on a card of the benefits screen; [kind] says which: 2 is the beyond-banking card, which
 * opens the proposition's beyond-banking package.
 */
class CheckboxSelectionClickListener(
    private val kind: Int,
    private val proposition: Proposition,
    private val activity: NyalaBenefitActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == BEYOND_BANKING && proposition.nonTransactionBenefit.title.isNotEmpty()) {
            activity.getViewModel<NyalaBenefitViewModel>().onEvent(NyalaBenefitViewModel.Event.OpenBeyondBanking)
        }
    }

    private companion object {
        const val BEYOND_BANKING = 2
    }
}
