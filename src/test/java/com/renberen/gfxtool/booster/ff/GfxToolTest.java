/*
 * Robolectric tests of the GFX tool screen and the settings screen it opens. Apply saves the
 * chosen resolution, FPS and remember flag in "gfx_pref". The first apply then asks for access to
 * a folder through a dialog and the system folder picker. Once the picker returns a tree URI,
 * apply opens Progress_Activity in "GFX Tool" mode, and later applies skip the dialog. A new GFX
 * screen reads the saved choices back. The settings screen reports success after 6000 ms, and the
 * info menu item shows its message.
 */
package com.renberen.gfxtool.booster.ff;

import static com.renberen.gfxtool.booster.ff.AppTestSupport.idle;
import static com.renberen.gfxtool.booster.ff.AppTestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
public class GfxToolTest {
    @Before
    public void setUp() {
        AppTestSupport.resetApp();
    }

    @Test
    public void applySavesTheChoicesAsksForTheFolderOnceAndAppliesThem() {
        // A primary, emulated, mounted volume is registered so the picker's initial URI can point
        // at the primary volume's Android/data folder.
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", new File("/storage/emulated/0"), "Internal storage",
                UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        GFX_Activity activity = Robolectric.buildActivity(GFX_Activity.class).setup().get();
        // Defaults on a fresh install: the first resolution entry, and the FPS placeholder that
        // lets the user skip.
        assertEquals("690X540", activity.resolutionSpinner.getSelectedItem());
        assertEquals("Select or Skip", activity.fpsSpinner.getSelectedItem());
        // Position 2 is "1280X720" and position 3 is "60 FPS", as the saved values below show.
        activity.resolutionSpinner.setSelection(2);
        activity.fpsSpinner.setSelection(3);
        activity.rememberCheckBox.setChecked(true);
        activity.applyButton.performClick();
        SharedPreferences preferences = activity.getSharedPreferences("gfx_pref", Activity.MODE_PRIVATE);
        assertEquals("1280X720", preferences.getString("resolution", null));
        assertEquals("60 FPS", preferences.getString("fps", null));
        assertTrue(preferences.getBoolean("settings", false));

        // The folder dialog is a custom view, so its allow button is found by id; tapping it
        // closes the dialog and opens the picker.
        Dialog folderDialog = ShadowDialog.getLatestDialog();
        folderDialog.findViewById(R.id.allowBtn).performClick();
        assertFalse(folderDialog.isShowing());
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The initial URI ends in "primary%3AAndroid%2Fdata", which is the percent-encoded
        // document id "primary:Android/data".
        assertTrue(picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString().endsWith("/document/primary%3AAndroid%2Fdata"));
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
        // Returning RESULT_OK with the tree URI stands for the user granting the folder; the
        // screen then goes on to the settings screen.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        Intent applied = shadowOf(activity).getNextStartedActivity();
        assertEquals(Progress_Activity.class.getName(), startedClass(applied));
        assertEquals("GFX Tool", applied.getStringExtra("activity"));

        // The folder is kept: the next apply goes straight on, and a new screen restores the choices.
        activity.applyButton.performClick();
        // The granted folder is kept, so the second apply starts the settings screen at once, with
        // no dialog.
        assertEquals("GFX Tool", shadowOf(activity).getNextStartedActivity().getStringExtra("activity"));
        GFX_Activity again = Robolectric.buildActivity(GFX_Activity.class).setup().get();
        assertEquals("1280X720", again.resolutionSpinner.getSelectedItem());
        assertEquals("60 FPS", again.fpsSpinner.getSelectedItem());
        // The remember box was checked before apply, so the new screen restores both choices and
        // the box.
        assertTrue(again.rememberCheckBox.isChecked());
    }

    @Test
    public void infoItemShowsItsDialog() {
        GFX_Activity activity = Robolectric.buildActivity(GFX_Activity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.gfxtoolInfoBtn);
        assertEquals(activity.getString(R.string.enjoy_smoother_gameplay_and_better_experience_with_gfx_tool_s_ff_cache_clearing_functionality_only),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void settingsScreenAppliesInSixSeconds() {
        // Only the "activity" extra is set; its value selects the GFX mode and the action bar
        // title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Progress_Activity.class).putExtra("activity", "GFX Tool");
        Progress_Activity activity = Robolectric.buildActivity(Progress_Activity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.gfx_tool), activity.getActionBar().getTitle().toString());
        // After 6000 ms, step five shows the success text, the done image appears and the progress
        // layout is gone.
        idle(6_000);
        assertEquals(activity.getString(R.string.your_settings_successfully_applied), activity.stepFiveText.getText().toString());
        assertEquals(View.VISIBLE, activity.doneImage.getVisibility());
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
    }
}
