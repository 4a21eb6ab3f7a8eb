/*
 * Base for content filters, holding the label each subclass passes in.
 */
package content2;

public abstract class ContentType2 {
    public final String label;

    public ContentType2(String label) {
        this.label = label;
    }
}
