/*
 * Drives the ten-second memory-cleanup sequence on Progress_Activity. With nine whole seconds
 * left, it stops background processes of other packages and stores the freed amount as text in
 * memoryResult[0]. At six seconds it shows that text, and at five, four and three it reveals the
 * later step lines. When the countdown ends, it shows the done state and starts an AdDelayTimer.
 * The caller's array carries the value from the earlier tick to the later one.
 */
package app.screens;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.CountDownTimer;
import android.text.format.Formatter;
import android.view.View;

import com.renberen.gfxtool.booster.ff.Progress_Activity;
import com.renberen.gfxtool.booster.ff.R;
import memory.MemoryInfoReader;

public final class MemoryCleanupTimer extends CountDownTimer {

    public final Progress_Activity activity;
    /**
     * One-element holder written by the 9-second tick and read by the 6-second tick; the caller
     * must supply an array with index 0.
     */
    public final String[] memoryResult;

    public MemoryCleanupTimer(Progress_Activity progress_Activity, String[] memoryResult) {
        // Ten seconds with one-second ticks; onTick switches on whole seconds left, so 6400 ms
        // left gives 6400 / 1000 = 6.
        super(10000L, 1000L);
        this.activity = progress_Activity;
        this.memoryResult = memoryResult;
    }

    @Override
    public final void onFinish() {
        Progress_Activity progress_Activity = this.activity;
        progress_Activity.messageText.setText(progress_Activity.getString(R.string.now_get_ready_for_game_launch));
        progress_Activity.progressLayout.setVisibility(View.GONE);
        progress_Activity.doneImage.setVisibility(View.VISIBLE);
        new AdDelayTimer(progress_Activity).start();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Seconds with no step (1, 2, 7, 8 and any other value) just return.
        switch ((int) (millisUntilFinished / 1000)) {
            case 1:
            case 2:
            case 7:
            case 8:
            default:
                return;
            case 3:
                this.activity.stepFiveText.setVisibility(View.VISIBLE);
                return;
            case 4:
                this.activity.stepFourText.setVisibility(View.VISIBLE);
                return;
            case 5:
                this.activity.stepThreeText.setVisibility(View.VISIBLE);
                return;
            case 6:
                Progress_Activity progress_Activity = this.activity;
                progress_Activity.messageText.setVisibility(View.VISIBLE);
                progress_Activity.stepTwoText.setVisibility(View.VISIBLE);
                String[] result = this.memoryResult;
                // If the 9-second tick never ran or left nothing, the text falls back to the fixed
                // 0 MB message.
                if (result[0] == null || result[0].isEmpty()) {
                    progress_Activity.stepTwoText.setText(progress_Activity.getString(R.string.memory_cleared_0_mb_of_memory_freed));
                    return;
                } else {
                    progress_Activity.stepTwoText.setText(progress_Activity.getString(R.string.memory_cleared) + this.memoryResult[0] + progress_Activity.getString(R.string.of_memory_freed));
                    return;
                }
            case 9:
                // Stop the background processes of every other app, then record how much memory was freed
                for (ApplicationInfo info : this.activity.getPackageManager().getInstalledApplications(0)) {
                    // Only the package named by this literal is skipped, so its processes are left
                    // running.
                    if (!info.packageName.equals("com.renberen.gfxtool.booster.ff")) {
                        String packageName = info.packageName;
                        ((ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(packageName);
                    }
                }
                MemoryInfoReader memoryInfoReader = new MemoryInfoReader(this.activity.getApplicationContext());
                // Freed amount is the absolute difference between the USED_RAM extra and
                // getStats() item 1. For example, 3000000000 and 2500000000 give 500000000,
                // which formatFileSize treats as bytes. Either value failing to parse throws
                // NumberFormatException.
                long abs = Math.abs(Long.parseLong(this.activity.getIntent().getStringExtra("USED_RAM")) - Long.parseLong(memoryInfoReader.getStats().get(1)));
                // Stores a human-readable size string, which the 6-second tick places between two
                // resource strings.
                this.memoryResult[0] = Formatter.formatFileSize(this.activity.getApplicationContext(), abs);
                return;
        }
    }
}
