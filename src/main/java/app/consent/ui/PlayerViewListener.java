/*
 * Listens to a player and keeps one PlayerView in step with it. Subtitle cues go to the view's
 * subtitle view. Video size, playback state and position changes refresh the view's controls
 * through m(), o(), e() and g(false). Clicks are handed to k(). On a track change, t() checks
 * whether the player is still in the period it saw last time, which it keeps in lastPeriodUid
 * using the reusable period object, and calls p(false) unless it is. Only t() reads or writes
 * those two fields.
 */
package app.consent.ui;

import app.dispatch.t1_2;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import app.consent.ui.k;
import app.consent.ui.t_2;

import p5.b1_2;
import p5.y0_2;

import y5.x0_2;

/** Listener that keeps a {@link PlayerView} in step with its player and handles clicks on it. */
public final class PlayerViewListener implements
        p5.k0_2,
        View.OnClickListener,
        t_2,
        k {

    public final PlayerView playerView;

    /**
     * Scratch object that every f(...) lookup in t() fills, so no new period object is allocated
     * per call.
     */
    public final p5.p0_2 period;

    /**
     * Uid of the period whose tracks were last recorded. It is null once the timeline is empty or
     * that period no longer matches.
     */
    public Object lastPeriodUid;

    public PlayerViewListener(PlayerView playerView) {
        this.playerView = playerView;
        this.period = new p5.p0_2();
    }

    @Override
    public void D(int width, int height) {
        // The width and height arguments are not used. Only the view's current surface is checked.
        View surfaceView = playerView.n;
        // API 34 only: hands the surface view to the player view's sync helper on its handler.
        if (s5.w_2.a == 34
                && (surfaceView instanceof SurfaceView)
                && playerView.j0) {
            t1_2 config = playerView.q;
            // Throws NullPointerException if q is unset before anything is posted.
            config.getClass();
            SurfaceView surface = (SurfaceView) surfaceView;
            a6.v_2 restore = new a6.v_2(4, playerView);
            playerView.O.post(new unnamed.a_2(config, surface, restore, 3));
        }
    }

    @Override
    public void G(r5.c_2 cueGroup) {
        SubtitleView subtitleView = playerView.x;
        if (subtitleView != null) {
            subtitleView.setCues(cueGroup.a);
        }
    }

    @Override
    public void b(b1_2 videoSize) {
        // The constant b1_2.d is ignored. Any other size calls l() only when a player is attached
        // and its B() is not 1.
        if (!videoSize.equals(b1_2.d)) {
            if (playerView.S != null && ((y5.a0_2) playerView.S).B() != 1) {
                playerView.l();
            }
        }
    }

    @Override
    public void e(int reason, boolean playWhenReady) {
        int i = PlayerView.k0;
        playerView.m();
        // Shows the controller through e() when f() and h0 both hold, and otherwise calls
        // g(false).
        if (playerView.f() && playerView.h0) {
            playerView.e();
        } else {
            playerView.g(false);
        }
    }

    @Override
    public void g(int reason, p5.l0_2 oldPosition, p5.l0_2 newPosition) {
        int i = PlayerView.k0;
        if (playerView.f() && playerView.h0) {
            playerView.e();
        }
    }

    @Override
    public void h(int state) {
        int i = PlayerView.k0;
        playerView.m();
        // Unlike e(), a state change also runs o() before the controller decision.
        playerView.o();
        if (playerView.f() && playerView.h0) {
            playerView.e();
        } else {
            playerView.g(false);
        }
    }

    // --- View.OnClickListener -----------------------------------------------

    @Override
    public void onClick(View view) {
        int i = PlayerView.k0;
        playerView.k();
    }

    @Override
    public void t(y0_2 tracks) {
        PlayerView view = this.playerView;
        p5.m0_2 player = view.S;
        // Throws NullPointerException if no player is attached, so S must be set before track
        // callbacks arrive.
        player.getClass();
        p5.r0 currentTimeline;
        androidx.media3.common.Player commands = (androidx.media3.common.Player) player;
        // Falls back to the constant timeline p5.r0.a when the player does not permit d(17).
        if (commands.d(17)) {
            currentTimeline = ((y5.a0_2) player).w();
        } else {
            currentTimeline = p5.r0.a;
        }
        if (currentTimeline.p()) {
            this.lastPeriodUid = null;
        } else if (commands.d(30)
                && !((y5.a0_2) player).x().a.isEmpty()) {
            ((y5.a0_2) player).a0();
            int periodIndex;
            // Period index 0 is used when the player's own timeline is empty. Otherwise the index
            // comes from looking up state.b.a in state.a.
            if (((y5.a0_2) player).h0.a.p()) {
                periodIndex = 0;
            } else {
                x0_2 state = ((y5.a0_2) player).h0;
                int y = state.a.b(state.b.a);
                periodIndex = y;
            }
            this.lastPeriodUid = currentTimeline.f(periodIndex, this.period, true).b;
        } else {
            Object lastPeriodUid = this.lastPeriodUid;
            if (lastPeriodUid != null) {
                int j = currentTimeline.b(lastPeriodUid);
                // Keeps the remembered period only if the timeline still holds it and its window
                // index c equals t(). For example, with j = 2, c = 1 and t() = 1, the method
                // returns early. With t() = 0 the uid is cleared and p(false) runs.
                if (j == -1 || ((y5.a0_2) player).t() != currentTimeline.f(j, this.period, false).c) {
                    this.lastPeriodUid = null;
                } else {
                    return;
                }
            }
        }
        // Reached on every path except the early return above.
        view.p(false);
    }

    @Override
    public void u() {
        PlayerView view = this.playerView;
        View overlay = view.k;
        if (overlay != null) {
            // INVISIBLE rather than GONE, so the overlay keeps its layout space.
            overlay.setVisibility(View.INVISIBLE);
            if (view.b()) {
                ImageView imageView = view.r;
                if (imageView != null) {
                    imageView.setVisibility(View.INVISIBLE);
                }
            } else {
                // Runs instead of hiding r whenever b() is false.
                view.d();
            }
        }
    }
}
