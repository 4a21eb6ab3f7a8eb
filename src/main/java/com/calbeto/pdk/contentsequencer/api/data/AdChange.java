/*
 * Immutable value describing an ad transition: a START or END type, the time passed as
 * remainingTime, an optional break length and two flags. The shorter constructors chain to the
 * five-argument one and default breakLength to 0 and startWithAd to false.
 */
package com.calbeto.pdk.contentsequencer.api.data;

public class AdChange {

    private final int length;
    private final int breakLength;
    private final boolean lastLiveSsaAd;
    private final AdChangeType type;
    private final boolean startWithAd;

    public AdChange(AdChangeType type, int remainingTime, boolean lastLiveSsaAd) {
        this(type, 0, remainingTime, lastLiveSsaAd);
    }

    public AdChange(AdChangeType type, int breakLength, int remainingTime, boolean lastLiveSsaAd) {
        this(type, breakLength, remainingTime, lastLiveSsaAd, false);
    }

    public AdChange(AdChangeType type, int breakLength, int remainingTime, boolean lastLiveSsaAd,
                    boolean startWithAd) {
        this.type = type;
        this.lastLiveSsaAd = lastLiveSsaAd;
        // The remainingTime argument is stored here as length, and getLength returns it.
        this.length = remainingTime;
        this.breakLength = breakLength;
        this.startWithAd = startWithAd;
    }

    public int getBreakLength() {
        return breakLength;
    }

    public int getLength() {
        return length;
    }

    public AdChangeType getType() {
        return type;
    }

    public boolean isLastLiveSsaAd() {
        return lastLiveSsaAd;
    }

    @SuppressWarnings("UnusedDeclaration")
    public boolean isStartWithAd() {
        return startWithAd;
    }

    public static enum AdChangeType {
        START,
        END
    }
}
