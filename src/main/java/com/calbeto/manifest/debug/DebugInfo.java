package com.calbeto.manifest.debug;

import java.util.List;

/**
 * What was learned while fetching an ad document (VAST, VMAP or an ad video) for the debug tags
 * of a manifest.
 */
public class DebugInfo {

    public enum Type {
        VAST,
        VMAP,
        VIDEO
    }

    private Type type;
    private String adUrl;
    private String adContents;
    private String responseTime;
    private Long responseTimeMillis;
    private List<DebugStatement> debugStatements;

    public Type getType() {
        return type;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getAdContents() {
        return adContents;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public Long getResponseTimeMillis() {
        return responseTimeMillis;
    }

    public List<DebugStatement> getDebugStatements() {
        return debugStatements;
    }
}
