/*
 * Stores one consent flag in the private "ConsentPref" preferences and reads it back. The setter
 * writes with apply, so the write finishes in the background. The getter returns true when nothing
 * has been stored yet.
 */
package com.renberen.gfxtool.booster.ff.consentmanager;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentUtil {
    public static void setConsentGranted(Context context, boolean consentGranted) {
        SharedPreferences preferences = context.getSharedPreferences("ConsentPref", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("key", consentGranted).apply();
    }

    public static boolean isConsentGranted(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ConsentPref", Context.MODE_PRIVATE);
        return preferences.getBoolean("key", true);
    }
}
