package app.routes2;

import c8.m_2;

import app.stories.player.LambdaDispatcher;

import app.refresh.ScreenUtils;

import checks.ParamChecks;

import k20.n_2;

import kotlin.Unit;

import app.scroll2.q_2;

public final class PulseLiveNavComposable implements n_2 {

    public final int variant;

    public final LambdaDispatcher content;

    public PulseLiveNavComposable(LambdaDispatcher content, int variant) {
        this.variant = variant;
        this.content = content;
    }

    @Override
    public final Object h(Object obj, Object obj2, Object obj3, Object obj4) {
        q_2 composable = (q_2) obj;
        m_2 it = (m_2) obj2;
        a1.m_2 composer = (a1.m_2) obj3;
        // Both branches check parameters and render MyTeamScreen with content, so every variant, 0
        // or not, renders the same.
        switch (variant) {
            case 0 -> {
                // The fourth argument is cast to Number first. Anything else throws
                // ClassCastException.
                ParamChecks.checkParameters((Number) obj4, composable, "$this$pulseliveNavComposable", it, "it");
                ScreenUtils.MyTeamScreen(content, null, composer, 0);
                return Unit.INSTANCE;
            }

            default -> {
                ParamChecks.checkParameters((Number) obj4, composable, "$this$pulseliveNavComposable", it, "it");
                ScreenUtils.MyTeamScreen(content, null, composer, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
