/*
 * Implements a two-argument composable body whose kind field chooses which of three render calls
 * runs. ComposableSingletons wraps the three shared instances, kinds 0, 1 and 2. Every branch
 * applies the same skip test before rendering and returns Unit.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.util2.AppUtils;
import kotlin.Unit;

import functions.ComposableInvoker2;

public final class ComposeLambda implements ComposableInvoker2 {
    public static final ComposeLambda INSTANCE_0 = new ComposeLambda(0);
    public static final ComposeLambda INSTANCE_1 = new ComposeLambda(1);
    public static final ComposeLambda INSTANCE_2 = new ComposeLambda(2);
    public final int kind;

    public ComposeLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // The first argument must be a ComposerImpl and the second a Number of change
                // flags. The body is skipped only when the flags masked with 11 equal 2 and the
                // composer reports skipping. Flags of 2 give 2 & 11 = 2, so a skipping composer
                // jumps to the group end. Flags of 3 give 3, so rendering runs.
                if ((((Number) changed).intValue() & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    com.bumptech.glide.RouteBase.s(0, composer);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) changed).intValue() & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    com.bumptech.glide.c_2.m(null, composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 lands here, including the INSTANCE_2 singleton.
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) changed).intValue() & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    AppUtils.render(0, composer);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
