/*
 * Runs the owning view's onReady callback as a one-argument coroutine lambda. invoke makes a fresh
 * copy through create and calls invokeSuspend directly with Unit. The callback therefore runs on
 * the calling thread before invoke returns Unit.
 */
package interactions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WebViewReadyCallback extends d20.j_2 implements Function1 {
    public final HtmlInteractionView view;

    public WebViewReadyCallback(HtmlInteractionView htmlInteractionView, b20.e_2 continuation) {
        super(1, continuation);
        this.view = htmlInteractionView;
    }

    @Override
    public final b20.e_2 create(b20.e_2 continuation) {
        return new WebViewReadyCallback(this.view, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ((WebViewReadyCallback) create((b20.e_2) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        runtime.ResultKt.j(obj);
        // onReady is read when the body runs, not when the lambda is built, so a callback set in
        // between is still used; if it is null, nothing happens.
        Function0 function0 = this.view.onReady;
        if (function0 != null) {
            function0.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
