/*
 * Button handler for the exit dialog. Code 0 only closes the dialog. Any other code first calls
 * the static onDestroy of the AdMob native and banner wrappers, then closes the dialog and sends
 * the host activity's task to the background instead of finishing it.
 */
package app.screens;

import android.content.DialogInterface;

import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobBannerAd;
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobNativeAdvancedAd;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener{
    public final int action;
    public final BackPressedCallback host;

    public ExitDialogClickListener(BackPressedCallback host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action){
            case 0:
                dialog.dismiss();
                break;

            default:
                AdmobNativeAdvancedAd.onDestroy();
                AdmobBannerAd.onDestroy();

                dialog.dismiss();
                // With true, the task moves back even when this activity is not the task's root.
                host.activity.moveTaskToBack(true);
                break;
        }
    }
}
