/*
 * Holds the state of TournamentDataSource.load between suspension points. invokeSuspend stores the
 * resumed result, sets the label's top bit, and calls load again with a null argument so that it
 * continues from these fields.
 */
package app.drarelin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import flow.FlowWrapper;

public final class ResultContinuation extends ContinuationImpl {
    public Object input;
    public Object owner;
    public final TournamentDataSource owner2;
    public int label;
    public Object result;
    public FlowWrapper session;
    public Object tail;

    public ResultContinuation(TournamentDataSource tournamentDataSource, ContinuationImpl continuation) {
        super(continuation);
        this.owner2 = tournamentDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.load(null, this);
    }
}
