package callbacks;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Told how a native ad load ended: the shimmer stops, and the ad slot shows the ad or, on failure,
 * is hidden together with the shimmer.
 */
public final class NativeAdCallback {
    public final ShimmerFrameLayout shimmer;
    public final FrameLayout adContainer;
    public final int action;

    public NativeAdCallback(ShimmerFrameLayout shimmer, FrameLayout adContainer, int action) {
        this.shimmer = shimmer;
        this.adContainer = adContainer;
        this.action = action;
    }

    public void onAdLoaded() {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
    }

    public void onAdFailedToLoad() {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
    }
}
