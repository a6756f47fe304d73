package co.renlevex.oneboarding.util

object LocalKey {

    /**
     * Hawk storage keys. Renaming a value orphans whatever was saved under the old one.
     */
    const val TNC_AGREEMENT = ".tncAgreement"

    const val PAGE_PATH = ".breadCrumb"

    const val NPWP_FILE = ".npwpFile"

    const val NPWP_SUBMISSION_TYPE = ".npwpSubmissionType"

    const val PACKAGE_KEY = ".packageKey"

    const val SUB_PRODUCT_LIST = ".subProductList"

    const val SUB_PRODUCT_SELECT = ".subProductSelect"

    /**
     * Kept separate from TNC_AGREEMENT so the two values can be stored side by side.
     */
    const val TNC_KEY = ".tncKey"

    // User
    const val USER_INFO = ".userInfo"

    const val ADDRESS_TYPE = ".addressType"

    const val KTP_ADDRESS = ".ktpAddress"

    const val DOMICILE_ADDRESS = ".domicileAddress"

    const val MAIL_ADDRESS = ".mailAddress"

    const val SIGNATURE_FILE = ".signatureFile"

    // Occupation Info
    const val OCCUPATION_INFO = ".occupationInfo"

    // User Finance Info
    const val USER_FINANCE_INFO = ".userFinanceInfo"

    // Income Document List
    const val INCOME_DOCUMENT_LIST = ".incomeDocumentList"
    /**
     * The document type and the submission choice are stored apart. INCOME_SUBMISSION_TYPE is
     * meant to hold a value from IncomeDocumentSubmission.
     */
    const val INCOME_DOCUMENT_TYPE = ".incomeDocumentType"
    const val INCOME_SUBMISSION_TYPE = ".incomeSubmissionType"

    // Bo Data
    const val PERSONAL_INFO = ".personalInfo"

    // User KTP
    const val KTP_FILE = ".ktpFile"

    // User Info
    const val USER_KTP_INFO = ".userKtpInfo"

    // Occupation
    const val NO_OCCUPATION = ".noOccupation"

    // Bo KTP OCR
    const val BO_KTP_INFO = ".boKtpInfo"

    // Bo Occupation Info
    const val BO_OCCUPATION_INFO = ".boOccupationInfo"

    // Passport
    const val PASSPORT_FILE = ".passportFile"

    // Bo KTP
    const val BO_KTP_FILE = ".boKtpFile"

    // Bo Finance Info
    const val BO_FINANCE_INFO = ".boFinanceInfo"

    // Bo INFO
    const val BO_INFO = ".boInfo"

    // Security Info
    const val PROMO_CODE = ".promoCode"

    // Customer Account
    const val CUSTOMER_ACCOUNT = ".customerAccount"

    // KPM
    // Loan Calculator
    const val LOAN_CALCULATOR = ".loanCalculator"

    // Summary Calculator
    const val SUMMARY_CALCULATOR = ".summaryCalculator"

    // CC
    const val ALREADY_HAVE_CARD = ".alreadyHaveCard"

    /**
     * CC-only keys. Other flows leave them unset.
     */
    const val CARD_DELIVERY_TYPE = ".cardDeliveryType"

    const val SELECTED_CARD = ".selectedCard"

    const val ACCOUNT_TYPE = ".accountType"

    const val IS_OPEN_LAST_PAGE = ".openLastPage"

    /**
     * Untuk menyediakan key dengan menyatukan dengan flow nya
     */
    fun getPagePathKey(flow: Flow): String {
        // SAVING and KPM both get an empty suffix, so they share one key. Appended to PAGE_PATH,
        // CC gives ".breadCrumb.cc".
        return when (flow) {
            Flow.CC -> ".cc"
            Flow.KPR -> ".kpr"
            else -> ""
        }
    }
}
