/*
 * Keeps the chosen language code and a shown-once flag in two private SharedPreferences files, and
 * applies the stored code to an activity's resources. Both files use the entry name "key". The
 * language defaults to "en" and the flag defaults to false.
 */
package com.renberen.gfxtool.booster.ff.localization;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocalizationUtil {

    public static String getSelectedLanguage(Context context) {
        return context.getSharedPreferences("LocalizationPref", Context.MODE_PRIVATE).getString("key", "en");
    }

    public static void setSelectedLanguage(Context context, String languageCode) {
        context.getSharedPreferences("LocalizationPref", Context.MODE_PRIVATE).edit().putString("key", languageCode).apply();
    }

    /**
     * Sets the JVM default locale and the activity's resource configuration from the stored code.
     * Strings loaded afterwards use it, while views already inflated keep their current text.
     */
    public static void setLocale(Activity activity) {
        String languageCode = getSelectedLanguage(activity);
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static boolean isLanguageScreenShowed(Context context) {
        return context.getSharedPreferences("LanguagesShowPref", Context.MODE_PRIVATE).getBoolean("key", false);
    }

    public static void setLanguageScreenShowed(Context context) {
        context.getSharedPreferences("LanguagesShowPref", Context.MODE_PRIVATE).edit().putBoolean("key", true).apply();
    }

}
