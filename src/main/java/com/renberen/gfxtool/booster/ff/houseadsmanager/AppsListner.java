/*
 * Declares one callback, onAppRemoved, which takes two int values.
 */
package com.renberen.gfxtool.booster.ff.houseadsmanager;

import androidx.annotation.Keep;

@Keep
public interface AppsListner {
    void onAppRemoved(int i, int i2);
}
