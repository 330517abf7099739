/*
 * Maps an index into two parallel arrays, display names and language codes, onto the app's locale.
 * getLanguage turns the current locale back into a name. updateLocale saves the chosen index, then
 * sets that language as the default locale and on both the application's and the given context's
 * resources.
 */
package app.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The languages the app offers, the one its screens use and the switch between them. A switch is
 * kept in AppPreference and applied to the default locale and to the resources, so that screens
 * built afterwards use it.
 */
public final class LocaleUtils {
    /**
     * Kept in the same order as languages: locales[i] names languages[i], so the two arrays must
     * change together.
     */
    public static final CharSequence[] locales = {"English", "Español", "Português", "Français", "Deutsch",
            "Русский", "Tiếng Việt", "Türkçe"};
    private static final String[] languages = {"en", "es", "pt", "fr", "de", "ru", "vi", "tr"};

    private LocaleUtils() {
    }

    /**
     * The name of the language that the context's resources use.
     */
    public static CharSequence getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        for (int i = 0; i < languages.length; i++) {
            // Matching uses the language code alone, so a regional locale such as pt-BR still
            // shows "Português".
            if (languages[i].equals(locale.getLanguage())) return locales[i];
        }
        // A language not in the list is named in its own language, for example "italiano" for it.
        return locale.getDisplayLanguage(locale);
    }

    public static void updateLocale(Context context, int index) {
        // index must be between 0 and 7, the arrays' range.
        AppPreference.get(context).saveSelectedLanguageIndex(context, index);
        Locale locale = new Locale(languages[index]);
        Locale.setDefault(locale);
        // Both are updated because the given context's resources may belong to an activity and be
        // separate from the application's.
        for (Resources resources : new Resources[]{context.getApplicationContext().getResources(), context.getResources()}) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
