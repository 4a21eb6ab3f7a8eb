package app.moments2;

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation. DataSourceContinuation — Continuation for MomentsRepository.getMoments; tracks label, receiver, sourceId, contentId, dataSourceType and interactive in invokeSuspend.
public final class DataSourceContinuation extends ContinuationImpl {
    /**
     * Arguments and receiver are saved here to survive suspension; the resumed call reads them
     * back, which is why invokeSuspend passes nulls and false.
     */
    public String sourceId;
    public String contentId;
    public BlazeDataSourceType dataSourceType;
    public boolean interactive;
    public MomentsRepository receiver;
    public int label;
    public Object result;
    public final MomentsRepository owner;

    // DataSourceContinuation(owner, completion) — Constructor; captures outer fragment instance for suspend flow.
    public DataSourceContinuation(MomentsRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume while the state number stays in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getMoments(null, null, null, false, false, this);
    }
}
