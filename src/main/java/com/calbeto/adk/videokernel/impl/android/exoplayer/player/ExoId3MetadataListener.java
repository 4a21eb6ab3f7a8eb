/*
 * Converts each ID3 frame of a metadata batch into a PlaybackTimedMetadata event on the playback
 * status handler, one event per entry, in batch order. Known frame types have their fields copied
 * into a map under fixed string keys, and the frame id becomes the metadata id. The listener keeps
 * no state beyond the handler passed to its constructor.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.exolib.DemoPlayer;
import com.calbeto.adk.videokernel.impl.core.HasPlaybackStatusHandlerDefaultImpl;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.playback.api.data.PlaybackTimedMetadata;

import java.util.HashMap;
import java.util.Map;

public class ExoId3MetadataListener implements DemoPlayer.Id3MetadataListener {
    private HasPlaybackStatusHandlerDefaultImpl hasPlaybackStatusHandler;

    public ExoId3MetadataListener(HasPlaybackStatusHandlerDefaultImpl hasPlaybackStatusHandler){
        this.hasPlaybackStatusHandler = hasPlaybackStatusHandler;
    }

    @Override
    public void onId3Metadata(Metadata metadata) {
        // An empty batch fires no events.
        for(int i=0; i < metadata.length(); i++){
            Metadata.Entry entry = metadata.get(i);

            // A new map per entry, so events never share a map.
            Map<String, Object> values = new HashMap<>();

            // Each entry matches at most one branch; an Id3Frame of any type not listed still
            // fires an event, with an empty map.
            if (entry instanceof PrivFrame){
                PrivFrame frame = (PrivFrame) entry;
                values.put("owner", frame.owner);
                // Binary fields such as privateData go into the map as the frame's own byte
                // arrays.
                values.put("privateData", frame.privateData);
            } else if(entry instanceof ApicFrame) {
                ApicFrame frame = (ApicFrame) entry;
                values.put("mimeType", frame.mimeType);
                values.put("description", frame.description);
                values.put("pictureData", frame.pictureData);
                values.put("pictureType", frame.pictureType);
            } else if(entry instanceof GeobFrame){
                GeobFrame frame = (GeobFrame) entry;
                values.put("mimeType", frame.mimeType);
                values.put("description", frame.description);
                values.put("filename", frame.filename);
                values.put("data", frame.data);
            } else if(entry instanceof TextInformationFrame){
                TextInformationFrame frame = (TextInformationFrame) entry;
                values.put("description", frame.description);
                values.put("value", frame.value);
            } else if(entry instanceof BinaryFrame){
                BinaryFrame frame = (BinaryFrame) entry;
                values.put("data", frame.data);
            }

            // The id is read from the Id3Frame base class, so every entry is treated as an ID3
            // frame here.
            PlaybackTimedMetadata playbackTimedMetadata = new PlaybackTimedMetadata(((Id3Frame)entry).id, values);
            hasPlaybackStatusHandler.getOnTimedMetadataHandler().fireEvent(new ValueChangeEvent<>(playbackTimedMetadata));
        }
    }
}
