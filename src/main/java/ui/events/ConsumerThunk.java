/*
 * Adapts a one-argument function to a no-argument callback that sends a fixed singleton event,
 * chosen once by kind.
 */
package ui.events;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.video2.VideoDismiss;

import kotlin.Unit;
// Passes a fixed event to the callback; kind 0 selects the screen action event.
public final class ConsumerThunk implements Function0 {
    public final int kind;
    public final Function1 callback;

    public ConsumerThunk(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    this.callback.invoke(ScreenActionEvent.INSTANCE);
                    return Unit.INSTANCE;
                }
            // Every kind except 0, such as 1, sends the video dismiss singleton instead, and both
            // branches return Unit.
            default:
                {
                    this.callback.invoke(VideoDismiss.INSTANCE);
                    return Unit.INSTANCE;
                }
        }
    }
}
