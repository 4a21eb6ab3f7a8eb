/*
 * Maps a java.security.Key to one of four supported algorithms, each pairing a one-byte code with
 * a KeyTypeSpec that tests the key. fromKey tries the constants in declaration order and returns
 * the first whose spec accepts the key.
 */
package security;

import java.security.Key;

public enum KeyAlgorithm {
    /**
     * RSA specs use type 1; size is the exact modulus bit length required.
     */
    RSA1024((byte) 6, new RsaKeyType(1, 1024)),
    RSA2048((byte) 7, new RsaKeyType(1, 2048)),
    ECCP256((byte) 17, new EcCurveKeyType(256, "115792089210356248762697446949407573530086143415290314195533631308867097853948", "41058363725152142129326129780047268409114441015993725554835256314039467401291")),
    ECCP384((byte) 20, new EcCurveKeyType(384, "39402006196394479212279040100143613805079739270465446667948293404245721771496870329047266088258938001861606973112316", "27580193559959705877849011840389048093056905856361568521428707301988689241309860865136260764883745107765439761230575"));
    
    public final byte code;
    public final KeyTypeSpec spec;

    KeyAlgorithm(byte code, KeyTypeSpec spec) {
        this.code = code;
        this.spec = spec;
    }

    public static KeyAlgorithm fromKey(Key key) {
        for (KeyAlgorithm keyAlgorithm : values()) {
            if (keyAlgorithm.spec.isCompatible(key)) {
                return keyAlgorithm;
            }
        }
        // Reached for any key no spec accepts, such as a 4096-bit RSA key or an EC key on a
        // different curve.
        throw new IllegalArgumentException("Unsupported key type");
    }
}
