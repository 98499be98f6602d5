package callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.renberen.gfxtool.booster.ff.MainActivity;
import com.renberen.gfxtool.booster.ff.R;
import com.renberen.gfxtool.booster.ff.SettingsActivity;
import com.renberen.gfxtool.booster.ff.localization.ChangeLanguageActivity;

/**
 * The settings screen's options: 0 language, 1 share, 2 rate us, 3 privacy policy, 4 more apps
 * (the intents of MainActivity's menu), 5 feedback mail, 6 the home screen.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int action;

    public OptionClickListener(SettingsActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                Intent languageIntent = new Intent(activity, ChangeLanguageActivity.class);
                languageIntent.putExtra("isUserNavigateFromMenu", true);
                activity.startActivity(languageIntent);
                break;
            case 1:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Your Subject");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (Exception ignored) {
                    Toast.makeText(activity.getApplicationContext(), R.string.an_error_occured, Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // The store app first; without one, the store's web page.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException exp) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                break;
            case 3:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/home")));
                break;
            case 4:
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:Sample+Studio")));
                } catch (ActivityNotFoundException exp) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/search?q=pub:Sample+Studio")));
                }
                break;
            case 5:
                // The chooser lists the mail apps, and never throws when there is none.
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                activity.startActivity(Intent.createChooser(mailIntent, "Send feedback"));
                break;
            default:
                activity.startActivity(new Intent(activity, MainActivity.class));
                break;
        }
    }
}
