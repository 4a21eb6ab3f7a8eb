package com.calbeto.pdk.state.api;

import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.pdk.smil.api.shared.data.Playlist;

/**
* An interface for a Component that specifies 
* the parameters for tracking media 
* using media timeline components.
*/
public interface PlayerStateTimeline
{

    void play(Playlist initialPlaylist);

    void stop();

    void pause();
    
    void standby();

    HasValueChangeHandlers<PlayerStateStatusTimeline> getPlayerStateStatusHandler();

}
