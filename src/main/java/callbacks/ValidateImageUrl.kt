package callbacks

import com.brivevex.byon.ui.setting.card_management.creditcard.detail.dragonpass.DragonPassLandingActivity

/** The card header's back button on the DragonPass screen: leaves it. */
class ValidateImageUrl(private val activity: DragonPassLandingActivity) : () -> Unit {
    override fun invoke() = activity.onBackPressedDispatcher.onBackPressed()
}
