package app.watch;

import androidx.compose.runtime.Composer;
import watch.WatchComposables;

import kotlin.Unit;
/**
 * Three content bodies share this class. Kind 2, and any value other than 0 or 1, takes the
 * default branch.
 */
public final class TabContentRenderer implements functions.ComposableInvoker2 {
    public static final TabContentRenderer first = new TabContentRenderer(0);
    public static final TabContentRenderer second = new TabContentRenderer(1);
    public static final TabContentRenderer third = new TabContentRenderer(2);

    public final int kind;

    public TabContentRenderer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) first;
                // Only when second masked with 0xb equals 2 is skipping asked; if the composer is
                // skipping, the group is skipped and no content is emitted.
                if ((((Number) second).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // This is reached when the mask test fails or the composer is not skipping.
                    WatchComposables.WatchTabFirst(null, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) first;
                if ((((Number) second).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    WatchComposables.WatchTabSecond(null, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) first;
                if ((((Number) second).intValue() & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    WatchComposables.WatchTabThird(null, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
