package cardholder

/**
 * Who holds a bank card; mirrors RemoteBankCardHolderType by constant name.
 */
enum class CardHolderType {
    UNSPECIFIED,
    SUPPLEMENTARY,
    PRIMARY
}
