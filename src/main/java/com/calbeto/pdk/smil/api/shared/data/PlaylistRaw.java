/*
 * Collects unattached image attribute maps and unscheduled base clips in two public lists. Each
 * list stays null until its first add, so anyone reading the fields directly must check for null.
 */
package com.calbeto.pdk.smil.api.shared.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlaylistRaw
{
    public List<Map<String, String>> unattachedImages;
    public List<BaseClip> unscheduledBaseClips;

    public void addUnattachedImage(Map<String, String> unattachedImage)
    {
        if (unattachedImages == null)
        {
            unattachedImages = new ArrayList<Map<String, String>>();
        }
        unattachedImages.add(unattachedImage);
    }
    
    public void addUnscheduledBaseClip(BaseClip unscheduledBaseClip)
    {
    	if (unscheduledBaseClips == null)
    	{
    		unscheduledBaseClips = new ArrayList<BaseClip>();
    	}
    	unscheduledBaseClips.add(unscheduledBaseClip);
    }
}
