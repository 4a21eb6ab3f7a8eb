/*
 * Accepts a key only when it is an RSAKey whose modulus has exactly size bits, so a 2047-bit
 * modulus fails the 2048 check.
 */
package security;

import java.security.Key;
import java.security.interfaces.RSAKey;

public final class RsaKeyType extends KeyTypeSpec {
    public RsaKeyType(int type, int size) {
        super(type, size);
    }

    @Override
    public final boolean isCompatible(Key key) {
        return (key instanceof RSAKey) && ((RSAKey) key).getModulus().bitLength() == this.size;
    }
}
