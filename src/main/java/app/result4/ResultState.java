/*
 * Marker sub-interface of ResultMarker that groups state types and declares no methods.
 */
package app.result4;

public interface ResultState extends ResultMarker {
}
