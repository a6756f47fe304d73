package summary

/**
 * Where a list of online transactions comes from: the customer's accounts at this bank (the only
 * source the app names; a history shown without a source is one of these).
 */
enum class HistorySource {
    OWN_BANK
}
