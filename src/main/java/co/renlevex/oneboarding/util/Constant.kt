/*
 * Holds shared constants for the onboarding flow: package keys, form field tags, length limits,
 * the signature file name, KPR type keys, a document-delete success code and platform amount
 * bounds.
 */
package co.renlevex.oneboarding.util

class Constant {
    companion object {
        val PACKAGE_KEY_NYALA = "NYALA_IND"
        val PACKAGE_KEY_NYALA_BISNIS = "NYALA_BIS"
        val PACKAGE_KEY_BASIC_PLAN = "BASIC_PLAN"

        val COMPANY_NAME_TAG = "ob_company_name"
        val WORKING_DATE_TAG = "ob_working_date"
        val MONTHLY_INCOME_TAG = "ob_monthly_income"
        val OTHER_TAG = "ob_other"

        val ACCOUNT_NUMBER_LENGTH = 12

        val MAX_NAME_LENGTH = 40

        val DEFAULT_LENGTH_FIELD = 100
        val TIN_LENGTH_FIELD = 16
        val SUM_ADDRESS_LENGTH_FIELD = 500
        val SIGNATURE_FILE_NAME = "signature.png"
        val KPR_SYARIAH = "SYARIAH"
        val KPR_KONVEN = "KONVEN"
        val SUCCESS_DOC_DELETE_CODE = "000"
        /**
         * MAX_PLATFORM is beyond the Int range, so Kotlin types it as Long, while MIN_PLATFORM and
         * the other numbers are Int.
         */
        val MIN_PLATFORM = 50000000
        val MAX_PLATFORM = 15000000000
    }
}
