package com.calbeto.pdk.renderer;

import com.calbeto.pdk.smil.api.shared.data.Playlist;

/**
 * The interface for parsing.
 */
public interface ISelectorParser {
    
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
     * Parses the given smil as xml asynchronously. 
     * 
     * @param smil The smil xml as a string.
     * @param baseURL The base URL of the source SMIL.
     * @param callback The object to report the result to.
     */
    public void parseAsync(String smil, String baseURL, ICallback callback);
}
