package presentation

import errors.AppError

/** The screen a deep link to a video opens: it opens the video's player, or shows why it cannot. */
interface DeepLinkView {
    fun showError(error: AppError)
    fun openVideo(videoId: Long)
}
