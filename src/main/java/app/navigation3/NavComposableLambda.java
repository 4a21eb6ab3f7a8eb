/*
 * Holds three navigation destination bodies in one class, selected by kind. Each body receives the
 * animated scope, the back-stack entry, the composer and a flag value. Each runs a shared argument
 * check and then composes its screen with no modifier and flags 0. Three singletons cover kinds 0,
 * 1 and 2.
 */
package app.navigation3;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import app.article.HashCombiner;
import com.bumptech.glide.RouteBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import androidx.navigation.NavBackStackEntry;
import screens.ScreenComposables;
import shared.SharedUi;

public final class NavComposableLambda  implements Function4<Object, Object, Object, Object, Object> {
    public static final NavComposableLambda FIRST = new NavComposableLambda(0);
    public static final NavComposableLambda SECOND = new NavComposableLambda(1);
    public static final NavComposableLambda THIRD = new NavComposableLambda(2);
    /**
     * Chooses the screen: 0 is RouteBase.f, 1 is SharedUi.screen, and any other value is
     * ScreenComposables.screen.
     */
    public final int kind;

    public NavComposableLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0: {
                AnimatedContentScope scope = (AnimatedContentScope) obj;
                NavBackStackEntry entry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                // The flag value, scope and entry are handed with their parameter names to the
                // shared check before any drawing; the scope and entry are not used after that.
                HashCombiner.checkArguments((Number) obj4, scope, "$this$appNavComposable", entry, "it");
                RouteBase.f(null, composer, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                AnimatedContentScope scope = (AnimatedContentScope) obj;
                NavBackStackEntry entry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                HashCombiner.checkArguments((Number) obj4, scope, "$this$appNavComposable", entry, "it");
                SharedUi.screen(null, composer, 0);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 or 1 lands here, including THIRD with kind 2.
            default: {
                AnimatedContentScope scope = (AnimatedContentScope) obj;
                NavBackStackEntry entry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                HashCombiner.checkArguments((Number) obj4, scope, "$this$appNavComposable", entry, "it");
                ScreenComposables.screen(null, composer, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
