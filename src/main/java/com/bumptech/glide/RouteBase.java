package com.bumptech.glide;

/**
 * The routes' base: i0() is a route's name and h0() the section it belongs to. Its static methods
 * are unrelated helpers (score rows, menu rows, view margins) that R8 merged into the class.
 */
public abstract class RouteBase {

    public abstract String i0();

    public abstract String h0();

    public static boolean Y(android.view.View view) { return view.getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL; }

    /** The match-centre header's score row: app.match.MatchScoreRow. */
    public static void i(app.garremex.GarreMexUiEntity match, boolean showHalfTime, java.util.List<?> halfTimeScores,
            boolean isCompact, androidx.compose.runtime.Composer composer, int changed) {
        app.match.MatchScoreRow.scoreRow(match, showHalfTime, halfTimeScores, isCompact, composer, changed);
    }

    /**
     * The score row between the two teams' flags (app.match.MatchScoreRow.teamsScoreRow) in a restart
     * group, re-run by app.match.ComposableMatchContentLambda (mode 1) with the same arguments.
     */
    @SuppressWarnings("unchecked")
    public static void g(app.garremex.GarreMexUiEntity match, boolean showHalfTime, java.util.List<?> halfTimeScores,
            boolean isCompact, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer restart = composer.startRestartGroup(-1437410129);
        app.match.MatchScoreRow.teamsScoreRow(match, showHalfTime, halfTimeScores, isCompact, restart);
        androidx.compose.runtime.ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope((kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (Object)
                    new app.match.ComposableMatchContentLambda(match, showHalfTime, halfTimeScores, isCompact, changed, 1));
        }
    }

    /** A match's score row on its own (no half-time scores), compact when isCompact: app.match.MatchScoreRow. */
    public static void x(app.garremex.GarreMexUiEntity match, boolean isCompact, androidx.compose.runtime.Composer composer, int changed) {
        app.match.MatchScoreRow.scoreRow(match, false, java.util.Collections.emptyList(), isCompact, composer, changed);
    }

    /**
     * The score of the match-centre's score row ("27 - 12"): app.match.MatchScoreRow.score in a
     * restart group, re-run by app.match.ImageBannerContent with the same arguments. The size
     * (a TextUnit, 0 = unspecified) is the style's; a completed match's colour comes from the caller.
     */
    @SuppressWarnings("unchecked")
    public static void t(androidx.compose.ui.Modifier modifier, int homeScore, int awayScore, long color, long fontSize,
            boolean isCompleted, boolean isCompact, boolean isEmpty, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer restart = composer.startRestartGroup(-1130285461);
        app.match.MatchScoreRow.score(modifier, homeScore, awayScore, color, isCompact, isEmpty, restart);
        androidx.compose.runtime.ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope((kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (Object)
                    new app.match.ImageBannerContent(modifier, homeScore, awayScore, color, fontSize, isCompleted, isCompact, isEmpty, changed));
        }
    }

    /**
     * A team's crest: app.match.MatchScoreRow.crest in a restart group, re-run by
     * app.match.ComposableEventLambda (mode 0) with the same arguments.
     */
    @SuppressWarnings("unchecked")
    public static void h(androidx.compose.ui.Modifier modifier, int crestRes, int crestColor, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer restart = composer.startRestartGroup(-1883403393);
        app.match.MatchScoreRow.crest(modifier, crestRes, crestColor, restart);
        androidx.compose.runtime.ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope((kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (Object)
                    new app.match.ComposableEventLambda(modifier, crestRes, crestColor, changed));
        }
    }

    /** The onboarding's favourite team step: app.navigation3.OnboardingScreens.favoriteTeam. */
    public static void f(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
        app.navigation3.OnboardingScreens.favoriteTeam(modifier, composer, changed);
    }

    /** A row of the More menu (icon, label, optional trailing icon): app.ui.menu.MenuItemRow. */
    public static void j(String label, androidx.compose.ui.graphics.painter.Painter icon, kotlin.jvm.functions.Function0<?> onClick,
            androidx.compose.ui.graphics.painter.Painter trailingIcon, boolean enabled, androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        app.ui.menu.MenuItemRow.menuRow(label, icon, onClick, trailingIcon, enabled, composer, changed, defaults);
    }

    /** The start margin of a view in margin layout params (the players' seek bars: their horizontal margin). */
    public static void X(android.view.View view, int px) {
        if (!(view.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams)) return;
        android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMarginStart(px);
        view.setLayoutParams(params);
    }

    /** The end margin of a view in margin layout params, as X sets the start. */
    public static void H(android.view.View view, int px) {
        if (!(view.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams)) return;
        android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMarginEnd(px);
        view.setLayoutParams(params);
    }
}
