/*
 * Base for key checks: subclasses hold a type and size and decide in isCompatible whether a key
 * fits. combinedSize passes type plus size first, so RSA2048 gives 1 + 2048 = 2049.
 */
package security;

import app.ranges.SizeRange;

import java.security.Key;

public abstract class KeyTypeSpec {
    public final int size;
    public final int type;

    public KeyTypeSpec(int type, int size) {
        this.type = type;
        this.size = size;
    }

    public abstract boolean isCompatible(Key key);

    public static SizeRange combinedSize(KeyTypeSpec keyTypeSpec) {
        return new SizeRange(keyTypeSpec.type + keyTypeSpec.size, 1);
    }

    public static SizeRange defaultSpec() {
        return new SizeRange(0, 1);
    }
}
