package app.screens;

import android.content.DialogInterface;

/**
 * Every action only dismisses the dialog; owner is the screen that showed it.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object owner;

    public DismissListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
