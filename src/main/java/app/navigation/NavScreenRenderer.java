/*
 * Draws the body of one navigation screen from the four arguments h receives: an animated content
 * scope, a back-stack entry, a composer and a number. Every branch casts these arguments the same
 * way, passes them to HashCombiner.checkArguments, then calls one HomeScreens function with the
 * composer and returns Unit. The six static instances cover kinds 0 to 5 and are shared; a
 * renderer holds no state beyond its final kind.
 */
package app.navigation;

import androidx.navigation.NavBackStackEntry;

import k20.n_2;

import app.article.HashCombiner;

import kotlin.Unit;
import androidx.compose.animation.AnimatedContentScope;

/**
 * One class serves six screen bodies. The kind set at construction picks which branch h runs, so
 * each shared instance always renders the same screen (HomeScreens' root, article, video, promo and,
 * for kinds 4 and 5, list).
 */
public final class NavScreenRenderer implements n_2 {
    /**
     * Each kind is created once here. Because kind is final, a shared instance can never switch to
     * another screen.
     */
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
        // The branch depends only on kind, never on the arguments; the arguments feed only the
        // check and the screen call.
        switch (kind) {
            case 0: {
                // If a caller passes arguments of other types, these casts throw
                // ClassCastException before any screen is drawn.
                AnimatedContentScope scope = (AnimatedContentScope) first;
                NavBackStackEntry entry = (NavBackStackEntry) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) third;
                // key must be a Number. The two strings are the receiver names handed to HashCombiner.checkArguments
                // together with scope and entry.
                HashCombiner.checkArguments((Number) key, scope, "$this$appNavComposable", entry, "it");
                // root gets null first and 0 last, and the article, promo and list calls follow
                // the same pattern.
                HomeScreens.root(null, composer, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                AnimatedContentScope scope = (AnimatedContentScope) first;
                NavBackStackEntry entry = (NavBackStackEntry) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) third;
                HashCombiner.checkArguments((Number) key, scope, "$this$appNavComposable", entry, "it");
                HomeScreens.article(null, composer, 0);
                return Unit.INSTANCE;
            }
            case 2: {
                AnimatedContentScope scope = (AnimatedContentScope) first;
                NavBackStackEntry entry = (NavBackStackEntry) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) third;
                HashCombiner.checkArguments((Number) key, scope, "$this$appNavComposable", entry, "it");
                // video takes two more arguments than the other screens: two nulls, the composer,
                // then 0 and 3.
                HomeScreens.video(null, null, composer, 0, 3);
                return Unit.INSTANCE;
            }
            case 3: {
                AnimatedContentScope scope = (AnimatedContentScope) first;
                NavBackStackEntry entry = (NavBackStackEntry) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) third;
                HashCombiner.checkArguments((Number) key, scope, "$this$appNavComposable", entry, "it");
                HomeScreens.promo(null, composer, 0);
                return Unit.INSTANCE;
            }
            case 4: {
                AnimatedContentScope scope = (AnimatedContentScope) first;
                NavBackStackEntry entry = (NavBackStackEntry) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) third;
                HashCombiner.checkArguments((Number) key, scope, "$this$appNavComposable", entry, "it");
                HomeScreens.list(null, composer, 0);
                return Unit.INSTANCE;
            }
            // Kind 5, and any value outside 0 to 4, lands here and draws the same list as
            // kind 4.
            default: {
                AnimatedContentScope scope = (AnimatedContentScope) first;
                NavBackStackEntry entry = (NavBackStackEntry) second;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) third;
                HashCombiner.checkArguments((Number) key, scope, "$this$appNavComposable", entry, "it");
                HomeScreens.list(null, composer, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
