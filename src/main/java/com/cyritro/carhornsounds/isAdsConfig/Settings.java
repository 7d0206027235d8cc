/*
 * Holds the ad unit ids, ad switches and counters as static fields. Every field except URL_ADS is
 * non-final, so other code can reassign them at runtime.
 */
package com.cyritro.carhornsounds.isAdsConfig;

public class Settings {
    public static final String URL_ADS = "#";
    public static Boolean ADS_ONLINE = false;

    // Admob
    public static String ADMOB_INTER   = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String ADMOB_BANNER = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String ADMOB_NATIVE = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    // Max
    public static String MAX_BANNER  = "YOUR_MAX_BANNER_ID";
    public static String MAX_INTERS  = "YOUR_MAX_INTERS_ID";
    public static String MAX_NATIVE  = "YOUR_MAX_NATIVE_ID";

    public static int INTERVAL = 1;

    public static String Privacy_police = "file:///android_asset/privacy_policy.html";
    public static int COUNTER = 0;
}
