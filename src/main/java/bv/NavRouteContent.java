/*
 * Composable body for a navigation route. It hands its scope, item and changed value to
 * HashCombiner.checkArgs, then draws RouteScreen with a null first argument and zero flags. The
 * scope and item are used only for that check.
 */
package bv;

import androidx.compose.runtime.Composer;

import c8.m_2;

import k20.n_2;

import app.article.HashCombiner;

import kotlin.Unit;

import y.q_2;

public final class NavRouteContent implements n_2 {

    public static final NavRouteContent instance = new NavRouteContent();

    @Override
    public Object h(Object scopeArg, Object itemArg, Object composerArg, Object changedArg) {
        q_2 scope = (q_2) scopeArg;
        m_2 item = (m_2) itemArg;
        Composer composer = (Composer) composerArg;

        HashCombiner.checkArgs((Number) changedArg, scope, "$this$acmeNavComposable", item, "it");

        n60.RouteScreenKt.RouteScreen(null, composer, 0);
        return Unit.INSTANCE;
    }
}
