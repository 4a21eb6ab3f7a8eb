package app.favorite.ui;

import app.entity.MatchStatus;

// Maps each match status ordinal to its switch case number.
public abstract class MatchStatusMapping {
    public static final int[] $SwitchMap$fixtures$MatchStatus;

    static {
        // Sized to all constants, so any constant not listed below keeps the value 0.
        int[] mapping = new int[MatchStatus.values().length];
        // If a constant is absent at run time, NoSuchFieldError is swallowed and its slot stays 0
        // instead of class loading failing.
        try {
            mapping[MatchStatus.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MatchStatus.UPCOMING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MatchStatus.POSTPONED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MatchStatus.CANCELLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MatchStatus.COMPLETED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$fixtures$MatchStatus = mapping;
    }
}
