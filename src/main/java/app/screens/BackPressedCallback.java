package app.screens;

import android.app.AlertDialog;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.renberen.gfxtool.booster.ff.MainActivity;
import com.renberen.gfxtool.booster.ff.R;
import com.renberen.gfxtool.booster.ff.houseadsmanager.AppModel;
import com.renberen.gfxtool.booster.ff.houseadsmanager.AppsAdapter;
import com.renberen.gfxtool.booster.ff.houseadsmanager.HouseAdsManager;

import java.util.ArrayList;

/**
 * Back on the home screen (action 1) asks before leaving, in a dialog that lists the stored house
 * apps.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final MainActivity activity;
    public final int action;

    public BackPressedCallback(MainActivity activity, boolean enabled, int action) {
        super(enabled);
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void handleOnBackPressed() {
        if (action != 1) {
            return;
        }
        ArrayList<AppModel> apps = HouseAdsManager.getStoredAppsData(activity);
        RecyclerView rv = activity.appsView.findViewById(R.id.rv);
        rv.setAdapter(new AppsAdapter(activity, apps != null ? apps : new ArrayList<>(), null));
        // The apps view is reused by every exit dialog, so it leaves the previous one first.
        if (activity.appsView.getParent() != null) {
            ((ViewGroup) activity.appsView.getParent()).removeView(activity.appsView);
        }
        activity.dialogBuilder.setTitle(R.string.do_you_want_to_exit);
        activity.dialogBuilder.setPositiveButton(R.string.exit, new ExitDialogClickListener(this, 1));
        activity.dialogBuilder.setNegativeButton(R.string.cancel, new ExitDialogClickListener(this, 0));
        AlertDialog dialog = activity.dialogBuilder.create();
        dialog.show();
    }
}
