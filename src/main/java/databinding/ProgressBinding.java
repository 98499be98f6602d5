/*
 * Inflates activity_progress with no parent and finds each view it exposes once, by id under the
 * new root. The static inflate is the only entry point, and the caller must attach root. A missing
 * id leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.renberen.gfxtool.booster.ff.R;

/**
 * The views of activity_progress that ProgressActivity reads.
 */
public final class ProgressBinding {
    public final View root;
    public final MaterialToolbar toolbar;
    public final TextView statusText;
    public final CircularProgressIndicator progressIndicator;
    public final ImageView iconImage;
    public final LinearLayout stepsContainer;

    private ProgressBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        statusText = root.findViewById(R.id.statusText);
        progressIndicator = root.findViewById(R.id.progressIndicator);
        iconImage = root.findViewById(R.id.iconImage);
        stepsContainer = root.findViewById(R.id.stepsContainer);
    }

    /**
     * Each call inflates a fresh view tree, so two bindings never share views.
     */
    public static ProgressBinding inflate(LayoutInflater inflater) {
        return new ProgressBinding(inflater.inflate(R.layout.activity_progress, null, false));
    }
}
