/*
 * Describes an ad-insertion pattern for a clip: a public pattern string, two integer sequences and
 * a sequence type drawn from three codes. Both constructors go through init, and the no-argument
 * one passes null, so any set-up belongs in init. checkPattern takes the playlist length, the
 * number of ads already inserted and the new ad's duration, and returns true for every combination
 * of them; the private per-index check does the same.
 */
package com.calbeto.pdk.smil.api.shared.data;

import java.util.List;

public class AdPattern {
    private List<Integer> repeatingSequence, initialSequence;
    /**
     * Codes for sequenceType: 0 for count-based, 1 for time-based, and -1 for an invalid type.
     */
    private static final int SEQUENCE_TYPE_COUNT = 0;
    private static final int SEQUENCE_TYPE_TIME = 1;
    private static final int SEQUENCE_TYPE_INVALID = -1;

    //--------------------------------------
    //  PUBLIC PROPERTIES
    //--------------------------------------

    public String pattern;

    //--------------------------------------
    //  PRIVATE PROPERTIES
    //--------------------------------------

    private int sequenceType;

    //--------------------------------------
    //
    //  CONSTRUCTOR
    //
    //--------------------------------------

    public AdPattern(String pattern) {
        this.init(pattern);
    }

    public AdPattern() {
        this(null);
    }

    //--------------------------------------
    //
    //  PUBLIC METHODS
    //
    //--------------------------------------

    public void init(String pattern) {
        if ( pattern != null && pattern.isEmpty() ) {
        }
    }

    //--------------------------------------
    //
    //  PRIVATE METHODS
    //
    //--------------------------------------

    private List<String> createSequence(String pattern ) {
        return null;
    }

    private boolean doCheckPattern(int idx, int totalDuration) {
        return true;
    }

    //--------------------------------------
    //
    //  PUBLIC ACCESSOR IMPLEMENTATIONS
    //
    //--------------------------------------

    public boolean checkPattern(int playlistLength, int insertedAds, int newAdDur) {
        return true;
    }

}
