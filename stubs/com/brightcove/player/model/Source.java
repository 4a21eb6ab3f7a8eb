// Stand-in for the Brightcove player SDK's Source (com.brightcove.player.model), which is not
// served: one source of a video, its properties as the Playback API gives them ("src", "type",
// "key_systems", ...).
package com.brightcove.player.model;

import java.util.Map;

public class Source {
    private final Map<String, Object> properties;
    private final DeliveryType deliveryType;

    public Source(Map<String, Object> properties) {
        this.properties = properties;
        Object type = properties.get("type");
        Object container = properties.get("container");
        this.deliveryType = DeliveryType.of(type instanceof String ? (String) type : null,
                container instanceof String ? (String) container : null);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }

    public String getUrl() {
        Object src = properties.get("src");
        return src instanceof String ? (String) src : null;
    }

    /** The settings of one DRM key system (such as "com.widevine.alpha"), or null. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getKeySystem(String name) {
        Object keySystems = properties.get("key_systems");
        if (!(keySystems instanceof Map)) {
            return null;
        }
        Object keySystem = ((Map<String, Object>) keySystems).get(name);
        return keySystem instanceof Map ? (Map<String, Object>) keySystem : null;
    }

    public boolean hasKeySystem(String name) {
        return getKeySystem(name) != null;
    }
}
