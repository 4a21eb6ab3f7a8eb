/*
 * Outcome with no fields; callers can tell it apart only by its type.
 */
package app.result4;

public final class EmptyResult implements Outcome {
    public EmptyResult() {
    }
}
