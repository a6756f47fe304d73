package gz

/** Given the one-time code the transaction PIN gave. */
fun interface PinVerifiedCallback {
    fun onPinVerified(otp: String)
}
