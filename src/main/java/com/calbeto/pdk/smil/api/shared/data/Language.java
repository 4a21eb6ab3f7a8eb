/*
 * Pairs a language's default name, taken from the english argument, with its native name; both are
 * stored as given.
 */
package com.calbeto.pdk.smil.api.shared.data;

public class Language {
  public String defaultName;
  public String nativeName;

  public Language(String english, String nativeLang) {
    initialize(english, nativeLang);
  }

  protected void initialize(String english, String nativeLang) {
    this.defaultName = english;
    this.nativeName = nativeLang;
  }
}
