/*
 * Outcome with no fields, told apart from other outcomes only by its class.
 */
package app.result4;

public final class CancelledResult implements Outcome {
    public CancelledResult() {
    }
}
