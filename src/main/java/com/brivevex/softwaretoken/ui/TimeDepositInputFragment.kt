package com.brivevex.softwaretoken.ui

import com.brivevex.softwaretoken.ui.PinTransactionModes.PinModeType

/**
 * The transaction PIN screen's host (PinTransactionActivity), as its PIN step (PinTransactionModes)
 * sees it.
 */
interface TimeDepositInputFragment {

    /** A verification step is done: [otp] from the server for the entered [pin]. */
    fun onPinSubmitted(pinMode: PinModeType, otp: String, pin: String)

    /** A step's action: the next step of creating or changing the PIN, or "forgot PIN". */
    fun onPinModeAction(pinMode: PinModeType)
}
