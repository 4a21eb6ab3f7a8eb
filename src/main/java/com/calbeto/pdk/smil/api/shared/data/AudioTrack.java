/*
 * Immutable value describing one audio track by index, language and title. equals and hashCode use
 * the same three fields and handle nulls the same way, so equal tracks hash alike and can serve as
 * map or set keys. toString returns only the language, which may be null.
 */
package com.calbeto.pdk.smil.api.shared.data;

/**
 *  An immutable data object describing an available Audio Track.
 */
public class AudioTrack
{
  private final int index;
  private final String language;
  private final String title;

  /* Constructor */
  public AudioTrack( int index, String language, String title )
  {
    this.index = index;
    this.language = language;
    this.title = title;
  }

  @Override
  public boolean equals(final Object o)
  {
    if ( this == o )
    {
      return true;
    }

    // An exact class match is required rather than instanceof, so an instance of a subclass never
    // equals a plain AudioTrack.
    if ( o == null || AudioTrack.class != o.getClass() )
    {
      return false;
    }

    final AudioTrack that = (AudioTrack)o;

    if ( this.index != that.index )
    {
      return false;
    }

    if ( this.language != null ? !this.language.equals(that.language) : that.language != null )
    {
      return false;
    }

    if ( this.title != null ? this.title.equals(that.title) : that.title == null )
    {
      return true;
    }

    return false;
  }

  public int getIndex()
  {
    return index;
  }

  public String getLanguage()
  {
    return language;
  }

  public String getTitle()
  {
    return title;
  }

  @Override
  public int hashCode()
  {
    // Standard 31-multiplier combination over the fields equals compares, with a null field
    // counting as 0.
    int result = index;
    result = 31 * result + (language != null ? language.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString(){
    return getLanguage();
  }
}
