/*
 * Supplies the body of a composable that draws the left-arrow drawable as an icon. The tint comes
 * from the theme colors read through a composition local. A single shared instance is created
 * once, when the class loads.
 */
package app.match;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import app.theme.AppColors;
import app.theme.ColorsLocal;
import com.telvidor.main.R;
import kotlin.Unit;
import functions.ComposableInvoker2;
import ui.Icons;

public final class BackArrowIcon implements ComposableInvoker2 {
    public static final BackArrowIcon INSTANCE;

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        // The draw is skipped only when the changed flags masked with 11 equal exactly 2 and the
        // composer reports that it is skipping. Any other result, for example 3 & 11 = 3, draws
        // the icon again.
        if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_arrow_left, composer, 0);
            CompositionLocal colorsKey = ColorsLocal.local;
            // The tint is the iconTint of the AppColors currently provided through ColorsLocal, so
            // the arrow follows whichever colors are in scope; the two trailing ints are passed on
            // unchanged.
            Icons.icon(painter, null, null, ((AppColors) ((ComposerImpl) composer).consume(colorsKey)).iconTint, composer, 56, 4);
        }
        return Unit.INSTANCE;
    }

    static {
        BackArrowIcon composableLambdaInstance = new BackArrowIcon();
        INSTANCE = composableLambdaInstance;
    }
}
