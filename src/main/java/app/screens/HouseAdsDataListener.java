/*
 * Receives the house-ads server response. A non-null result is stored through
 * HouseAdsManager.setAppsData with the application context rather than the activity; a null result
 * is ignored.
 */
package app.screens;

import com.renberen.gfxtool.booster.ff.MainActivity;
import com.renberen.gfxtool.booster.ff.houseadsmanager.HouseAdsManager;

import org.json.JSONObject;

public final class HouseAdsDataListener implements HouseAdsManager.DataServerListner{
    public final MainActivity activity;

    public HouseAdsDataListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultSuccessed(JSONObject result) {
        if (result != null) {
            HouseAdsManager.setAppsData(activity.getApplicationContext(), result);
        }
    }
}
