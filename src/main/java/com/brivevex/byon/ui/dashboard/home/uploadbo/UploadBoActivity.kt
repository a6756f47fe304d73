package com.brivevex.byon.ui.dashboard.home.uploadbo

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.ErrorType
import document.DocumentType
import document.NavigationMode
import documentupload.DocumentUploadFragment
import extensions.getSerializable
import ktpimage.KtpImageFragment
import ktpinput.KtpInputFragment
import ntidocument.NtiDocumentFragment
import passportimage.PassportImageFragment
import success.SuccessType
import uploadboview.UploadBoView

/**
 * Activity responsible for handling the Upload BO process.
 *
 * Hosts the [UploadBoView] flow, switching to KTP or passport upload fragments based on [DocumentType].
 *
 * @see UploadBoView
 */
class UploadBoActivity : BaseToolbarActivity(), UploadBoView {
    /**
     * Assigned only in initScreen; showSuccessMessage and showDocumentUpload read it, so calling
     * either before initScreen throws UninitializedPropertyAccessException.
     */
    private lateinit var documentType: DocumentType
    private var backPressEnabled: Boolean = true
    /**
     * Set in initScreen to "" when the intent has no reference number, so the image fragments can
     * receive an empty string.
     */
    private lateinit var referenceNumber: String
    private val navigationMode = NavigationMode.UPLOAD_BO

    /**
     * Populates intent extras, including [documentType] and [referenceNumber], then opens [NtiDocumentFragment].
     *
     * If no document type is provided, defaults to [DocumentType.UNKNOWN].
     */
    override fun setupViews() {
        // The toolbar back goes through onBackPressed, so backPressEnabled blocks the toolbar
        // arrow and the system back alike.
        setToolbarBackAction {
            this.onBackPressed()
        }

        intent.run {
            // A missing or unreadable type becomes UNKNOWN, which showSuccessMessage treats like
            // any non-KTP type and shows the passport success page.
            documentType = getSerializable(".type", DocumentType::class.java)
                ?: DocumentType.UNKNOWN
            referenceNumber = getStringExtra(".reference_number").orEmpty()
        }
        addFragmentWithRandomTag(NtiDocumentFragment().apply {
            arguments = bundleOf(
                ".documenType" to this@UploadBoActivity.documentType,
                ".modeKey" to this@UploadBoActivity.navigationMode
            )
        })
    }

    /**
     * Shows the success message after document upload completion.
     *
     * Uses [DocumentType.getSuccessMessage] with [SuccessType.SUCCESS_UPLOAD_BO_KTP] if [DocumentType.KTP]; otherwise [SuccessType.SUCCESS_UPLOAD_BO_PASSPORT].
     */
    override fun showSuccessMessage() {
        // Only KTP gets the KTP success type; every other value, UNKNOWN included, takes the
        // passport branch.
        if (documentType == DocumentType.KTP) {
            this.showSuccessPage(
                type = SuccessType.SUCCESS_UPLOAD_BO_KTP,
                message = documentType.getSuccessMessage(this)
            )
        } else {
            this.showSuccessPage(
                type = SuccessType.SUCCESS_UPLOAD_BO_PASSPORT,
                message = documentType.getSuccessMessage(this)
            )
        }
    }

    /**
     * Displays an error dialog with the provided [errorType], [actionNext] and [onDismiss] callbacks.
     *
     * @param errorType The error descriptor shown in the dialog.
     * @param actionNext Callback for the next action.
     * @param onDismiss Callback when dialog is dismissed.
     */
    override fun showError(
        errorType: ErrorType,
        actionNext: () -> Unit,
        onDismiss: () -> Unit
    ) {
        this.showErrorDialog(
            errorType = errorType,
            actionNext = actionNext,
            dismissListener = onDismiss
        )
    }

    /**
     * Loads the document upload fragment corresponding to the current [documentType].
     */
    override fun showDocumentUpload() {
        addFragmentWithRandomTag(
            DocumentUploadFragment.newInstance(
                documentType,
                navigationMode
            )
        )
    }

    /**
     * Displays the image upload fragment of the document other than the ID card (a passport, an
     * NPWP) with the given [passportImage].
     */
    override fun showPassportImageUpload(passportImage: String) {
        addFragmentWithRandomTag(PassportImageFragment().apply {
            arguments = bundleOf(
                "ARGS_PASSPORT_IMAGE" to passportImage,
                "ARGS_REFERENCE_NUMBER" to this@UploadBoActivity.referenceNumber,
                "ARGS_DOCUMENT_TYPE" to this@UploadBoActivity.documentType
            )
        })
    }

    /**
     * Shows the KTP image upload fragment with the given [imageKtp].
     *
     * @param imageKtp KTP image string.
     */
    override fun showKtpImageUpload(imageKtp: String) {
        addFragmentWithRandomTag(KtpImageFragment().apply {
            arguments = bundleOf(
                "ARGS_KTP_IMAGE" to imageKtp,
                "ARGS_REFERENCE_NUMBER" to this@UploadBoActivity.referenceNumber
            )
        })
    }

    /**
     * Shows the KTP input fragment with name, address, KTP number, reference number and image.
     *
     * @param name KTP name attribute.
     * @param address KTP address attribute.
     * @param ktpNumber KTP number attribute.
     * @param referenceNumber Reference number.
     * @param imageKtp KTP image string.
     */
    override fun showKtpInput(
        name: String,
        address: String,
        ktpNumber: String,
        referenceNumber: String,
        imageKtp: String
    ) {
        // The referenceNumber here is the parameter, which shadows the field, so the caller's
        // value is passed rather than the one read from the intent.
        addFragmentWithRandomTag(KtpInputFragment().apply {
            arguments = bundleOf(
                "ARGS_KTP_NAME" to name,
                "ARGS_KTP_ADDRESS" to address,
                "ARGS_KTP_NUMBER" to ktpNumber,
                "ARGS_KTP_REFERENCE_NUMBER" to referenceNumber,
                "ARGS_KTP_IMAGE" to imageKtp
            )
        })
    }

    override fun setBackPressEnabled(enabled: Boolean) {
        backPressEnabled = enabled
    }

    /**
     * Handles the system back button press event.
     *
     * If [backPressEnabled] is set to true, the default back navigation behavior
     * is executed by calling the superclass implementation. Otherwise, the back
     * press action is ignored.
     *
     */
    override fun onBackPressed() {
        if (backPressEnabled) super.onBackPressed()
    }

    /**
     * The keys built here must stay equal to the ".type" and ".reference_number" keys read in
     * initScreen, or the type falls back to UNKNOWN and the number to "".
     */
    class ArgsFactory {
        companion object {
            /**
             * Returns pairs ready to spread into a vararg call such as bundleOf(*buildArgs(ref,
             * type)); the order in the array is type first, then reference number.
             */
            fun buildArgs(referenceNumber: String, type: DocumentType): Array<out Pair<String, Any?>> {
                return arrayOf(
                    ".type" to type,
                    ".reference_number" to referenceNumber
                )
            }
        }
    }
}
