// Stand-in for the Tap goSell SDK (billing; no payment service here): the SDK's set-up calls.
package company.tap.gosellapi;

import android.content.Context;

public final class GoSellSDK {
    private static String secretKey;
    private static String locale = "en";

    public static void init(Context context, String secretKey, String appId) {
        GoSellSDK.secretKey = secretKey;
    }

    public static void setLocale(String locale) {
        GoSellSDK.locale = locale;
    }
}
