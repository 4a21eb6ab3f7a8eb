package app.result4;

/**
 * Marks the result and outcome types of this package.
 */
public interface ResultMarker {
}
