/*
 * Gives an ad plugin a string id; the failure test plugin returns its class name.
 */
package com.calbeto.pdk.ads.api;

public interface HasAdvertiserId {
    String getId();
}
