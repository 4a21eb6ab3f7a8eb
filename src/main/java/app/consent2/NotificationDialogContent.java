package app.consent2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The composable lambda that draws the pre-Android 13 notification dialog's content
 * (NotificationDialogContentKt.NotificationDialogContent); PermissionConstants wraps its one
 * instance.
 */
public final class NotificationDialogContent implements Function2<Composer, Integer, Unit> {
    public static final NotificationDialogContent INSTANCE = new NotificationDialogContent();

    private NotificationDialogContent() {
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Skips when nothing changed and the composer may skip.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            NotificationDialogContentKt.NotificationDialogContent(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
