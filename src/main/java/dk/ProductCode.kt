package dk

/** A product's code as the bank's terms and conditions know it. */
enum class ProductCode(val code: String) {
    CREDIT_CARD_DISBURSEMENT("CREDIT_CARD_DISBURSEMENT"),
}
