package app.screens;

import android.content.DialogInterface;

import androidx.fragment.app.d0_2;

import com.renberen.gfxtool.booster.ff.MainActivity;
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobBannerAd;
import com.renberen.gfxtool.booster.ff.adsmanager.admobads.AdmobNativeAdvancedAd;

/**
 * Action 0 only dismisses. Any other value destroys native and banner ads, dismisses, and moves
 * the task to the back without finishing it.
 */
public final class ExitDialogClickListener implements DialogInterface.OnClickListener{
    public final int action;
    public final d0_2 host;

    public ExitDialogClickListener(d0_2 host, int action) {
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
                ((MainActivity) host.e).moveTaskToBack(true);
                break;
        }
    }
}
