package verification

/**
 * The SMS-code screen's host (VerificationActivity), as its code step (VerificationFragment) sees it.
 */
interface VerificationListener {

    /** The code was right and only the code was asked for: the screen closes with RESULT_OK. */
    fun finishWithOk()

    /** The code bound this device: on to the app (or to confirming access). */
    fun navigateAfterVerify()

    /** The code was right and the user still has to create a transaction PIN. */
    fun startPinTransaction()
}
