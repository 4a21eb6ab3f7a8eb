package com.calbeto.pdk.smil.api.shared.data;

import java.net.URL;

/**
 * Represents a caption or subtitle track in a video
 */
public class TextTrack {
    /**
     * All fields are final and set once in the constructor.
     */
    private final String language;
    private final int index;
    private final String title;
    private final String name;
    private final URL URL;
    private final String MIMEType;
    private final boolean embedded;

    /**
     * <code>true</code> if this track holds closed captions.
     */
    private final boolean closedCaptions;

    /**
     * Create a TextTrack instance to represent a subtitle or caption track
     *
     * @param language language code for the text track
     * @param index    the index of the track
     * @param title    the title of the subtitle track
     * @param name     the name of the subtitle track
     * @param url      the URL for the subtitle file
     * @param mimeType the MIME Type of the subtitle file
     * @param embedded indicates if the subtitles are embedded within the stream
     * @param closedCaptions indicates if the subtitles are closed captions
     */
    public TextTrack(String language, int index, String title, String name, URL url, String mimeType, boolean embedded, boolean closedCaptions) {
        this.language = language;
        this.index = index;
        this.title = title;
        this.name = name;
        URL = url;
        MIMEType = mimeType;
        this.embedded = embedded;
        this.closedCaptions = closedCaptions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || TextTrack.class != o.getClass()) {
            return false;
        } else {
            TextTrack t = (TextTrack) o;
            // Equality compares every field, with null-safe comparison for each object field,
            // matching hashCode.
            return index == t.index &&
                    embedded == t.embedded && closedCaptions == t.closedCaptions &&
                    (null != language ? language.equals(t.language) : (null == t.language)) &&
                    (null != title ? title.equals(t.title) : (null == t.title)) &&
                    (null != name ? name.equals(t.name) : (null == t.name)) &&
                    (null != URL ? (null != t.URL && URL.toExternalForm().equals(t.URL.toExternalForm())) : (null == t.URL)) &&
                    (null != MIMEType ? MIMEType.equals(t.MIMEType) : (null == t.MIMEType));
        }
    }

    public int getIndex() {
        return index;
    }

    public String getLanguage() {
        return language;
    }

    public String getMIMEType() {
        return MIMEType;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public URL getURL() {
        return URL;
    }

    @Override
    public int hashCode() {
        int result = language != null ? language.hashCode() : 0;
        result = 31 * result + index;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // The URL is hashed by its text form, so hashing a track needs no network lookup.
        result = 31 * result + (URL != null ? URL.toExternalForm().hashCode() : 0);
        result = 31 * result + (MIMEType != null ? MIMEType.hashCode() : 0);
        result = 31 * result + (embedded ? 1 : 0);
        result = 31 * result + (closedCaptions ? 1 : 0);
        return result;
    }

    /**
     * True if the text track holds closed captions.
     */
    public boolean isClosedCaptions() {
        return closedCaptions;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    @Override
    public String toString() {
        // Returns only the language, which may be null, so distinct tracks can print the same.
        return language;
    }
}
