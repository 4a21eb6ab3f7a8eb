/*
 * Keeps StoriesRepositoryImpl.fetchStories resumable across suspensions: label records the resume
 * point and result the resumed value. The L$0 to L$3 and Z$0 fields hold values of several types
 * between steps.
 */
package stories;

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl;

import java.io.Serializable;

public final class StoriesFetchContinuation extends d20.c_2 {
    public Object L$0;
    public Object L$1;
    public Serializable L$2;
    public String L$3;
    public boolean Z$0;
    public int label;
    public final StoriesRepositoryImpl repository;
    public Object result;

    public StoriesFetchContinuation(StoriesRepositoryImpl storiesRepositoryImpl, b20.e_2 continuation) {
        super(continuation);
        this.repository = storiesRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Re-enters fetchStories with this object as its continuation.
        return this.repository.fetchStories(null, null, null, null, false, false, this);
    }
}
