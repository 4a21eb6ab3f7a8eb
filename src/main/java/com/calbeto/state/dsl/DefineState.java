/*
 * Transition table for one state, keyed by input; filled by when(...).change(...), with end()
 * returning to the machine.
 */
package com.calbeto.state.dsl;

import java.util.HashMap;
import java.util.Map;

public class DefineState<S extends Enum<S>, I extends Enum<I>, D> {

	private Map<I, Input<S, I, D>> whens = new HashMap<I, Input<S, I, D>>();

	private StateMachine<S, I, D> stateMachine;

	public DefineState(StateMachine<S, I, D> stateMachine) {
		this.stateMachine = stateMachine;
	}

	public StateMachine<S, I, D> end() {
		return this.stateMachine;
	}

	protected S input(I input, D data) {
		
		Input<S, I, D> ret = whens.get(input);
		
		// An input with no when entry, or a when never given change, yields null, meaning no
		// transition.
		return ret != null ? ret.getChangedState() : null;

	}

	public Input<S, I, D> when(I input) {
		Input<S,I,D> input2 = new Input<S, I, D>(this, input);
		whens.put(input, input2);
		return input2;
	}

	
}
