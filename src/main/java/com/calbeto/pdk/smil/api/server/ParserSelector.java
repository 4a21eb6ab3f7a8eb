/*
 * Contract that turns a parsed XML Document, together with a base URL, into a Playlist.
 */
package com.calbeto.pdk.smil.api.server;

import com.calbeto.pdk.smil.api.shared.data.Playlist;

import org.w3c.dom.Document;

public interface ParserSelector
{
  public Playlist parse(Document xmlData, String baseURL);
}
