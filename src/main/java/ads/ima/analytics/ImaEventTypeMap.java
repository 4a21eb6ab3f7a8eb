/*
 * Builds, once at class load, a lookup from BlazeIMAHandlerEventType ordinals to the case numbers
 * 1 to 13 that switch statements over that enum use.
 */
package ads.ima.analytics;

import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType;

public abstract class ImaEventTypeMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$ads$ima$BlazeIMAHandlerEventType;

    static {
        // Sized by the enum's runtime constant count, so every ordinal indexes in range. Constants
        // not listed below keep 0, which matches no case and falls to the default branch.
        int[] iArr = new int[BlazeIMAHandlerEventType.values().length];
        try {
            iArr[BlazeIMAHandlerEventType.ALL_ADS_COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BlazeIMAHandlerEventType.AD_CLICKED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BlazeIMAHandlerEventType.AD_COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BlazeIMAHandlerEventType.AD_LOADED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // AD_PAUSED maps to case 5 at whatever ordinal the enum declares it.
            iArr[BlazeIMAHandlerEventType.AD_PAUSED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BlazeIMAHandlerEventType.AD_RESUMED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BlazeIMAHandlerEventType.AD_SKIPPED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BlazeIMAHandlerEventType.AD_STARTED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BlazeIMAHandlerEventType.AD_TAPPED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BlazeIMAHandlerEventType.AD_FIRST_QUARTILE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BlazeIMAHandlerEventType.AD_MIDPOINT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BlazeIMAHandlerEventType.AD_THIRD_QUARTILE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BlazeIMAHandlerEventType.AD_REQUESTED.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$ads$ima$BlazeIMAHandlerEventType = iArr;
    }
}
