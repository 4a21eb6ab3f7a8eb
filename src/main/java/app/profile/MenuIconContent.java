package app.profile;

import app.dispatch.b0_2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import app.widgets.ThemeColors;

import app.widgets.ThemeLocals;

import com.telvidor.main.R;

import k20.l;

import ui.g1_2;

import kotlin.Unit;

import y1.c_2;

/**
 * Stateless composable body drawing the navigation menu icon, shared through one instance.
 */
public final class MenuIconContent implements l {

    public static final MenuIconContent instance = new MenuIconContent();

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedBits = ((Number) changedArg).intValue();

        // Skip only when no relevant input changed (low bits equal 2) and the composer allows
        // skipping; otherwise redraw.
        if ((changedBits & 11) != 2 || !((ComposerImpl) composer).x()) {
            c_2 painter = m20.a_2.U(R.drawable.ic_navigation_icon, composer, 0);
            b0_2 key = ThemeLocals.localColors;
            ThemeColors defaults = (ThemeColors)
                    ((ComposerImpl) composer).k(key);
            g1_2.a(
                    painter,
                    "Menu",
                    null,
                    defaults.iconTint,
                    composer,
                    56,
                    4
            );
        } else {
            ((ComposerImpl) composer).K();
        }

        return Unit.INSTANCE;
    }
}
