/*
 * Sets or loads the release URL the player works from.
 */
package com.calbeto.pdk.player.api.shared;

import java.net.URL;

public interface PlayerPresenter {
    public void setReleaseUrl(URL releaseUrl);
    public void loadReleaseUrl(URL releaseUrl);
}
