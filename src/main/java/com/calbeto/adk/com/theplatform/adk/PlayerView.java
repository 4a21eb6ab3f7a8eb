/*
 * Declares the playback controls a view offers: pause, unpause and seek to a millisecond position.
 */
package com.calbeto.adk.com.theplatform.adk;

public interface PlayerView {
    void pause();

    void unpause();

    void seek(int newPositionInMillis);
}
