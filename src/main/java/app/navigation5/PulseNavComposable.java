/*
 * Stateless navigation destination content shared through one singleton. Given an animated content
 * scope, a back stack entry, a Composer and a number, it checks the scope and entry, then draws
 * the config loader content.
 */
package app.navigation5;

import app.article.HashCombiner;

import app.config.ConfigLoader;

import androidx.navigation.NavBackStackEntry;

import k20.n_2;

import kotlin.Unit;
import androidx.compose.animation.AnimatedContentScope;

public final class PulseNavComposable implements n_2 {
    @Override
    public final Object h(Object receiver, Object p0, Object p1, Object p2) {
        AnimatedContentScope invoke = (AnimatedContentScope) receiver;
        NavBackStackEntry it = (NavBackStackEntry) p0;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        // The scope and entry are checked under their parameter names before anything is drawn.
        HashCombiner.checkParameters((Number)p2, invoke, "$this$pulseliveNavComposable", it, "it");
        // Called with a null first argument and zero flags.
        ConfigLoader.content(null, composer, 0);
        return Unit.INSTANCE;
    }

    public static final PulseNavComposable INSTANCE = new PulseNavComposable();
}
