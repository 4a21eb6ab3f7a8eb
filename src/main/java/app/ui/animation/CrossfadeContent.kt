/*
 * Crossfades between composable contents chosen by a nullable Boolean state. crossfade builds a
 * Transition from the target and passes it to animateContentSwitch. That function keeps a
 * remembered list of the states on screen and a map from each state to a composable that draws its
 * content under an animated alpha. Old and new states stay listed while the transition runs, and
 * the list shrinks to the target once it settles. The companion also holds small argument, map-key
 * and ordinal helpers.
 */
package app.ui.animation

import android.icu.text.MessageFormat
import androidx.collection.mutableScatterMapOf
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.callback.Payload
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

abstract class CrossfadeContent {

    abstract fun onError(throwable: Throwable)

    abstract fun onPayload(payload: Payload)

    companion object {
        @Composable
        fun crossfade(
            targetState: Boolean?,
            modifier: Modifier = Modifier,
            animationSpec: FiniteAnimationSpec<Float>,
            label: String = "Crossfade",
            content: @Composable (Boolean?) -> Unit,
        ) {
            val state = updateTransition(
                targetState = targetState,
                label = label
            )

            animateContentSwitch(state, modifier, animationSpec, content = content)
        }

        @Composable
        fun animateContentSwitch(
            transition: Transition<Boolean?>,
            modifier: Modifier,
            animationSpec: FiniteAnimationSpec<Float>,
            contentKey: (Boolean?) -> Any? = { it },
            content: @Composable (Boolean?) -> Unit,
        ) {
            // Seeded with the state at first composition; being remembered snapshot state, the
            // list survives recompositions and its edits trigger new ones.
            val keys = remember { mutableStateListOf<Boolean?>().apply { add(transition.currentState) } }
            val map = remember { mutableScatterMapOf<Boolean?, @Composable () -> Unit>() }

            // Once the transition has settled, only the target state stays visible
            if (transition.currentState == transition.targetState) {
                // Skipped when the list is already just the target, so a settled screen does not
                // rebuild its map on every recomposition.
                if (keys.size != 1 || keys[0] != transition.targetState) {
                    keys.removeAll { it != transition.targetState }
                    // Emptying the map forces the block below to rebuild lambdas for the shrunk
                    // list.
                    map.clear()
                }
            }

            // Build current content list
            if (!map.contains(transition.targetState)) {
                // A listed state is overwritten in place, keeping its position; a new one is
                // appended, so Box draws it last, on top of older entries.
                val replacementIndex = keys.indexOfFirst { it == transition.targetState }
                if (replacementIndex == -1) {
                    keys.add(transition.targetState)
                } else {
                    keys[replacementIndex] = transition.targetState
                }
                map.clear()
                for (index in 0 until keys.size) {
                    val stateForContent = keys[index]
                    map[stateForContent] = {
                        val alpha by transition.animateFloat(transitionSpec = { animationSpec }) {
                            // Target alpha per entry, e.g. going from false to true, keys become
                            // [false, true], the false entry fades 1 to 0 and the true entry 0 to
                            // 1.
                            if (it == stateForContent) 1f else 0f
                        }
                        Box(Modifier.graphicsLayer { this.alpha = alpha }) {
                            content(stateForContent)
                        }
                    }
                }
            }

            Box(modifier) {
                for (index in 0 until keys.size) {
                    val stateForContent = keys[index]
                    // key binds each entry's composition, including its alpha animation, to its
                    // state, so it keeps its slot when other entries are added or removed.
                    key(stateForContent) {
                        map[stateForContent]?.invoke()
                    }
                }
            }
        }

        fun requireNonNegative(value: Long, name: String) {
            if (value < 0) throw IllegalArgumentException("$name ($value) must be >= 0")
        }

        fun filterKeysEqual(target: String, keys: LinkedHashMap<String, *>): ArrayList<String> {
            // Map keys are unique, so the list holds at most one element, equal to target.
            return keys.keys.filterTo(ArrayList()) { target == it }
        }

        // Uses the default locale's ICU ordinal rules, e.g. 1 gives "1st" in English.
        fun formatOrdinal(n: Int): String = MessageFormat("{0,ordinal}", Locale.getDefault())
            .format(arrayOf(n))
    }
}
