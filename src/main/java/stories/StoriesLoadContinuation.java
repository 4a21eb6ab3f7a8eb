/*
 * Keeps StoriesRepositoryImpl.loadStories resumable across suspensions: label is the resume point,
 * result the resumed value, and L$0 holds an Iterator between steps.
 */
package stories;

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl;

import java.util.Iterator;

public final class StoriesLoadContinuation extends d20.c_2 {
    public Iterator L$0;
    public int label;
    public final StoriesRepositoryImpl repository;
    public Object result;

    public StoriesLoadContinuation(StoriesRepositoryImpl storiesRepositoryImpl, d20.c_2 continuation) {
        super(continuation);
        this.repository = storiesRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadStories with this object as its continuation.
        return this.repository.loadStories(null, this);
    }
}
