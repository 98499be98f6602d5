package callbacks;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Every action only dismisses the dialog; owner is the screen that showed it.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Activity owner;

    public DialogClickListener(int action, Activity owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
