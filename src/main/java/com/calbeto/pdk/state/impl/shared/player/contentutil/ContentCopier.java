package com.calbeto.pdk.state.impl.shared.player.contentutil;

import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.CustomData;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a deep copy of a playlist so that edits to the copy never reach the source clips.
 */
public class ContentCopier {

    /**
     * Each chapter map is copied into a new HashMap. A null list gives an empty list.
     */
    private List<Map<String,String>> copyChapters(List<Map<String, String>> chaptersList) {
        List<Map<String, String>> copy = new ArrayList<Map<String,String>>();
        if(chaptersList!=null){
            for(Map<String,String> chapterMap : chaptersList){
                copy.add(new HashMap(chapterMap));
            }
        }
        return copy;
    }

    /**
     * Tracking data is a list of pairs separated by "|", in the form key=value. The value of the
     * first "cid" pair is returned. For example, "a=1|cid=42" gives "42". If there is no cid or
     * the data is null, the result is "".
     */
    private String parseContentId(String trackingData) {
        if (trackingData != null) {
            String[] trackingDataPairs = trackingData.split("\\|");
            for (String trackingDataPair : trackingDataPairs) {
                // A pair with no "=" has only one part and is skipped. Any text after a second "="
                // is dropped.
                String[] splitPair = trackingDataPair.split("=");
                if (splitPair.length > 1) {
                    if (splitPair[0].equals("cid")) {
                        return splitPair[1];
                    }
                }
            }
        }
        return "";
    }

    /**
     * Return a new CustomData object initialized with the values of the passed in map.
     * @param contentCustomData
     * @return A new CustomData objext
     */
    private CustomData parseCustomData(Map<String, String> contentCustomData) {
        CustomData parsedCustomData = new CustomData();
        if(contentCustomData!=null){
            for(String key: contentCustomData.keySet()){
                parsedCustomData.addValue(key,contentCustomData.get(key));
            }
        }
        return  parsedCustomData;
    }

    /**
     * Iterate through the values in the built BaseClip and copy them over.
     * @param toCopy original BaseClip.
     * @return a new Base clip initialized by the passed in BaseClip.
     */
    private BaseClip transferBaseClipValues(BaseClip toCopy) {
        BaseClip copiedClip =  new BaseClip();
        copiedClip.setId(toCopy.getId());
        // Runs before the explicit setters, so the fields set below take their values from those
        // setters.
        copiedClip.transferValues(toCopy);
        copiedClip.setAd(toCopy.isAd());
        copiedClip.setSmilIndex(toCopy.getSmilIndex());
        copiedClip.setClipBegin(toCopy.getClipBegin());
        copiedClip.setClipEnd(toCopy.getClipEnd());
        copiedClip.setContentID(parseContentId(toCopy.getRawData().getTrackingData()));
        copiedClip.setContentCustomData(parseCustomData(toCopy.getRawData().getContentCustomData()));
        // The chapter maps are copied, not shared, so the copy's raw data can change without
        // touching the source.
        copiedClip.getRawData().setChapters(copyChapters(toCopy.getRawData().getChapters()));
        copiedClip.setExpression(toCopy.getExpression());
        return copiedClip;
    }

    /**
     * Build a Clip from the values of an already built BaseClip.
     * @param toCopy original BaseClip to copy values from.
     * @return a new Clip initialized by the passed in BaseClip.
     */
    private Clip transferBaseClipValuesToClip(BaseClip toCopy){
        Clip copiedClip =  new Clip();
        // The Clip wraps the copied BaseClip, not the source one, so the two playlists share no
        // clip objects.
        copiedClip.setBaseClip(toCopy);
        copiedClip.setStartTime(toCopy.getClipBegin());
        copiedClip.setEndTime(toCopy.getClipEnd());
        copiedClip.setURL(toCopy.getURL());
        // Length is derived as end minus begin. For example, begin 10000 and end 25000 give 15000.
        copiedClip.setLength(copiedClip.getEndTime()-copiedClip.getStartTime());
        copiedClip.setExpression(toCopy.getExpression());
        return copiedClip;
    }

    /**
     * Copies a playlist into a new Object making sure to not update the original or have the two share any data.
     * @param playlist the base playlist that will be copied.
     * @return the new playlist info copied from the first playlist.
     */
    public Playlist copyPlaylist(Playlist playlist) {
        Playlist copy = new Playlist();

        for(BaseClip clip : playlist.getBaseClips()){
            BaseClip copiedClip = transferBaseClipValues(clip);
            copy.getBaseClips().add(copiedClip);
            Clip copiedTwee = transferBaseClipValuesToClip(copiedClip);
            copy.getClips().add(copiedTwee);
        }

        return copy;
    }
}
