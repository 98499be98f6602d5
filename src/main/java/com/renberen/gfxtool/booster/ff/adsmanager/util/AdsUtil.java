/*
 * Stores one banner-order flag in private shared preferences. Reads return true until
 * setBannerAdOrder has written a value, and apply() saves the change asynchronously.
 */
package com.renberen.gfxtool.booster.ff.adsmanager.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

@Keep
public class AdsUtil {

    public static boolean isBannerAdOrder(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AdOrderPref", Context.MODE_PRIVATE);
        return prefs.getBoolean("AdOrder", true);
    }

    public static void setBannerAdOrder(Context context, boolean newAdOrder) {
        SharedPreferences prefs = context.getSharedPreferences("AdOrderPref", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("AdOrder", newAdOrder).apply();
    }
}
