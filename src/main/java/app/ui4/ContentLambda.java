/*
 * Captures every argument of AppContextHolder.TeamCrestButton and replays that call with the
 * composer passed to invoke, so the button can be recomposed from a stored lambda.
 */
package app.ui4;

import a1.d_2;
import androidx.compose.runtime.Composer;

import app.codeless.AppContextHolder;

import settings.ConsentSettings;

import kotlin.Unit;
public final class ContentLambda implements functions.ComposableInvoker2 {
    public final int count;
    public final int size;
    public final androidx.compose.ui.Modifier modifier;
    public final ConsentSettings style;
    public final boolean enabled;
    public final int flags;
    public final int seed;

    public ContentLambda(int count, int size, androidx.compose.ui.Modifier modifier, ConsentSettings style, boolean enabled, int flags, int seed) {
        this.count = count;
        this.size = size;
        this.modifier = modifier;
        this.style = style;
        this.enabled = enabled;
        this.flags = flags;
        this.seed = seed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The incoming p2 is ignored; instead flags, with its lowest bit forced on, goes through
        // d_2.W, so flags 6 becomes 7 and flags 7 stays 7.
        int changed = d_2.W(flags | 1);
        AppContextHolder.TeamCrestButton(count, size, modifier, style, enabled, composer, changed, seed);
        return Unit.INSTANCE;
    }
}
