/*
 * Four refresh policies, declared as DEFAULT, NEVER, ONCE, ALWAYS.
 */
package security;

public enum RefreshPolicy {
    DEFAULT(0),
    NEVER(1),
    ONCE(2),
    ALWAYS(3);

    private RefreshPolicy(int value) {
    }
}
