/*
 * Content filter labelled "tournament". Equality is by class alone, so any two TournamentFilter
 * instances are equal whatever label they were built with. The hash code is fixed and the display
 * text is "Tournament".
 */
package content2;

public final class TournamentFilter extends ContentType2 {
    public static final TournamentFilter INSTANCE = new TournamentFilter("tournament");

    public TournamentFilter(String label) {
        super(label);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TournamentFilter)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1485149875;
    }

    @Override
    public String toString() {
        return "Tournament";
    }
}
