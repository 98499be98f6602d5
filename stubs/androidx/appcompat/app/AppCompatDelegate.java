/**
 * Stand-in for androidx.appcompat's AppCompatDelegate: the app-wide night mode, which each
 * AppCompatActivity created afterwards applies to its configuration (open activities are not
 * recreated).
 */
package androidx.appcompat.app;

import android.content.res.Configuration;

public abstract class AppCompatDelegate {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_UNSPECIFIED = -100;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;
    public static final int MODE_NIGHT_AUTO_BATTERY = 3;

    private static int defaultNightMode = MODE_NIGHT_UNSPECIFIED;

    AppCompatDelegate() {
    }

    /** Sets the mode; an unknown value is ignored. */
    public static void setDefaultNightMode(int mode) {
        if (mode == MODE_NIGHT_FOLLOW_SYSTEM || mode == MODE_NIGHT_UNSPECIFIED || mode == MODE_NIGHT_NO
                || mode == MODE_NIGHT_YES || mode == MODE_NIGHT_AUTO_BATTERY) {
            defaultNightMode = mode;
        }
    }

    public static int getDefaultNightMode() {
        return defaultNightMode;
    }

    /** The uiMode night bits the current mode forces, or UI_MODE_NIGHT_UNDEFINED to follow the system. */
    static int nightBits() {
        switch (defaultNightMode) {
            case MODE_NIGHT_NO:
                return Configuration.UI_MODE_NIGHT_NO;
            case MODE_NIGHT_YES:
                return Configuration.UI_MODE_NIGHT_YES;
            default:
                return Configuration.UI_MODE_NIGHT_UNDEFINED;
        }
    }
}
