package app.navigation7;

import app.content.ContentType;
import app.content5.ContentItem;
import app.content5.News;
import app.content5.Playlist;
import app.content5.Video2;
import app.refresh.UiAction;

/**
 * A marker type with no members of its own.
 */
public interface ItemMarker extends UiAction {

    /** The kind of screen a clicked content item opens (its ClickContent's type). */
    static ContentType from(ContentItem item) {
        if (item instanceof News) return ContentType.ArticleContent;
        if (item instanceof Video2) return ContentType.VideoContent;
        if (item instanceof Playlist) return ContentType.PlaylistContent;
        return ContentType.OtherContent;
    }
}
