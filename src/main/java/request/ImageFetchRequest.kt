package request

/** A finished image load that failed, as an image target's onError receives it (app.image3.ImageTarget). */
class ImageFetchRequest
