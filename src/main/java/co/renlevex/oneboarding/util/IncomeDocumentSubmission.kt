package co.renlevex.oneboarding.util

/**
 * Ada pilihan "Later" untuk Income Document Submission
 * Kita tampung disini
 * (Untuk cara deteksi ketika sudah memilih nya
 */
object IncomeDocumentSubmission {

    /**
     * Exact, case-sensitive literals for the two submission choices.
     */
    const val LATER = "Later"
    const val SUBMIT = "Submit"

}
