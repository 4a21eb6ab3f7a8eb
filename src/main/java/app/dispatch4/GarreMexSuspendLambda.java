/*
 * One suspend lambda class that covers three behaviours, chosen by kind. Kinds 0 and 1 hold a view
 * model and start its automatic refresh. Any other kind holds a string and yields it.
 * invoke(completion) builds a fresh copy bound to that completion through create, then runs its
 * body with unit. The body returns unit or the string directly instead of a suspended marker, so
 * each call finishes at once.
 */
package app.dispatch4;

import b20.e_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.telvidor.main.match_centre.screens.GarreMexViewModel;

import d20.j_2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import runtime.ResultKt;

public final class GarreMexSuspendLambda extends j_2 implements Function1 {
    @Override
    public final e_2 create(e_2 completion) {
        // Rebuilds the lambda with the same argument and kind but the new completion. The argument
        // is cast per kind, so any kind other than 0 or 1 with a non-String argument throws
        // ClassCastException here.
        switch (this.kind) {
            case 0: {
                return new GarreMexSuspendLambda((GarreMexViewModel)this.argument, completion, 0);
            }
            case 1: {
                return new GarreMexSuspendLambda((GarreMexViewModel)this.argument, completion, 1);
            }
            default: {
                return new GarreMexSuspendLambda((String)this.argument, completion, 2);
            }
        }
    }

    @Override
    public final Object invoke(Object p1) {
        // All branches do the same thing: cast p1 to the continuation type, create a bound copy
        // and run it. For example, kind 2 with argument "x" returns "x".
        switch (this.kind) {
            case 0: {
                return ((GarreMexSuspendLambda)this.create((e_2)p1)).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                return ((GarreMexSuspendLambda)this.create((e_2)p1)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                return ((GarreMexSuspendLambda)this.create((e_2)p1)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object = this.argument;
        kotlin.Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.j(obj);
                // Kinds 0 and 1 both start an automatic refresh and finish at once with unit.
                ((GarreMexViewModel)object).launchRefresh(false, true);
                return unit;
            }
            case 1: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.j(obj);
                ((GarreMexViewModel)object).launchRefresh(false, true);
                return unit;
            }
            // Any kind other than 0 or 1 returns the stored argument as a String rather than unit.
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.j(obj);
                return (String)object;
            }
        }
    }
    /**
     * A view model for kinds 0 and 1, a String otherwise. Its type must match the casts in create
     * and invokeSuspend.
     */
    public final Object argument;
    public final int kind;


    public GarreMexSuspendLambda(Object argument, e_2 continuation, int kind) {
        // Arity 1 matches the single completion parameter that invoke takes.
        super(1, continuation);
        this.kind = kind;
        this.argument = argument;
    }
}
