package transfer

/**
 * How often a scheduled transfer repeats; the transfer requests send the first letter of the name
 * ("D", "W", "M") as its interval.
 */
enum class TransferFrequency {
    DAILY,
    WEEKLY,
    MONTHLY
}
