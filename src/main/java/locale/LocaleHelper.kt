package locale

import android.content.Context
import language.Language
import java.util.Locale

/**
 * The language the user chose for the app (Indonesian until they choose), kept in preferences.
 */
object LocaleHelper {

    private const val PREFS = "locale"
    private const val KEY_LANGUAGE = "language"

    fun getCurrentLanguage(context: Context): Language =
        Language.fromCode(
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_LANGUAGE, Language.ID.code).orEmpty()
        )

    fun setLanguage(context: Context, language: Language) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_LANGUAGE, language.code).apply()
    }

    fun getLocale(context: Context): Locale = getCurrentLanguage(context).let { Locale(it.code, it.country) }

    fun getLanguageCode(context: Context): String = getCurrentLanguage(context).code
}
