/*
 * Builds an ordinal-indexed table that numbers six ErrorDomain constants 1 to 6 for switch
 * statements; ThrowableErrorHandler reads it, and any domain not listed, such as PUSH, keeps the
 * value 0.
 */
package app.result3;

import com.ixsafen.blazesdk.shared.results.ErrorDomain;

public abstract class ErrorDomainMapping {
    public static final int[] $SwitchMap$com$blaze$blazesdk$shared$results$ErrorDomain;

    static {
        // Each try swallows NoSuchFieldError, so a constant absent at run time leaves its slot 0
        // rather than breaking class initialization.
        int[] iArr = new int[ErrorDomain.values().length];
        try {
            iArr[ErrorDomain.GENERAL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ErrorDomain.INITIALIZATION.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ErrorDomain.WIDGET.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ErrorDomain.ENTRY_POINT.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[ErrorDomain.USER_MANAGEMENT.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[ErrorDomain.UNIVERSAL_LINK.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$com$blaze$blazesdk$shared$results$ErrorDomain = iArr;
    }
}
