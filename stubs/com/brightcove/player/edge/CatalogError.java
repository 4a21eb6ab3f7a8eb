// Stand-in for the Brightcove player SDK's CatalogError (com.brightcove.player.edge), which is not
// served: why a catalog request failed.
package com.brightcove.player.edge;

public class CatalogError {
    private final String message;

    public CatalogError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
