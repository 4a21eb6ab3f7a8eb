/*
 * Runs one of several teardown actions against a single target object given at construction, with
 * an integer kind choosing the action. Each kind casts target to a different type, so kind and
 * target must match or a ClassCastException is thrown when a() runs. A kind outside zero to nine
 * falls to the default branch.
 */
package app.brightcove.player;

import app.dispatch.k0_2;

import androidx.media3.exoplayer.ExoPlayer;

import app.actions.ViewModelEventDispatcher;

import app.compat.h0_2;

import app.compat.m0_2;

import app.dispatch3.f1_2;

import ui.b_2;

import kotlin.Unit;

import y5.a0_2;

public final class PlayerCleanupTask implements k0_2 {

    public final int kind;
    public final Object target;

    public PlayerCleanupTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a() {
        Object result;

        switch (kind) {
            case 0:
                ((ViewModelEventDispatcher) target).invoke(brightcove.ReleasePlayer.INSTANCE);
                return;

            case 1:
                g.h_2 handle = ((e.a_2) target).a;
                if (handle != null) {
                    handle.b();
                    result = Unit.INSTANCE;
                } else {
                    result = null;
                }
                // A null handle leaves result null, so an uninitialized launcher raises an error
                // here instead of the cleanup being silently skipped.
                if (result == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                return;

            case 2:
                ((e.e_2) target).remove();
                return;

            case 3:
                ((e.j_2) target).remove();
                return;

            case 4:
                ((h0.x_2) target).d = null;
                return;

            case 5:
                ((m0_2) target).c = null;
                return;

            case 6:
                h0_2 host = (h0_2) target;
                // The count is read once before the loop, so b() runs exactly that many times even
                // if the count changes while it runs.
                int count = host.d.l();
                for (int i = 0; i < count; i++) {
                    host.b();
                }
                return;

            case 7:
                i3.n_2 dialog = (i3.n_2) target;
                dialog.dismiss();
                dialog.r.c();
                return;

            case 8:
                ((f1_2) target).a.invoke();
                return;

            case 9:
                a0_2 player = (a0_2) (ExoPlayer) target;
                player.J();
                return;

            default:
                b_2 session = (b_2) target;
                // getClass only forces a NullPointerException when target is null; this branch
                // does no other work.
                session.getClass();
        }
    }
}
