package memory;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.Arrays;
import java.util.List;

/**
 * Reads the RAM in use from ActivityManager, and the battery's temperature and level from the
 * sticky battery broadcast, which is read once, when the reader is created.
 */
public final class MemoryInfoReader {
    public final Context context;
    public final BatteryInfo info = new BatteryInfo();

    public MemoryInfoReader(Context context) {
        this.context = context;
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Without a battery broadcast both readings stay "0".
        if (battery != null) {
            // The temperature comes in tenths of a degree, so 367 becomes "36.7".
            info.temperature = String.valueOf(battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            info.batteryLevel = String.valueOf(scale > 0 ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : 0);
        }
    }

    /**
     * Index 0 is the used RAM in percent as an integer string, index 1 the used RAM in bytes. Both
     * are "0" when the total is unknown.
     */
    public List<String> getStats() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        long used = memoryInfo.totalMem > 0 ? memoryInfo.totalMem - memoryInfo.availMem : 0;
        long percent = memoryInfo.totalMem > 0 ? used * 100 / memoryInfo.totalMem : 0;
        return Arrays.asList(String.valueOf(percent), String.valueOf(used));
    }

    public static final class BatteryInfo {
        public String temperature = "0";
        public String batteryLevel = "0";
    }
}
