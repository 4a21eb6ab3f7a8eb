package videodata

/** Where the video player's videos come from. */
class VideoDataSource(val videoRepository: VideoRepository)
