/*
 * Interface that supplies one float value when getValue is called.
 */
package ui;

public interface FloatProvider {
    float getValue();
}
