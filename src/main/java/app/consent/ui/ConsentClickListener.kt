/*
 * Handles clicks for several unrelated screens through one View.OnClickListener, where the integer
 * type picks the branch. The four untyped constructor arguments are cast at click time to whatever
 * that branch needs, so whoever builds the listener must pair each type value with matching
 * objects. Type 0 replaces a player track override and closes a selection dialog, and type 1
 * forwards to an app inbox helper. Types 2 and 4 push a group switch's state to consent purposes
 * and to the SDK ids cached for each group, and type 3 keeps a map of chosen purposes in step with
 * a switch. Type 5 and every other value toggle a like on a video item. The listener keeps no
 * state beyond these arguments, which are fixed for its lifetime.
 */
package app.consent.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import animations.animateAndVibrate
import collections.ListFactory
import com.ixsafen.blazesdk.custom_views.BlazeTextView
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonStyle
import com.exponea.sdk.models.MessageItem
import com.exponea.sdk.models.MessageItemAction
import com.exponea.sdk.services.DefaultAppInboxProvider
import com.exponea.sdk.view.AppInboxDetailView
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.NamedPreferences
import com.lansano.otpublishers.headless.UI.adapter.j_2
import com.lansano.otpublishers.headless.UI.adapter.k
import com.lansano.otpublishers.headless.UI.adapter.l
import com.lansano.otpublishers.headless.UI.fragment.s_2
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.g_2
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.h_2
import consent.ConsentStore
import consentprefs.ConsentSettings
import content.show.VideoItemState
import diagnostics.MessageLog
import engine.PlayerImpl
import logging.ErrorLog
import media.PlayerFragmentHost
import media.PlayerHost
import media.PlayerItem
import media.PlayerState
import app.moments.MomentsFragment
import app.moments.MomentsPlayerViewHolder
import app.moments.analytics.MomentsPlayerViewModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.playerui.PlayerButtonViews
import selection.PlayerParameters
import selection.PlayerParametersBuilder
import strings.StringFlags
import styling.SwitchStyler
import app.blaze.ui.BlazeVideosPlayerViewHolder
import app.blaze.ui.PlayerFragment
import videos.player.VideoPlayerViewModel
import java.util.HashMap

/**
 * Click listener shared by several views; [type] selects the action and how the other arguments are read.
 */
class ConsentClickListener(
    val data: Any?,
    val host: Any?,
    val holder: Any?,
    val extra: Any?,
    val type: Int
) : View.OnClickListener {

    /**
     * Branch arguments are cast without checks. A listener built with a type whose objects do not
     * match throws ClassCastException at the first cast, before that branch has any side effect.
     */
    override fun onClick(view: View) {
        // Type values 0 to 5 have their own branches; any other value, including a negative one,
        // falls to the else branch.
        when (type) {
            0 -> { // track selection
                val blazeDataResponse = data as ItemSummary
                val playerFragmentHost = host as PlayerFragmentHost
                val playerState = holder as PlayerState
                val asset = extra as ItemAsset
                // The same host object is read as a PlayerFragmentHost, as a PlayerHost here and
                // as a PlayerImpl below, so it must be all three.
                val host = playerFragmentHost as PlayerHost
                // The override update and the dialog dismissal run only when the host reports
                // command 29 as available. Otherwise the click does nothing and the dialog stays
                // open.
                if (host.isCommandAvailable(29)) {
                    val impl = host as PlayerImpl
                    // The builder is seeded with the current track parameters, and the steps below
                    // adjust it before it is applied in one call.
                    val builder = PlayerParametersBuilder(impl.getTrackParameters())
                    // A single track index is wrapped in a list, so the override names exactly one
                    // track. For example, trackIndex 2 gives an item holding [2] for the group
                    // taken from playerState.
                    val item = PlayerItem(playerState, ListFactory.of(asset.trackIndex))
                    val group = item.group
                    // The clear runs before the put, so the fresh override is not among those
                    // cleared.
                    builder.clearOverridesOfType(group.type)
                    builder.overrides.put(group, item)
                    builder.enableTrackType(asset.group.trackGroup.type)
                    // The edits reach the player only here, when a new PlayerParameters built from
                    // the builder is set.
                    impl.setTrackParameters(PlayerParameters(builder))
                    // The chosen asset's label is the value recorded in the selection labels.
                    val currentPlayingItem = asset.label
                    // Only kind 0 records the label. For any other kind nothing is stored, but the
                    // dialog is still dismissed.
                    when (blazeDataResponse.kind) {
                        // The labels array is written in place at index 1, so it must hold at
                        // least two elements or the write throws ArrayIndexOutOfBoundsException.
                        0 -> {
                            (blazeDataResponse.state.selection.labels as Array<String?>)[1] = currentPlayingItem
                        }
                    }
                    // Dismissal follows the parameter change for every kind, so the dialog closes
                    // only after the new selection is applied.
                    blazeDataResponse.owner.dialog.dismiss()
                }
            }

            1 -> {
                // The provider, action, message, detail view and clicked view are passed in that
                // order to the static helper on DefaultAppInboxProvider; this branch adds no logic
                // of its own.
                val defaultAppInboxProvider = data as DefaultAppInboxProvider
                val action = host as MessageItemAction
                val message = holder as MessageItem
                val detailView = extra as AppInboxDetailView
                DefaultAppInboxProvider.b(defaultAppInboxProvider, action, message, detailView, view)
            }

            // One parent switch state is applied first to the parent's consent subgroups and then
            // to the SDKs cached for the parent. The parent itself gets only SDK updates here,
            // with no updatePurposeConsent call.
            2 -> {
                val preferenceAdapter = data as k
                val ob = host as JSONObject
                val groupHolder = holder as j_2
                // marker is the key under which the parent's SDK ids are looked up in the cached
                // SDK list further down, rather than a field of ob.
                val marker = extra as String
                // context and otPublishersHeadlessSDK come from the adapter and serve every
                // subgroup and the parent.
                val context = preferenceAdapter.p
                val otPublishersHeadlessSDK = preferenceAdapter.k
                // One try covers the whole branch. A JSONException from any subgroup, for example
                // one without CustomGroupId that makes getString throw, ends the loop and skips
                // the parent's SDK updates; the error is only logged.
                try {
                    if (ob.has("SubGroups")) {
                        val subGroups = ob.getJSONArray("SubGroups")
                        // The checked state is read once before the loop, so every subgroup
                        // receives the same value.
                        val setChecked = groupHolder.d.isChecked
                        for (i in 0 until subGroups.length()) {
                            val subGroup = subGroups.getJSONObject(i)
                            val id = subGroup.getString("CustomGroupId")
                            // With the false default, a subgroup that lacks HasConsentOptOut is
                            // skipped entirely, including its purpose update.
                            if (subGroup.optBoolean("HasConsentOptOut", false)) {
                                // Opens the default and active-profile preference stores
                                JSONObject()
                                // Each if/else-if pair below reads OT_ENABLE_MULTI_PROFILE,
                                // defaulting to the string false, from a store chosen by
                                // ConsentSettings.isOnline. When online, the first branch runs,
                                // logs the active id and uses OT_CMP_USER. names. Otherwise the
                                // second branch uses OTT_USER_ names. When the flag is false,
                                // neither branch runs.
                                val sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
                                if (ConsentSettings.isOnline && StringFlags.isTrue((if (ConsentSettings.isOnline) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                                    val activeprofileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                    OTLogger.c(3, "OTCMP", "activeprofileId = $activeprofileId")
                                    val profiles = com.lansano.otpublishers.headless.Internal.profile.ProfileManager(context)
                                    val profileName = profiles.o(activeprofileId)
                                    // An absent OT_ACTIVE_PROFILE_ID reads as the empty string.
                                    // When the id maps to no profile name, the value of
                                    // profiles.n() completes the store name instead.
                                    val userPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_USER." + (profileName ?: profiles.n()), Context.MODE_PRIVATE)
                                    sharedPreferences.edit()
                                    userPreferences.edit()
                                } else if (StringFlags.isTrue((if (ConsentSettings.isOnline) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                                    val activeprofileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                                    val profiles = com.lansano.otpublishers.headless.Internal.profile.ProfileManager(context)
                                    val profileName = profiles.o(activeprofileId)
                                    val userPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OTT_USER_" + (profileName ?: profiles.n()), Context.MODE_PRIVATE)
                                    sharedPreferences.edit()
                                    userPreferences.edit()
                                }
                                // This concatenated name is the same store as sharedPreferences
                                // above. The pair here differs from the one below only in the
                                // store it reads and in passing 0 or 1 to ProfilePreferences.
                                val sharedPreferences1 = context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", Context.MODE_PRIVATE)
                                if (ConsentSettings.isOnline && StringFlags.isTrue((if (ConsentSettings.isOnline) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                                    val activeprofileId = sharedPreferences1.getString("OT_ACTIVE_PROFILE_ID", "")
                                    OTLogger.c(3, "OTCMP", "activeprofileId = $activeprofileId")
                                    com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(context, sharedPreferences1, activeprofileId, 0)
                                } else if (StringFlags.isTrue((if (ConsentSettings.isOnline) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                                    val activeprofileId = sharedPreferences1.getString("OT_ACTIVE_PROFILE_ID", "")
                                    com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(context, sharedPreferences1, activeprofileId, 1)
                                }
                                // The leading dot before OT_CMP_DEFAULT_USER makes this a
                                // different store from the two above.
                                val sharedPreferences2 = context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)
                                if (ConsentSettings.isOnline && StringFlags.isTrue((if (ConsentSettings.isOnline) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                                    val activeprofileId = sharedPreferences2.getString("OT_ACTIVE_PROFILE_ID", "")
                                    OTLogger.c(3, "OTCMP", "activeprofileId = $activeprofileId")
                                    com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(context, sharedPreferences2, activeprofileId, 0)
                                } else if (StringFlags.isTrue((if (ConsentSettings.isOnline) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                                    val activeprofileId = sharedPreferences2.getString("OT_ACTIVE_PROFILE_ID", "")
                                    com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(context, sharedPreferences2, activeprofileId, 1)
                                }
                                // The cached SDK list is read as a JSON object that maps a group
                                // id to an array of SDK ids. Its entry for this subgroup's id
                                // decides which SDKs change.
                                val cachedSdkList = ConsentSettings.getStaticSDKListJson(context)
                                // Because sdks starts empty, a missing entry, a guard rejection or
                                // a parse failure all leave nothing to update, and the purpose
                                // update below still runs.
                                var sdks = JSONArray()
                                if (!com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(cachedSdkList)) {
                                    try {
                                        val `object` = JSONObject(cachedSdkList)
                                        if (`object`.has(id)) {
                                            val s = `object`.get(id).toString()
                                            // The value is re-parsed from its string form, so it
                                            // must be JSON array text. An object or a plain string
                                            // throws JSONException and lands in the catch below.
                                            sdks = JSONArray(s)
                                        }
                                    } catch (e: JSONException) {
                                        // A malformed cached list is logged here and the SDK loop
                                        // for this subgroup does nothing, but the remaining
                                        // subgroups are still processed.
                                        ErrorLog.log(e, StringBuilder("Error while fetching Sdks by group : "), 6, "SdkListHelper")
                                    }
                                }
                                for (j in 0 until sdks.length()) {
                                    // Example: with a cached list of {"G1":["s1","s2"]} and an id
                                    // of G1, s1 and s2 are each set to setChecked, and then G1
                                    // gets its own purpose update.
                                    otPublishersHeadlessSDK.updateSDKConsentStatus(sdks[j].toString(), setChecked)
                                }
                                // The purpose update runs after the subgroup's SDKs, and only for
                                // subgroups whose HasConsentOptOut is true.
                                otPublishersHeadlessSDK.updatePurposeConsent(id, setChecked)
                            }
                        }
                    }
                    // The parent part runs whether or not SubGroups exists, and it reads the
                    // checked state again for the parent.
                    val setChecked = groupHolder.d.isChecked
                    // Opens the default and active-profile preference stores
                    JSONObject()
                    val sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
                    if (ConsentSettings.isOnline && StringFlags.isTrue((if (ConsentSettings.isOnline) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                        val activeprofileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTLogger.c(3, "OTCMP", "activeprofileId = $activeprofileId")
                        val profiles = com.lansano.otpublishers.headless.Internal.profile.ProfileManager(context)
                        val profileName = profiles.o(activeprofileId)
                        val userPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_USER." + (profileName ?: profiles.n()), Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        userPreferences.edit()
                    } else if (StringFlags.isTrue((if (ConsentSettings.isOnline) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                        val activeprofileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                        val profiles = com.lansano.otpublishers.headless.Internal.profile.ProfileManager(context)
                        val profileName = profiles.o(activeprofileId)
                        val userPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OTT_USER_" + (profileName ?: profiles.n()), Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        userPreferences.edit()
                    }
                    val sharedPreferences1 = context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", Context.MODE_PRIVATE)
                    if (ConsentSettings.isOnline && StringFlags.isTrue((if (ConsentSettings.isOnline) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                        val activeprofileId = sharedPreferences1.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTLogger.c(3, "OTCMP", "activeprofileId = $activeprofileId")
                        com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(context, sharedPreferences1, activeprofileId, 0)
                    } else if (StringFlags.isTrue((if (ConsentSettings.isOnline) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                        val activeprofileId = sharedPreferences1.getString("OT_ACTIVE_PROFILE_ID", "")
                        com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(context, sharedPreferences1, activeprofileId, 1)
                    }
                    val sharedPreferences2 = context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)
                    if (ConsentSettings.isOnline && StringFlags.isTrue((if (ConsentSettings.isOnline) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                        val activeprofileId = sharedPreferences2.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTLogger.c(3, "OTCMP", "activeprofileId = $activeprofileId")
                        com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(context, sharedPreferences2, activeprofileId, 0)
                    } else if (StringFlags.isTrue((if (ConsentSettings.isOnline) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                        val activeprofileId = sharedPreferences2.getString("OT_ACTIVE_PROFILE_ID", "")
                        com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(context, sharedPreferences2, activeprofileId, 1)
                    }
                    // The cached list is read again for the parent, separately from the
                    // per-subgroup reads.
                    val cachedSdkList = ConsentSettings.getStaticSDKListJson(context)
                    var sdks = JSONArray()
                    if (!com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(cachedSdkList)) {
                        try {
                            val `object` = JSONObject(cachedSdkList)
                            // For the parent, the lookup key is the marker string passed as extra;
                            // a missing key leaves sdks empty.
                            if (`object`.has(marker)) {
                                val s = `object`.get(marker).toString()
                                sdks = JSONArray(s)
                            }
                        } catch (e: JSONException) {
                            // A parse failure is logged and leaves sdks empty, so the loop below
                            // makes no SDK updates.
                            ErrorLog.log(e, StringBuilder("Error while fetching Sdks by group : "), 6, "SdkListHelper")
                        }
                    }
                    // This is the same per-SDK update as for subgroups, written as a while loop
                    // over the parent's entry.
                    var i = 0
                    while (i < sdks.length()) {
                        otPublishersHeadlessSDK.updateSDKConsentStatus(sdks[i].toString(), setChecked)
                        i++
                    }
                } catch (e: JSONException) {
                    // Only JSONException is caught; it is passed to o0_2.t with a message, a level
                    // and a tag, and the click ends there.
                    com.google.android.gms.internal.measurement.o0_2.t("error in setting subgroup consent parent ", e, 6, "OneTrust")
                }
            }

            // Keeps a map of chosen purposes in step with one switch. marker is the key and s is
            // the stored value, and after each change the map is assigned to fragment.b0.
            3 -> {
                val adapter = data as com.lansano.otpublishers.headless.UI.adapter.d_2
                val t = host as l
                val marker = holder as String
                val s = extra as String
                val fragment = adapter.r as s_2?
                val purposesAdded = adapter.t as HashMap<String, String>?
                val isChecked = t.b.isChecked
                val consentData = adapter.x as com.lansano.otpublishers.headless.UI.UIProperty.a_2?
                if (consentData != null && !com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(consentData.h) && !com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(consentData.t.e as String?)) {
                    // Each colour string must be in a format Color.parseColor accepts, such as
                    // #RRGGBB. When the property object is null or either string fails the guard,
                    // styling is skipped, but the add or remove below still runs.
                    SwitchStyler.applyColors(t.b, Color.parseColor(consentData.h), Color.parseColor(consentData.t.e as String))
                }
                // Example: with an empty map, checking marker P1 with s as Ads stores {P1=Ads} and
                // logs it. Checking again leaves the map unchanged with no log. Unchecking removes
                // P1 and logs, even if P1 was absent.
                if (isChecked) {
                    // Both the map and the fragment must be non-null here; the !! operators throw
                    // NullPointerException otherwise, and the same holds in the unchecked path.
                    if (!purposesAdded!!.containsKey(marker)) {
                        purposesAdded[marker] = s
                        fragment!!.b0 = purposesAdded
                        MessageLog.log("Purposes Added : ", 4, marker, "OneTrust")
                    }
                } else {
                    purposesAdded!!.remove(marker)
                    fragment!!.b0 = purposesAdded
                    MessageLog.log("Purposes Removed : ", 4, marker, "OneTrust")
                }
            }
            // A variant of the group-switch handling for a different adapter. Children go to
            // ConsentStore.updateGroupsConsent in one call instead of a per-subgroup loop, and a
            // null SDK object skips that call and every SDK update without failing.
            4 -> {
                val `object` = data as JSONObject
                val adapter = host as h_2
                val groupHolder = holder as g_2
                val marker = extra as String
                val context = adapter.d
                val otPublishersHeadlessSDK = adapter.e
                // The checked state of this CompoundButton at click time is the value every update
                // in this branch applies.
                val switch: CompoundButton = groupHolder.d
                try {
                    if (`object`.has("children")) {
                        val array = `object`.getJSONArray("children")
                        val isChecked = switch.isChecked
                        if (otPublishersHeadlessSDK != null) {
                            // A new ConsentStore is created on each click. The children array, the
                            // checked state, false and the SDK object are passed in that order.
                            ConsentStore(context)
                                .updateGroupsConsent(array,
                                    isChecked,
                                    false,
                                    otPublishersHeadlessSDK
                                )
                        }
                    }
                    // This part runs whether or not children exists.
                    val isChecked = switch.isChecked
                    // Opens the default and active-profile preference stores
                    JSONObject()
                    // The same three preference-store passes as in type 2 follow, using the
                    // context from this adapter.
                    val sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
                    if (ConsentSettings.isOnline && StringFlags.isTrue((if (ConsentSettings.isOnline) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                        val activeprofileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTLogger.c(
                            3,
                            "OTCMP",
                            "activeprofileId = $activeprofileId"
                        )
                        val profiles = com.lansano.otpublishers.headless.Internal.profile.ProfileManager(context)
                        val profileName = profiles.o(activeprofileId)
                        val userPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OT_CMP_USER." + (profileName ?: profiles.n()), Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        userPreferences.edit()
                    } else if (StringFlags.isTrue((if (ConsentSettings.isOnline) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                        val activeprofileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                        val profiles = com.lansano.otpublishers.headless.Internal.profile.ProfileManager(context)
                        val profileName = profiles.o(activeprofileId)
                        val userPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference.OTT_USER_" + (profileName ?: profiles.n()), Context.MODE_PRIVATE)
                        sharedPreferences.edit()
                        userPreferences.edit()
                    }
                    val sharedPreferences1 = context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", Context.MODE_PRIVATE)
                    if (ConsentSettings.isOnline && StringFlags.isTrue((if (ConsentSettings.isOnline) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                        val activeprofileId = sharedPreferences1.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTLogger.c(3, "OTCMP", "activeprofileId = $activeprofileId")
                        com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(context, sharedPreferences1, activeprofileId, 0)
                    } else if (StringFlags.isTrue((if (ConsentSettings.isOnline) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                        val activeprofileId = sharedPreferences1.getString("OT_ACTIVE_PROFILE_ID", "")
                        com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(context, sharedPreferences1, activeprofileId, 1)
                    }
                    val sharedPreferences2 = context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE)
                    if (ConsentSettings.isOnline && StringFlags.isTrue((if (ConsentSettings.isOnline) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                        val activeprofileId = sharedPreferences2.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTLogger.c(3, "OTCMP", "activeprofileId = $activeprofileId")
                        com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(context, sharedPreferences2, activeprofileId, 0)
                    } else if (StringFlags.isTrue((if (ConsentSettings.isOnline) NamedPreferences(0, context, ".OT_CMP_DEFAULT_USER") else NamedPreferences(0, context, "OTT_DEFAULT_USER")).i().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))) {
                        val activeprofileId = sharedPreferences2.getString("OT_ACTIVE_PROFILE_ID", "")
                        com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences(context, sharedPreferences2, activeprofileId, 1)
                    }
                    val cachedSdkList = ConsentSettings.getStaticSDKListJson(context)
                    var sdks = JSONArray()
                    if (!com.lansano.otpublishers.headless.Internal.OTInternalUtils.p(cachedSdkList)) {
                        try {
                            val `object` = JSONObject(cachedSdkList)
                            // A missing marker key leaves sdks empty; text that is not a JSON
                            // array throws, is logged below and also leaves it empty.
                            if (`object`.has(marker)) sdks = JSONArray(`object`[marker].toString())
                        } catch (e: JSONException) {
                            ErrorLog.log(e, StringBuilder("Error while fetching Sdks by group : "), 6, "SdkListHelper")
                        }
                    }
                    for (i in 0 until sdks.length()) {
                        // Because of the safe call, a null SDK object turns each iteration into a
                        // no-op.
                        otPublishersHeadlessSDK?.updateSDKConsentStatus(
                            sdks[i].toString(), isChecked
                        )
                    }
                } catch (e: JSONException) {
                    // Unlike type 2, this passes only the exception message, not the exception
                    // itself, to o0_2.s.
                    com.google.android.gms.internal.measurement.o0_2.s("error in setting subgroup consent parent ", e.message, "OneTrust")
                }
            }
            // Toggles a like on a moments player item and refreshes the button, the like-count
            // text and the view model.
            5 -> {
                val btnShelf = host as ImageView
                val buttonData = holder as IPlayerItemButtonStyle?
                val playerViewHolder = extra as MomentsPlayerViewHolder
                val moment = data as VideoItemState
                // The click feedback plays before any state changes.
                view.animateAndVibrate()

                // The count follows the new flag: a like adds one and an unlike subtracts one, so
                // 4 becomes 5 and then returns to 4.
                moment.setLiked(!moment.isLiked())
                if (moment.isLiked()) {
                    moment.setLikeCount(moment.likeCount() + 1)
                } else {
                    moment.setLikeCount(moment.likeCount() - 1)
                }

                // The selected state mirrors the new liked flag. buttonData may be null, in which
                // case a null custom image is passed.
                btnShelf.isSelected = moment.isLiked()
                PlayerButtonViews.applyCustomImage(
                    btnShelf,
                    buttonData?.customImage
                )
                val likeCountText: BlazeTextView = playerViewHolder.binding.likeCountText
                likeCountText.text = moment.likeCount().toString()
                // The test is strictly greater than. With a minVisibleLikeCount of 0, a count of 1
                // shows the text and a count of 0 hides it. INVISIBLE keeps the text's layout
                // space, so the row does not shift.
                if (moment.likeCount() > moment.minVisibleLikeCount()) {
                    likeCountText.visibility = View.VISIBLE
                } else {
                    likeCountText.visibility = View.INVISIBLE
                }
                // This cast sits outside the try, so a listener that is not a MomentsFragment
                // throws out of onClick instead of reaching the global catcher.
                val callback = playerViewHolder.listener as MomentsFragment
                // Any Throwable from the view-model cast or from onLikeToggled goes to
                // globalThrowableCatcher with a null second argument. The like state and the UI
                // changed above stay as they are.
                try {
                    // Only MomentModel items are reported. Other VideoItemState types update the
                    // UI without notifying the view model.
                    if (moment is MomentModel) {
                        (callback.viewModel as MomentsPlayerViewModel).onLikeToggled(moment)
                    }
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                }
            }

            else -> {
                // The same like toggle for the videos player, reached for every type value not
                // matched above. Unlike type 5, it does not update any like-count text.
                val btnShelf = host as ImageView
                val buttonData = holder as IPlayerItemButtonStyle?
                val playerViewHolder = extra as BlazeVideosPlayerViewHolder
                val moment = data as VideoItemState
                view.animateAndVibrate()

                moment.setLiked(!moment.isLiked())
                if (moment.isLiked()) {
                    moment.setLikeCount(moment.likeCount() + 1)
                } else {
                    moment.setLikeCount(moment.likeCount() - 1)
                }
                btnShelf.isSelected = moment.isLiked()
                PlayerButtonViews.applyCustomImage(
                    btnShelf,
                    buttonData?.customImage
                )
                // The listener must be a PlayerFragment. This cast is also outside the try, so a
                // mismatch escapes onClick.
                val callback = playerViewHolder.listener as PlayerFragment
                try {
                    // Only VideoModel items reach VideoPlayerViewModel.onLikeToggled; anything it
                    // throws goes to the global catcher.
                    if (moment is VideoModel) {
                        (callback.viewModel as VideoPlayerViewModel).onLikeToggled(moment)
                    }
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                }

            }
        }
    }
}
