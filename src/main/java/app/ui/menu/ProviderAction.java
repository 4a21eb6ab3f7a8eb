/*
 * Turns a fixed integer choice into one account event that carries the stored Context, and sends
 * it to a ViewModelEventDispatcher. invoke returns Unit.INSTANCE, so the instance works as a
 * Kotlin no-argument callback.
 */
package app.ui.menu;

import android.content.Context;

import app.actions.ViewModelEventDispatcher;
import app.main.LoginClicked;
import app.main.LogoutClicked;
import app.main.MyAccountClicked;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
public final class ProviderAction implements Function0 {
    public final int selector;
    public final ViewModelEventDispatcher callback;
    public final Context context;

    public ProviderAction(ViewModelEventDispatcher dispatcher, Context context, int choice) {
        this.selector = choice;
        this.callback = dispatcher;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                // Each call builds a new event object around the same stored context.
                LogoutClicked logoutClicked = new LogoutClicked(this.context);
                this.callback.invoke(logoutClicked);
                return Unit.INSTANCE;
            }
            case 1: {
                LoginClicked loginClicked = new LoginClicked(this.context);
                this.callback.invoke(loginClicked);
                return Unit.INSTANCE;
            }
            // Choice 0 sends LogoutClicked and 1 sends LoginClicked; any other value, such as 2 or
            // -1, lands here and sends MyAccountClicked.
            default: {
                MyAccountClicked myAccountClicked = new MyAccountClicked(this.context);
                this.callback.invoke(myAccountClicked);
                return Unit.INSTANCE;
            }
        }
    }
}
