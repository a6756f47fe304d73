package card

/**
 * A bank card's network; mirrors RemoteBankCardProvider by constant name.
 */
enum class CardType {
    UNSPECIFIED,
    VISA,
    MASTERCARD,
    GPN
}
