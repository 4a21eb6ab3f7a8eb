/*
 * A permission action that carries one count, with equality and hashing on that count, so two
 * instances built with 3 are equal and hash alike.
 */
package app.consent2;

import text.BuilderHelper;

public final class IncreaseCountPermission extends PermissionAction {
    public final int count;

    public IncreaseCountPermission(int i) {
        this.count = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IncreaseCountPermission)) {
            return false;
        }
        return this.count == ((IncreaseCountPermission) obj).count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        // The text form comes from BuilderHelper.concat, given the count, the opening prefix and
        // the closing parenthesis.
        return BuilderHelper.concat(this.count, "IncreaseCountPermission(count=", ")");
    }
}
