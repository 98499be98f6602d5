/*
 * Completion listener that does nothing, for callers with no work once the ad ends.
 */
package app.screens;

import com.renberen.gfxtool.booster.ff.app.App;

public final class EmptyAdCompleteListener implements App.OnShowAdCompleteListener {

    @Override
    public final void onShowAdComplete() {
    }
}
