/*
 * Shows or hides the injected player view by running a zero-length alpha animation on the Android
 * main thread. It also records the requested alpha as a string tag on the view, keyed by the hash
 * of "ALPHA".
 */
package com.calbeto.pdk.state.impl.android;

import android.os.Handler;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.calbeto.pdk.state.api.CanShowPlayer;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;
import javax.inject.Named;

public class CanShowPlayerAndroidImpl implements CanShowPlayer {
	@Inject
	public CanShowPlayerAndroidImpl(
		@Named("playerView")ViewGroup playerView){
		this.playerView = playerView;
	}

	private final ViewGroup playerView;
	int height = ViewGroup.LayoutParams.MATCH_PARENT;
	int width = ViewGroup.LayoutParams.MATCH_PARENT;

	@Override
	public void hide() {
		// The tag is set at once on the caller's thread, before the animation is posted, so it
		// reflects the request even while the post is still pending.
		playerView.setTag("ALPHA".hashCode(), "0.0");
		Debug.get().log("CanShowPlayerAndroidImpl, hide");
		// Posting through a Handler on the main looper lets hide be called from any thread,
		// because view animations have to start on the UI thread.
		new Handler(playerView.getContext().getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Animation anim = new AlphaAnimation( 1.0f, 0.0f );
				anim.setDuration( 0 );
				// Fill-after keeps the view at alpha 0 once the instant animation ends; without it
				// the view would snap back to full opacity.
				anim.setFillAfter( true );
				playerView.clearAnimation();
				playerView.startAnimation( anim );
			}
		});
	}

	@Override
	public void show() {
		playerView.setTag("ALPHA".hashCode(), "1.0");
		Debug.get().log("CanShowPlayerAndroidImpl, show");
		new Handler(playerView.getContext().getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Animation anim = new AlphaAnimation( 0.0f, 1.0f );
				anim.setDuration( 0 );
				// Clearing first removes the fill-after hide animation, so the view returns to
				// full opacity.
				playerView.clearAnimation();
				playerView.startAnimation( anim );
			}
		});
	}
}
