/*
 * Abstract result state with no members, to be specialized by subclasses.
 */
package app.result4;

public abstract class UnknownResult implements ResultState {
}
