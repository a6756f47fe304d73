package listeners

import android.view.View
import com.brivevex.byon.common_ui.widget.OneSwitchMenuCard
import com.brivevex.byon.domain.model.PoinSeruInquiry
import com.brivevex.byon.domain.model.PointSeru
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryViewModel

/**
 * Paying with Poin Seru switched on: the payment uses the points (all available ones, at the
 * inquiry's rate) and the summary shows them deducted and what they are worth; switched off, neither.
 */
class PoinSeruSwitchListener(
    private val activity: PurchaseSummaryActivity,
    private val view: OneSwitchMenuCard,
    private val inquiry: PoinSeruInquiry,
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.viewModel.dispatch(
            PurchaseSummaryViewModel.Event.UsePoinSeru(
                if (view.switch.isChecked) PointSeru(available = inquiry.balance.available, amount = inquiry.balance.amount, rate = inquiry.poinSeruRate.rate)
                else PointSeru()
            )
        )
    }
}
