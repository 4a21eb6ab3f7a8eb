package content.show

/**
 * The like state of a moment or a video that the player's like button shows and changes.
 */
interface VideoItemState {
    var isLiked: Boolean
    var likesCount: Int
    val likesCounterDisplayThreshold: Int
}
