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
