package journey

/**
 * The product journey a screen belongs to, as the analytics and the transaction screens name it.
 */
enum class JourneyType {
    UNSPECIFIED,
    TRANSFER,
    PAYMENT,
    REQUEST_TRANSFER,
    QRIS,
    FOREX,
    SOCMED,
    SID,
    BONDS,
    MUTUAL_FUNDS,
    DEPOSITO,
    TIME_DEPOSIT_LOAN,
    TAKA_CASHBACK,
    TAKA_FIX,
    LOAN_ON_PHONE,
    CHANGE_CC_PIN,
    CREDIT_CARD_ACTIVATION_CREATE_PIN,
    CREDIT_CARD_INSTALLMENT,
    CREDIT_CARD_LIMIT_INCREASE
}
