package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.renberen.gfxtool.booster.ff.GFX_Activity;
import com.renberen.gfxtool.booster.ff.Progress_Activity;

/**
 * The folder picker's result: a picked folder is kept with a persistable permission and the
 * settings are applied. A cancelled pick changes nothing.
 */
public final class FolderPickerCallback implements ActivityResultCallback<ActivityResult> {
    public final int action;
    public final GFX_Activity activity;

    public FolderPickerCallback(int action, GFX_Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        Uri tree = result.getData().getData();
        activity.getContentResolver().takePersistableUriPermission(tree,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent intent = new Intent(activity, Progress_Activity.class);
        intent.putExtra("activity", "GFX Tool");
        activity.startActivity(intent);
    }
}
