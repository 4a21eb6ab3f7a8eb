package app.image

/** The settings RemoteImage takes beside its style; its one caller (teamLabel) passes the defaults, which no file sets. */
class ImageConfig
