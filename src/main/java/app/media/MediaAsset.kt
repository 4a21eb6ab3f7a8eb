package app.media

/** A content item's image size (width, aspect ratio, height) under the name content entities use. */
typealias MediaAsset = app.imagesize.ImageSizeEntity
