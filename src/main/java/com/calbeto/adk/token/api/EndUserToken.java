/*
 * Holds a replaceable provider from which the end-user token string is obtained.
 */
package com.calbeto.adk.token.api;

public interface EndUserToken {

  public EndUserTokenProvider getEndUserTokenProvider();

  public void setEndUserTokenProvider(EndUserTokenProvider token);

}
