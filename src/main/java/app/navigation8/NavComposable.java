/*
 * Body of a navigation destination: invoke casts its four arguments to an animated content scope,
 * a back-stack entry, a Composer and a Number. It passes the scope and entry with their parameter
 * names to HashCombiner.combine, then renders NavContent with the composer and returns Unit.
 */
package app.navigation8;

import androidx.compose.runtime.Composer;

import app.article.HashCombiner;
import app.content.NavContent;

import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import androidx.compose.animation.AnimatedContentScope;

public final class NavComposable implements Function4 {
    /**
     * Single shared instance; ComposableCache wraps this same object.
     */
    public static final NavComposable INSTANCE = new NavComposable();

    public NavComposable() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Composer composer = (Composer) obj3;
        HashCombiner.combine((Number) obj4, (AnimatedContentScope) obj, "$this$pulseliveNavComposable", (NavBackStackEntry) obj2, "it");
        NavContent.render(null, composer, 0);
        return Unit.INSTANCE;
    }
}
