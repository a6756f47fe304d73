package resource

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** A context whose resources speak [locale]. */
object LocaleContextWrapper {

    fun wrap(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
