/*
 * Wraps a ResourceSingletonState that does the actual loading, seeking, starting and unloading of
 * video streams. Every playback call here is delegated to whichever state object is current. The
 * constructor caches the player control and calls reset. reset destroys any previous state's
 * lifecycle, builds a fresh state from the injected collaborators and hides both the player and
 * the video view. destroy tears down the current state and nulls every collaborator, so reset
 * needs those fields and must run before destroy.
 */
package com.calbeto.adk.timeline.media.impl;

import android.widget.MediaController;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.timeline.media.api.StreamInfo;
import com.calbeto.adk.timeline.media.api.VideoImplementationResource;
import com.calbeto.adk.videokernel.api.CanShowVideo;
import com.calbeto.pdk.playback.api.CanLoadMedia;
import com.calbeto.pdk.playback.api.HasPlaybackStatusHandler;
import com.calbeto.pdk.player.control.api.HasLiveMediaPlayerControl;
import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;
import com.calbeto.pdk.player.control.api.LiveMediaPlayerControl;
import com.calbeto.pdk.state.api.CanShowPlayer;

import javax.inject.Inject;
import javax.inject.Named;

import java.net.URL;

public class VideoImplementationSingletonResourceImpl implements
		VideoImplementationResource, Lifecycle {
	
	private CanLoadMedia canLoadMedia;
	private CanShowVideo canShowVideo;
	private CanShowPlayer canShowPlayer;
	private HasMediaPlayerControl mediaPlayerControl;
	private HasLiveMediaPlayerControl videoKernelLiveMediaPlayerControl;
	private HasPlaybackStatusHandler hasPlaybackStatusHandler;
	private MediaController.MediaPlayerControl videoKernelMediaPlayerControl;
	
	private ResourceSingletonState resourceSingletonState;

	@Inject
	public VideoImplementationSingletonResourceImpl(
			CanLoadMedia canLoadMedia,
			CanShowVideo canShowVideo,
			CanShowPlayer canShowPlayer,
			@Named("videoKernelMediaPlayerControl")
			HasMediaPlayerControl mediaPlayerControl,
			@Named("videoKernelLiveMediaPlayerControl")
			HasLiveMediaPlayerControl videoKernelLiveMediaPlayerControl,
			HasPlaybackStatusHandler hasPlaybackStatusHandler) {
		this.canLoadMedia = canLoadMedia;
		this.canShowVideo = canShowVideo;
		this.canShowPlayer = canShowPlayer;
		this.mediaPlayerControl = mediaPlayerControl;
		this.videoKernelLiveMediaPlayerControl = videoKernelLiveMediaPlayerControl;
		this.hasPlaybackStatusHandler = hasPlaybackStatusHandler;
		
		// Cached once at construction and returned unchanged by asMediaPlayerControl.
		this.videoKernelMediaPlayerControl = mediaPlayerControl.asMediaPlayerControl();
		// On this first call resourceSingletonState is still null, so reset skips the destroy step
		// and only builds the initial state.
		reset();
	}

	@Override
	public LiveMediaPlayerControl asLiveMediaPlayerControl() {
		// When no live control was injected, a new no-op control is returned on every call: seeks
		// are ignored, position and buffer are 0 and isLive is false.
		return videoKernelLiveMediaPlayerControl != null ?
				videoKernelLiveMediaPlayerControl.asLiveMediaPlayerControl() :
				new LiveMediaPlayerControl() {
					@Override
					public void dvrSeekTo(long seekToPositionInMsFromStartOfStream) {
					}
					@Override
					public long getLiveCurrentPosition() {
						return 0;
					}
					@Override
					public long getBufferDuration() {
						return 0;
					}
					@Override
					public boolean isLive() {
						return false;
					}
				};
	}

	@Override
	public MediaController.MediaPlayerControl asMediaPlayerControl() {
		return videoKernelMediaPlayerControl;
	}

	@Override
	public HasPlaybackStatusHandler asPlaybackStatusHandler() {
		return hasPlaybackStatusHandler;
	}

	@Override
	public void destroy() {
		// The delegate's lifecycle is destroyed before the references are dropped, so it can
		// release what it holds while its collaborators still exist.
		if (resourceSingletonState != null) {
			resourceSingletonState.getLifecycle().destroy();
		}
		
		canLoadMedia = null;
		canShowPlayer = null;
		canShowVideo = null;
		mediaPlayerControl = null;
		videoKernelLiveMediaPlayerControl = null;
		hasPlaybackStatusHandler = null;
		
		videoKernelMediaPlayerControl = null;
		
	}

	@Override
	public Lifecycle getLifecycle() {
		return this;
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void loadMedia(URL url, String elementId) {
		// This overload always starts at offset 0; the millisecond overload below passes its own
		// offset to the same load path.
		resourceSingletonState.load(new StreamInfo(elementId, url, false), 0);
	}

	@Override
	public void loadMediaStrict(URL url, int seekToMillis, String elementId) {
		// "Strict" loading goes through seek rather than load, with the stream flag false as in
		// every other entry point.
		resourceSingletonState.seek(new StreamInfo(elementId, url, false), seekToMillis);
	}

	@Override
	public void loadMediaStrictAndPause(URL url, int seekToMillis, String elementId) {
		resourceSingletonState.seekAndPause(new StreamInfo(elementId, url, false), seekToMillis);
	}

	@Override
	public void release() {
		resourceSingletonState.release();
	}

	@Override
	public void reset() {
		// The old state is destroyed before it is replaced, so two states never hold the player at
		// once.
		if (resourceSingletonState != null) {
			resourceSingletonState.getLifecycle().destroy();
		}
		resourceSingletonState = new ResourceSingletonState(canLoadMedia, mediaPlayerControl.asMediaPlayerControl(),
				videoKernelLiveMediaPlayerControl,
				canShowVideo, canShowPlayer, hasPlaybackStatusHandler);
		
		// Both views are hidden so the new state begins with nothing on screen until media is
		// started.
		canShowPlayer.hide();
		canShowVideo.hide();
	}

	@Override
	public void start() {
		resourceSingletonState.start();
		
	}

	@Override
	public void startAndPause() {
		resourceSingletonState.startAndPause();	
	}

	@Override
	public void unload() {
		resourceSingletonState.unload();	
	}

	@Override
	public void loadMedia(URL url, int seekToMillis, String elementId) {
		resourceSingletonState.load(new StreamInfo(elementId, url, false), seekToMillis);
	}

}
