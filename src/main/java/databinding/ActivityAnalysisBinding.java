/*
 * Holds the analysis screen's views in final fields that the constructor sets once. Nothing here
 * looks a view up or checks it, so each field is whatever the caller passed, null included. Four
 * fields are AnalysisSectionBinding wrappers, one per section, and each section's app lines are
 * added to that wrapper's apps list. permissionLayout and analysisLayout are the two panes the
 * activity switches between, depending on usage access.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The views of activity_analysis; AnalysisActivity finds them itself and hands them over in this
 * order.
 */
public final class ActivityAnalysisBinding {
    public final ConstraintLayout root;
    public final TextView headerText;
    /**
     * The four sections share one layout, analysis_section. Each section's icon, title, subtitle
     * and app list are therefore reached through its own binding rather than by an id on this
     * screen.
     */
    public final AnalysisSectionBinding batterySection;
    public final AnalysisSectionBinding cacheSection;
    public final AnalysisSectionBinding dataSection;
    public final AnalysisSectionBinding rarelyUsedSection;
    public final ScrollView scrollView;
    public final ShapeableImageView scanImage;
    public final LinearLayout analysisLayout;
    public final LinearLayout permissionLayout;
    public final MaterialButton allowButton;
    public final CircularProgressIndicator progressIndicator;
    public final MaterialToolbar toolbar;
    public final View divider;

    /**
     * Several parameters share a type: four AnalysisSectionBinding and two LinearLayout. Swapping
     * two of them still compiles, but it files one section's or pane's views under another's name.
     */
    public ActivityAnalysisBinding(ConstraintLayout root, TextView headerText,
            AnalysisSectionBinding batterySection, AnalysisSectionBinding cacheSection,
            AnalysisSectionBinding dataSection, AnalysisSectionBinding rarelyUsedSection, ScrollView scrollView,
            ShapeableImageView scanImage, LinearLayout analysisLayout, LinearLayout permissionLayout,
            MaterialButton allowButton, CircularProgressIndicator progressIndicator,
            MaterialToolbar toolbar, View divider) {
        this.root = root;
        this.headerText = headerText;
        this.batterySection = batterySection;
        this.cacheSection = cacheSection;
        this.dataSection = dataSection;
        this.rarelyUsedSection = rarelyUsedSection;
        this.scrollView = scrollView;
        this.scanImage = scanImage;
        this.analysisLayout = analysisLayout;
        this.permissionLayout = permissionLayout;
        this.allowButton = allowButton;
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
        this.divider = divider;
    }
}
