/*
 * Composable callback that draws one icon. It resolves a Painter from the stored slotId through
 * m20.a_2.U and passes it to Icons.icon, tinted with the current palette's content colour, unless
 * the composer lets it skip.
 */
package app.ui.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.painter.Painter;

import app.theme.AppColors;
import app.theme.ColorsLocal;

import ui.Icons;

import kotlin.Unit;
public final class ThemedContentLambda implements functions.ComposableInvoker2 {
    public final int slotId;

    public ThemedContentLambda(int slotId) {
        this.slotId = slotId;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Skips only when the changed flags masked with 0xb equal 2 and the composer is skipping;
        // for example 2 or 6 qualify, while 3 or 0 force a redraw.
        if ((((Number) p2).intValue() & 0xb) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            Painter painterResource = m20.a_2.U(this.slotId, composer, 0);
            ProvidableCompositionLocal<AppColors> key = ColorsLocal.local;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // The palette is read from the composer under ColorsLocal.local; the icon takes its
            // content colour.
            AppColors slotWidget = composerImpl.consume(key);
            Icons.icon(painterResource, null, null, slotWidget.contentColor, composer, 56, 4);
        }
        return Unit.INSTANCE;
    }
}
