/*
 * Parses a clip's raw tracking string into TrackingUrl objects and sets them on the clip. The
 * string is a comma-separated list of trigger;url entries. A percentage trigger gives type 0, a
 * named event gives type 2 with a fixed code, and a plain number gives type 1. Entries whose
 * trigger cannot be parsed are skipped, and each url is unescaped, with its encoded commas and
 * semicolons restored.
 */
package com.calbeto.pdk.renderer.processes.managers;

import com.calbeto.pdk.renderer.util.StringUtil;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.BaseClipRaw;
import com.calbeto.pdk.smil.api.shared.data.Clip;
import com.calbeto.pdk.smil.api.shared.data.TrackingUrl;
import com.calbeto.util.log.debug.Debug;

import java.util.ArrayList;
import java.util.List;

public class TrackingManager {

	private final StringUtil stringUtil;
	
	public TrackingManager() {
		this.stringUtil = new StringUtil();
	}

	private List<TrackingUrl> doProcessTracking(final String _trackingURLs){
		
		List<TrackingUrl> trackingUrls = new ArrayList<TrackingUrl>();
		// Entries are split on commas, so a comma inside a url arrives encoded as %2c and is
		// restored only after splitting.
		String[] urlArray = _trackingURLs.split(",");
		
		for (String urlInfoString : urlArray){
			TrackingUrl url = getTrackingUrl(urlInfoString);
			if (url != null){
				trackingUrls.add(url);
			}
		}
		
		return trackingUrls;
	}

	// Parses an entry of the form "<trigger>;<escaped url>"
	private TrackingUrl getTrackingUrl(String urlInfoString) {
		TrackingUrl url = new TrackingUrl();
		String[] urlInfo = urlInfoString.split(";");
		
		String triggerType = urlInfo[0];
		// The url is the second ;-separated field and is unescaped before the trigger is read.
		String triggerValue = stringUtil.unescapeUrl(urlInfo[1]);

		boolean percentageTrigger = (triggerType.indexOf("%") >= 0);
		
		if (percentageTrigger){
			url.triggerType = 0;
			
			try{
				// Drops the last character, taken to be the percent sign. For example, 25% gives
				// type 0 with value 25.0, while a non-numeric prefix returns null and the entry is
				// skipped.
				url.triggerValue = Double.parseDouble(triggerType.substring(0, triggerType.length()-1));
			} catch (NumberFormatException e) {
				return null;
			}
			
			// Rejects NaN, which parseDouble accepts for the text NaN.
			if (Double.isNaN(url.triggerValue.doubleValue())){
				return null;
			}
			
			
		} else {
			url.triggerType = 2;
			
			// Named events map to fixed codes from 0 to 11; code 2 is not used here.
			if ("start".equals(triggerType)){
				url.triggerValue = 5;
			} else if ("stop".equals(triggerType)){
				url.triggerValue 	= 4;
			} else if ("mute".equals(triggerType)){
				url.triggerValue 	= 0;
			} else if ("pause".equals(triggerType)){
				url.triggerValue 	= 1;
			} else if ("fullscreen".equals(triggerType)){
				url.triggerValue 	= 3;
			} else if ("unpause".equals(triggerType)){
				url.triggerValue 	= 6;
			} else if ("unmute".equals(triggerType)){
				url.triggerValue 	= 8;
			} else if ("close".equals(triggerType)){
				url.triggerValue 	= 7;
			} else if ("acceptInvitation".equals(triggerType)){
				url.triggerValue 	= 9;
			} else if ("click".equals(triggerType)){
				url.triggerValue 	= 10;
			} else if ("complete".equals(triggerType)){
				url.triggerValue 	= 11;
			} else {
				try {
					// Any other trigger must be a number, and type 1 is set only after it parses;
					// for example, 15 gives type 1 with value 15.0.
					final Double value = Double.parseDouble(triggerType);
					url.triggerType = 1;
					url.triggerValue = value;
				} catch (NumberFormatException e) {
					Debug.get().error("unable to parse trigger type: " + triggerType, TrackingManager.class.getSimpleName());
					return null;
				}
			}
		}
		
		// Encoded separators are decoded in both letter cases after all splitting is done, so they
		// no longer affect parsing.
		triggerValue = stringUtil.replaceStr(triggerValue, "%2c", ",");
		triggerValue = stringUtil.replaceStr(triggerValue, "%2C", ",");
		triggerValue = stringUtil.replaceStr(triggerValue, "%3b", ";");
		triggerValue = stringUtil.replaceStr(triggerValue, "%3B", ";");

		url.URL = triggerValue;
		return url;
	}
	
	public Clip processBaseClip(Clip _clip){
		
		BaseClip baseClip = _clip.getBaseClip();
		BaseClipRaw rawData = baseClip.getRawData();

		String trackingURLs = rawData.trackingURLs;
		
		// With no raw tracking string, the clip's tracking list is left as it is.
		if (trackingURLs != null){
			_clip.setTrackingURLs(this.doProcessTracking(trackingURLs));
		}

		return _clip;
		
	}
}
