/*
 * Keeps two theme radio buttons exclusive. When the watched button becomes checked, the partner
 * radio is unchecked, and the activity's icon tints are cleared for code 0 or set to the disabled
 * look for any other code. Events with isChecked false are ignored, so unchecking the partner does
 * not start another round.
 */
package app.screens;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.renberen.gfxtool.booster.ff.MainActivity;

public final class ThemeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
    public final int action;

    public final MainActivity activity;
    public final RadioButton radio;

    public ThemeCheckedChangeListener(MainActivity activity, RadioButton radio, int action) {
        this.action = action;
        this.activity = activity;
        this.radio = radio;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (action){
            case 0:
                if (isChecked) {
                    radio.setChecked(false);

                    activity.clearIconTints();
                }
                break;

            default:
                if (isChecked) {
                    radio.setChecked(false);

                    activity.tintIconsDisabled();
                }
                break;
        }
    }
}
