package callback

import com.brivevex.byon.common_ui.base.BaseActivity

/**
 * The internet-banking token screen's host, as its PIN step sees it: after the PIN, either scan
 * the bank's QR code or type the challenge code; then show the response code.
 */
interface PinCallback {
    fun showPinSuccess(otpCode: String)
    fun startQrScan(otpCode: String)
    fun startChallengeCode(activity: BaseActivity, pin: String)
}
