package app.content5

/**
 * What a list entry holds, decided from its content when the entry is mapped (ValueConverter).
 */
sealed class ContentType

data object ItemSummaryContent : ContentType()

data object ItemMediaContent : ContentType()

data object ItemLinkContent : ContentType()

data object ItemTextContent : ContentType()

data object ItemGroupContent : ContentType()

data object ItemUnknownContent : ContentType()
