/*
 * Renders one navigation destination as a composable body, picking the screen from kind while
 * sharing a single ScreenContext. h receives four values in order: an AnimatedContentScope, the
 * NavBackStackEntry, the Composer and a Number. It casts them and passes the Number, scope and
 * entry to HashCombiner.combine together with their parameter-name strings. It then calls the
 * chosen screen's composable with the context, null and the composer. Kinds 3 to 6 all open
 * MatchesScreen and differ only in the starting tab index and the final integer argument.
 */
package app.nav;

import app.article.HashCombiner;
import config.ConfigLoader;
import kotlin.Unit;
import matches.MatchesScreen;
import app.matches.route.KnockoutsRoute;
import screen.ScreenContent;
import session.SessionStore;
import tabs.MatchesTab;
import ui.ScreenContext;

public final class NavComposableRenderer implements k20.n_2 {
    public final int kind;
    public final ScreenContext navContent;

    /**
     * The first two casts run before the switch, so every kind throws ClassCastException if the
     * scope or entry argument has another type. The Composer and Number casts happen inside each
     * branch.
     */
    @Override
    public final Object h(Object obj, Object obj2, Object obj3, Object obj4) {
        ScreenContext compositionContext;
        androidx.compose.animation.AnimatedContentScope animatedVisibilityScope = (androidx.compose.animation.AnimatedContentScope) obj;
        androidx.navigation.NavBackStackEntry navBackStackEntry = (androidx.navigation.NavBackStackEntry) obj2;
        // Kind 0 shows SessionStore, 1 shows ScreenContent, 2 calls ConfigLoader, 3 through 6 show
        // MatchesScreen, and any other value, negatives included, falls to RouteBase.q.
        switch (this.kind) {
            case 0:
                compositionContext = this.navContent;
                ScreenContext compositionContext2 = compositionContext;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
                HashCombiner.combine((Number) obj4, animatedVisibilityScope, "$this$acmeNavComposable", navBackStackEntry, "it");
                SessionStore.show(compositionContext2, null, composer, 0);
                // Every branch returns Unit; the composables' own results are not used.
                return Unit.INSTANCE;
            case 1:
                compositionContext = this.navContent;
                ScreenContext compositionContext3 = compositionContext;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj3;
                HashCombiner.combine((Number) obj4, animatedVisibilityScope, "$this$acmeNavComposable", navBackStackEntry, "it");
                ScreenContent.show(compositionContext3, null, composer2, 0);
                return Unit.INSTANCE;
            case 2:
                compositionContext = this.navContent;
                ScreenContext compositionContext4 = compositionContext;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj3;
                HashCombiner.combine((Number) obj4, animatedVisibilityScope, "$this$acmeNavComposable", navBackStackEntry, "it");
                ConfigLoader.load(compositionContext4, null, composer3, 0);
                return Unit.INSTANCE;
            case 3:
                compositionContext = this.navContent;
                ScreenContext compositionContext5 = compositionContext;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj3;
                HashCombiner.combine((Number) obj4, animatedVisibilityScope, "$this$acmeNavComposable", navBackStackEntry, "it");
                // Kind 3 passes tab index 0 literally and 6 as the last argument, whereas kinds 4
                // to 6 compute the index and pass 4.
                MatchesScreen.show(compositionContext5, 0, null, composer4, 0, 6);
                return Unit.INSTANCE;
            case 4:
                compositionContext = this.navContent;
                ScreenContext compositionContext6 = compositionContext;
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj3;
                HashCombiner.combine((Number) obj4, animatedVisibilityScope, "$this$acmeNavComposable", navBackStackEntry, "it");
                // The tab index is the enum's ordinal, so reordering the MatchesTab constants
                // changes which tab kinds 4 and 5 open.
                int ordinal = MatchesTab.Schedule.ordinal();
                MatchesScreen.show(compositionContext6, ordinal, null, composer5, 0, 4);
                return Unit.INSTANCE;
            case 5:
                compositionContext = this.navContent;
                ScreenContext compositionContext7 = compositionContext;
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj3;
                HashCombiner.combine((Number) obj4, animatedVisibilityScope, "$this$acmeNavComposable", navBackStackEntry, "it");
                int ordinal2 = MatchesTab.Pools.ordinal();
                MatchesScreen.show(compositionContext7, ordinal2, null, composer6, 0, 4);
                return Unit.INSTANCE;
            case 6:
                compositionContext = this.navContent;
                ScreenContext compositionContext8 = compositionContext;
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj3;
                HashCombiner.combine((Number) obj4, animatedVisibilityScope, "$this$acmeNavComposable", navBackStackEntry, "it");
                // A new KnockoutsRoute is built on each call only to read its selectedTabIndex
                // field, so the index depends on what that constructor sets.
                KnockoutsRoute knockoutsRoute = new KnockoutsRoute();
                MatchesScreen.show(compositionContext8, knockoutsRoute.selectedTabIndex, null, composer7, 0, 4);
                return Unit.INSTANCE;
            default:
                compositionContext = this.navContent;
                ScreenContext compositionContext9 = compositionContext;
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) obj3;
                HashCombiner.combine((Number) obj4, animatedVisibilityScope, "$this$acmeNavComposable", navBackStackEntry, "it");
                com.bumptech.glide.RouteBase.q(compositionContext9, null, composer8, 0);
                return Unit.INSTANCE;
        }
    }

    /**
     * The context comes first and kind second; the same context is handed to whichever screen kind
     * selects.
     */
    public NavComposableRenderer(ScreenContext compositionContext, int i) {
        this.kind = i;
        this.navContent = compositionContext;
    }
}
