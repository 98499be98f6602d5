// Stands in for the Google Mobile Ads SDK's AdSize; only the standard banner is offered.
package com.google.android.gms.ads;

public final class AdSize {
    // 320x50 dp, as the real SDK's BANNER.
    public static final AdSize BANNER = new AdSize(320, 50);

    // In dp; read by AdView to size its placeholder.
    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
