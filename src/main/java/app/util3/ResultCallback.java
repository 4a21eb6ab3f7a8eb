package app.util3;

/**
 * A single-method callback that receives one untyped result object.
 */
public interface ResultCallback {
    void invoke(Object obj);
}
