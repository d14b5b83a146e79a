/*
 * Links each ad network key to the simple names of its banner, interstitial, native and rewarded
 * adapter classes. Each lookup trims a fully qualified class name down to its simple name, then
 * scans the constants in declaration order and compares without regard to case. The first match
 * wins, and no match falls back to MOPUB. An empty string means the network has no adapter for
 * that format.
 */
package com.brivirel.ads.advertiser;

public enum AdNetwork {
    /**
     * MOPUB is declared first and has an empty banner and interstitial name, so a lookup with an
     * empty class name stops at MOPUB.
     */
    MOPUB("mopub", "", "", "MoPubStaticNativeAd", "MoPubRewardedVideo"),
    MOPUB_HTML("mopub_html", "HtmlBanner", "HtmlInterstitial"),
    MOPUB_MRAID("mopub_mraid", "MraidBanner", "MraidInterstitial"),
    MILLENIAL("millenial", "MillennialBanner", "MillennialInterstitial", "", "MillennialRewarded"),
    ADMOB("admob", "GooglePlayServicesBanner", "GooglePlayServicesInterstitial", "GooglePlayServicesNative", "GooglePlayServicesRewardedVideo"),
    VUNGLE("vungle", "", "VungleInterstitial", "", "VungleRewardedVideo"),
    FACEBOOK("Facebook", "FacebookBanner", "FacebookInterstitial", "FacebookNative", "FacebookRewardedVideo"),
    A9("a9", "AmazonAd", "AmazonAdInterstitial"),
    UNITY("applifier", "UnityBanner", "UnityInterstitial", "", "UnityRewardedVideo"),
    SMAATO("smaato", "SomaMopubAdapter", "SomaMopubAdapterInterstitial", "SmaatoMopubNativeCustomEvent", "SomaMopubAdapterRewarded"),
    /**
     * These two share the value "smaato" with SMAATO, which comes earlier, so getByValue("smaato")
     * always returns SMAATO. These two are only reached through getByInterClassName.
     */
    SMAATO_MULTI("smaato", "", "SomaMopubMultiFormatInterstitialAdapter", "", ""),
    SMAATO_VIDEO("smaato", "", "SomaMopubVideoAdapter", "", ""),
    INNER_ACTIVE("InnerActive", "InnerActiveBanner", "InnerActiveInterstitial", "", "InnerActiveRewarded"),
    APPLOVIN("applovin", "AppLovinBanner", "AppLovinInterstitial", "AppLovinNative", "AppLovinRewardedVideo"),
    APPNEXT_FULLSCREEN("appnext", "", "AppnextFullScreenVideo", "", ""),
    MOBFOX("mobfox", "MoPubBannerAdapter", "MoPubInterstitialAdapter", "MoPubNativeAdAdapter", "");

    /**
     * Network key matched case-insensitively by getByValue; e.g. "facebook" finds FACEBOOK even
     * though it is stored as "Facebook".
     */
    private String mValue;
    private String mBannerClassName;
    private String mInterClassName;
    private String mNativeClassName;
    private String mRewardedClassName;

    AdNetwork(String value) {
        this(value, "", "");
    }

    /**
     * Native and rewarded names default to "" for networks that only have banner and interstitial
     * adapters.
     */
    AdNetwork(String value, String bannerClassName, String interClassName) {
        this(value, bannerClassName, interClassName, "", "");
    }

    AdNetwork(String value, String bannerClassName, String interClassName, String nativeClassName, String rewardedClassName) {
        mValue = value;
        mBannerClassName = bannerClassName;
        mInterClassName = interClassName;
        mNativeClassName = nativeClassName;
        mRewardedClassName = rewardedClassName;
    }

    public String getBannerClassName() {
        return mBannerClassName;
    }

    public String getInterClassName() {
        return mInterClassName;
    }

    public String getNativeClassName() {
        return mNativeClassName;
    }

    public String getRewardedClassName() {
        return mRewardedClassName;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * Keeps the text after the last dot and before the first '$', so "x.y.FacebookBanner$Listener"
     * gives "FacebookBanner". A name with no dot starts at index 0 because lastIndexOf returns -1.
     * Null passes through as null.
     */
    private static String extractClassName(String classNameWithPackage) {
        if (classNameWithPackage == null) {
            return null;
        }

        return classNameWithPackage.substring(classNameWithPackage.lastIndexOf(".") + 1, classNameWithPackage.contains("$") ? classNameWithPackage.indexOf("$") : classNameWithPackage.length());
    }

    /**
     * A null class name makes extractClassName return null. equalsIgnoreCase(null) is always
     * false, so the result is MOPUB.
     */
    public static AdNetwork getByBannerClassName(String customEventClassName) {
        String className = extractClassName(customEventClassName);
        for (AdNetwork adNetwork : AdNetwork.values()) {
            if (adNetwork.getBannerClassName().equalsIgnoreCase(className)) {
                return adNetwork;
            }
        }
        return AdNetwork.MOPUB;
    }

    public static AdNetwork getByInterClassName(String customEventClassName) {
        String className = extractClassName(customEventClassName);
        for (AdNetwork adNetwork : AdNetwork.values()) {
            if (adNetwork.getInterClassName().equalsIgnoreCase(className)) {
                return adNetwork;
            }
        }
        return AdNetwork.MOPUB;
    }

    public static AdNetwork getByNativeClassName(String customEventClassName) {
        String className = extractClassName(customEventClassName);
        for (AdNetwork adNetwork : AdNetwork.values()) {
            if (adNetwork.getNativeClassName().equalsIgnoreCase(className)) {
                return adNetwork;
            }
        }
        return AdNetwork.MOPUB;
    }

    /**
     * For example, "pkg.UnityRewardedVideo" gives UNITY. An unknown name also gives MOPUB, so
     * callers cannot tell a miss from a real MOPUB match.
     */
    public static AdNetwork getByRewardedClassName(String customEventClassName) {
        String className = extractClassName(customEventClassName);
        for (AdNetwork adNetwork : AdNetwork.values()) {
            if (adNetwork.getRewardedClassName().equalsIgnoreCase(className)) {
                return adNetwork;
            }
        }
        return AdNetwork.MOPUB;
    }

    /**
     * Compares the raw value without trimming any package part. A null or unknown value falls back
     * to MOPUB.
     */
    public static AdNetwork getByValue(String value) {
        for (AdNetwork adNetwork : AdNetwork.values()) {
            if (adNetwork.getValue().equalsIgnoreCase(value)) {
                return adNetwork;
            }
        }
        return AdNetwork.MOPUB;
    }
}
