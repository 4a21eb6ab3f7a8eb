package com.bumptech.glide;

/**
 * The routes' base, under the name the decompiled code uses: i0() is a route's name and h0() the
 * section it belongs to.
 */
public abstract class d_2 {

    public abstract String i0();

    public abstract String h0();

    public static boolean Y(android.view.View view) { return view.getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL; }

    /** The match-centre header's score row: app.match.MatchScoreRow. */
    public static void i(app.garremex.GarreMexUiEntity match, boolean showHalfTime, java.util.List<?> halfTimeScores,
            boolean isCompact, androidx.compose.runtime.Composer composer, int changed) {
        app.match.MatchScoreRow.scoreRow(match, showHalfTime, halfTimeScores, isCompact, composer, changed);
    }
}
