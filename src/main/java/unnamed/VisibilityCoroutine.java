/*
 * Coroutine body that brings a visibility state in line with the enabled flag and then copies the
 * flag into a second state. The body has no suspension point, so invoke builds a fresh instance,
 * runs it to completion and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableState;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import coroutineinternal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import functions.ComposableInvoker2;

import kotlin.jvm.functions.Function0;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;

public final class VisibilityCoroutine extends SuspendLambda implements ComposableInvoker2 {
    public final boolean enabled;
    public final Function0 onEnable;
    public final MutableState visibleState;
    public final MutableState flagState;

    public VisibilityCoroutine(boolean enabled, Function0 onEnable, MutableState visibleState, MutableState flagState, Continuation $completion) {
        super(2, $completion);
        this.enabled = enabled;
        this.onEnable = onEnable;
        this.visibleState = visibleState;
        this.flagState = flagState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MutableState mutableState = visibleState;
        MutableState mutableState2 = flagState;
        Boolean enable = enabled;
        return new VisibilityCoroutine(enable, onEnable, mutableState, mutableState2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        VisibilityCoroutine coroutine = (VisibilityCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if result carries a failure, before any state is touched.
        ResultKt.throwOnFailure(result);
        MutableState visible = visibleState;

        boolean shouldShow;
        if (enabled) {
            shouldShow = true;
            // onEnable runs only on a hidden-to-visible change, and only after visible is already
            // true; if visible was already true, no callback is made.
            if (!((Boolean) visible.getValue()).booleanValue()) {
                visible.setValue(Boolean.TRUE);
                Function0 callback = onEnable;
                callback.invoke();
            }

        } else if (!enabled) {
            shouldShow = false;
            boolean visibleValue = ((Boolean) visible.getValue()).booleanValue();
            if (visibleValue) {
                visible.setValue(Boolean.FALSE);
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // flagState always ends up equal to enabled, whether or not visible changed.
        MutableState visibleState2 = flagState;
        Boolean resultValue = Boolean.valueOf(shouldShow);
        visibleState2.setValue(resultValue);
        return Unit.INSTANCE;
    }
}
