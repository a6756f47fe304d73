package validation

/** Text patterns the screens check. */
enum class RegexPattern(val regex: Regex) {
    /** An app link (byon://...). */
    DEEPLINK(Regex("^byon://.+")),

    /** A date and time as receipts show it ("05 Jan 2025 10:15"). */
    DAILY_DATE_TIME(Regex("^\\d{2} \\w{3} \\d{4} \\d{2}:\\d{2}$"));

    fun matches(text: String): Boolean = regex.matches(text)
}
