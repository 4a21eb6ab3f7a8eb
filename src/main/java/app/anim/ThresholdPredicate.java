/*
 * Two-argument suspend block that tests whether a number is strictly positive. create stores the
 * first argument's float value in F$0, and invokeSuspend returns true only when F$0 > 0. It never
 * suspends.
 */
package app.anim;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ThresholdPredicate extends SuspendLambda implements Function2<Object, Object, Object> {

    public float F$0;

    public ThresholdPredicate(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance always gets arity 2, whatever this instance was built with.
        ThresholdPredicate predicate = new ThresholdPredicate(2, continuation);
        predicate.F$0 = ((Number) obj).floatValue();
        return predicate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Number. It is narrowed to float, so 0, negative values and
        // NaN all give false.
        float floatValue = ((Number) obj).floatValue();
        ThresholdPredicate thresholdPredicate = (ThresholdPredicate) create(Float.valueOf(floatValue), (Continuation) obj2);
        return thresholdPredicate.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(this.F$0 > 0.0f);
    }
}
