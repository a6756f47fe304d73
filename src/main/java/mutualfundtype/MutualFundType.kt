package mutualfundtype

/** Which mutual fund transaction a form is for. */
enum class MutualFundType {
    MUTUALFUND_BUY,
    MUTUALFUND_SELL,
    MUTUALFUND_SWITCH
}
