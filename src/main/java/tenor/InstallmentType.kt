package tenor

/** What a tenor choice converts into installments (ConvertInstallmentFragment). */
enum class InstallmentType {
    /** Credit card transactions; the screen hears the choice through [InstallmentActivityCallbacks]. */
    CREDIT_CARD_INSTALLMENT,
}
