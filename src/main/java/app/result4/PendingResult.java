/*
 * Result state with no data, offered as one shared static instance.
 */
package app.result4;

public final class PendingResult implements ResultState {

    public static final PendingResult instance = new PendingResult();
}
