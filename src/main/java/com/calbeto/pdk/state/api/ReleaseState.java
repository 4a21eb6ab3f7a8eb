/*
 * Input point for release actions such as setting, warming, loading or clearing a release;
 * progress comes back as ReleaseStateStatus through the handler.
 */
package com.calbeto.pdk.state.api;

import com.calbeto.event.HasValueChangeHandlers;

public interface ReleaseState
{
	public enum Action
		{
		REQUEST_SET_RELEASE,
		REQUEST_SET_WARMED_RELEASE,
		REQUEST_LOAD_RELEASE,
		REQUEST_SHOW_MENU_CARD,
		REQUEST_HIDE_MENU_CARD,
		CLEAR_RELEASE,
		}
	
	void input( Action action, ReleaseStateData data );	
	HasValueChangeHandlers<ReleaseStateStatus> getReleaseStateStatusHandler();
}
