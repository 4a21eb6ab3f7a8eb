/*
 * Four cache policies, each carrying an int code from 0 to 3 in value.
 */
package security;

public enum CachePolicy {
    DEFAULT(0),
    NEVER(1),
    ALWAYS(2),
    CACHED(3);
    
    public final int value;

    private CachePolicy(int i) {
        this.value = i;
    }
    
}
