/*
 * A media router callback in which every override is empty. Route additions, changes, grouping,
 * selection and volume events are received and ignored.
 */
package app.playback

import android.media.MediaRouter

/**
 * BasePlaybackActivity adds one instance in onCreate and removes it in onDestroy. This keeps a
 * user-route subscription alive for the activity's lifetime without acting on any event.
 */
class MediaRouteCallback : MediaRouter.Callback() {
    override fun onRouteAdded(router: MediaRouter, info: MediaRouter.RouteInfo) {}
    override fun onRouteChanged(router: MediaRouter, info: MediaRouter.RouteInfo) {}
    override fun onRouteGrouped(
        router: MediaRouter, info: MediaRouter.RouteInfo,
        group: MediaRouter.RouteGroup, index: Int
    ) {
    }

    override fun onRouteRemoved(router: MediaRouter, info: MediaRouter.RouteInfo) {}
    override fun onRouteSelected(router: MediaRouter, type: Int, info: MediaRouter.RouteInfo) {}
    override fun onRouteUngrouped(
        router: MediaRouter, info: MediaRouter.RouteInfo,
        group: MediaRouter.RouteGroup
    ) {
    }

    override fun onRouteUnselected(router: MediaRouter, type: Int, info: MediaRouter.RouteInfo) {}
    override fun onRouteVolumeChanged(router: MediaRouter, info: MediaRouter.RouteInfo) {}

}
