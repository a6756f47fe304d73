package localization

import java.util.Locale

/** Whether [locale] speaks the language with ISO code [languageCode] ("en", "in"…). */
fun isLocale(languageCode: String, locale: Locale): Boolean = locale.language.equals(languageCode, ignoreCase = true)
