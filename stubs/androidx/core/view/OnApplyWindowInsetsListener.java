/** Stand-in for androidx.core's OnApplyWindowInsetsListener: takes a view's window insets and returns what is left for its children. */
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
