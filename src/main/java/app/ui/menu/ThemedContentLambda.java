package app.ui.menu;

import app.dispatch.b0_2;
import androidx.compose.runtime.Composer;
import app.dispatch.q_2;

import app.widgets.SlotKeys;
import app.widgets.SlotWidget;

import ui.g1_2;

import app.util4.g0_2;

import y1.c_2;

public final class ThemedContentLambda implements k20.l {
    public final int slotId;

    public ThemedContentLambda(int slotId) {
        this.slotId = slotId;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The mask keeps bits 0, 1 and 3. Drawing is skipped through K() only when bit 1 alone of
        // these is set and the composer reports x().
        if ((((Number) p2).intValue() & 0xb) == 2 && ((q_2) composer).x()) {
            ((q_2) composer).K();
        } else {
            c_2 painterResource = m20.a_2.U(this.slotId, composer, 0);
            b0_2 key = SlotKeys.KEY;
            q_2 composerImpl = (q_2) composer;
            // The widget is read from the composer under SlotKeys.KEY, and the cast fails if a
            // value of another type is stored there.
            SlotWidget slotWidget = (SlotWidget) composerImpl.k(key);
            g1_2.a(painterResource, null, null, slotWidget.content, composer, 56, 4);
        }
        return g0_2.a;
    }
}
