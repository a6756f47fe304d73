package ut

import com.brivevex.byon.core.model.remote.goldsavings.PegadaianOffice

/** What the gold savings verification's steps ask of their screen. */
interface VerificationNavigator {
    fun restart()
    fun setBackPressEnabled(enabled: Boolean)
    fun onIdentityImageCaptured(imageBase64: String)
    fun onOfficeSelected(selectedPegadaianOffice: PegadaianOffice)
    fun onDocumentTypeSelected(code: String)
    fun openReferenceNumberScreen(referenceNumber: String)
}
