package player.content

/**
 * Identifies a piece of content shown by a Blaze player: a video, a story,
 * a single page of a story, or a moment.
 */
sealed class PlayerContentId {

    /**
     * A video.
     *
     * @param videoId The video ID.
     */
    class VideoId(val videoId: String) : PlayerContentId()

    /**
     * A whole story, not a specific page.
     *
     * @param storyId The story ID.
     */
    class StoryId(val storyId: String) : PlayerContentId()

    /**
     * A specific page within a story.
     *
     * @param storyId The parent story identifier.
     * @param pageId  The page identifier within that story.
     */
    class StoryPageId(val storyId: String, val pageId: String) : PlayerContentId()

    /**
     * A moment.
     *
     * @param momentId The moment ID.
     */
    class MomentId(val momentId: String) : PlayerContentId()

}
