/*
 * Callback the adapter invokes with the language code of a tapped row.
 */
package com.renberen.gfxtool.booster.ff.localization;

public interface LanguageChangeListner {

    void onLanguageChanged(String languageCode);

}
