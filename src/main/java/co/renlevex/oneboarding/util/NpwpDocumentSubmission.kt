/*
 * Holds string constants for the three choices on NPWP document submission.
 */
package co.renlevex.oneboarding.util

object NpwpDocumentSubmission {
    const val SUBMIT = "Submit"
    const val LATER = "Later"
    const val SKIP = "Skip"
}
