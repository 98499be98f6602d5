/**
 * Stand-in for androidx.constraintlayout's ConstraintLayout: no constraints, the children are
 * stacked top to bottom. A child whose height is 0dp ("match constraint") takes the space left,
 * and one whose width is 0dp takes the full width.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConstraintLayout extends LinearLayout {
    public ConstraintLayout(Context context) {
        this(context, null);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams params = super.generateLayoutParams(attrs);
        if (params.height == 0 && params.weight == 0) {
            params.weight = 1;
        }
        if (params.width == 0) {
            params.width = LayoutParams.MATCH_PARENT;
        }
        return params;
    }
}
