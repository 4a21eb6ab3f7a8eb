/*
 * Outcome built from an exception; it exposes no fields of its own.
 */
package app.result4;

public final class FailedResult implements Outcome {
    public FailedResult(Exception exception) {
    }
}
