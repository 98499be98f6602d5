/** Stand-in for Glide's Glide: the entry point that gives a RequestManager for a context. */
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
