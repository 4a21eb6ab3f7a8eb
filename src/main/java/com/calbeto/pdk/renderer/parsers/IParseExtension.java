package com.calbeto.pdk.renderer.parsers;

import com.calbeto.pdk.smil.api.shared.data.Playlist;

/**
 * A parser that can replace or extend a playlist after the first parse, for example by loading a
 * sidecar manifest. It must report exactly once through its callback.
 */
public interface IParseExtension {
    
    /**
     * Called to handle completed parsing.
     */
    public interface ICallback {
        
        /**
         * Called when parsing is complete.
         * 
         * @param result The result of parsing.
         */
        public void onComplete(Playlist result);

        /**
         * Called when parsing fails.
         *
         * @param result The result of parsing.
         */
        public void onFail(Playlist result);
    }
    
    /**
     * Check if this extension can handle this format.
     * @param playlist The playlist with extension info.
     * @return true if it can handle it.
     */
    public boolean canParse(Playlist playlist);
    
    /**
     * Get the playlist from the extension.
     * @param playlist The playlist with extension info.
     * @param callback The object to report the result to.
     */
    public void parse(Playlist playlist, ICallback callback);
}
