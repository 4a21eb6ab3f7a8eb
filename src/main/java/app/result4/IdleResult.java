/*
 * Result state with no data, offered as one shared static instance.
 */
package app.result4;

public final class IdleResult implements ResultState {

    public static final IdleResult instance = new IdleResult();
}
