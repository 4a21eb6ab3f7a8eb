package model

/** A photo gallery (the content API's playlist of photos): its cover and the images it holds. */
data class Gallery(
    val id: Long,
    val title: String,
    val coverImageUrl: String?,
    val images: List<String> = emptyList(),
) {
    val imageCount: Int get() = images.size
}
