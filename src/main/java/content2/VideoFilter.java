/*
 * Content filter labelled "video". Equality is by class alone, so any two VideoFilter instances
 * are equal whatever their label. The hash code is fixed and the display text is "Video".
 */
package content2;

public final class VideoFilter extends ContentType2 {
    public static final VideoFilter INSTANCE = new VideoFilter("video");

    public VideoFilter(String label) {
        super(label);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoFilter)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1324908913;
    }

    public String toString() {
        return "Video";
    }
}
