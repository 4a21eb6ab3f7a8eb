/*
 * Gives access to a RenditionsClient through a single getter.
 */
package com.calbeto.adk.renditions.api;

public interface HasRenditionsClient {

    RenditionsClient getRenditionsClient();
}
