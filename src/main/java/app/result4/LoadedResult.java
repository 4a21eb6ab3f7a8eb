/*
 * Outcome holding a map; both constructors set headers from the map argument.
 */
package app.result4;

import java.util.Map;

public final class LoadedResult implements Outcome {
    public final Map headers;

    public LoadedResult(String name, Map map) {
        headers = map;
    }

    public LoadedResult(Map map) {
        headers = map;
    }
}
