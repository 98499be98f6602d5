/*
 * Click listener that dismisses the AlertDialog passed at construction; codes 0, 1 and every other
 * code all dismiss it, so the action value does not change behaviour.
 */
package app.screens;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener{
    public final int action;
    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
            case 1:
                dialog.dismiss();
                break;

            default:
                dialog.dismiss();
                break;
        }
    }
}
