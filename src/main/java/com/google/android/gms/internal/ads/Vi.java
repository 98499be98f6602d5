package com.google.android.gms.internal.ads;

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
public final class Vi {
    public final ConstraintLayout u;
    public final EditText v;
    public final RecyclerView w;
    public final TabLayout x;
    public final MaterialToolbar y;
    public final View z;
    public final TextView A;
    public final ViewPager2 B;

    public Vi(ConstraintLayout root, EditText symbolInput, RecyclerView namesList, TabLayout tabs,
            MaterialToolbar toolbar, View divider, TextView previewText, ViewPager2 pager) {
        u = root;
        v = symbolInput;
        w = namesList;
        x = tabs;
        y = toolbar;
        z = divider;
        A = previewText;
        B = pager;
    }
}
