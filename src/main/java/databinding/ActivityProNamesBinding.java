/*
 * Holds the pro-names screen's views, as the caller passes them in, in final fields, with no
 * lookup or null check of its own.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * The views of activity_pro_names, in the order ProNamesActivity hands them over.
 */
public final class ActivityProNamesBinding {
    public final ConstraintLayout root;
    public final EditText symbolInput;
    public final RecyclerView namesList;
    public final TabLayout tabs;
    public final MaterialToolbar toolbar;
    public final View divider;
    public final TextView previewText;
    public final ViewPager2 pager;

    /**
     * Most parameters have distinct types, so most swaps fail to compile. divider is a plain View,
     * though, so any view given in that slot is accepted.
     */
    public ActivityProNamesBinding(ConstraintLayout root, EditText symbolInput, RecyclerView namesList,
            TabLayout tabs, MaterialToolbar toolbar, View divider, TextView previewText, ViewPager2 pager) {
        this.root = root;
        this.symbolInput = symbolInput;
        this.namesList = namesList;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.divider = divider;
        this.previewText = previewText;
        this.pager = pager;
    }
}
