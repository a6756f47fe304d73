package tv

import com.brivevex.byon.common_ui.base.BaseActivity

/** A rating the bank refused: call the bank's call centre. */
class RatingErrorCallAction(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        activity.callCallCenter()
    }
}
