// app.dispatch.ComposeRuntime: the Compose runtime's top-level functions in their lowered form (what
// a composable compiles to: the composer and the changed flags passed on), under the name the
// decompiled code calls them by; each hands on to the runtime's own function.
package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ComposeRuntime {
    private ComposeRuntime() {
    }

    /** The changed flags a restarted composable is called with (updateChangedFlags). */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** CompositionLocalProvider(values, content). */
    public static void provideLocals(ProvidedValue[] values, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed);
    }

    /** CompositionLocalProvider(values, content). */
    public static void provideValues(ProvidedValue[] values, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed);
    }

    /** CompositionLocalProvider(value, content). */
    public static void provideValue(ProvidedValue value, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }

    /** Throws the runtime's internal error (composeRuntimeError). */
    public static Void runtimeError(String message) {
        return ComposerKt.composeRuntimeError(message);
    }

    /** Updater.set: applies [block] to the node being composed with [value]. */
    public static void applyUpdate(Composer composer, Object value, Function2 block) {
        composer.apply(value, block);
    }
}
