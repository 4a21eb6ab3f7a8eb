package content2;

/** A list entry of kind "link"; ValueConverter maps it to the list item type app.content5.ItemLinkContent. */
public final class ContentLink extends ContentType2 {
    public static final ContentLink INSTANCE = new ContentLink("link");

    public ContentLink(String label) {
        super(label);
    }
}
