package com.calbeto.pdk.smil.api.shared.data;

public class StreamType
{
   /**
    * The stream is empty
    */
   public static final String EMPTY = "empty";

   /**
    * An MP3 encoded audio stream
    */
   public static final String MP3 = "mp3";

   /**
    * A streaming MP3 encoded audio stream
    */
   public static final String MP3_STREAMING = "mp3Streaming";

   /**
    * Windows Media
    */
   public static final String WINDOWS_MEDIA = "windowsMedia";

   /**
    * Move Networks
    */
   public static final String MOVE_NETWORKS = "moveNetworks";

   /**
    * An unknown stream type
    */
   public static final String UNKNOWN = "unknown";

   /**
    * A progressive playback Flash Video
    */
   public static final String FLASH_VIDEO_PROGRESSIVE = "flashVideoProgressive";

   /**
    * A streaming Flash Video
    */
   public static final String FLASH_VIDEO_STREAMING = "flashVideoStreaming";

   /**
    * A streaming Flash Video MP4
    */
   public static final String FLASH_VIDEO_STREAMING_MP4 = "flashVideoStreamingMP4";

   /**
    * A Flash Video clip with unknown metadata
    */
   public static final String FLASH_VIDEO_UNKNOWN = "flashVideoUnknown";

   /**
    * A Flash Video MP4 clip with unknown metadata
    */
   public static final String FLASH_VIDEO_UNKNOWN_MP4 = "flashVideoUnknownMP4";
}
