package app.loading

/** The media images' loading look: the network images' one (the two image composables are one). */
typealias MediaLoadingConfig = app.image.LoadingConfig
