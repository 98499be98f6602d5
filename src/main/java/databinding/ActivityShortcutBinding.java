/*
 * Inflates activity_shortcut and looks each view up by id once, in the private constructor,
 * keeping the results in final fields. inflate is the only way to get an instance. The tree is
 * inflated with no parent and not attached, so the caller must set root as its content view
 * itself. A field whose id is missing from the layout ends up null, because findViewById returns
 * null rather than failing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.renberen.gfxtool.booster.ff.R;

/**
 * The views of activity_shortcut that WidgetShortcutListActivity reads.
 */
public final class ActivityShortcutBinding {
    public final View root;
    public final MaterialToolbar toolbar;
    public final CircularProgressIndicator ramCircleProgress;
    public final CircularProgressIndicator batteryCircleProgress;
    public final CircularProgressIndicator tempCircleProgress;
    public final TextView ram;
    public final TextView temperature;
    public final TextView battery;
    public final TextView totalRam;
    public final TextView availableRam;
    public final TextView ping;
    public final TextView totalStorage;
    public final TextView availableStorage;
    public final MaterialButton btnApplyRam;
    public final MaterialButton btnBatteryWatcher;
    public final MaterialButton btnTempMonitor;
    public final MaterialButton btnPingTest;

    /**
     * Every lookup searches under root alone. An id used twice in the layout gives the first view
     * found in the traversal.
     */
    private ActivityShortcutBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        ramCircleProgress = root.findViewById(R.id.ramCircleProgress);
        batteryCircleProgress = root.findViewById(R.id.batteryCircleProgress);
        tempCircleProgress = root.findViewById(R.id.tempCircleProgress);
        ram = root.findViewById(R.id.ram);
        temperature = root.findViewById(R.id.temperature);
        battery = root.findViewById(R.id.battery);
        totalRam = root.findViewById(R.id.totalRam);
        availableRam = root.findViewById(R.id.availableRam);
        ping = root.findViewById(R.id.ping);
        totalStorage = root.findViewById(R.id.totalStorage);
        availableStorage = root.findViewById(R.id.availableStorage);
        btnApplyRam = root.findViewById(R.id.btnApplyRam);
        btnBatteryWatcher = root.findViewById(R.id.btnBatteryWatcher);
        btnTempMonitor = root.findViewById(R.id.btnTempMonitor);
        btnPingTest = root.findViewById(R.id.btnPingTest);
    }

    /**
     * With a null parent, the layout's root gets no LayoutParams from a parent and nothing is
     * attached. The tree only takes its place on screen once the caller sets or adds it, and each
     * call builds a new, separate tree.
     */
    public static ActivityShortcutBinding inflate(LayoutInflater inflater) {
        return new ActivityShortcutBinding(inflater.inflate(R.layout.activity_shortcut, null, false));
    }
}
