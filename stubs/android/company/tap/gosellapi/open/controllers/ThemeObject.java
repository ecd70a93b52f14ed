// Stand-in for the Tap goSell SDK (billing; no payment service here): the look of the SDK's card form (there is no form here, so nothing is kept).
package company.tap.gosellapi.open.controllers;

import company.tap.gosellapi.open.enums.AppearanceMode;

/**
 * Every setter ignores its value and returns this, so a call chain runs but styles nothing; the
 * SDK's ThemeObject keeps these settings for its card form.
 */
public final class ThemeObject {
    private static final ThemeObject INSTANCE = new ThemeObject();

    public static ThemeObject getInstance() { return INSTANCE; }

    public ThemeObject setAppearanceMode(AppearanceMode v) { return this; }
    public ThemeObject setSdkLanguage(String v) { return this; }
    public ThemeObject setHeaderTextColor(int v) { return this; }
    public ThemeObject setHeaderTextSize(int v) { return this; }
    public ThemeObject setHeaderBackgroundColor(int v) { return this; }
    public ThemeObject setCardInputTextColor(int v) { return this; }
    public ThemeObject setCardInputInvalidTextColor(int v) { return this; }
    public ThemeObject setCardInputPlaceholderTextColor(int v) { return this; }
    public ThemeObject setSaveCardSwitchOffThumbTint(int v) { return this; }
    public ThemeObject setSaveCardSwitchOnThumbTint(int v) { return this; }
    public ThemeObject setSaveCardSwitchOffTrackTint(int v) { return this; }
    public ThemeObject setSaveCardSwitchOnTrackTint(int v) { return this; }
    public ThemeObject setPayButtonResourceId(int v) { return this; }
    public ThemeObject setPayButtonDisabledTitleColor(int v) { return this; }
    public ThemeObject setPayButtonEnabledTitleColor(int v) { return this; }
    public ThemeObject setPayButtonTextSize(int v) { return this; }
    public ThemeObject setPayButtonLoaderVisible(boolean v) { return this; }
    public ThemeObject setPayButtonSecurityIconVisible(boolean v) { return this; }
    public ThemeObject setPayButtonText(String v) { return this; }
    public ThemeObject setDialogTextColor(int v) { return this; }
    public ThemeObject setDialogTextSize(int v) { return this; }
}
