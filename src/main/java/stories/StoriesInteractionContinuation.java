/*
 * Keeps StoriesRepositoryImpl.applyInteractionStatuses resumable across suspensions. Besides label
 * and result, it saves an Iterator and an InteractionStatus between steps.
 */
package stories;

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl;
import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus;

import java.util.Iterator;

public final class StoriesInteractionContinuation extends d20.c_2 {
    public Iterator L$0;
    public InteractionStatus L$1;
    public int label;
    public final StoriesRepositoryImpl repository;
    public Object result;

    public StoriesInteractionContinuation(StoriesRepositoryImpl storiesRepositoryImpl, d20.c_2 continuation) {
        super(continuation);
        this.repository = storiesRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Re-enters applyInteractionStatuses with this object as its continuation.
        return this.repository.applyInteractionStatuses(null, this);
    }
}
