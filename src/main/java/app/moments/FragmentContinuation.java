/*
 * Holds the suspended state of MomentsFragment.bind, with the fragment, PlayableItem and two
 * MomentsBinding fields left for bind to save and read. invokeSuspend stores the resumed value and
 * calls the static bind again with the fragment, a null second argument and this object.
 */
package app.moments;

import app.blaze.binding.MomentsBinding;

import content.show.PlayableItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FragmentContinuation extends ContinuationImpl {
    public MomentsFragment L$1;
    public PlayableItem L$2;
    public MomentsBinding L$3;
    public MomentsBinding L$4;
    public Object result;
    public int label;
    public final MomentsFragment this$0;

    public FragmentContinuation(MomentsFragment momentsFragment, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = momentsFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return MomentsFragment.bind(this.this$0, null, this);
    }
}
