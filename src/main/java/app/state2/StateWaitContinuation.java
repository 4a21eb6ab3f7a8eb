/*
 * Resume point for StoriesViewModel.awaitState: it records the resumed result, sets the top bit of
 * label, and calls awaitState again with the owner and itself.
 */
package app.state2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateWaitContinuation extends ContinuationImpl {
	public StoriesViewModel cachedOwner;
	public Object result;
	public int label;
	public final StoriesViewModel owner;
	
	public StateWaitContinuation(StoriesViewModel viewModel, ContinuationImpl continuation) {
		super(continuation);
		owner = viewModel;
	}
	
	@Override
	public final Object invokeSuspend(Object outcome) {
		this.result = outcome;
		this.label |= Integer.MIN_VALUE;
		/**
		 * see {@link StoriesViewModel#awaitState}
		 */
		return StoriesViewModel.awaitState(owner, this);
	}
}
