/*
 * Two-argument coroutine body that ignores its first argument and passes the videos cached for the
 * view model's current session key to updateState. It never suspends.
 */
package app.state2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import coroutineinternal.SuspendLambda;

import functions.ComposableInvoker2;

import app.video.datasource.VideoRepository;

import runtime.ResultKt;
import kotlin.Unit;

public final class StateUpdateLambda extends SuspendLambda implements ComposableInvoker2 {
	public final StoriesViewModel owner;
	
	public StateUpdateLambda(StoriesViewModel viewModel, Continuation continuation) {
		super(2, continuation);
		owner = viewModel;
	}
	
	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		// The incoming argument is dropped, because the body only needs the owner.
		return new StateUpdateLambda(owner, continuation);
	}
	
	@Override
	public final Object invoke(Object obj, Object continuation) {
		// Runs the body at once on a fresh instance and returns Unit, since the body has no
		// suspension point.
		StateUpdateLambda stateUpdateLambda = new StateUpdateLambda(owner, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		stateUpdateLambda.invokeSuspend(unit);
		return unit;
	}
	
	@Override
	public final Object invokeSuspend(Object outcome) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.j(outcome);
		
		StoriesViewModel viewModel = owner;
		VideoRepository repository = viewModel.repository;
		String sessionKey = viewModel.getSessionKey();
		// Calling getClass throws NullPointerException when the view model's repository is null,
		// even though getCachedVideos is then called statically.
		repository.getClass();
		// The key is read at run time, so the cache lookup uses whichever session is current when
		// the body runs.
		viewModel.updateState(VideoRepository.getCachedVideos(sessionKey));
		return Unit.INSTANCE;
	}
}
