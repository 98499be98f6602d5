/** Stand-in for androidx.appcompat's AppCompatActivity: a ComponentActivity with the support action bar calls and the app-wide night mode. */
package androidx.appcompat.app;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toolbar;

import androidx.activity.ComponentActivity;

public class AppCompatActivity extends ComponentActivity {
    private ActionBar supportActionBar;

    public AppCompatActivity() {
    }

    /** Forces the night bits of AppCompatDelegate's mode, when it names one, on this activity's configuration. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        int night = AppCompatDelegate.nightBits();
        if (night != Configuration.UI_MODE_NIGHT_UNDEFINED) {
            // Only the night bits are set; every other field stays undefined and so unchanged.
            Configuration override = new Configuration();
            override.uiMode = night;
            applyOverrideConfiguration(override);
        }
    }

    /** The window's action bar (or the toolbar set as one), null when there is none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar framework = getActionBar();
        if (framework == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.framework != framework) {
            supportActionBar = new ActionBar(framework);
        }
        return supportActionBar;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
