/*
 * Merges five LoadResult values into one: invoke stores the five arguments in fields and runs
 * invokeSuspend at once. When all five are Success, their values are wrapped in a Quintuple inside
 * a new Success. Otherwise a Failure is returned.
 */
package app.filter;

import app.result2.Failure;
import app.result2.LoadResult;
import app.result2.Quintuple;
import app.result2.ResultStates;
import app.result2.Success;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;

public final class SelectionCombiner extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public LoadResult first;
    public LoadResult second;
    public LoadResult third;
    public LoadResult fourth;
    public LoadResult fifth;

    public SelectionCombiner(Continuation completion) {
        // Arity 6 matches Function6: five results plus the completion continuation.
        super(6, completion);
    }

    @Override
    public Object invoke(Object o1, Object o2, Object o3, Object o4, Object o5, Object completion) {

        // Each cast throws ClassCastException if that argument is not a LoadResult.
        this.first = (LoadResult) o1;
        this.second = (LoadResult) o2;
        this.third = (LoadResult) o3;
        this.fourth = (LoadResult) o4;
        this.fifth = (LoadResult) o5;
        return invokeSuspend(Unit.INSTANCE);
    }

    // Succeeds only when all five results succeed; otherwise reports the first failure found.
    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value holds a failure; the Unit passed from invoke lets it
        // continue normally.
        ResultKt.throwOnFailure(o);
        LoadResult result1 = this.first;
        LoadResult result2 = this.second;
        LoadResult result3 = this.third;
        LoadResult result4 = this.fourth;
        LoadResult result5 = this.fifth;
        if (result1 instanceof Success
                && result2 instanceof Success
                && result3 instanceof Success
                && result4 instanceof Success
                && result5 instanceof Success) {

            Object r1 = ((Success<?>) result1).value;
            Object r2 = ((Success<?>) result2).value;
            Object r3 = ((Success<?>) result3).value;
            Object r4 = ((Success<?>) result4).value;
            Object r5 = ((Success<?>) result5).value;

            Quintuple<Object, Object, Object, Object, Object> combined =
                    new Quintuple<Object, Object, Object, Object, Object>(r1, r2, r3, r4, r5);

            return new Success(combined);
        }

        // Scanned in argument order, so the earliest Failure's error wins; if the second and
        // fourth fail, the second's error is reported.
        Iterable<LoadResult> loadResults =
                (Iterable<LoadResult>) java.util.Arrays.asList(result1, result2, result3, result4, result5);

        for (LoadResult loadResult : loadResults) {
            if (loadResult instanceof Failure) {
                return new Failure<>(((Failure<?>) loadResult).error);
            }
        }

        // Reached only when some result is neither Success nor Failure and none is a Failure; the
        // shared ResultStates.INSTANCE is reported instead of an error.
        return new Failure<>(ResultStates.INSTANCE);
    }
}
