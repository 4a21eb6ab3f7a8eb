/*
 * Runs one of seventeen small jobs chosen by an integer variant: lifecycle observer registration,
 * view-model dispatches, a consent banner download, stream writes, blocking calls tied to
 * coroutine cancellation, preference edits, and UI state updates. Each instance holds the variant
 * in d, plus two untyped slots, e and k, that each branch casts to the types it expects. A caller
 * goes through invoke, which copies the instance with create and then runs invokeSuspend on the
 * copy, so the original's captured values are never overwritten. The file-level suppression lets
 * the code reach library-internal members such as ThreadState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import android.content.SharedPreferences
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.MutablePreferences
import articles.Article
import app.brightcove.player.InitialisePlayer
import cmp.CmpFlags
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTCustomConfigurator
import com.lansano.otpublishers.headless.Public.DataModel.OTProxyType
import com.lansano.otpublishers.headless.cmp.api.j_2
import com.lansano.otpublishers.headless.cmp.api.l
import com.lansano.otpublishers.headless.cmp.api.m_2
import com.telvidor.main.buildlab.ui.screens.video.BlVideoPlayerActivity
import com.telvidor.main.buildlab.ui.widgets.featuredvideoplaylist.FeaturedVideoPlaylistViewModel
import com.telvidor.main.common.base.webview.MelvaRioViewModel
import com.telvidor.main.login.screen.LoginNamViewModel
import com.telvidor.main.main.screens.MainNamViewModel
import com.telvidor.main.team.screens.MyTeamViewModel
import com.telvidor.main.video_brightcove.BrightcoveVideoPlayerViewModel
import effects.TeamEffect
import feed.ArticleFeedState
import feed.ArticleFeedViewModel
import feedstate.FeedStateReducer
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ThreadState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import mainstate.MainStateReducer
import media.VideoContent
import nav.DrawerVisibility
import okhttp3.OkHttpClient
import org.json.JSONObject
import playlist.PlaylistResponse
import playlistui.PlaylistLoaded
import prefs.PreferenceKeys
import reducers.LoginStateReducer
import retrofit2.Retrofit
import routes.KnockoutsRouteCompanion
import sheet.Dragging
import sheet.SheetCallbacks
import sheet.SheetDragState
import storage.BannerDataStore
import storage.DateValidator
import teams.Team
import teamstate.TeamStateReducer
import text.BooleanStrings
import timezone.TeamTimeZones
import unnamed.LoginEffect
import videos.PlayableVideo
import web.LoadUrl
import web.WebUiState
import zones.TeamTimeZone

// Merged coroutine block bodies; [d] selects which body runs.
class r_2(
    val d: Int,
    var e: Any?,
    val k: Any?,
) {
    /**
     * Builds variant 5 with the block in k and e left null; create fills e with the scope. For
     * example, r_2(block).invoke(scope) becomes r_2(5, scope, block) and returns the block's
     * result.
     */
    constructor(function: () -> Any?) : this(5, null, function)

    // Variants that receive the invocation argument store it in [e]; the others keep their captured values.
    fun create(value: Any?): r_2 =
        when (d) {
            // For these variants the invocation argument replaces e, while other variants in 1..16
            // keep their captured e. Any d outside 0..16 is rewritten to 17, which invokeSuspend
            // handles in its else branch with the argument as the team code.
            0, 4, 5, 11, 13, 14, 15 -> r_2(d, value, k)
            in 1..16 -> r_2(d, e, k)
            else -> r_2(17, value, k)
        }

    /**
     * Works on a fresh copy from create, so repeated or concurrent calls do not see each other's
     * argument.
     */
    suspend fun invoke(value: Any?): Any? {
        // The argument passed to invokeSuspend is ignored by every branch; the real input is the e
        // and k pair chosen by create.
        val result = create(value).invokeSuspend(Unit)
        // Only the banner fetch (2), the blocking call (5) and the version check (14) give back a
        // value; all other variants report Unit even though their branch already yields Unit.
        return if (d == 2 || d == 5 || d == 14) result else Unit
    }

    /**
     * Runs synchronously despite the coroutine-style name; nothing here suspends, so variant 2's
     * network call blocks the calling thread.
     */
    fun invokeSuspend(result: Any?): Any? {
        return when (d) {
            0 -> {
                val coroutineScope = e as CoroutineScope
                val observer = k as LifecycleCoroutineScopeImpl
                val lifecycle = observer.lifecycle
                // Lifecycle states are ordered, so only DESTROYED is below INITIALIZED; a
                // destroyed lifecycle cancels the scope instead of getting an observer that would
                // never be called.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(observer)
                } else {
                    coroutineScope.coroutineContext.cancel(null)
                }
                Unit
            }

            1 -> {
                val viewModel = e as BrightcoveVideoPlayerViewModel
                // The captured video id is sent once, as a player initialisation action.
                val videoId = k as String
                viewModel.dispatch(
                    InitialisePlayer(
                        videoId,
                    )
                )
                Unit
            }
            2 -> {
                val otDomainUrl = e as String
                val knockoutsRouteCompanion = k as KnockoutsRouteCompanion
                var str: String = "https://mobile-data.onetrust.io/cfw/cmp/v1/banner"
                // The environment check ignores case, so "QA" or "Dev" also selects the alternate
                // host; any other value, including an empty one, keeps the default endpoint.
                if (otDomainUrl.isNotEmpty() && (otDomainUrl.equals("dev", ignoreCase = true) || otDomainUrl.equals("qa", ignoreCase = true))
                ) {
                    // replace with ignoreCase true swaps every ".io" occurrence in the default
                    // address, not only the host suffix.
                    str = "https://mobile-data.onetrust.io/cfw/cmp/v1/banner".replace(
                        ".io",
                        ".dev",
                        true
                    )
                }

                var finalBannerData = ""
                val context = knockoutsRouteCompanion.context

                // The same object is used twice: wrapped as an interceptor on the HTTP client, and
                // as the fallback path that turns the default-endpoint call into banner data.
                val headerInterceptor = l(context)

                val moshi = Retrofit.Builder()
                    .baseUrl("https://mobile-data.onetrust.io/")
                    .addConverterFactory(p60.b_2(2))
                    .client(
                        OkHttpClient.Builder()
                            .addInterceptor(j_2(2, headerInterceptor))
                            .build()
                    )

                // The service is built once per run and serves both the proxy request and the
                // default-endpoint fallback.
                val moshiRetrofit = moshi.build().create(m_2::class.java)


                val url = URL(str)
                val bannerData = OTProxyType.BannerData(url)

                // A configured proxy address takes priority; when none is set, the request goes
                // straight to the default endpoint below.
                val proxyDomainURL = OTCustomConfigurator.getProxyDomainURLString(bannerData)

                JSONObject()
                if (proxyDomainURL.isNullOrEmpty()) {
                    finalBannerData = headerInterceptor.a(moshiRetrofit.a(str), str)
                } else {
                    val networkResponse = moshiRetrofit.a(proxyDomainURL)
                    try {
                        // The proxy call is executed synchronously; only IOException is caught, so
                        // other failures propagate to the caller of invoke.
                        val response = networkResponse?.execute()!!
                        val networkResponse1 =
                            response.raw()
                        OTLogger.c(
                            4,
                            "NetworkRequestHandler",
                            "Requesting OTT data from : $proxyDomainURL"
                        )

                        OTLogger.c(
                            4,
                            "NetworkRequestHandler",
                            "Banner response code = ${networkResponse1.code}"
                        )

                        // The result of l.g decides between keeping the proxy body and falling
                        // back to the default endpoint.
                        if (l.g(response)) {
                            finalBannerData = response.body().toString()
                            // The authenticated consent is read before the banner data and the
                            // preferences are rewritten, and it is restored at the end of this
                            // branch, so it survives the update.
                            val authenticatedConsent =
                                KnockoutsRouteCompanion(context, 6, false).readAuthenticatedConsent()
                            com.lansano.otpublishers.headless.Internal.Helper.a_2(context, 5).g(context, 1)
                            // The stored body is the toString of the parsed response body, which
                            // is also what this variant returns.
                            BannerDataStore(context, 7).save(finalBannerData)

                            var sharedPref: SharedPreferences = context.getSharedPreferences(
                                "com.lansano.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER",
                                0
                            )

                            val useProfilePreferences = CmpFlags.useProfileScopedPreferences
                            var isMultiProfileEnabled = false
                            var profilePref: SharedPreferences? = null
                            var storedPref: SharedPreferences? = null

                            // With profile-scoped preferences on, the multi-profile flag is read
                            // from the ".OT_CMP_DEFAULT_USER" store; if it is "true", the active
                            // profile's scoped preferences (mode 0) are used.
                            if (useProfilePreferences && BooleanStrings.isTrue(
                                    (if (useProfilePreferences)
                                        com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences(
                                            0, context, ".OT_CMP_DEFAULT_USER"
                                        )
                                    else
                                        com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences(
                                            0, context, "OTT_DEFAULT_USER"
                                        )).i()
                                        .getString("OT_ENABLE_MULTI_PROFILE", false.toString())
                                )
                            ) {
                                val profileId = sharedPref.getString("OT_ACTIVE_PROFILE_ID", "")
                                OTLogger.c(
                                    3, "OTCMP", "activeprofileId = $profileId"
                                )
                                profilePref = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                                    context, sharedPref, profileId, 0
                                )
                                isMultiProfileEnabled = true

                            } else if (BooleanStrings.isTrue(
                                    (if (CmpFlags.useProfileScopedPreferences)
                                        com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences(
                                            0, context, ".OT_CMP_DEFAULT_USER"
                                        )
                                    else
                                        com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences(
                                            0, context, "OTT_DEFAULT_USER"
                                        )).i()
                                        .getString("OT_ENABLE_MULTI_PROFILE", false.toString())
                                )
                            ) {
                                val profileId = sharedPref.getString("OT_ACTIVE_PROFILE_ID", "")
                                storedPref = com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(
                                    context, sharedPref, profileId, 1
                                )
                                isMultiProfileEnabled = true
                            }

                            // Chooses which preferences receive the header flag: scoped profile,
                            // stored profile, or the default user store when multi-profile is off.
                            if (CmpFlags.useProfileScopedPreferences && isMultiProfileEnabled) {
                                sharedPref = profilePref!!
                            } else if (isMultiProfileEnabled) {
                                sharedPref = storedPref!!
                            }
                            sharedPref.edit().putBoolean("OT_CMP_ADD_RENAME_HEADER", false).apply()

                            OTLogger.c(
                                4, "OTCMP", "Banner data fetch api success :  $response"
                            )
                            KnockoutsRouteCompanion(context, 6, false).restoreAuthenticatedConsent(authenticatedConsent)
                        } else {
                            finalBannerData =
                                headerInterceptor.a(moshiRetrofit.a(str), str)
                            // On the fallback path the request timing is recorded under code 10
                            // from the proxy response's send and receive times.
                            CmpFlags.recordResponseTime(
                                10,
                                networkResponse1.receivedResponseAtMillis,
                                networkResponse1.sentRequestAtMillis
                            )
                        }
                    } catch (e: IOException) {
                        // A failed proxy request is only logged; finalBannerData keeps its initial
                        // value, and that value is returned.
                        com.google.android.gms.internal.measurement.o0_2.s(
                            "Banner data fetch api failed : ", e.message, "OTCMP"
                        )
                    }
                }
                finalBannerData
            }
            3 -> {
                val fos = e as OutputStream
                val bytes = k as ByteArray
                // use closes the stream after writing, even if write throws.
                fos.use { it.write(bytes) }
                Unit
            }
            4 -> {
                val viewModel = k as LoginNamViewModel
                // Both conditions must hold; an empty string or a session that is not ready leaves
                // login state and effects untouched.
                if ((e as String).isNotEmpty() && viewModel.session.isReady()) {
                    viewModel.setState(
                        LoginStateReducer(10)
                    )
                    viewModel.setEffect(
                        LoginEffect(16)
                    )
                }
                Unit
            }
            5 -> {
                val coroutineContext = (e as CoroutineScope).coroutineContext
                val block = k as () -> Any?
                try {
                    // ThreadState links the current thread to the coroutine's job, so cancelling
                    // the job interrupts the blocking block.
                    val threadState = ThreadState(coroutineContext.job)
                    threadState.setup()
                    try {
                        block.invoke()
                    } finally {
                        // The interrupt flag is cleared in finally so an interrupt caused by
                        // cancellation does not leak into the thread's later work.
                        threadState.clearInterrupt()
                    }
                } catch (e: InterruptedException) {
                    // An interrupt during the block is reported as coroutine cancellation, with
                    // the InterruptedException kept as the cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e)
                }
            }
            6 -> {
                val viewModel = e as MelvaRioViewModel
                // The MutableState is read when the block runs, so the latest URL is dispatched,
                // not the one present when the block was created.
                val action = (k as MutableState<*>).value as String
                viewModel.dispatch(
                    LoadUrl(
                        action,
                    )
                )
                Unit
            }
            7 -> {
                val dataReceiver = (e as MutableState<*>).value as WebUiState

                // The accessory HTML is read from its own State; a null value means nothing is
                // forwarded to the sheet callback.
                val accessoryHtml = (dataReceiver.accessory.html as State<*>).value as String?
                if (accessoryHtml != null) {
                    (k as SheetCallbacks).onValue.invoke(accessoryHtml)
                }

                Unit
            }
            8 -> {
                val capturedCloseDrag = k as SheetCallbacks
                val scrollState = e as SheetDragState

                // Only a Dragging state passes its offset; every other sheet state reports
                // not-dragging with offset zero, which resets the drag.
                if (scrollState is Dragging) {
                    capturedCloseDrag.onDrag.invoke(true, scrollState.offset)
                } else {
                    capturedCloseDrag.onDrag.invoke(false, 0f)
                }
                Unit
            }
            9 -> {
                val userInfo = e as DrawerVisibility
                // The state update runs only while the drawer is open; closing the drawer changes
                // nothing here.
                if (userInfo.isOpen()) {
                    val viewModel = k as MainNamViewModel

                    viewModel.setState(
                        MainStateReducer(viewModel, 0),
                    )
                }
                Unit
            }
            10 -> {
                val webView = k as WebView
                val isLoading = ((e as a1.v_2).g as State<*>).value as Boolean

                // If the WebView is loading, hide it. Otherwise, show it.
                if (isLoading) {
                    // INVISIBLE hides the WebView but keeps its layout space, so the page does not
                    // jump when loading ends and it becomes VISIBLE.
                    webView.visibility = View.INVISIBLE
                } else {
                    webView.visibility = View.VISIBLE
                }
                Unit
            }
            11 -> {
                val developmentMode = e as MutablePreferences
                val booleanValue = k as Boolean?
                developmentMode[PreferenceKeys.FLAG_KEY] = booleanValue
                Unit
            }
            12 -> {
                val fState = e as MutableState<Boolean>
                // Check if the event has already been consumed
                if (fState.value as Boolean == false) {
                    val activity = k as BlVideoPlayerActivity

                    val onBackAction = activity.onBackAction

                    val model = activity.intent?.getParcelableExtra<VideoContent>(VideoContent::class.java.name) as PlayableVideo?

                    if (onBackAction != null && model != null) {
                        // Both the callback and the video extra must be present; if either is
                        // missing, nothing is called.
                        onBackAction.invoke(model)
                    }

                    // Mark the event as consumed
                    fState.value = true
                }
                Unit
            }
            13 -> {
                val article = e as Article
                val viewModel = k as ArticleFeedViewModel

                // Get the current state and create a mutable copy of the articles
                val currentState = viewModel.currentState() as ArticleFeedState
                val updatedArticles = currentState.articles.toMutableList()

                // Find the index of the article to update
                val index = updatedArticles.indexOfFirst { it.id == article.id }

                // If the article is found and its content has changed, update it
                if (index != -1 && article.content.hashCode() != updatedArticles[index].content.hashCode()) {
                    updatedArticles[index] = article
                }

                viewModel.setState(
                    FeedStateReducer(9, viewModel, updatedArticles),
                )
                Unit
            }
            14 -> {
                val type = e as androidx.datastore.core.State<*>
                val displayType = k as androidx.datastore.core.State<*>
                (type is androidx.datastore.core.Data<*>) && (type.version <= displayType.version)
            }
            15 -> {
                val pattern = e as String
                val dateValidator = k as DateValidator
                // Overwrites the validator's pattern with the invocation argument on each call.
                dateValidator.pattern = pattern
                Unit
            }
            16 -> {
                val action = e as FeaturedVideoPlaylistViewModel
                val response = k as PlaylistResponse
                val hasNext = response.pagination.hasNext
                val size = response.videos.size

                // Dispatches the number of videos in this response page and whether more pages
                // exist, not a running total.
                action.dispatch(
                    PlaylistLoaded(size, hasNext),
                )
                Unit
            }
            else -> {

                val teamCode = e as String
                val viewModel = k as MyTeamViewModel
                val gmtValue = viewModel.context

                var team: Team? = viewModel.teams.firstOrNull { it.code == teamCode }
                // Resolves the time zone of the team whose code was passed in.
                var gmtClick: TeamTimeZone = TeamTimeZones.resolve(team, gmtValue)

                // The same lookup is run again for the currently selected team code, using the
                // same context.
                team = viewModel.teams.firstOrNull { it.code == viewModel.teamRepository.selectedTeamCode(false) }
                val gmttsOpen: TeamTimeZone = TeamTimeZones.resolve(team, gmtValue)

                val timeZone = TeamTimeZone.DEFAULT
                // If the clicked team resolves to DEFAULT, the selected team's zone is used
                // instead. For example, DEFAULT for the click and a real zone for the selected
                // team gives the selected team's zone, and no effect is raised.
                if (gmtClick == timeZone) {
                    gmtClick = gmttsOpen
                }

                // Only when both lookups resolve to DEFAULT is effect 27 emitted; state is updated
                // either way, with the selected zone and the chosen clicked zone.
                if (gmtClick == timeZone)
                    viewModel.setEffect(TeamEffect(27))

                viewModel.setState(TeamStateReducer(viewModel, gmttsOpen, gmtClick, 16))
                Unit
            }
        }
    }
}
