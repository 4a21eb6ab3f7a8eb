package content.show

/**
 * The item a playable comes from: a story, a moment or a video.
 */
interface ItemAsset
