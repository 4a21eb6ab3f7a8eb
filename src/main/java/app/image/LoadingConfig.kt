package app.image

import app.placeholder.PlaceholderConfig

/** What a network image shows while it loads: its [placeholder], with a highlight running across it. */
class LoadingConfig(val placeholder: PlaceholderConfig)
