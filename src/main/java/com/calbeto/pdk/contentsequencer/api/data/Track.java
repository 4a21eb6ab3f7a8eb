/*
 * Ordered list of the Content items in one track. getContents returns a fresh array snapshot, and
 * the copy constructor copies every item through Content's copy constructor. Neither class
 * overrides equals, so removeContent matches items by identity.
 */
package com.calbeto.pdk.contentsequencer.api.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Track {

    private final List<Content> contents;

    public Track() {
        super();
        this.contents = new ArrayList<>();
    }

    public boolean addContent(Content content) {
        return contents.add(content);
    }

    public Content getContent(int index) {
        return contents.get(index);
    }

    public Content[] getContents() {
        return contents.toArray(new Content[contents.size()]);
    }

    public Track(Track trackA) {
        this.contents = new ArrayList<>();
        Content[] contentsA = trackA.getContents();
        for (Content content : contentsA) {
            contents.add(new Content(content));
        }
    }

    public boolean removeContent(Content content) {
        return contents.remove(content);
    }

    public int size() {
        return contents.size();
    }

    /**
     * Appends all items in the collection's iteration order and returns true if the list changed.
     */
    public boolean addContent(Collection<Content> tracks) {
        return contents.addAll(tracks);
    }
}
