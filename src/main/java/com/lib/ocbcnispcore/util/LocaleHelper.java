package com.lib.ocbcnispcore.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language ("in" for Indonesian, the default, or "en"), kept across starts and applied
 * to the given context's and the application's resources.
 */
public class LocaleHelper {
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public static String getLanguage(Context context) {
        return preferences(context).getString(SELECTED_LANGUAGE, "in");
    }

    public static Context setLocale(Context context, String language) {
        if (language == null || language.isEmpty()) {
            language = getLanguage(context);
        }
        language = language.toLowerCase(Locale.ROOT);
        preferences(context).edit().putString(SELECTED_LANGUAGE, language).apply();

        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        if (context.getApplicationContext() != null) {
            updateResources(context.getApplicationContext().getResources(), locale);
        }
        return context;
    }

    private static void updateResources(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("LocaleHelper", Context.MODE_PRIVATE);
    }
}
