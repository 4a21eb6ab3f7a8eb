/*
 * Mutable record of one tracking URL with a trigger value, a trigger type and a fired flag, plus
 * int codes for trigger types and events.
 */
package com.calbeto.pdk.smil.api.shared.data;

public class TrackingUrl
{
   public static final int TRIGGER_TYPE_PERCENTAGE = 0;
   public static final int TRIGGER_TYPE_MILLISECONDS = 1;
   public static final int TRIGGER_TYPE_EVENT = 2;

   /**
    * The event codes run from 0 to 11 and overlap the trigger-type codes numerically.
    */
   public static final int EVENT_MUTE = 0;
   public static final int EVENT_PAUSE = 1;
   public static final int EVENT_REPLAY = 2;
   public static final int EVENT_FULL_SCREEN = 3;
   public static final int EVENT_STOP = 4;
   public static final int EVENT_START = 5;
   public static final int EVENT_UNPAUSE = 6;
   public static final int EVENT_CLOSE = 7;
   public static final int EVENT_UNMUTE = 8;
   public static final int EVENT_ACCEPTINVITATION = 9;
   public static final int EVENT_CLICK = 10;
   public static final int EVENT_COMPLETE = 11;

   public String URL;
   public Number triggerValue;
   /**
    * Defaults to 0, which is TRIGGER_TYPE_PERCENTAGE.
    */
   public int triggerType = 0;
   /**
    * Starts false for every new instance.
    */
   public boolean hasFired = false;

}
