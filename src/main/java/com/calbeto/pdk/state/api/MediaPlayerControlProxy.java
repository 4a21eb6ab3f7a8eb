/*
 * Exposes which of four player types is active, lets callers switch it, and publishes customer
 * pause, start and seek requests.
 */
package com.calbeto.pdk.state.api;

import com.calbeto.event.HasValueChangeHandlers;

public interface MediaPlayerControlProxy {

	public enum PlayerType {
		CONTENT,
		AD,
		LIVE,
		STANDBY
	}

	PlayerType getPlayerType();
	
	void switchPlayerType(PlayerType newPlayerType);
	
	HasValueChangeHandlers<CustomerMediaControllerRequest> getCustomerMediaControllerRequestHandler();
	
	void setAdMediaControllerId(String adMediaControllerId);
	
}
