/*
 * Holds the loosely typed properties of a clip as plain strings, string maps and lists of string
 * maps, with a list of BaseClip failovers alongside. Every field is public and each getter and
 * setter reads or writes its field directly, so callers may use either path and see the same
 * state. The six add methods build their lists lazily, creating an ArrayList on the first call, so
 * a list getter returns null until something is added or set. Values such as dur, height, width
 * and clipBegin are kept as unparsed text.
 */
package com.calbeto.pdk.smil.api.shared.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseClipRaw
{
    /**
     * The text fields are stored exactly as set; nothing here parses, trims or checks them, and
     * each one starts as null.
     */
    public String authParams;
    public List<Map<String, String>> availableSubtitles;
    public String categories;
    public List<Map<String, String>> chapters;
    public String clipBegin;
    public String clipEnd;
    public Map<String, String> contentCustomData;
    public String copyright;
    public String dur;
    /**
     * Unlike the other list fields, failovers holds BaseClip objects rather than string maps.
     */
    public List<BaseClip> failovers;
    public String height;
    public List<Map<String, String>> images;
    /**
     * Kept as a String, not a boolean, and reached through getAd and setAd rather than accessors
     * named after the field.
     */
    public String isAd;
    public String keywords;
    /**
     * The map fields have no add helper; they are replaced whole, through their setters or by
     * direct assignment.
     */
    public Map<String, String> moreInfo;
    public String noSkip;
    public Map<String, String> outletCustomData;
    public String ratings;
    public String skipNext;
    public String tags;
    public String trackingData;
    public String trackingURLs;
    public String width;
    public List<Map<String, String>> possibleFiles;
    public Map<String, String> ownerCustomData;
    public List<Map<String, String>> imageTracks;

    /**
     * Appends to chapters, creating the list first when it is null; a null argument is stored as
     * an element, and duplicates are kept because nothing checks for them.
     */
    public void addChapter( Map<String, String> chap )
    {
        if ( chapters == null )
        {
            chapters = new ArrayList<Map<String, String>>();
        }
        chapters.add( chap );
    }

    /**
     * Same lazy pattern as addChapter: after setFailovers(list), this appends into the caller's
     * own list, so that list must accept add.
     */
    public void addFailover( BaseClip failover )
    {
        if ( failovers == null )
        {
            failovers = new ArrayList<BaseClip>();
        }
        failovers.add( failover );
    }

    public void addImage( Map<String, String> image )
    {
        if ( images == null )
        {
            images = new ArrayList<Map<String, String>>();
        }
        images.add( image );
    }

    public void addImageTrack( Map<String, String> imageTrack )
    {
        if ( imageTracks == null )
        {
            imageTracks = new ArrayList<Map<String, String>>();
        }
        imageTracks.add( imageTrack );
    }

    /**
     * Entries are appended in call order, so possibleFiles keeps the order in which references
     * were added.
     */
    public void addPossibleFile( Map<String, String> ref )
    {
        if ( possibleFiles == null )
        {
            possibleFiles = new ArrayList<Map<String, String>>();
        }
        possibleFiles.add( ref );
    }

    public void addSubtitle( Map<String, String> subtitle )
    {
        if ( availableSubtitles == null )
        {
            availableSubtitles = new ArrayList<Map<String, String>>();
        }
        availableSubtitles.add( subtitle );
    }

    public String getAd()
    {
        return isAd;
    }

    public String getAuthParams()
    {
        return authParams;
    }

    /**
     * Returns the live list, not a copy, so changes made through the result are seen by later add
     * calls and by other readers.
     */
    public List<Map<String, String>> getAvailableSubtitles()
    {
        return availableSubtitles;
    }

    public String getCategories()
    {
        return categories;
    }

    public List<Map<String, String>> getChapters()
    {
        return chapters;
    }

    public String getClipBegin()
    {
        return clipBegin;
    }

    public String getClipEnd()
    {
        return clipEnd;
    }

    public Map<String, String> getContentCustomData()
    {
        return contentCustomData;
    }

    public String getCopyright()
    {
        return copyright;
    }

    public String getDur()
    {
        return dur;
    }

    public List<BaseClip> getFailovers()
    {
        return failovers;
    }

    public String getHeight()
    {
        return height;
    }

    public List<Map<String, String>> getImages()
    {
        return images;
    }

    public String getKeywords()
    {
        return keywords;
    }

    public Map<String, String> getMoreInfo()
    {
        return moreInfo;
    }

    public String getNoSkip()
    {
        return noSkip;
    }

    public Map<String, String> getOutletCustomData()
    {
        return outletCustomData;
    }

    public Map<String, String> getOwnerCustomData()
    {
        return ownerCustomData;
    }

    public List<Map<String, String>> getPossibleFiles()
    {
        return possibleFiles;
    }

    public String getRatings()
    {
        return ratings;
    }

    public String getSkipNext()
    {
        return skipNext;
    }

    public String getTags()
    {
        return tags;
    }

    public String getTrackingData()
    {
        return trackingData;
    }

    public String getTrackingURLs()
    {
        return trackingURLs;
    }

    public String getWidth()
    {
        return width;
    }

    /**
     * Accepts any text; nothing here turns it into true or false.
     */
    public void setAd( String value )
    {
        isAd = value;
    }

    public void setAuthParams( String value )
    {
        authParams = value;
    }

    /**
     * Replaces the list reference outright; passing null resets it, so the next addSubtitle starts
     * a fresh ArrayList.
     */
    public void setAvailableSubtitles( List<Map<String, String>> list )
    {
        availableSubtitles = list;
    }

    public void setCategories( String value )
    {
        categories = value;
    }

    public void setChapters( List<Map<String, String>> list )
    {
        chapters = list;
    }

    public void setClipBegin( String value )
    {
        clipBegin = value;
    }

    public void setClipEnd( String value )
    {
        clipEnd = value;
    }

    public void setContentCustomData( Map<String, String> hash )
    {
        contentCustomData = hash;
    }

    public void setCopyright( String value )
    {
        copyright = value;
    }

    public void setDur( String value )
    {
        dur = value;
    }

    /**
     * Takes the caller's list by reference; later addFailover calls append to that same object.
     */
    public void setFailovers( List<BaseClip> value )
    {
        failovers = value;
    }

    public void setHeight( String value )
    {
        height = value;
    }

    public void setImages( List<Map<String, String>> list )
    {
        images = list;
    }

    public void setKeywords( String value )
    {
        keywords = value;
    }

    public void setMoreInfo( Map<String, String> hash )
    {
        moreInfo = hash;
    }

    public void setNoSkip( String value )
    {
        noSkip = value;
    }

    public void setOutletCustomData( Map<String, String> hash )
    {
        outletCustomData = hash;
    }

    public void setOwnerCustomData( Map<String, String> hash )
    {
        ownerCustomData = hash;
    }

    public void setPossibleFiles( List<Map<String, String>> list )
    {
        possibleFiles = list;
    }

    public void setRatings( String value )
    {
        ratings = value;
    }

    public void setSkipNext( String value )
    {
        skipNext = value;
    }

    public void setTags( String value )
    {
        tags = value;
    }

    public void setTrackingData( String value )
    {
        trackingData = value;
    }

    public void setTrackingURLs( String value )
    {
        trackingURLs = value;
    }

    public void setWidth( String value )
    {
        width = value;
    }
}
