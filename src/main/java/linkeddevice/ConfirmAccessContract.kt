package linkeddevice

import com.brivevex.byon.common_ui.models.ErrorType

/** What the error screen's next button does. */
typealias ErrorAction = () -> Unit

/** What the error screen's later button does. */
typealias ErrorLaterAction = () -> Unit

/**
 * The access confirmation screen's host (ConfirmAccessActivity), as its steps see it.
 */
interface ConfirmAccessContract {

    fun showError(errorType: ErrorType, actionNext: ErrorAction, actionLater: ErrorLaterAction)

    /** This device may now use the app: on to home. */
    fun onAccessConfirmed()
}
