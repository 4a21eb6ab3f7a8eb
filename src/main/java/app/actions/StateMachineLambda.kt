/*
 * Routes every value a flow emits through one of many bodies selected by an integer branch number,
 * treating the stored arg and host as whatever that branch expects. Most branches compute
 * something from the value and the host and emit it to a downstream collector held in arg. The
 * interaction branches instead keep running state across emits, such as a list of open presses, a
 * counter or a map of pressed interactions, and publish a flag or redraw from it. That state lives
 * in arg or host, so one instance must keep collecting the same flow for it to stay consistent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.actions

import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.RippleNode
import androidx.compose.material.ripple.StateLayer
import androidx.compose.material.ripple.createAndAttachRippleContainerIfNeeded
import androidx.compose.material3.ThumbNode
import androidx.compose.material3.internal.MappedInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.lifecycle.viewModelScope
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

import com.telvidor.main.R
import com.telvidor.main.buildlab.ui.screens.article.ArticleViewModel
import com.telvidor.main.buildlab.ui.screens.video.BlVideoViewModel
import com.telvidor.main.match_centre.screens.GarreMexViewModel
import com.telvidor.main.team.screens.tabs.MyTeamLatestTabNamViewModel

import java.util.Locale

import app.content.ArticleContentRepository
import app.content.ContentRepository
import app.content.ContentRepositoryImpl
import app.data.ContentSource
import app.feed.PaginatedItemsConsentMixin
import app.interaction.InteractionFlagsHolder
import app.listing.ListingViewModel
import app.locale.toAppLanguage
import app.query.contentTypeParam
import app.refresh.RefreshState
import app.result2.ContentType
import app.result2.Success
import app.sorting.SortOrder
import app.state.ListingState
import app.widget.data.CirclesWidgetData
import app.widget.data.MomentsWidgetSource
import app.widgets.data.MomentsWidgetData
import app.widgets.data.StoriesWidgetData

/**
 * The meaning of arg and host depends on branch. A pairing that does not match the casts in emit
 * fails with ClassCastException on the first value, not at construction.
 */
class StateMachineLambda(val branch: Int, val arg: Any?, val host: Any?) : FlowCollector<Any?> {

    /**
     * Builds branch 5. Note the swap: the downstream collector becomes arg and the predicate
     * becomes host.
     */
    constructor(predicate: suspend (Any?) -> Boolean, downstream: FlowCollector<Any?>) :
        this(5, downstream, predicate)

    /**
     * Branches 0 to 16 each have their own body. Any other number, including negatives, falls to
     * the final press-position mapping body.
     */
    override suspend fun emit(value: Any?) {
        when (branch) {
            0 -> {
                // Looks up the emitted id among the favourite teams and emits a list of zero or
                // one labels. The list is empty when the team list is null, no id matches, or the
                // team has no abbr. Otherwise the lowercased abbr is formatted into the string
                // resource.
                host as MyTeamLatestTabNamViewModel
                value as String
                arg as FlowCollector<Any?>
                val teams = host.fetchFavoriteTeams()
                val team = teams?.firstOrNull { it.id == value }
                val abbr = team?.abbr?.lowercase()
                val label = abbr?.let {
                    host.resourceProvider.getString(R.string.wsc_label_my_team, it)
                }
                arg.emit(listOfNotNull(label))
            }

            1 -> {
                arg as FlowCollector<Any?>
                value as String
                host as PaginatedItemsConsentMixin
                // This cast chain throws if the base fetcher is not a ContentSource or its
                // repository is not ContentRepositoryImpl.
                val repository: ContentRepository =
                    (host.baseFetcher as ContentSource).repository as ContentRepositoryImpl
                // The emitted string is passed as the only element of a list argument, and the
                // fetch result is forwarded unchanged.
                arg.emit(
                    repository.fetchItems(
                        1,
                        4,
                        contentTypeParam(ContentType.DEFAULT),
                        emptyList(),
                        listOf(value),
                        SortOrder.DESCENDING,
                        true
                    )
                )
            }

            // Keeps arg as the list of presses not yet released or cancelled, and sets host to
            // true while any remain. Example: Press A, Press B, Release A leaves [B], so the value
            // stays true. Release B empties the list and it becomes false. A release for an
            // unknown press removes nothing.
            2 -> {
                value as Interaction
                arg as ArrayList<Any?>
                host as MutableState<Boolean?>
                when (value) {
                    is PressInteraction.Press -> arg.add(value)
                    is PressInteraction.Release -> arg.remove(value.press)
                    is PressInteraction.Cancel -> arg.remove(value.press)
                }
                host.value = arg.isNotEmpty()
            }

            // Wraps the emitted list in Success together with the title, post count and grid
            // setting from the host params.
            3 -> {
                arg as FlowCollector<Any?>
                value as List<*>
                host as MomentsWidgetSource
                arg.emit(
                    Success(
                        MomentsWidgetData(
                            value,
                            host.params.title,
                            host.params.numPosts,
                            host.params.displayAsGrid
                        )
                    )
                )
            }

            // Here the list goes third in the data constructor, after maxItems and title.
            4 -> {
                arg as FlowCollector<Any?>
                value as List<*>
                host as CirclesWidgetData
                arg.emit(
                    Success(
                        StoriesWidgetData(
                            host.params.maxItems,
                            host.params.title,
                            value,
                            host.params.useScreenProvidedLabel,
                            host.params.displayAsGrid
                        )
                    )
                )
            }

            // Forwards values while the predicate holds. On the first failing value it throws
            // AbortFlowException carrying this collector, so the abort can be matched to it and
            // upstream collection stops. The failing value itself is never emitted.
            5 -> {
                host as suspend (Any?) -> Boolean
                arg as FlowCollector<Any?>
                if (host(value)) {
                    arg.emit(value)
                } else {
                    throw AbortFlowException(this)
                }
            }

            // Runs the action before forwarding, so the downstream sees each value only after the
            // action finishes. If the action throws, that value is not emitted.
            6 -> {
                host as suspend (Any?) -> Unit
                arg as FlowCollector<Any?>
                host(value)
                arg.emit(value)
            }

            // Ignores the emitted value. It fetches the article by the id in the screen arguments,
            // using the language code derived from the default Locale at the moment of each emit.
            7 -> {
                host as ArticleViewModel
                arg as FlowCollector<Any?>
                val repository: ContentRepository =
                    host.contentUseCase.repository as ArticleContentRepository
                arg.emit(
                    repository.fetchRecord(
                        host.articleArgs.id,
                        toAppLanguage(Locale.getDefault()).code,
                        true
                    )
                )
            }

            // Tracks open hover, focus and press interactions in arg, then rebuilds the bit flags
            // from that list.
            8 -> {
                value as Interaction
                host as InteractionFlagsHolder
                arg as MutableObjectList<Interaction>
                if (value is HoverInteraction.Enter || value is FocusInteraction.Focus || value is PressInteraction.Press) {
                    arg.add(value)
                } else if (value is HoverInteraction.Exit) {
                    arg.remove(value.enter)
                } else if (value is FocusInteraction.Unfocus) {
                    arg.remove(value.focus)
                } else if (value is PressInteraction.Release) {
                    arg.remove(value.press)
                } else if (value is PressInteraction.Cancel) {
                    arg.remove(value.press)
                }
                // Bit flags: 1 focused, 2 hovered, 4 pressed
                var flags = 0
                // The flags are recomputed from zero on every emit, so a removed interaction
                // clears its bit. Example: Focus then Enter gives 1 or 2 = 3. A later Exit removes
                // the Enter and gives 1.
                arg.forEach {
                    when (it) {
                        is HoverInteraction.Enter -> flags = flags or 2
                        is FocusInteraction.Focus -> flags = flags or 1
                        is PressInteraction.Press -> flags = flags or 4
                    }
                }
                host.interactionFlags.intValue = flags
            }

            // An empty matchId falls back to defaultMatchId in both cases.
            9 -> {
                host as GarreMexViewModel
                arg as FlowCollector<Any?>
                value as RefreshState
                when (value.isRefreshing) {
                    // When not refreshing, it stops a refresh the controller still reports as
                    // active, then launches a full load.
                    false -> {
                        val matchId = host.matchId.ifEmpty { host.defaultMatchId }
                        // Throws if the controller state holds null.
                        val current = host.refreshController.state.value
                            ?: throw IllegalStateException("No value")
                        if (current.isRefreshing) {
                            host.stopRefresh()
                        }
                        // launch does not wait, so Unit is emitted below before the load or
                        // refresh has finished.
                        host.viewModelScope.launch { host.loadMatch(matchId) }
                    }

                    true -> {
                        val matchId = host.matchId.ifEmpty { host.defaultMatchId }
                        host.viewModelScope.launch { host.refreshMatch(matchId) }
                    }
                }
                arg.emit(Unit)
            }

            // Passes each new constraints state to the listener together with the WorkSpec held in
            // host.
            10 -> {
                (arg as OnConstraintsStateChangedListener).onConstraintsStateChanged(
                    host as WorkSpec,
                    value as ConstraintsState
                )
            }

            // Ignores the emitted value and emits whatever loadContent returns on each emission.
            11 -> {
                host as BlVideoViewModel
                arg as FlowCollector<Any?>
                arg.emit(host.loadContent())
            }

            // Maps each listing state through the view model and emits the result.
            12 -> {
                host as ListingViewModel
                arg as FlowCollector<Any?>
                arg.emit(host.mapState(value as ListingState))
            }

            // On a press, it creates the ripple container lazily and stores it in arg so later
            // presses reuse it. It then adds a ripple to the host view the container assigns and
            // remembers that view.
            13 -> {
                value as Interaction
                arg as AndroidRippleIndicationInstance
                when (value) {
                    is PressInteraction.Press -> {
                        var container = arg.rippleContainer
                        if (container == null) {
                            container = createAndAttachRippleContainerIfNeeded(arg.view)
                            arg.rippleContainer = container
                        }
                        val hostView = container.getRippleHostView(arg)
                        hostView.addRipple(
                            value,
                            arg.bounded,
                            arg.rippleSize,
                            arg.rippleRadius,
                            arg.color.value,
                            arg.rippleAlpha.value.pressedAlpha,
                            arg.onInvalidateRipple
                        )
                        arg.rippleHostViewState.value = hostView
                    }

                    is PressInteraction.Release -> arg.rippleHostViewState.value?.removeRipple()
                    is PressInteraction.Cancel -> arg.rippleHostViewState.value?.removeRipple()
                    else -> arg.stateLayer.handleInteraction(value, host as CoroutineScope)
                }
            }

            // A press that arrives before the node has a valid size is queued in
            // pendingInteractions instead of being handled.
            14 -> {
                value as Interaction
                arg as RippleNode
                if (value is PressInteraction) {
                    if (arg.hasValidSize) {
                        arg.handlePressInteraction(value)
                    } else {
                        arg.pendingInteractions.add(value)
                    }
                } else {
                    // The state layer is created on the first non-press interaction, and
                    // invalidateDraw is requested at that point.
                    var stateLayer = arg.stateLayer
                    if (stateLayer == null) {
                        stateLayer = StateLayer(arg.bounded, arg.rippleAlpha)
                        arg.invalidateDraw()
                        arg.stateLayer = stateLayer
                    }
                    stateLayer.handleInteraction(value, host as CoroutineScope)
                }
            }

            // Counts the presses still open in arg. Example: two presses give 2, and one release
            // gives 1, which still reads as pressed.
            15 -> {
                value as Interaction
                arg as Ref.IntRef
                when (value) {
                    is PressInteraction.Press -> arg.element++
                    is PressInteraction.Release -> arg.element--
                    is PressInteraction.Cancel -> arg.element--
                }
                val pressed = arg.element > 0
                host as ThumbNode
                // Measurement is invalidated only when the pressed state actually flips, not on
                // every press event.
                if (host.isPressed != pressed) {
                    host.isPressed = pressed
                    host.invalidateMeasurement()
                }
            }

            // Calls the stored two-argument lambda with host as the scope and the emitted value.
            16 -> {
                (arg as (CoroutineScope, Any?) -> Unit)(host as CoroutineScope, value)
            }

            else -> {
                // Shifts each press position by subtracting delta. Example: a press at (10, 20)
                // with delta (4, 5) becomes (6, 15). The original press is recorded against its
                // shifted copy, so the matching Release or Cancel can name the press the
                // downstream actually saw.
                host as MappedInteractionSource
                arg as FlowCollector<Any?>
                var interaction = value as Interaction
                when (interaction) {
                    is PressInteraction.Press -> {
                        val mapped = PressInteraction.Press(interaction.pressPosition - host.delta)
                        host.mappedPresses[interaction] = mapped
                        interaction = mapped
                    }

                    is PressInteraction.Cancel -> {
                        val mapped = host.mappedPresses.remove(interaction.press)
                        // If the original press was never recorded, the Cancel is forwarded
                        // unchanged. The same applies to Release below.
                        if (mapped != null) {
                            interaction = PressInteraction.Cancel(mapped)
                        }
                    }

                    is PressInteraction.Release -> {
                        val mapped = host.mappedPresses.remove(interaction.press)
                        if (mapped != null) {
                            interaction = PressInteraction.Release(mapped)
                        }
                    }
                }
                // Any interaction other than a press, release or cancel is forwarded as is.
                arg.emit(interaction)
            }
        }
    }
}
