/*
 * Flow wrapper that collects the upstream flow through a KeyFilterCollector bound to the
 * downstream collector and the view model. Every upstream value goes through that collector before
 * anything reaches the downstream one.
 */
package app.state2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class StateFilteringFlow implements Flow {
	public final Flow upstream;
	public final StoriesViewModel owner;
	
	public StateFilteringFlow(Flow effectFlowCollector, StoriesViewModel viewModel) {
		upstream = effectFlowCollector;
		owner = viewModel;
	}

	@Override
	public final Object collect(FlowCollector collector, Continuation continuation) {
		// A new KeyFilterCollector is made for each collect call, so separate collections never
		// share one.
		KeyFilterCollector keyFilterCollector = new KeyFilterCollector(collector, owner);
        Object collect = upstream.collect(keyFilterCollector, continuation);
        // A suspended upstream collect is passed back as the suspension marker so the caller can
        // resume later; any other result becomes Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) return collect;
		return Unit.INSTANCE;
	}
}
