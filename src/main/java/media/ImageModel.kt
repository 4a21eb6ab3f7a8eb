package media

/** An image of an item (a thumbnail's or a poster's): its address. */
data class ImageModel(@JvmField val url: String)
