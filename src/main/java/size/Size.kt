package size

/** A requested image size: PixelSize or OriginalSize; the tree writes their base as ParcelableBase. */
typealias Size = ParcelableBase
