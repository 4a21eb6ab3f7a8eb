/*
 * Content filter labelled "playlist". Equality is by class alone, so any two PlaylistFilter
 * instances are equal whatever their label. The hash code is fixed and the display text is
 * "Playlist".
 */
package content2;

public final class PlaylistFilter extends ContentType2 {
    public static final PlaylistFilter INSTANCE = new PlaylistFilter("playlist");

    public PlaylistFilter(String label) {
        super(label);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaylistFilter)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 340158748;
    }

    public String toString() {
        return "Playlist";
    }
}
