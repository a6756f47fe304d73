package historymode

/** What the SBN list shows: the orders made (HISTORY), or the series held to redeem early (EARLY_REDEEM). */
enum class SbnRetailHistoryMode { HISTORY, EARLY_REDEEM }
