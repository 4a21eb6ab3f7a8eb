/*
 * One-argument coroutine body that removes the video data source stored under the view model's
 * current session key from VideoRepository. It never suspends.
 */
package app.state2;

import kotlin.jvm.functions.Function1;

import app.video.datasource.VideoRepository;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import coroutineinternal.SuspendLambda;

import runtime.ResultKt;
import kotlin.Unit;

public final class SessionCleanupLambda extends SuspendLambda implements Function1<Object, Object> {
	public final StoriesViewModel owner;
	
	public SessionCleanupLambda(StoriesViewModel viewModel, Continuation continuation) {
		super(1, continuation);
		owner = viewModel;
	}
	
	@Override
	public final Continuation create(Continuation completion) {
		// Each run gets its own instance bound to the same owner; only the completion changes.
		return new SessionCleanupLambda(owner, completion);
	}
	
	@Override
	public final Object invoke(Object continuation) {
		// Runs the body at once on a new instance and returns Unit. No result from the body is
		// passed back.
		SessionCleanupLambda lambda = new SessionCleanupLambda(owner, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		lambda.invokeSuspend(unit);
		return unit;
	}
	
	@Override
	public final Object invokeSuspend(Object outcome) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.j(outcome);
		
		StoriesViewModel viewModel = owner;
		// The key is read when the body runs, not when the lambda is built, so a key that changed
		// in between is the one removed. The static call needs no repository instance.
		VideoRepository.removeDataSource(viewModel.getSessionKey());
		return Unit.INSTANCE;
	}
}
