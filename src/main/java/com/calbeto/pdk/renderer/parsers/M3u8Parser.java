/*
 * Parse extension that takes over when a playlist carries a manifestServiceUrl meta tag and no
 * clip is live. It downloads the manifest from that URL with the injected loader. An
 * M3U8LoadParser, built with the injected line clip group factory, turns the response into the
 * playlist reported to the callback.
 */
package com.calbeto.pdk.renderer.parsers;

import com.calbeto.pdk.renderer.parsers.m3u8.M3U8LoadParser;
import com.calbeto.pdk.renderer.parsers.m3u8.clipgroup.LineClipGroupFactory;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Meta;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.util.ILoader;

import javax.inject.Inject;

import java.util.List;

/**
 * Parses sidecar M3U8s.
 * 
 * The manifest is loaded asynchronously from the manifest service URL and handed to a M3U8 load parser.
 * 
 */
public class M3u8Parser implements IParseExtension {
	@Inject
	LineClipGroupFactory lineClipGroupFactory;
	
	@Inject
	ILoader<String> downloader;
	
	private String findManifestServiceURL(Playlist playlist) {
		List<Meta> metaTags = playlist.getMetaTags();
		String url = null;
		
		// There is no break, so when several meta tags carry this name the last one's content
		// wins; null means none was found.
		for (Meta meta : metaTags) {
			if (meta.getName().equals("manifestServiceUrl"))
				url = meta.getContent();
		}
		
		return url;
	}

	/*
	 * Scans each clip for a nonstop expression.
	 */
	private boolean isLive(Playlist playlist) {
		List<BaseClip> baseClips =  playlist.getBaseClips();
		if (baseClips != null) {
			for( BaseClip c : baseClips )
				if( c.getExpression().contains("nonstop") )
					return true;
		}
		
		return false;
	}
	
	@Override
	public boolean canParse(Playlist playlist) {
		// A clip whose expression contains nonstop counts as live, and such playlists are
		// declined.
		return findManifestServiceURL(playlist) != null && !isLive(playlist);
	}
	
	@Override
	public void parse(Playlist playlist, ICallback callback) {
		String url = findManifestServiceURL(playlist);
		M3U8LoadParser loadParser = new M3U8LoadParser(lineClipGroupFactory, playlist, callback, url);
		downloader.load(url, loadParser);
	}
}
