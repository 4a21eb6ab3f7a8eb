/*
 * Builder step that records the target state for one input, then returns the owning DefineState so
 * chaining continues.
 */
package com.calbeto.state.dsl;

public class Input<S extends Enum<S>, I extends Enum<I>, D> {
	
	private DefineState<S, I, D> define;
	
	private S changedState;
		
	public Input(DefineState<S, I, D> define, I input) {
		this.define = define;
	}
	
	public DefineState<S, I, D> change(S targetState) {
		
		this.changedState = targetState;
		
		return this.define;
		
	}

	protected S getChangedState() {
		return this.changedState;
	}

	
}
