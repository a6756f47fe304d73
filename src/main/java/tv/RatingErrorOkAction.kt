package tv

/** A rating the bank refused: the customer stays on the rating form to try again. */
@Suppress("UNUSED_PARAMETER")
class RatingErrorOkAction(activity: android.app.Activity) : () -> Unit {

    override fun invoke() {
    }
}
