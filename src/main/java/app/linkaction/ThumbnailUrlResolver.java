/*
 * Picks an image URL from a list of thumbnails: the first entry whose type equals the requested
 * style, else the first entry of type VERTICAL_TWO_BY_THREE, else the empty string.
 */
package app.linkaction;

import com.ixsafen.blazesdk.style.widgets.MelneNexItemImageStyle;

import java.util.Iterator;
import java.util.List;

public abstract class ThumbnailUrlResolver {

    // Falls back to the vertical 2:3 thumbnail, then to an empty string.
    public static final String findThumbnailUrl(List list,
            MelneNexItemImageStyle.BlazeThumbnailType preferredStyle) {
        ThumbnailModel preferred = null;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ThumbnailModel thumbnail = (ThumbnailModel) iterator.next();
            // Enum constants can be compared by identity; the break keeps the first match, so
            // later entries of the same type are ignored.
            if (thumbnail.type == preferredStyle) {
                preferred = thumbnail;
                break;
            }
        }
        if (preferred != null) {
            return preferred.image.url;
        }
        // This second pass runs only when nothing matched; if preferredStyle is itself
        // VERTICAL_TWO_BY_THREE it cannot find anything new, and the result is the empty string.
        ThumbnailModel fallback = null;
        Iterator fallbackIterator = list.iterator();
        while (fallbackIterator.hasNext()) {
            ThumbnailModel thumbnail = (ThumbnailModel) fallbackIterator.next();
            if (thumbnail.type == MelneNexItemImageStyle.BlazeThumbnailType.VERTICAL_TWO_BY_THREE) {
                fallback = thumbnail;
                break;
            }
        }
        if (fallback != null) {
            return fallback.image.url;
        }
        return "";
    }
}
