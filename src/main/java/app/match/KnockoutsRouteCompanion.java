/*
 * Turns a stored index into one event sent through the view-model dispatcher each time it is
 * invoked. Index 0 sends OnBackClicked, 1 sends OnBuyTicketsClicked and 2 sends OnGameHubClicked.
 */
package app.match;

import app.actions.ViewModelEventDispatcher;
import app.dispatch4.OnBackClicked;
import app.dispatch4.OnBuyTicketsClicked;
import app.dispatch4.OnGameHubClicked;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KnockoutsRouteCompanion  implements Function0 {
    public final int index;
    public final ViewModelEventDispatcher dispatcher ;

    public KnockoutsRouteCompanion(ViewModelEventDispatcher dispatcher, int index) {
        this.index = index;
        this.dispatcher = dispatcher;
    }

    @Override
    public Object invoke() {
        switch (this.index) {
            case 0:
                dispatcher.invoke(OnBackClicked.INSTANCE);
                break;
            case 1:
                dispatcher.invoke( OnBuyTicketsClicked.INSTANCE);
                break;
            case 2:
                dispatcher.invoke(OnGameHubClicked.INSTANCE);
                break;
            // Any index other than 0 or 1, including negative values, falls through to the same
            // OnGameHubClicked event as case 2.
            default:
                dispatcher.invoke(OnGameHubClicked.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
