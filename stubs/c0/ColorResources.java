/** Stand-in for androidx.core's ContextCompat.getColor: the colour resource, resolved by the context. */
package c0;

import android.content.Context;

public final class ColorResources {
    private ColorResources() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
