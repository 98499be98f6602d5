/*
 * Inflates activity_settings, detached and with no parent, and resolves each exposed view once by
 * id in the private constructor. inflate is the only way in, and the caller attaches root. An id
 * absent from the layout leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.renberen.gfxtool.booster.ff.R;

/**
 * The views of activity_settings that SettingsActivity reads.
 */
public final class SettingsBinding {
    public final View root;
    public final MaterialToolbar toolbar;
    public final TextView versionText;
    /**
     * The six cards are found by the numbered ids card1 to card6. What each one stands for is set
     * by the layout and the activity that reads it.
     */
    public final MaterialCardView card1;
    public final MaterialCardView card2;
    public final MaterialCardView card3;
    public final MaterialCardView card4;
    public final MaterialCardView card5;
    public final MaterialCardView card6;
    /**
     * SettingsRunnable looks up this same id, R.id.animation, through the activity and turns that
     * view.
     */
    public final ImageView animation;
    public final MaterialButton button;

    private SettingsBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        versionText = root.findViewById(R.id.versionText);
        card1 = root.findViewById(R.id.card1);
        card2 = root.findViewById(R.id.card2);
        card3 = root.findViewById(R.id.card3);
        card4 = root.findViewById(R.id.card4);
        card5 = root.findViewById(R.id.card5);
        card6 = root.findViewById(R.id.card6);
        animation = root.findViewById(R.id.animation);
        button = root.findViewById(R.id.button);
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return new SettingsBinding(inflater.inflate(R.layout.activity_settings, null, false));
    }
}
