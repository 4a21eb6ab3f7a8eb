// ri.PreloadManager: the stories kit's loading manager (util.LoadingManager), under the name its
// video page imports.
package ri

typealias PreloadManager = util.LoadingManager
