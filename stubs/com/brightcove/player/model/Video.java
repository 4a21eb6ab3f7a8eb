// Stand-in for the Brightcove player SDK's Video (com.brightcove.player.model), which is not
// served: a video of the catalog, its id and its sources by delivery type.
package com.brightcove.player.model;

import java.util.Map;

public class Video {
    private final String id;
    private final Map<DeliveryType, SourceCollection> sourceCollections;

    public Video(String id, Map<DeliveryType, SourceCollection> sourceCollections) {
        this.id = id;
        this.sourceCollections = sourceCollections;
    }

    public String getId() {
        return id;
    }

    public Map<DeliveryType, SourceCollection> getSourceCollections() {
        return sourceCollections;
    }
}
