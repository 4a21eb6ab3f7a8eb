/*
 * Handles each PlaybackUiState emission for a PlayerFragment by toggling full screen.
 * FULL_SCREEN_ON launches an exit task, the constant with ordinal 0 launches an enter task, and
 * null is ignored. The fragment is fixed at construction, while each emitted state lives on a
 * fresh instance.
 */
package app.blaze.ui;

import videos.player.PlaybackUiState;

public final class ScreenModeEventHandler extends d20.j_2 implements kotlin.jvm.functions.Function2 {
    public Object event;
    public final PlayerFragment host;

    public ScreenModeEventHandler(PlayerFragment playerFragment, b20.e_2 continuation) {
        super(2, continuation);
        this.host = playerFragment;
    }

    /**
     * Each coroutine start gets its own instance, so the event field is not shared between
     * emissions.
     */
    @Override
    public final b20.e_2 create(Object obj, b20.e_2 continuation) {
        ScreenModeEventHandler anonymousClass2 = new ScreenModeEventHandler(host, continuation);
        anonymousClass2.event = obj;
        return anonymousClass2;
    }

    /**
     * Builds a new instance holding the state and runs its body directly with Unit, so this call
     * never reports suspension.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlaybackUiState playbackUiState = (PlaybackUiState) obj;
        ScreenModeEventHandler anonymousClass2 = new ScreenModeEventHandler(this.host, (b20.e_2) obj2);
        anonymousClass2.event = playbackUiState;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        anonymousClass2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        runtime.ResultKt.j(obj);
        PlaybackUiState playbackUiState = (PlaybackUiState) this.event;
        if (playbackUiState != null) {
            PlayerFragment playerFragment = this.host;
            // FULL_SCREEN_ON is checked before the ordinal, and any other state throws
            // NoWhenBranchMatchedException.
            if (playbackUiState == PlaybackUiState.FULL_SCREEN_ON) {
                int i = PlayerFragment.TAG;
                playerFragment.launchUiTask(c -> new ExitFullScreenCoroutine(playerFragment).run(c));
            } else if (playbackUiState.ordinal() == 0) {
                int i2 = PlayerFragment.TAG;
                playerFragment.launchUiTask(c -> new EnterFullScreenCoroutine(playerFragment).run(c));
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
