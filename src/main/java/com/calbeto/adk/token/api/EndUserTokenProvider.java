/*
 * Supplies the end-user token string on demand through a single getter.
 */
package com.calbeto.adk.token.api;

public interface EndUserTokenProvider {
  public String getEndUserToken();
}
