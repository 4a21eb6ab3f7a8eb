/*
 * Content filter labelled "match". Equality is by class alone, so any two MatchFilter instances
 * are equal whatever their label. The hash code is fixed and the display text is "Match".
 */
package content2;

public final class MatchFilter extends ContentType2 {
    public static final MatchFilter INSTANCE = new MatchFilter("match");

    public MatchFilter(String label) {
        super(label);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MatchFilter)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1316374203;
    }

    public String toString() {
        return "Match";
    }
}
