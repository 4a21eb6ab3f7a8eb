/*
 * Marker interface that groups outcome types under the result marker and adds no methods.
 */
package app.result4;

public interface Outcome extends ResultMarker {
}
