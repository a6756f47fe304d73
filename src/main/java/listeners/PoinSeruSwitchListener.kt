package listeners

import android.view.View
import com.brivevex.byon.common_ui.widget.OneSwitchMenuCard
import com.brivevex.byon.domain.model.PoinSeruInquiry
import com.brivevex.byon.domain.model.PointSeru
import com.brivevex.byon.ui.transaction.transactionsummary.PurchaseSummaryActivity

/**
 * Paying with Poin Seru switched on: the summary shows the points deducted (all available ones, at
 * the inquiry's rate) and what they are worth.
 */
class PoinSeruSwitchListener(
    private val activity: PurchaseSummaryActivity,
    private val view: OneSwitchMenuCard,
    private val inquiry: PoinSeruInquiry,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (view.switch.isChecked) {
            activity.bindPoinSeruDeduction(
                PointSeru(available = inquiry.balance.available, amount = inquiry.balance.amount, rate = inquiry.poinSeruRate.rate)
            )
        }
    }
}
