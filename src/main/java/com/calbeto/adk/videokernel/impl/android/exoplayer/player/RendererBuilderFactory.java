/*
 * Picks the renderer builder for a media URL. A non-null MIME type is checked first, compared
 * case-insensitively. If it is missing or not recognised, the URL's extension decides, and MP4
 * extraction is the fallback. Every builder gets the stored context and a user agent derived from
 * it. Only the HLS builder also gets the control wrapper and the live content-change monitor, and
 * only the MP4 builder gets the VR flag.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.util.Util;
import com.calbeto.adk.livessa.LiveContentChangeMonitor;
import com.calbeto.adk.videokernel.impl.android.exoplayer.ExoMediaPlayerControlWrapper;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib.DashRendererBuilder;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib.ExtractorRendererBuilder;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib.HlsRendererBuilder;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib.RendererBuilder;
import com.calbeto.util.log.debug.Debug;

public class RendererBuilderFactory {
    /**
     * Set once in the constructor and passed to every builder this factory creates, as well as to
     * the user-agent lookup.
     */
    private Context context;

    public RendererBuilderFactory(final Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    private RendererBuilder getDashRenderer(final String userAgent, final String title) {
        return new DashRendererBuilder(context, userAgent, title);
    }

    private RendererBuilder getHlsRenderer(final String userAgent, final String title, final ExoMediaPlayerControlWrapper controlWrapper,
            final LiveContentChangeMonitor contentChangeMonitor) {
        return new HlsRendererBuilder(context, userAgent, title, controlWrapper, contentChangeMonitor);
    }

    private RendererBuilder getMp4Renderer(final String userAgent, final String title, final boolean isVr) {
        // The title is parsed as a Uri here, so callers must pass the media URL in that parameter,
        // not a display label.
        return new ExtractorRendererBuilder(context, userAgent, Uri.parse(title), isVr);
    }

    public RendererBuilder makeRenderer(final String title, final String mimeType, final boolean isVr, final ExoMediaPlayerControlWrapper controlWrapper,
            final LiveContentChangeMonitor contentChangeMonitor) {
        // Rebuilt on each call from the context and a fixed application name, so all three builder
        // types send the same user agent.
        final String userAgent = Util.getUserAgent(context, "ThePlatform ADK");
        // A MIME type that is present but unknown, such as "audio/mpeg", does not fail. It falls
        // through to the extension checks below, just as a null one does.
        if (mimeType != null) {
            if ("video/mp4".equals(mimeType.toLowerCase())) {
                Debug.get().log("RendererBuilderFactory, makeRenderer, choosing MP4 renderer for mimetype video/mp4");
                return getMp4Renderer(userAgent, title, isVr);
            } else if ("application/x-mpegurl".equals(mimeType.toLowerCase())) {
                Debug.get().log("RendererBuilderFactory, makeRenderer, choosing HLS renderer for mimetype application/x-mpegurl");
                return getHlsRenderer(userAgent, title, controlWrapper, contentChangeMonitor);
            } else if ("application/dash+xml".equals(mimeType.toLowerCase())) {
                Debug.get().log("RendererBuilderFactory, makeRenderer, choosing Dash renderer for mimetype application/dash+xml");
                return getDashRenderer(userAgent, title);
            }
        }

        // The title must be non-null here. Lowercasing makes "Stream.M3U8" pick HLS. A URL with a
        // query string after the extension, such as "a.m3u8?x=1", does not match and ends up as
        // MP4.
        if (title.toLowerCase().endsWith(".m3u8")) {
            Debug.get().log("RendererBuilderFactory, makeRenderer, no mimetype, choosing HLS renderer because url ends with .m3u8");
            return getHlsRenderer(userAgent, title, controlWrapper, contentChangeMonitor);
        } else if (title.toLowerCase().endsWith(".mpd")) {
            Debug.get().log("RendererBuilderFactory, makeRenderer, no mimetype, choosing Dash renderer because url ends with .mpd");
            return getDashRenderer(userAgent, title);
        } else {
            // Any URL not ending in .m3u8 or .mpd is treated as progressive MP4.
            Debug.get().log("RendererBuilderFactory, makeRenderer, no mimetype, defaulting to MP4");
            return getMp4Renderer(userAgent, title, isVr);
        }
    }
}
