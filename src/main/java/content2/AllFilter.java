/*
 * Content filter labelled "all". Equality is by class alone, so any two AllFilter instances are
 * equal whatever their label. The hash code is fixed and the display text is "All".
 */
package content2;

public final class AllFilter extends ContentType2 {
    public static final AllFilter INSTANCE = new AllFilter("all");

    public AllFilter(String label) {
        super(label);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AllFilter)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1370706921;
    }

    public String toString() {
        return "All";
    }
}
