package otp

/** The transaction PIN screen's opener, under the package the card screens import it from. */
typealias PinDialogLauncher = pindialog.PinDialogLauncher
