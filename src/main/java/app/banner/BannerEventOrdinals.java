/*
 * Builds a table once, when the class is first initialized, that turns a banner handler event's
 * ordinal into a fixed case number: AD_LOADED 1, AD_CLICKED 2, AD_IMPRESSION 3, AD_REQUESTED 4.
 */
package app.banner;

import com.ixsafen.blazesdk.ads.banners.BlazeGAMBannerHandlerEventType;

// Ordinal lookup table for switches over BlazeGAMBannerHandlerEventType.
public abstract class BannerEventOrdinals {
    public static final int[] $SwitchMap$com$blaze$blazesdk$ads$banners$BlazeGAMBannerHandlerEventType;

    static {
        // The array is sized to the enum's runtime constant count, so any constant not listed
        // keeps slot 0, and each catch lets the table still build if one named constant is absent.
        int[] ordinals = new int[BlazeGAMBannerHandlerEventType.values().length];
        try {
            ordinals[BlazeGAMBannerHandlerEventType.AD_LOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlazeGAMBannerHandlerEventType.AD_CLICKED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlazeGAMBannerHandlerEventType.AD_IMPRESSION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BlazeGAMBannerHandlerEventType.AD_REQUESTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$ads$banners$BlazeGAMBannerHandlerEventType = ordinals;
    }
}
