package com.calbeto.pdk.smil.api.shared.data;

public class Subtitles
{
   public String URL;
   public String language;
   public String name;
   public String MIMEType;
   public boolean embedded;
   public boolean videoTrack;

   /**
    * Initializes the subtitle
    *
    * @param url
    * the URL to the subtitle file
    *
    * @param lang
    * the language code, English is used if it is unknown
    *
    * @param mime
    * the MIME type
    */
   public void initialize(String url, String lang, String mime)
   {
      initialize(url, lang, mime, false, false);
   }

   /**
    * Initializes the subtitle
    *
    * @param url
    * the URL to the subtitle file
    *
    * @param lang
    * the language code, English is used if it is unknown
    *
    * @param mime
    * the MIME type
    *
    * @param embedded
    * true if embedded into the stream
    *
    * @param videoTrack
    * is this is part of the video stream as a track
    */
   public void initialize(String url, String lang, String mime,
                          boolean embedded, boolean videoTrack)
   {
      // An unknown code, including null if exists rejects it, falls back to "en". That makes
      // language non-null, so the null check below cannot skip the name lookup.
      String language = (Languages.getInstance().exists(lang) ? lang : "en");

      URL = url;
      this.language = language;

      if (this.language != null)
      {
         this.name = Languages.getInstance().getName(this.language);
      }
      MIMEType = mime;
      this.embedded = embedded;
      this.videoTrack = videoTrack;
   }
}
