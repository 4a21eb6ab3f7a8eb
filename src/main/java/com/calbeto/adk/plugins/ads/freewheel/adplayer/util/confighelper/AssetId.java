package com.calbeto.adk.plugins.ads.freewheel.adplayer.util.confighelper;

/**
 * Convenience class to wrap up values for asset ids and their types
 */
public class AssetId {
    public String id;

    /**
     * The Freewheel id type constant
     */
    public int type;

    /**
     * Fields are public and mutable; callers read id and type directly.
     */
    public AssetId(String id, int type) {
        this.id = id;
        this.type = type;
    }
}
