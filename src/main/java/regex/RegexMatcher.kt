package regex

import validation.RegexPattern

/** Matches text against the app's patterns. */
object RegexMatcher {
    fun matches(pattern: RegexPattern, text: String): Boolean = pattern.matches(text)
}
