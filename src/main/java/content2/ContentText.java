package content2;

/** A list entry of kind "text"; ValueConverter maps it to the list item type app.content5.ItemTextContent. */
public final class ContentText extends ContentType2 {
    public static final ContentText INSTANCE = new ContentText("text");

    public ContentText(String label) {
        super(label);
    }
}
