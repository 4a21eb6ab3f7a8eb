/*
 * Gives access to a TextTracksClient through a single getter.
 */
package com.calbeto.adk.texttracks.api;

public interface HasTextTracksClient {

    TextTracksClient getTextTracksClient();
}
