package app.watch;

import androidx.compose.runtime.Composer;
import app.dispatch.q_2;

import app.util4.g0_2;

/**
 * Three content bodies share this class. Kind 2, and any value other than 0 or 1, takes the
 * default branch.
 */
public final class TabContentRenderer implements k20.l {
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
                q_2 composerImpl;
                // Only when second masked with 0xb equals 2 does the cast to q_2 run. If x() then
                // returns true, K() is called and no content is emitted.
                if ((((Number) second).intValue() & 0xb) == 2 && (composerImpl = (q_2) composer).x()) {
                    composerImpl.K();
                } else {
                    // This is reached when the mask test fails or x() is false.
                    com.bumptech.glide.c_2.t(null, composer, 0);
                }
                return g0_2.a;
            }
            case 1: {
                Composer composer = (Composer) first;
                q_2 composerImpl;
                if ((((Number) second).intValue() & 0xb) == 2 && (composerImpl = (q_2) composer).x()) {
                    composerImpl.K();
                } else {
                    com.bumptech.glide.d_2.A(null, composer, 0);
                }
                return g0_2.a;
            }
            default: {
                Composer composer = (Composer) first;
                q_2 composerImpl;
                if ((((Number) second).intValue() & 0xb) == 2 && (composerImpl = (q_2) composer).x()) {
                    composerImpl.K();
                } else {
                    g60.b_2.n(null, composer, 0);
                }
                return g0_2.a;
            }
        }
    }
}
