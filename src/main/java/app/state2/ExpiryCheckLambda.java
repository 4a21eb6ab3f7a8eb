/*
 * Coroutine body that gets a map from session key to expiry date. If the view model's current
 * session has a date already in the past, it asks the view model to clear expired data. It never
 * suspends.
 */
package app.state2;

import java.util.Date;
import java.util.HashMap;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import coroutineinternal.SuspendLambda;

import functions.ComposableInvoker2;

import runtime.ResultKt;
import kotlin.Unit;

public final class ExpiryCheckLambda extends SuspendLambda implements ComposableInvoker2 {
	public final StoriesViewModel owner;
	public Object result;
	
	public ExpiryCheckLambda(StoriesViewModel viewModel, Continuation continuation) {
		super(2, continuation);
		owner = viewModel;
	}
	
	@Override
	public final Continuation create(Object value, Continuation continuation) {
		// The argument becomes result on the new instance, because invokeSuspend reads the map
		// from that field.
		ExpiryCheckLambda expiryCheckLambda = new ExpiryCheckLambda(owner, continuation);
		expiryCheckLambda.result = value;
		return expiryCheckLambda;
	}
	
	@Override
	public final Object invoke(Object value, Object continuation) {
		HashMap hashMap = (HashMap) value;
		// Each call builds a fresh instance and runs its body at once, with Unit as the resumed
		// value. Unit is returned because nothing suspends.
		ExpiryCheckLambda expiryCheckLambda = new ExpiryCheckLambda(owner, (Continuation) continuation);
		expiryCheckLambda.result = hashMap;
		Unit unit = Unit.INSTANCE;
		expiryCheckLambda.invokeSuspend(unit);
		return unit;
	}
	
	@Override
	public final Object invokeSuspend(Object outcome) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.j(outcome);
		
		HashMap<String, Date> expiryMap = (HashMap) result;
		StoriesViewModel viewModel = owner;
		// The key is read when the body runs, so the current session is checked. No entry gives
		// null, and nothing is cleared.
		Date date = expiryMap.get(viewModel.getSessionKey());
		// The comparison is strict, so a date equal to the current instant is not cleared. For
		// example, a date one second ago triggers clearExpired.
		if (date != null && date.before(new Date())) {
			viewModel.clearExpired();
		}
		return Unit.INSTANCE;
	}
}
