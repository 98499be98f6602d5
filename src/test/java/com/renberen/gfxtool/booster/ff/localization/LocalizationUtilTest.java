package com.renberen.gfxtool.booster.ff.localization;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalizationUtilTest {
    @Test
    public void storedLanguageBecomesTheActivityLocale() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertEquals("en", LocalizationUtil.getSelectedLanguage(activity));
        LocalizationUtil.setSelectedLanguage(activity, "ja");
        LocalizationUtil.setLocale(activity);
        assertEquals("ja", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
