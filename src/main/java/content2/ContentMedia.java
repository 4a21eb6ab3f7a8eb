package content2;

/** A list entry of kind "media"; ValueConverter maps it to the list item type app.content5.ItemMediaContent. */
public final class ContentMedia extends ContentType2 {
    public static final ContentMedia INSTANCE = new ContentMedia("media");

    public ContentMedia(String label) {
        super(label);
    }
}
