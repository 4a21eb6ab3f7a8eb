/*
 * Content filter labelled "promo". Equality is by class alone, so any two PromoFilter instances
 * are equal whatever their label. The hash code is fixed and the display text is "Promo".
 */
package content2;

public final class PromoFilter extends ContentType2 {
    public static final PromoFilter INSTANCE = new PromoFilter("promo");

    public PromoFilter(String label) {
        super(label);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PromoFilter)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1319646725;
    }

    public String toString() {
        return "Promo";
    }
}
