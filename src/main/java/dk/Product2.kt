package dk

/** A product whose terms the server keeps under [code]. */
enum class Product2(val code: String) {
    DELETE_ACCOUNT("DELETE_ACCOUNT"),
    CREDIT_CARD_LIMIT_INCREASE("CREDIT_CARD_LIMIT_INCREASE")
}
