/*
 * Buttons of a storage-access dialog in GFX_Activity. Code 0 cancels the dialog. Any other code
 * dismisses it and, on Android 10 (API 29) and above, opens the system folder picker at the
 * primary volume's Android/data folder through the activity's folderPickerLauncher. Below API 29
 * the dialog closes and nothing else happens.
 */
package app.screens;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.renberen.gfxtool.booster.ff.GFX_Activity;

public final class StorageSettingsClickListener implements View.OnClickListener{
    public final int action;
    public final GFX_Activity activity;
    public final Dialog dialog;

    public StorageSettingsClickListener(GFX_Activity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch(action) {
            case 0:
                dialog.cancel();
                break;

            default:
                dialog.dismiss();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Context context = activity.getApplicationContext();

                    StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

                    StorageVolume volume = storageManager.getPrimaryStorageVolume();

                    // createOpenDocumentTreeIntent already carries an initial URI for the volume
                    // root. It is read back, rewritten, and put again under the same
                    // EXTRA_INITIAL_URI key.
                    Intent intent = volume.createOpenDocumentTreeIntent();

                    String uriStr = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString();

                    Log.d("ContentValues", "INITIAL_URI scheme: " + uriStr);

                    // Replacing "/root/" with "/document/" turns the root URI into a document URI,
                    // and the folder path is then appended in encoded form. Example: for a root
                    // URI ending in /root/primary, the result ends in
                    // /document/primary%3AAndroid%2Fdata, which decodes to primary:Android/data.
                    String scheme = uriStr.replace("/root/", "/document/");

                    String targetPath = "Android/data".replace("/", "%2F"); // %2F = '/'

                    Uri uri = Uri.parse(scheme + "%3A" + targetPath); // %3A = ':'

                    intent.putExtra("android.provider.extra.INITIAL_URI", uri);

                    Log.d("ContentValues", "uri: " + uri.toString());

                    try {
                        // If no activity can handle the intent, a short toast is shown and the
                        // stack trace printed instead of letting the exception escape.
                        activity.folderPickerLauncher.launch(intent);

                    } catch (ActivityNotFoundException e) {
                        // Show a message if no app can handle the action
                        Toast.makeText(activity, "No app available to handle this action", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                }

                break;
        }
    }
}
