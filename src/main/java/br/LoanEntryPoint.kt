package br

/** Which loan flow opened the tenor choice (TenorFragment), and so who hears the chosen tenor. */
enum class LoanEntryPoint {
    /** The credit card's cash disbursement (CreditCardDisbursementListener). */
    CREDIT_CARD_LOAN_PHONE,
}
