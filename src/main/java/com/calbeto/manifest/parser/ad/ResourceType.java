package com.calbeto.manifest.parser.ad;

/**
 * The kinds of VAST resource.
 */
public enum ResourceType {
    staticResource,
    iframeResource,
    htmlResource
}
