/*
 * Ordered list of tracks. getTracks returns a new array on each call, so changing that array
 * leaves the sequence unchanged. The copy constructor builds a new Track for each track, which in
 * turn copies every Content, so the copy shares only URL instances with its source.
 */
package com.calbeto.pdk.contentsequencer.api.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulation of a sequence and all of its tracks
 */
public class Sequence {
    private final List<Track> tracks = new ArrayList<>();

    public Sequence() {
    }

    public boolean addTrack(Track track) {
        return tracks.add(track);
    }

    public boolean contains(Track track) {
        return tracks.contains(track);
    }

    public Track getTrack(int index) {
        return tracks.get(index);
    }

    public Track[] getTracks() {
        return tracks.toArray(new Track[tracks.size()]);
    }

    public boolean removeTrack(Track track) {
        return tracks.remove(track);
    }

    public int size() {
        return tracks.size();
    }

    public Sequence(Sequence sequenceB) {
        Track[] tracksB = sequenceB.getTracks();
        for (Track track : tracksB) {
            this.tracks.add(new Track(track));
        }
    }
}
