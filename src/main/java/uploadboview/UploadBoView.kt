package uploadboview

import com.brivevex.byon.common_ui.models.ErrorType

/** What the beneficial-owner upload's steps ask of their screen (UploadBoActivity). */
interface UploadBoView {
    fun showSuccessMessage()
    fun showError(errorType: ErrorType, actionNext: () -> Unit, onDismiss: () -> Unit)
    fun showDocumentUpload()
    fun showPassportImageUpload(passportImage: String)
    fun showKtpImageUpload(imageKtp: String)
    fun showKtpInput(name: String, address: String, ktpNumber: String, referenceNumber: String, imageKtp: String)
    fun setBackPressEnabled(enabled: Boolean)
}
