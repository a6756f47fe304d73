package document

import android.content.Context
import com.brivevex.onemobileapp.R

/** The identity document a customer uploads: the Indonesian ID card (KTP), a passport, the tax card (NPWP). */
enum class DocumentType(private val successMessage: Int) {
    KTP(R.string.upload_success_ktp),
    PASSPORT(R.string.upload_success_passport),
    NPWP(R.string.upload_success_npwp),
    SELFIE_KTP(R.string.upload_success_ktp),
    UNKNOWN(R.string.upload_success_passport);

    fun getSuccessMessage(context: Context): String = context.getString(successMessage)

    /** The document's name, as its upload steps title it. */
    fun getTitle(context: Context): String = context.getString(
        when (this) {
            KTP, SELFIE_KTP -> R.string.document_ktp
            NPWP -> R.string.document_npwp
            else -> R.string.document_passport
        }
    )
}

/** Which task the document upload belongs to. */
enum class NavigationMode {
    UPLOAD_BO,
    UPLOAD_NTI,
    GOLD_SAVINGS_NATIONAL_IDENTITY_VERIFICATION,
    GIRO,
    GIRO_MUDHARABAH,
    NYALA_BUSINESS,
    NYALA_TWO_ZERO
}
