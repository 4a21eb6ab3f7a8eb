/*
 * Starts the player control of the currently selected ad. Controls are indexed by id once at
 * construction, setAdMediaControllerId picks one, and start looks it up and starts it.
 */
package com.calbeto.pdk.state.impl.android.ads;

import com.calbeto.pdk.ads.api.HasAdMediaPlayerControl;
import com.calbeto.pdk.ads.api.HasAdMediaPlayerControls;
import com.calbeto.pdk.state.impl.shared.ads.AdPlaybackControl;

import javax.inject.Inject;

import java.util.HashMap;
import java.util.Map;

public class ControlAdPlaybackAndroidImpl implements AdPlaybackControl
{
   private String adMediaControllerId;
   private final Map<String, HasAdMediaPlayerControl> adMediaPlayerControls = new HashMap<String, HasAdMediaPlayerControl>();

   @Inject
   public ControlAdPlaybackAndroidImpl(HasAdMediaPlayerControls hasAdMediaPlayerControls)
   {
      // The set of controls is fixed here; a later control with a duplicate id replaces the
      // earlier one in the map.
      for(HasAdMediaPlayerControl hasAdMediaPlayerControl : hasAdMediaPlayerControls.getMediaPlayerControls())
      {
         adMediaPlayerControls.put(hasAdMediaPlayerControl.getId(), hasAdMediaPlayerControl);
      }
   }

   @Override
   public void setAdMediaControllerId(String id)
   {
      this.adMediaControllerId = id;
   }

   @Override
   public void start()
   {
      // Does nothing when no id has been set or the id matches no control, rather than failing.
      if(adMediaPlayerControls.containsKey(adMediaControllerId))
      {
         adMediaPlayerControls.get(adMediaControllerId).asMediaPlayerControl().start();
      }
   }
}
