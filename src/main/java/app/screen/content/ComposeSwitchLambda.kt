/*
 * Stores one composable's arguments in three untyped slots, plus a modifier and changed flags, and
 * on invoke casts the slots back according to switchIndex and calls that composable. Index 0 calls
 * ColorMath.ConfigButton, 1 VideoPlayerScreen, 2 UpdatableContent and 3 RouteBase.c, and any other
 * value calls SectionHeader. The general constructor takes the index from the caller, while the
 * video-player constructor fixes it at 1. Every branch passes updateChangedFlags(changedFlags or
 * 1) as the flags.
 */
package app.screen.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.content.ContentFetcher
import button.ColorMath
import com.telvidor.main.video_brightcove.BrightcoveVideoPlayerViewModel
import config.CardConfig
import content.CardContent
import effects.ExternalEffects
import events.EventHandler
import header.HeaderConfig
import player.PlayerScreens
import section.SectionHeaders
import viewstate.ContentState

// Restart lambda shared by several composables; switchIndex selects the one to re-invoke.
class ComposeSwitchLambda : (Composer, Int) -> Unit {
    /**
     * Chooses the branch in invoke, so it must agree with what was stored in content, config and
     * callback, or the casts there throw ClassCastException.
     */
    val switchIndex: Int
    val modifier: Modifier
    /**
     * content, config and callback hold different types for each index; for example, index 4
     * expects a String, a HeaderConfig and a Function0.
     */
    val content: Any?
    val config: Any?
    val callback: Any?
    val changedFlags: Int

    constructor(
        modifier: Modifier, content: Any?, config: Any?, callback: Function<*>,
        changedFlags: Int, switchIndex: Int
    ) {
        this.switchIndex = switchIndex
        this.modifier = modifier
        this.content = content
        this.config = config
        this.callback = callback
        this.changedFlags = changedFlags
    }

    /**
     * Stores title, externalAction and externalEffects in the content, config and callback slots,
     * which branch 1 reads back.
     */
    constructor(
        modifier: Modifier, title: String, externalAction: Function1<*, *>,
        externalEffects: ExternalEffects, viewModel: BrightcoveVideoPlayerViewModel, changedFlags: Int
    ) {
        switchIndex = 1
        this.modifier = modifier
        content = title
        config = externalAction
        callback = externalEffects
        this.changedFlags = changedFlags
    }

    override fun invoke(composer: Composer, forceRecomposition: Int) {
        when (switchIndex) {
            0 -> {
                val btnConfig = content as ContentFetcher
                // A null maxLines is allowed here because config is cast to Int?.
                val maxLines = config as Int?
                val onClick = callback as Function0<*>
                ColorMath.ConfigButton(modifier, btnConfig, maxLines, onClick, composer,
                    updateChangedFlags(changedFlags or 1))
            }
            1 -> {
                val title = content as String?
                val externalAction = config as Function1<*, *>
                val externalEffects = callback as ExternalEffects
                PlayerScreens.VideoPlayerScreen(modifier, title, externalAction, externalEffects, composer,
                    updateChangedFlags(changedFlags or 1))
            }
            2 -> {
                val state = content as ContentState
                val handler = config as EventHandler?
                val onUpdate = callback as Function1<*, *>
                PlayerScreens.UpdatableContent(modifier, state, handler, onUpdate, composer,
                    updateChangedFlags(changedFlags or 1))
            }
            3 -> {
                val cardContent = content as CardContent
                val cardConfig = config as CardConfig
                val onClick = callback as Function2<*, *, *>
                com.bumptech.glide.RouteBase.c(modifier, cardContent, cardConfig, onClick, composer,
                    updateChangedFlags(changedFlags or 1))
            }
            else -> {
                // Reached for every switchIndex other than 0 to 3, including negative values.
                val titleText = content as String
                val headerConfig = config as HeaderConfig
                val onHeaderClick = callback as Function0<*>
                SectionHeaders.SectionHeader(modifier, titleText, headerConfig, onHeaderClick, composer,
                    updateChangedFlags(changedFlags or 1))
            }
        }
    }

}
