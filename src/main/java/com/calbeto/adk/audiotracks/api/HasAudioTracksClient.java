/*
 * Declares access to an audio track client held by the implementer.
 */
package com.calbeto.adk.audiotracks.api;

public interface HasAudioTracksClient
{
    public AudioTracksClient getAudioTracksClient();
}
