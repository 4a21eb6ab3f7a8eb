package content2;

/** A list entry of kind "summary"; ValueConverter maps it to the list item type app.content5.ItemSummaryContent. */
public final class ContentSummary extends ContentType2 {
    public static final ContentSummary INSTANCE = new ContentSummary("summary");

    public ContentSummary(String label) {
        super(label);
    }
}
