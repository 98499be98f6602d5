package app.screens;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.renberen.gfxtool.booster.ff.MainActivity;

/**
 * Action 1 opens the store page of packageName, the store app first and the web page when no store
 * app is there. Action 0 starts the game intent it was given.
 */
public final class ContinueClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MainActivity activity;
    public final String packageName;
    public final Intent intent;

    public ContinueClickListener(int action, MainActivity activity, String packageName) {
        this.action = action;
        this.activity = activity;
        this.packageName = packageName;
        this.intent = null;
    }

    public ContinueClickListener(GameSelectClickListener listener, Intent intent) {
        this.action = 0;
        this.activity = listener.activity;
        this.packageName = null;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 1:
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException exp) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                break;

            default:
                activity.startActivity(intent);
                break;
        }
    }
}
