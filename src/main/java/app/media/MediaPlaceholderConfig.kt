package app.media

/** The media images' placeholder: the network images' one (the two image composables are one). */
typealias MediaPlaceholderConfig = app.placeholder.PlaceholderConfig
