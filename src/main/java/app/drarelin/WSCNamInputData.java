/*
 * Wraps one FlowOperator as a NamInput with value semantics. Equality, hash code and text all come
 * from the wrapped operator, so two wrappers of equal operators match as map or set keys.
 */
package app.drarelin;

import app.actions.FlowOperator;

import app.nam.NamInput;

public final class WSCNamInputData implements NamInput {
    public final FlowOperator data;

    public WSCNamInputData(FlowOperator flowOperator) {
        this.data = flowOperator;
    }

    public final boolean equals(Object obj) {
        // Identity returns true at once, and any object that is not a wrapper, null included, is
        // unequal.
        if (this != obj) {
            if (obj instanceof WSCNamInputData) {
                WSCNamInputData wscNamInputData = (WSCNamInputData) obj;
                if (this.data.equals(wscNamInputData.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.data.hashCode();
    }

    public final String toString() {
        return "WSCNamInputData(data=" + this.data + ")";
    }
}
