/*
 * Holds one observable int state that starts at zero.
 */
package app.layout3;

import app.dispatch.ComposerUtils;
import androidx.compose.runtime.MutableIntState;

public final class SlotState {
    public final MutableIntState state = ComposerUtils.intStateOf(0);
}
