/*
 * Called for every input with the current state, before any transition.
 */
package com.calbeto.state.dsl;

public interface OnInput<S extends Enum<S>, D> {

	public void when(S currentState, D data);
	
}
