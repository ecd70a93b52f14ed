// Stand-in for the Tap goSell SDK (billing; no payment service here): the SDK's appearance modes.
package company.tap.gosellapi.open.enums;

public enum AppearanceMode { FULLSCREEN_MODE, WINDOWED_MODE }
