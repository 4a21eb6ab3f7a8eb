package app.navigation;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.AnimatedContentTransitionScopeImpl;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.animation.core.Transition;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;
import org.junit.Test;

/**
 * The home graph's transitions as its destinations take them: the plain set slides both screens,
 * the stay-behind set slides the new screen over the old one, which stays in place.
 */
public class ScreenTransitionsTest {

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object transition(int kind) {
        AnimatedContentTransitionScope scope = new AnimatedContentTransitionScopeImpl(
                new Transition(new MutableTransitionState<>("home"), "screen"),
                Alignment.Companion.getTopStart(),
                LayoutDirection.Ltr);
        return new ScreenTransitions(kind).invoke(scope);
    }

    @Test
    public void stayBehindKeepsTheOldScreenWhileThePlainSetSlidesIt() {
        // kinds 2 and 6: exit of the plain and of the stay-behind set
        assertNotEquals(ExitTransition.Companion.getKeepUntilTransitionsFinished$animation_release(), transition(2));
        assertNotEquals(ExitTransition.Companion.getNone(), transition(2));
        assertSame(ExitTransition.Companion.getKeepUntilTransitionsFinished$animation_release(), transition(6));
        // kinds 3 and 7: pop enter; the screen below the stay-behind one is already in place
        assertNotEquals(EnterTransition.Companion.getNone(), transition(3));
        assertSame(EnterTransition.Companion.getNone(), transition(7));
        // the promo's pop exit (8) slides the top screen away as the plain pop exit (4) does
        assertNotEquals(ExitTransition.Companion.getNone(), transition(8));
    }
}
