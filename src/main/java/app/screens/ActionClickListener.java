package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renberen.gfxtool.booster.ff.GFX_Activity;
import com.renberen.gfxtool.booster.ff.Progress_Activity;

/**
 * Action 4 applies the GFX choices, action 5 launches the boosted game and action 6 opens the
 * privacy policy. The target's type must match the action.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 4: { // save the GFX choices, then apply them
                GFX_Activity activity = (GFX_Activity) target;
                activity.sharedPreferences.edit()
                        .putString("resolution", activity.resolutionSpinner.getSelectedItem().toString())
                        .putString("style", activity.styleSpinner.getSelectedItem().toString())
                        .putString("graphics", activity.graphicsSpinner.getSelectedItem().toString())
                        .putString("shadow", activity.shadowSpinner.getSelectedItem().toString())
                        .putString("fps", activity.fpsSpinner.getSelectedItem().toString())
                        .putString("graphics_api", activity.graphicsApiSpinner.getSelectedItem().toString())
                        .putBoolean("settings", activity.rememberCheckBox.isChecked())
                        .apply();
                // The storage folder is asked for once; its permission is kept afterwards.
                if (activity.getContentResolver().getPersistedUriPermissions().isEmpty()) {
                    activity.showSafFolderDialog();
                } else {
                    Intent intent = new Intent(activity, Progress_Activity.class);
                    intent.putExtra("activity", "GFX Tool");
                    activity.startActivity(intent);
                }
                break;
            }

            case 5: { // launch the game
                Progress_Activity activity = (Progress_Activity) target;
                Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getIntent().getStringExtra("_id"));
                if (launch != null) {
                    activity.startActivity(launch);
                }
                break;
            }

            default: { // privacy policy
                ((android.app.Activity) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/home")));
                break;
            }
        }
    }
}
