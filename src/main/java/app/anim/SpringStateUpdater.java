/*
 * Single-argument suspend block that first calls MatchRule.cancel on the held rule. It then
 * resolves a value for the held target through MatchRule.resolve and stores that same value in the
 * animatable's target state and in the rule's own target state. It completes in one step without
 * suspending.
 */
package app.anim;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

public final class SpringStateUpdater extends SuspendLambda implements Function1<Object, Object> {

    public final MatchRule state;

    public final e3.e_2 target;

    public SpringStateUpdater(MatchRule state, e3.e_2 target, Continuation continuation) {
        super(1, continuation);
        this.state = state;
        this.target = target;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SpringStateUpdater(this.state, this.target, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument is taken as the completion continuation. A fresh copy built by
        // create runs the body, and Unit is returned whatever the body returns.
        SpringStateUpdater machine = (SpringStateUpdater) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        machine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        MatchRule rule = this.state;
        MatchRule.cancel(rule);
        Object value = MatchRule.resolve(rule, this.target);
        rule.animatable.targetValue.setValue(value);
        rule.target.setValue(value);
        return Unit.INSTANCE;
    }
}
