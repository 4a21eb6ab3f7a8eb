/*
 * Immutable name/value pair where the name is required and the value may be null. Equality and
 * hashing use both fields, and two null values count as equal. toString gives "name=value", or
 * only the name when the value is null.
 */
package app.net;

import java.io.Serializable;

import com.google.common.base.Preconditions;

public final class NameValuePair implements Cloneable, Serializable {
    private static final long serialVersionUID = -6437800749411518984L;

    public final String name;
    public final String value;

    public NameValuePair(String name, String value) {
        // A null name fails here with Guava's NullPointerException carrying the message "Name".
        Preconditions.checkNotNull(name, "Name");
        this.name = name;
        this.value = value;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;

        if (!(other instanceof NameValuePair))
            return false;

        NameValuePair that = (NameValuePair) other;

        if (name.equals(that.name)) {
            String otherValue = that.value;

            if (value == null) {
                return otherValue == null;
            }

            return value.equals(otherValue);
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = 17;

        // Starts from 17 and folds in each field with multiplier 37; a null value adds 0.
        result = 37 * result + ((name != null) ? name.hashCode() : 0);
        result = 37 * result + ((value != null) ? value.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        String n = name;
        String v = value;

        if (v == null) {
            return n;
        }

        // The capacity is exact: for ("lang", "en") it is 4 + 1 + 2 = 7, which produces "lang=en".
        final int estimated = n.length() + 1 + v.length();
        StringBuilder sb = new StringBuilder(estimated);
        sb.append(n);
        sb.append("=");
        sb.append(v);

        return sb.toString();
    }
}
