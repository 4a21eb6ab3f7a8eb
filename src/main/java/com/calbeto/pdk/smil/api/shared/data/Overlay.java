/*
 * A Banner subtype with overlay timing, layering and playback flags; its constructor sets the
 * inherited region to "overlayAd" through the overridable initialize method.
 */
package com.calbeto.pdk.smil.api.shared.data;

public class Overlay extends Banner
{
	public String alignment = "";
	public int startTime = 0;
	public int duration = 0;
	public int zIndex = 0;
	public boolean isFlash = false;
	public boolean noSkip = false;
	public String id = "";
	public boolean isAS3orHigher = false;
	public boolean stretchToFit = false;

	public Overlay()
	{
		initialize();
	}

	protected void initialize()
	{
		region = "overlayAd";
	}
}
