/*
 * A no-argument callback that forwards a fixed event to a ViewModelEventDispatcher, with kind
 * choosing which event.
 */
package app.actions;

import events.TeamSelectionEvent;
import events.TeamDeselectionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TeamSelectionAction implements Function0 {
    public final int kind;
    public final ViewModelEventDispatcher callback;

    @Override
    public final Object invoke() {
        // Only kind 0 sends the selection event; every other value, negatives included, sends the
        // deselection event. Unit is returned either way.
        switch (this.kind) {
            case 0:
                this.callback.invoke(TeamSelectionEvent.INSTANCE);
                break;
            default:
                this.callback.invoke(TeamDeselectionEvent.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }

    public TeamSelectionAction(ViewModelEventDispatcher viewModelEventDispatcher, int i) {
        this.kind = i;
        this.callback = viewModelEventDispatcher;
    }
}
