/*
 * Composable body that draws the navigation menu icon in the theme's content color, unless Compose
 * reports that nothing changed and the composer can skip.
 */
package app.profile;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import androidx.compose.runtime.ProvidableCompositionLocal;

import androidx.compose.ui.graphics.painter.Painter;

import app.theme.AppColors;

import app.theme.ColorsLocal;

import com.telvidor.main.R;

import ui.Icons;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class MenuIconContent implements Function2<Object, Object, Object> {

    public static final MenuIconContent instance = new MenuIconContent();

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedBits = ((Number) changedArg).intValue();

        // Masking with 11 keeps bits 0, 1 and 3, and skipping is allowed only when the result is
        // exactly 2 and the composer is skipping. For example, changedBits 2 may skip, while 3 or
        // 10 always redraw.
        if ((changedBits & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
            Painter painter = m20.a_2.U(R.drawable.ic_navigation_icon, composer, 0);
            ProvidableCompositionLocal<AppColors> key = ColorsLocal.local;
            // Reads the current colors from the composition local so the icon follows the theme.
            AppColors defaults = ((ComposerImpl) composer).consume(key);
            Icons.icon(
                    painter,
                    "Menu",
                    null,
                    defaults.contentColor,
                    composer,
                    56,
                    4
            );
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
