package content2;

/** A list entry of kind "group"; ValueConverter maps it to the list item type app.content5.ItemGroupContent. */
public final class ContentGroup extends ContentType2 {
    public static final ContentGroup INSTANCE = new ContentGroup("group");

    public ContentGroup(String label) {
        super(label);
    }
}
