package com.calbeto.pdk.renderer;

import com.calbeto.pdk.renderer.parsers.IParseExtension;
import com.calbeto.pdk.renderer.parsers.IPlaylistParser;
import com.calbeto.pdk.renderer.processes.PostProcessor;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses content with a playlist parser, lets a matching parse extension continue
 * the parsing, and post processes the resulting playlist unless it has an error.
 */
public class SelectorParser  implements ISelectorParser {
    List<IParseExtension> parserExts = new ArrayList<IParseExtension>();
    private IPlaylistParser parser;
	private final PostProcessor postProcessor;

    /**
     * Creates a new selector parser.
     * 
     * @param parser The object to use for parsing.
     * @param parserExts Alternative parsers.
     * @param postProcessor The object to use to post process the parsed playlist.
     */
    public SelectorParser(IPlaylistParser parser, List<IParseExtension> parserExts,
    		final PostProcessor postProcessor) {
        this.parser = parser;
        this.postProcessor = postProcessor;
        if (parserExts != null) {
            this.parserExts = parserExts;
        }
    }
    
    /**
     * Post processing runs only on playlists without an error, so error playlists reach the
     * callback unchanged.
     */
    private void finishParsing(final ICallback callback, final Playlist playlist) { 
    	callback.onComplete(!playlist.isError() ? postProcessor.postProcess(playlist) : playlist);
    }
    
    /**
     * Only the first extension that accepts the playlist runs. Null entries are skipped. Returns
     * true once one has been handed the callback; from then on the extension alone must report the
     * result.
     */
    private boolean tryExtensionsAsync(final ICallback callback, final Playlist playlist) {
    	for(final IParseExtension pe : parserExts) {
    		if (pe != null && pe.canParse(playlist)) {
    			pe.parse(playlist, new IParseExtension.ICallback() {
					
    				@Override
					public void onComplete(Playlist ext_playlist) {
						finishParsing(callback, ext_playlist);
					}

					@Override
					public void onFail(Playlist result) {
						// A failed extension is reported through onComplete with the error flag
						// set, so ISelectorParser.ICallback.onFail is never called from here.
						result.setError(true);
						callback.onComplete(result);
					}
				});
    			return true;
    		}
    	}
    	return false;
    }
    
    /* (non-Javadoc)
     * @see com.calbeto.pdk.renderer.ISelectorParser#parseAsync(java.lang.String, java.lang.String, com.calbeto.pdk.renderer.ISelectorParser.ICallback)
     */
    @Override
    public void parseAsync(String smil, String baseURL, ICallback callback) {
        // The playlist parser must return a non-null playlist; its error flag decides whether
        // extensions and post processing run at all.
        Playlist playlist = parser.parsePlaylist(smil, baseURL);
		if( playlist.isError()) {
			callback.onComplete(playlist);
		}
        else if( !tryExtensionsAsync(callback, playlist))
            finishParsing(callback, playlist);
    }

    /**
     * Runs post processing without trying extensions.
     * 
     * @param smil The SMIL to parse.
     * @param baseURL The base URL of the SMIL.
     * 
     * @return The parsed and processed playlist.
     */
    public Playlist parseNoExtensions(String smil, String baseURL) {
        Playlist playlist = parser.parsePlaylist(smil, baseURL);
        if( !playlist.isError())
        	playlist = postProcessor.postProcess(playlist);
        return playlist;
    }
}
