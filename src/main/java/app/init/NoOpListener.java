/*
 * One class serves as three callback types, with a kind tag that selects a branch in invoke. The
 * float transform is the identity. invoke only checks that its argument is a non-null event
 * target, and onFinished only casts its argument, so no path here changes any state.
 */
package app.init;

import screen.ScreenState;

import media.ItemMedia;
import media.ItemSummary;

import animation.FloatTransform;

public final class NoOpListener implements FloatTransform, ItemSummary, ItemMedia {
    /**
     * Selects the branch taken in invoke; every branch behaves the same, so any int value is
     * accepted.
     */
    public final int kind;

    public NoOpListener(int kind) {
        this.kind = kind;
    }

    @Override
    public float transform(float f) {
        return f;
    }

    @Override
    public void invoke(Object value) {
        int kind = this.kind;
        // The cast throws ClassCastException when the value is not an event target; null passes
        // the cast.
        events.EventTarget target = (events.EventTarget) value;
        // Kinds 2 to 18 and 20 to 28 have their own case, while 19, 1, 0, negatives and anything
        // above 28 reach the default; each branch does the same thing.
        switch (kind) {
            case 2:
                {
                    // Calling getClass on the target throws NullPointerException when it is null,
                    // which makes this a null check with no other effect.
                    target.getClass();
                    return;
                }
            case 3:
                {
                    target.getClass();
                    return;
                }
            case 4:
                {
                    target.getClass();
                    return;
                }
            case 5:
                {
                    target.getClass();
                    return;
                }
            case 6:
                {
                    target.getClass();
                    return;
                }
            case 7:
                {
                    target.getClass();
                    return;
                }
            case 8:
                {
                    target.getClass();
                    return;
                }
            case 9:
                {
                    target.getClass();
                    return;
                }
            case 10:
                {
                    target.getClass();
                    return;
                }
            case 11:
                {
                    target.getClass();
                    return;
                }
            case 12:
                {
                    target.getClass();
                    return;
                }
            case 13:
                {
                    target.getClass();
                    return;
                }
            case 14:
                {
                    target.getClass();
                    return;
                }
            case 15:
                {
                    target.getClass();
                    return;
                }
            case 16:
                {
                    target.getClass();
                    return;
                }
            case 17:
                {
                    target.getClass();
                    return;
                }
            case 18:
                {
                    target.getClass();
                    return;
                }
            case 20:
                {
                    target.getClass();
                    return;
                }
            case 21:
                {
                    target.getClass();
                    return;
                }
            case 22:
                {
                    target.getClass();
                    return;
                }
            case 23:
                {
                    target.getClass();
                    return;
                }
            case 24:
                {
                    target.getClass();
                    return;
                }
            case 25:
                {
                    target.getClass();
                    return;
                }
            case 26:
                {
                    target.getClass();
                    return;
                }
            case 27:
                {
                    target.getClass();
                    return;
                }
            case 28:
                {
                    target.getClass();
                    return;
                }
            default:
                {
                    // Same null check as the numbered cases, so an unlisted kind behaves
                    // identically.
                    target.getClass();
                    return;
                }
        }
    }

    @Override
    public void onFinished(Object value, ScreenState state) {
        // Only the cast has an effect, throwing ClassCastException for a non-null value of another
        // type; the screen state is ignored.
        events.EventTarget target = (events.EventTarget) value;
    }
}
