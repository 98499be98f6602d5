package app.screens;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Action 1 opens the publisher's apps in the store, as the home menu's "more apps" does. Action 0
 * cancels the dialog.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final GameSelectClickListener owner;
    public final int action;

    public DialogActionListener(GameSelectClickListener owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 1:
                try {
                    owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio")));
                } catch (ActivityNotFoundException exp) {
                    owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Sample+Studio")));
                }
                break;

            default:
                dialog.cancel();
                break;
        }
    }
}
