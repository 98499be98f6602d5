package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renberen.gfxtool.booster.ff.R;

/**
 * The views of one analysis section (analysis_section): its icon, title, subtitle and the list
 * its apps are added to.
 */
public final class AnalysisSectionBinding {
    public final View root;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final LinearLayout apps;

    private AnalysisSectionBinding(View root) {
        this.root = root;
        icon = root.findViewById(R.id.sectionIcon);
        title = root.findViewById(R.id.sectionTitle);
        subtitle = root.findViewById(R.id.sectionSubtitle);
        apps = root.findViewById(R.id.sectionApps);
    }

    public static AnalysisSectionBinding bind(View view) {
        return new AnalysisSectionBinding(view);
    }
}
