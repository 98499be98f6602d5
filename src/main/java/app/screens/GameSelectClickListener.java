/*
 * Handles taps on the game tiles of MainActivity, with one listener per tile told apart by an
 * action code. Each active branch follows the same sequence: check and clear the activity's
 * canShowAds flag so repeated taps are ignored, then read the game's package name from the
 * activity. If that package is installed, Progress_Activity starts with the game's title, package,
 * icon and a non-premium flag; otherwise MainActivity's not-installed dialog is shown. Last, a
 * DelayedActionRunnable is posted on the activity's main handler to set canShowAds back to true
 * after 1200 ms. The PUBG Mobile branch puts a three-button dialog in front of the launch.
 */
package app.screens;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.renberen.gfxtool.booster.ff.MainActivity;
import com.renberen.gfxtool.booster.ff.Progress_Activity;
import com.renberen.gfxtool.booster.ff.R;

public final class GameSelectClickListener implements View.OnClickListener{
    /**
     * Fixed at construction and read on each tap. Code 2 does nothing, and any value other than 0
     * to 5 runs the default branch.
     */
    public final int action;

    /**
     * The flag, the package names and the handler used below all live on this activity, so every
     * listener built for it shares one canShowAds gate.
     */
    public final MainActivity activity;

    public GameSelectClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action){
            case 0: // pubg lite

                // The flag works as a debounce. It is cleared before any work, and only the posted
                // runnable sets it true again, so a tap on any tile sharing the flag is dropped
                // within 1200 ms of the last accepted one, whether or not the game was found.
                // Example: a tap at 0 ms clears it, a tap at 500 ms is ignored, and a tap at 1300
                // ms runs again.
                if (activity.canShowAds) {
                    activity.canShowAds = false;

                    String pubgLitePackage = activity.pubgLitePackage;

                    if (MainActivity.isPackageInstalled(activity, pubgLitePackage)) {
                        // The extras carry the display title, the mode string "Game", the package
                        // name under "_id", a drawable resource id under "icon" and isPremium
                        // false; every branch uses the same five keys.
                        Intent intent = new Intent(activity, Progress_Activity.class);
                        intent.putExtra("title", activity.getString(R.string.pubg_lite));
                        intent.putExtra("activity", "Game");
                        intent.putExtra("_id", pubgLitePackage);
                        intent.putExtra("icon", R.drawable.game_icon_pubg_lite);
                        intent.putExtra("isPremium", false);

                        activity.startActivity(intent);
                    } else {
                        // Reached when isPackageInstalled reports false; the flag is still
                        // restored by the runnable posted below.
                        MainActivity.showNotInstalledDialog(activity, activity.getString(R.string.pubg_lite), pubgLitePackage);
                    }

                    // Uses the same 1200 ms delay as the other branches.
                    activity.mainHandler.postDelayed(new DelayedActionRunnable(0, this), 1200);
                }
                break;

            case 1: // pubg new state

                if (activity.canShowAds) {
                    activity.canShowAds = false;

                    String pubgNewStatePackage = activity.pubgNewStatePackage;

                    if (MainActivity.isPackageInstalled(activity, pubgNewStatePackage)) {
                        Intent intent = new Intent(activity, Progress_Activity.class);
                        intent.putExtra("title", activity.getString(R.string.pubg_new_state));
                        intent.putExtra("activity", "Game");
                        intent.putExtra("_id", pubgNewStatePackage);
                        intent.putExtra("icon", R.drawable.game_icon_pubg_new_state);
                        intent.putExtra("isPremium", false);

                        activity.startActivity(intent);
                    } else {
                        MainActivity.showNotInstalledDialog(activity, activity.getString(R.string.pubg_new_state), pubgNewStatePackage);
                    }

                    // Passing this gives the runnable the listener whose activity field it uses to
                    // reset the flag.
                    activity.mainHandler.postDelayed(new DelayedActionRunnable(0, this), 1200);
                }
                break;

            // A tile wired with code 2 neither launches anything nor touches canShowAds.
            case 2:
                break;

            case 3: // free fire

                if (activity.canShowAds) {
                    activity.canShowAds = false;

                    String freeFirePackage = activity.freeFirePackage;

                    if (MainActivity.isPackageInstalled(activity, freeFirePackage)) {
                        Intent intent = new Intent(activity, Progress_Activity.class);
                        intent.putExtra("title", activity.getString(R.string.free_fire));
                        intent.putExtra("activity", "Game");
                        intent.putExtra("_id", freeFirePackage);
                        intent.putExtra("icon", R.drawable.game_icon_freefire);
                        intent.putExtra("isPremium", false);

                        activity.startActivity(intent);
                    } else {
                        MainActivity.showNotInstalledDialog(activity, activity.getString(R.string.free_fire), freeFirePackage);
                    }

                    // For DelayedActionRunnable, codes 4, 5, 6 and 7 behave the same as 0. The
                    // different numbers only label which branch posted the reset.
                    activity.mainHandler.postDelayed(new DelayedActionRunnable(4, this), 1200);
                }
                break;

            case 4: // free fire max

                if (activity.canShowAds) {
                    activity.canShowAds = false;

                    String freeFireMaxPackage = activity.freeFireMaxPackage;

                    if (MainActivity.isPackageInstalled(activity, freeFireMaxPackage)) {
                        Intent intent = new Intent(activity, Progress_Activity.class);
                        intent.putExtra("title", activity.getString(R.string.free_fire_max));
                        intent.putExtra("activity", "Game");
                        intent.putExtra("_id", freeFireMaxPackage);
                        intent.putExtra("icon", R.drawable.game_icon_freefire_max);
                        intent.putExtra("isPremium", false);

                        activity.startActivity(intent);
                    } else {
                        MainActivity.showNotInstalledDialog(activity, activity.getString(R.string.free_fire_max), freeFireMaxPackage);
                    }

                    activity.mainHandler.postDelayed(new DelayedActionRunnable(5, this), 1200);
                }
                break;

            case 5: // pubg mobile

                if (activity.canShowAds) {
                    activity.canShowAds = false;

                    String pubgPackage = activity.pubgPackage;

                    if (MainActivity.isPackageInstalled(activity, pubgPackage)) {
                        Intent intent = new Intent(activity, Progress_Activity.class);
                        intent.putExtra("title", activity.getString(R.string.pubg));
                        intent.putExtra("activity", "Game");
                        intent.putExtra("_id", pubgPackage);
                        intent.putExtra("icon", R.drawable.game_icon_pubg);
                        intent.putExtra("isPremium", false);

                        // For PUBG Mobile the intent is built but not started here. It goes to the
                        // positive button's ContinueClickListener instead of being started
                        // directly.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.customDailogStyle);

                        String message = activity.getString(R.string.if_want_to_use_gfx_tool_for_pubg_game_download_our_stable_gfx_tool_from_play_store_for_pubg);
                        alertDialogBuilder.setMessage(message);
                        // Message and all three buttons are set before create() builds the
                        // dialog. Listeners set afterwards would not be used.
                        alertDialogBuilder.setPositiveButton(R.string.continue_button, new ContinueClickListener(this, intent));

                        // DialogActionListener gets code 1 for the link button and code 0 for the
                        // cancel button; both keep this listener as their reference.
                        DialogActionListener gotoLinkListener = new DialogActionListener(this, 1);
                        alertDialogBuilder.setNegativeButton(R.string.goto_link, gotoLinkListener);

                        DialogActionListener cancelListener = new DialogActionListener(this, 0);
                        alertDialogBuilder.setNeutralButton(R.string.cancel, cancelListener);

                        AlertDialog dialog = alertDialogBuilder.create();
                        // getButton returns the buttons only after show() has built the dialog's
                        // views, so the text colours are set after it; earlier calls would return
                        // null.
                        dialog.show();
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.white));
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.white));
                        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(activity.getResources().getColor(R.color.white));
                    } else {
                        MainActivity.showNotInstalledDialog(activity, activity.getString(R.string.pubg), pubgPackage);
                    }

                    // The reset is posted at once, while the dialog may still be open, so the flag
                    // comes back after 1200 ms whatever the user picks.
                    activity.mainHandler.postDelayed(new DelayedActionRunnable(6, this), 1200);
                }
                break;

            default: // commando fps

                if (activity.canShowAds) {
                    activity.canShowAds = false;

                    String commandoPackage = activity.commandoPackage;

                    if (MainActivity.isPackageInstalled(activity, commandoPackage)) {
                        Intent intent = new Intent(activity, Progress_Activity.class);
                        intent.putExtra("title", activity.getString(R.string.commando_fps));
                        intent.putExtra("activity", "Game");
                        intent.putExtra("_id", commandoPackage);
                        intent.putExtra("icon", R.drawable.game_icon_fps_commando);
                        intent.putExtra("isPremium", false);

                        activity.startActivity(intent);
                    } else {
                        MainActivity.showNotInstalledDialog(activity, activity.getString(R.string.commando_fps), commandoPackage);
                    }

                    // Code 7 marks the reset as posted from the default branch.
                    activity.mainHandler.postDelayed(new DelayedActionRunnable(7, this), 1200);
                }
                break;
        }
    }
}
