package com.calbeto.manifest.parser.ad;

/**
 * A resource of a VAST companion, icon or non-linear ad.
 */
public class Resource {
    private ResourceType resourceType;
    private String creativeType;
    private String resourceText;

    public ResourceType getResourceType() {
        return resourceType;
    }

    public String getCreativeType() {
        return creativeType;
    }

    public String getResourceText() {
        return resourceText;
    }

}
