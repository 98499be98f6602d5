/** Stand-in for androidx.constraintlayout's ImageFilterView: a plain ImageView. */
package androidx.constraintlayout.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The filter attributes, such as saturation, warmth and round, are ignored here, where the library
 * applies them.
 */
public class ImageFilterView extends ImageView {
    public ImageFilterView(Context context) {
        super(context);
    }

    public ImageFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
