/*
 * Keeps the provider in one mutable field; the getter returns null until the setter is first
 * called, and each later set replaces it.
 */
package com.calbeto.adk.token.impl;

import com.calbeto.adk.token.api.EndUserToken;
import com.calbeto.adk.token.api.EndUserTokenProvider;

public class EndUserTokenDefaultImpl implements EndUserToken {
  private EndUserTokenProvider token;

  @Override
  public EndUserTokenProvider getEndUserTokenProvider() {
    return token;
  }

  @Override
  public void setEndUserTokenProvider(EndUserTokenProvider token) {
    this.token = token;
  }
}
