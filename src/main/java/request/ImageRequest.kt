package request

/** A finished image load that succeeded, as an image target's onSuccess receives it (app.image3.ImageTarget). */
class ImageRequest
