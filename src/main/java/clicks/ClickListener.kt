package clicks

import android.view.View
import com.brivevex.byon.common_ui.widget.SliderAmountView
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.increaselimit.CreditCardIncreaseLimitActivity
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.increaselimit.CreditCardIncreaseLimitViewModel
import com.brivevex.onemobileapp.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * A click on the credit card's limit increase, by the number the screen gives it: [CONTINUE] (7)
 * is its continue button, which asks for the limit the slider shows once the slider finds it
 * within its bounds (else the slider shows why).
 */
class ClickListener(private val action: Int, private val activity: CreditCardIncreaseLimitActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (action == CONTINUE) {
            val amount = activity.findViewById<SliderAmountView>(R.id.increase_limit_amount).amount
            if (amount != SliderAmountView.INVALID_AMOUNT) activity.getViewModel<CreditCardIncreaseLimitViewModel>().validate(amount)
        }
    }

    companion object {
        const val CONTINUE = 7
    }
}
