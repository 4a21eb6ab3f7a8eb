/*
 * Contract for one interception step that takes a Chain and returns an InterceptResult.
 */
package app.view;

public interface Interceptor2 {
    InterceptResult intercept(Chain chain);
}
