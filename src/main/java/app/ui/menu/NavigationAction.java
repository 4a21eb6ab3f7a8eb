/*
 * Turns a fixed integer choice into one menu event and sends it to a ViewModelEventDispatcher. The
 * dispatcher and the choice are stored at construction. Each call to invoke sends the event for
 * that choice and returns Unit.INSTANCE, so an instance can serve as a Kotlin no-argument
 * callback. Choices 0 to 19 have their own cases, and any other value falls through to
 * MainNavAction.INSTANCE_C.
 */
package app.ui.menu;

import app.actions.ViewModelEventDispatcher;
import app.main.MainNavAction;
import app.main.MainNavActionOther;
import app.main.MainNavActionSimple;
import app.main.ThemeSwitchSelected;
import app.navigation7.NavigationTarget;

import theme.ThemeMode;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
public final class NavigationAction implements Function0 {
    /**
     * Picks the event that invoke sends; it is fixed for the life of the instance, so each menu
     * item needs its own NavigationAction.
     */
    public final int selector;
    public final ViewModelEventDispatcher callback;

    /**
     * The dispatcher comes first and the choice second, the reverse of the field declarations.
     */
    public NavigationAction(ViewModelEventDispatcher dispatcher, int choice) {
        this.selector = choice;
        this.callback = dispatcher;
    }

    @Override
    public final Object invoke() {
        // Each case sends exactly one event and returns; no case falls through into the next.
        switch (this.selector) {
            case 0: {
                this.callback.invoke(MainNavAction.INSTANCE_D);
                return Unit.INSTANCE;
            }
            case 1: {
                this.callback.invoke(NavigationTarget.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                this.callback.invoke(MainNavAction.INSTANCE_E);
                return Unit.INSTANCE;
            }
            case 3: {
                this.callback.invoke(MainNavActionOther.INSTANCE);
                return Unit.INSTANCE;
            }
            case 4: {
                this.callback.invoke(MainNavActionSimple.INSTANCE_B);
                return Unit.INSTANCE;
            }
            case 5: {
                this.callback.invoke(MainNavAction.INSTANCE_L);
                return Unit.INSTANCE;
            }
            case 6: {
                this.callback.invoke(MainNavAction.INSTANCE_N);
                return Unit.INSTANCE;
            }
            case 7: {
                this.callback.invoke(MainNavAction.INSTANCE_P);
                return Unit.INSTANCE;
            }
            case 8: {
                this.callback.invoke(MainNavAction.INSTANCE_O);
                return Unit.INSTANCE;
            }
            case 9: {
                this.callback.invoke(MainNavAction.INSTANCE_G);
                return Unit.INSTANCE;
            }
            case 10: {
                this.callback.invoke(MainNavAction.INSTANCE_K);
                return Unit.INSTANCE;
            }
            case 11: {
                this.callback.invoke(MainNavAction.INSTANCE_I);
                return Unit.INSTANCE;
            }
            case 12: {
                this.callback.invoke(MainNavAction.INSTANCE_Q);
                return Unit.INSTANCE;
            }
            case 13: {
                this.callback.invoke(MainNavAction.INSTANCE_A);
                return Unit.INSTANCE;
            }
            case 14: {
                // Choices 13 and 14 send the same MainNavAction.INSTANCE_A, so the two entries
                // behave identically.
                this.callback.invoke(MainNavAction.INSTANCE_A);
                return Unit.INSTANCE;
            }
            case 15: {
                // Choices 15 to 17 build a new ThemeSwitchSelected on every call, pairing a
                // Boolean with a ThemeMode: null with SYSTEM_THEME, FALSE with LIGHT_THEME and
                // TRUE with DARK_THEME.
                ThemeSwitchSelected themeSwitch = new ThemeSwitchSelected(null, ThemeMode.SYSTEM_THEME);
                this.callback.invoke(themeSwitch);
                return Unit.INSTANCE;
            }
            case 16: {
                ThemeSwitchSelected themeSwitch = new ThemeSwitchSelected(Boolean.FALSE, ThemeMode.LIGHT_THEME);
                this.callback.invoke(themeSwitch);
                return Unit.INSTANCE;
            }
            case 17: {
                ThemeSwitchSelected themeSwitch = new ThemeSwitchSelected(Boolean.TRUE, ThemeMode.DARK_THEME);
                this.callback.invoke(themeSwitch);
                return Unit.INSTANCE;
            }
            case 18: {
                this.callback.invoke(MainNavActionSimple.INSTANCE_A);
                return Unit.INSTANCE;
            }
            case 19: {
                // Choices 18 and 19 likewise both send MainNavActionSimple.INSTANCE_A.
                this.callback.invoke(MainNavActionSimple.INSTANCE_A);
                return Unit.INSTANCE;
            }
            default: {
                // Reached for any choice outside 0 to 19, including negative values; for example a
                // choice of 20 or -1 sends MainNavAction.INSTANCE_C.
                this.callback.invoke(MainNavAction.INSTANCE_C);
                return Unit.INSTANCE;
            }
        }
    }
}
