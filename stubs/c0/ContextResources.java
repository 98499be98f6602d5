/** Stand-in for androidx.core's ContextCompat.getDrawable: the drawable resource, resolved by the context. */
package c0;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextResources {
    private ContextResources() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
