package ah

import android.view.View
import com.brivevex.byon.ui.setting.card_management.debitcard.activation.DebitCardInputExpiredDateActivity

/**
 * The activation button of the card activation screen (its [step], the activation's third): the
 * card is checked with the digits and expiry date given.
 */
class ActionClickListener3(private val step: Int, private val activity: DebitCardInputExpiredDateActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.viewModel.validate(activity.card.number, activity.binding.chooseExpiredDateTextField.text)
    }
}
