/*
 * Player control that can also be viewed as an AdMediaPlayerControl, tagged with an advertiser id.
 */
package com.calbeto.pdk.ads.api;

import com.calbeto.pdk.player.control.api.HasMediaPlayerControl;

public interface HasAdMediaPlayerControl extends HasMediaPlayerControl, HasAdvertiserId {

    AdMediaPlayerControl asAdMediaPlayerControl();

}
