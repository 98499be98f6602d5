/*
 * Button listener that cancels the dialog it was clicked in; action 0 and every other action code
 * take the same cancel path.
 */
package app.screens;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener{
    public final int action;

    public CancelDialogClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action){
            case 0:
                dialog.cancel();
                break;

            default:
                dialog.cancel();
                break;
        }
    }
}
