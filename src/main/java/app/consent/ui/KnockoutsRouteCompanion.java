/*
 * Runnable whose run() picks one of three actions by kind and casts target to the type that action
 * expects, so a kind paired with the wrong target makes run() throw ClassCastException. Kind 0
 * clears enabled and touches the layout. Kind 1 copies enabled into a flag on the target's b
 * object and notifies that object's c only when the flag changes. Any other kind stores enabled as
 * a nullable default on the host's d object, logs how it compares with the old value and with g(),
 * then calls A1().
 */
package app.consent.ui;

import app.dispatch.u0_2;

import androidx.media3.ui.AspectRatioFrameLayout;

import app.events.internal.b2_2;
import app.events.internal.f1_2;

/** Runnable that performs one of several small tasks, selected by {@code kind}. */
public final class KnockoutsRouteCompanion implements Runnable {
    public final int kind;
    public final Object target; // the object the selected task acts on
    public boolean enabled;

    public KnockoutsRouteCompanion(Object target, boolean enabled, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    /**
     * Only kind 0 is built here, and enabled keeps its default false.
     */
    public KnockoutsRouteCompanion(AspectRatioFrameLayout surfaces) {
        this.kind = 0;
        this.target = surfaces;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                enabled = false;
                AspectRatioFrameLayout surfaces = (AspectRatioFrameLayout) target;
                int n = AspectRatioFrameLayout.n;
                // getClass() throws NullPointerException when target is null.
                surfaces.getClass();
                break;
            }
            case 1: {
                bh.o_2 net = (bh.o_2) target;
                ih.l.a();
                u0_2 s = (u0_2) net.b;
                boolean previous = s.b;
                s.b = enabled;
                // Calls a() only on a real change, so setting the same value twice notifies once.
                if (previous != enabled) {
                    ((bh.n_2) s.c).a(enabled);
                }
                break;
            }
            default: {
                b2_2 host = (b2_2) target;
                boolean actual = ((f1_2) host.d).g();
                // A null a0 counts as false, so a first call with false logs that the value was
                // already set.
                boolean hadDefault = ((f1_2) host.d).a0 != null
                        && ((f1_2) host.d).a0;
                ((f1_2) host.d).a0 = enabled;
                if (hadDefault == enabled) {
                    lk.m0_2 logs = ((f1_2) host.d).x;
                    f1_2.f(logs);
                    logs.N.a(enabled, "Default data collection state already set to");
                }
                // g() is read before and after a0 is written, to see whether the new default moved
                // the actual status.
                if (((f1_2) host.d).g() != actual) {
                    boolean now = ((f1_2) host.d).g();
                    boolean recorded = ((f1_2) host.d).a0 != null
                            && ((f1_2) host.d).a0;
                    if (now != recorded) {
                        lk.m0_2 logs = ((f1_2) host.d).x;
                        f1_2.f(logs);
                        logs.K.b(enabled, "Default data collection is different than actual status", actual);
                    }
                } else {
                    lk.m0_2 logs = ((f1_2) host.d).x;
                    f1_2.f(logs);
                    logs.K.b(enabled, "Default data collection is different than actual status", actual);
                }
                host.A1();
                break;
            }
        }
    }
}
