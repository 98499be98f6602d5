/*
 * Holds one language row: a display name, the code stored as the selection, and an icon resource
 * id.
 */
package com.renberen.gfxtool.booster.ff.localization;

public class LanguageModel {

    private String languageCode, languageName;
    private int languageFlagIcon;

    /**
     * Arguments come name first, then code, which differs from the field declaration order.
     */
    public LanguageModel(String languageName, String languageCode, int languageFlagIcon) {
        this.languageName = languageName;
        this.languageCode = languageCode;
        this.languageFlagIcon = languageFlagIcon;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public int getLanguageFlagIcon() {
        return languageFlagIcon;
    }

    public String getLanguageName() {
        return languageName;
    }
}
