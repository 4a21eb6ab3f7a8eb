/*
 * Suspension frame for ActivitySyncRepository.syncUserActivity that keeps a ResultBase and a
 * UserActivity across suspension. On resume, invokeSuspend stores the result, sets label's sign
 * bit so the call is seen as a resume, and re-enters syncUserActivity with this frame.
 */
package app.sync;

import app.network.errors.ResultBase;
import com.ixsafen.blazesdk.user_activity.models.responses.UserActivity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncActivityContinuation extends ContinuationImpl {
    public ResultBase activity;
    public UserActivity user;
    public Object result;
    public int label;
    public final ActivitySyncRepository owner;

    public SyncActivityContinuation(ActivitySyncRepository activitySyncRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = activitySyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncUserActivity(this);
    }
}
