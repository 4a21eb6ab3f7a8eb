/*
 * Content type labelled "team". Equality is by class alone, so any two TeamContent instances are
 * equal whatever their label. The hash code is fixed and the display text is "Team".
 */
package content2;

public final class TeamContent extends ContentType2 {
    public static final TeamContent INSTANCE = new TeamContent("team");

    public TeamContent(String label) {
        super(label);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TeamContent)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 458317479;
    }

    public String toString() {
        return "Team";
    }
}
