/*
 * Declares a single-method callback that receives one string to log.
 */
package app.continuations;

public interface Logger2 {
    void log(String str);
}
