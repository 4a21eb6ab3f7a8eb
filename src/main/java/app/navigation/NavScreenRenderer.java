package app.navigation;

import androidx.navigation.NavBackStackEntry;

import k20.n_2;

import app.article.HashCombiner;

import app.support.util.t1_2;

import app.codeless.i_2;

import app.util4.g0_2;

import androidx.compose.animation.AnimatedContentScope;

/**
 * One class serves six screen bodies. The kind set at construction picks which branch h runs, so
 * each shared instance always renders the same screen.
 */
public final class NavScreenRenderer implements n_2 {
    public static final NavScreenRenderer first = new NavScreenRenderer(0);
    public static final NavScreenRenderer second = new NavScreenRenderer(1);
    public static final NavScreenRenderer third = new NavScreenRenderer(2);
    public static final NavScreenRenderer fourth = new NavScreenRenderer(3);
    public static final NavScreenRenderer fifth = new NavScreenRenderer(4);
    public static final NavScreenRenderer sixth = new NavScreenRenderer(5);

    public final int kind;

    public NavScreenRenderer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object h(Object first, Object second, Object third, Object key) {
        // Each branch casts the first three arguments the same way. Any other argument types fail
        // with ClassCastException before anything is drawn.
        switch (kind) {
            case 0: {
                AnimatedContentScope scope = (AnimatedContentScope) first;
                NavBackStackEntry entry = (NavBackStackEntry) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) third;
                // key must be a Number. The two strings are the receiver names handed to HashCombiner.checkArguments
                // together with scope and entry.
                HashCombiner.checkArguments((Number) key, scope, "$this$appNavComposable", entry, "it");
                bi.e_2.i(null, composer, 0);
                return g0_2.a;
            }
            case 1: {
                AnimatedContentScope scope = (AnimatedContentScope) first;
                NavBackStackEntry entry = (NavBackStackEntry) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) third;
                HashCombiner.checkArguments((Number) key, scope, "$this$appNavComposable", entry, "it");
                am.b_2.b(null, composer, 0);
                return g0_2.a;
            }
            case 2: {
                AnimatedContentScope scope = (AnimatedContentScope) first;
                NavBackStackEntry entry = (NavBackStackEntry) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) third;
                HashCombiner.checkArguments((Number) key, scope, "$this$appNavComposable", entry, "it");
                am.b_2.c(null, null, composer, 0, 3);
                return g0_2.a;
            }
            case 3: {
                AnimatedContentScope scope = (AnimatedContentScope) first;
                NavBackStackEntry entry = (NavBackStackEntry) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) third;
                HashCombiner.checkArguments((Number) key, scope, "$this$appNavComposable", entry, "it");
                i_2.n(null, composer, 0);
                return g0_2.a;
            }
            case 4: {
                AnimatedContentScope scope = (AnimatedContentScope) first;
                NavBackStackEntry entry = (NavBackStackEntry) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) third;
                HashCombiner.checkArguments((Number) key, scope, "$this$appNavComposable", entry, "it");
                t1_2.c(null, composer, 0);
                return g0_2.a;
            }
            // Kind 5, and any value outside 0 to 4, lands here and makes the same t1_2.c call as
            // kind 4.
            default: {
                AnimatedContentScope scope = (AnimatedContentScope) first;
                NavBackStackEntry entry = (NavBackStackEntry) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) third;
                HashCombiner.checkArguments((Number) key, scope, "$this$appNavComposable", entry, "it");
                t1_2.c(null, composer, 0);
                return g0_2.a;
            }
        }
    }
}
