/*
 * Content filter labelled "photo". Equality is by class alone, so any two PhotoFilter instances
 * are equal whatever their label. The hash code is fixed and the display text is "Photo".
 */
package content2;

public final class PhotoFilter extends ContentType2 {
    public static final PhotoFilter INSTANCE = new PhotoFilter("photo");

    public PhotoFilter(String label) {
        super(label);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PhotoFilter)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1319349032;
    }

    public String toString() {
        return "Photo";
    }
}
