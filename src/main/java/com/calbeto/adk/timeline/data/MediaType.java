/*
 * Splits timeline media into two kinds: main content and advertisements.
 */
package com.calbeto.adk.timeline.data;

public enum MediaType
{
    CONTENT,
    AD
}
