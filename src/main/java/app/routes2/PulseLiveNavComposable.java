/*
 * Content lambda for a navigation destination. h receives the animated content scope, the back
 * stack entry, the composer and a Number. It checks them through ParamChecks.checkParameters under
 * their receiver names, then draws MyTeamScreen with the held content callback.
 */
package app.routes2;

import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function1;

import app.refresh.ScreenUtils;

import checks.ParamChecks;

import k20.n_2;

import kotlin.Unit;

import androidx.compose.animation.AnimatedContentScope;

public final class PulseLiveNavComposable implements n_2 {

    public final int variant;

    public final Function1 content;

    public PulseLiveNavComposable(Function1 content, int variant) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object h(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        switch (variant) {
            case 0 -> {
                ParamChecks.checkParameters((Number) obj4, composable, "$this$pulseliveNavComposable", it, "it");
                // null, 0 and 2 are passed as fixed values; content is the only value supplied
                // from outside.
                ScreenUtils.MyTeamScreen(content, null, composer, 0, 2);
                return Unit.INSTANCE;
            }

            default -> {
                ParamChecks.checkParameters((Number) obj4, composable, "$this$pulseliveNavComposable", it, "it");
                ScreenUtils.MyTeamScreen(content, null, composer, 0, 2);
                return Unit.INSTANCE;
            }
        }
    }
}
