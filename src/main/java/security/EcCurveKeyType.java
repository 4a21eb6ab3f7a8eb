/*
 * Identifies an elliptic-curve key by its curve: isCompatible accepts a key only when it is an
 * ECKey whose field size equals size and whose curve coefficients a and b equal the decimal values
 * given to the constructor.
 */
package security;

import java.math.BigInteger;
import java.security.Key;
import java.security.interfaces.ECKey;
import java.security.spec.EllipticCurve;

public final class EcCurveKeyType extends KeyTypeSpec {
    public final BigInteger curveA;
    public final BigInteger curveB;

    public EcCurveKeyType(int size, String curveA, String curveB) {
        // Every EC spec uses type 2.
        super(2, size);
        // Parsing throws NumberFormatException if a string is not a decimal integer.
        this.curveA = new BigInteger(curveA);
        this.curveB = new BigInteger(curveB);
    }

    @Override
    public final boolean isCompatible(Key key) {
        if (key instanceof ECKey) {
            EllipticCurve curve = ((ECKey) key).getParams().getCurve();
            if (curve.getField().getFieldSize() == this.size && curve.getA().equals(this.curveA) && curve.getB().equals(this.curveB)) {
                return true;
            }
        }
        return false;
    }
}
