/** Stand-in for androidx.core's View extensions (core-ktx): updatePadding. */
@file:JvmName("ViewKt")

package androidx.core.view

import android.view.View

/** Sets the given paddings, keeping the current value of any side not named. */
fun View.updatePadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    setPadding(left, top, right, bottom)
}
