/*
 * Where an ad sits in a playlist: before, between, or after content.
 */
package com.calbeto.pdk.ads.impl.core;

public enum AdType
{
    PREROLL,
    MIDROLL,
    POSTROLL;
}
