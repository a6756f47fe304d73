package tv

import com.brivevex.byon.domain.model.Menu

/** What the app-rating screens ask of their host (AppRatingActivity). */
interface RatingNavigator {

    fun showRatingMenu(ratingMenu: Menu)

    fun showRatingResult(successTitle: String, successMessage: String, isSuccess: Boolean)

    fun openLiveChat()
}
