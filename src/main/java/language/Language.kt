package language

import java.util.Locale

/** The languages the app speaks: [code] is the locale language, [country] its country. */
enum class Language(val code: String, val country: String) {
    ID("in", "ID"),
    EN("en", "US");

    val locale: Locale
        get() = Locale(code, country)

    companion object {
        fun fromCode(code: String): Language = values().firstOrNull { it.code == code } ?: ID
    }
}
