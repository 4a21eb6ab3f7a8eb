/*
 * Exposes a rendition array and lets a caller select a rendition by index.
 */
package com.calbeto.adk.renditions.api;

import com.calbeto.pdk.smil.api.shared.data.Rendition;

public interface HasRenditions {

    Rendition[] getRenditions();

    void setRenditionByIndex(int index);
}
