/*
 * Combines the SDK's stories, user, moments, app configuration, user activity, interactions,
 * widgets and videos API interfaces into one internal type, so a single client object can serve
 * every feature's calls.
 */
package app.api

import com.ixsafen.blazesdk.app_configurations.apis.AppConfigurationApi
import com.ixsafen.blazesdk.features.moments.apis.MomentsApi
import com.ixsafen.blazesdk.features.stories.apis.StoriesApi
import com.ixsafen.blazesdk.features.videos.apis.VideosApi
import com.ixsafen.blazesdk.user_activity.UserActivityApi
import com.ixsafen.blazesdk.user_management.UserManagementApi
import com.ixsafen.blazesdk.widgets.apis.WidgetsApi

import interactions.InteractionsApi

internal interface BlazeApi : StoriesApi, UserManagementApi, MomentsApi, AppConfigurationApi, UserActivityApi, InteractionsApi, WidgetsApi, VideosApi
