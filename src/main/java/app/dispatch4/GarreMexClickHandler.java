/*
 * A no-argument callback fixed at construction to one view model and a kind. Each invoke sends one
 * singleton event to that view model and returns unit.
 */
package app.dispatch4;

import com.telvidor.main.match_centre.screens.GarreMexViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
public final class GarreMexClickHandler implements Function0 {
    /**
     * kind is not checked here, so any int is accepted. Values other than 0 behave like the game
     * hub case.
     */
    public GarreMexClickHandler(GarreMexViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends the back event; kinds 1 and 2, and any unknown kind, all send the game hub
        // event.
        switch (this.kind) {
            case 0: {
                this.viewModel.onEvent(OnBackClicked.INSTANCE);
                break;
            }
            case 1:
            default: {
                this.viewModel.onEvent(OnGameHubClicked.INSTANCE);
                break;
            }
            case 2: {
                this.viewModel.onEvent(OnGameHubClicked.INSTANCE);
                break;
            }
        }
        return Unit.INSTANCE;
    }
    /**
     * Read on every invoke to choose the event, e.g. kind 2 sends OnGameHubClicked.
     */
    public final int kind;
    public final GarreMexViewModel viewModel;
}
