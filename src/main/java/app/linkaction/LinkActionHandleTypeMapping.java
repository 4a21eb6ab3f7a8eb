/*
 * Builds a table from each BlazeLinkActionHandleType ordinal to a small case number (WEB 1,
 * DEEPLINK 2, HANDLED 3, slot 3 gets 4) so a switch can branch on the enum by ordinal; any slot
 * not set stays 0.
 */
package app.linkaction;

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType;

public abstract class LinkActionHandleTypeMapping {
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$BlazeLinkActionHandleType;

    static {
        // Sized to the enum's constant count at run time, so there is a slot for every ordinal;
        // each try catches NoSuchFieldError so a constant absent at run time leaves its slot 0
        // instead of failing class initialization.
        int[] iArr = new int[BlazeLinkActionHandleType.values().length];
        try {
            iArr[BlazeLinkActionHandleType.WEB.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[BlazeLinkActionHandleType.DEEPLINK.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[BlazeLinkActionHandleType.HANDLED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            // the fourth constant is mapped by its fixed ordinal
            BlazeLinkActionHandleType.Companion companion = BlazeLinkActionHandleType.Companion;
            iArr[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$BlazeLinkActionHandleType = iArr;
    }
}
