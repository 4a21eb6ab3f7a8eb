/*
 * Abstract base for result states that adds no members to the state interface.
 */
package app.result4;

public abstract class BaseResult implements ResultState {
}
