/*
 * Enum-driven finite state machine built fluently: init sets the start state,
 * define(state).when(input).change(target) builds transition tables, and allow/call register
 * guards, entry handlers and per-input observers. input(...) notifies observers, looks up the
 * target for the current state, asks each guard, and only when all agree switches state and runs
 * entry handlers. The data argument is passed untouched to every handler.
 */
package com.calbeto.state.dsl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StateMachine<S extends Enum<S>, I extends Enum<I>, D> {

	private S currentState;

	private Map<S, DefineState<S, I, D>> definedStates = new HashMap<S, DefineState<S, I, D>>();

	

	private List<Function<S, D>> stateEntryHandlers = new ArrayList<Function<S, D>>();

	private List<OnInput<S, D>> inputHandlers = new ArrayList<OnInput<S, D>>();
	
	private List<StateExit<S, D>> allowHandlers = new ArrayList<StateExit<S, D>>();

	private DefineState<S, I, D> parent = null;

	public StateMachine() {

	}

	public StateMachine<S, I, D> allow(StateExit<S, D> exitHandler) {

		this.allowHandlers.add(exitHandler);

		return this;

	}

	public StateMachine<S, I, D> call(Function<S, D> transition) {

		this.stateEntryHandlers.add(transition);

		return this;
	}

	/**
	 * Define behaviour in the assumption that current state == targetState
	 * 
	 * @param targetState
	 * @return
	 */
	public DefineState<S, I, D> define(S targetState) {

		DefineState<S, I, D> define = new DefineState<S, I, D>(this);

		// Calling define again for the same state replaces its earlier table.
		definedStates.put(targetState, define);

		return define;
	}

	// Initialise the machine setting the initial state.
	public StateMachine<S, I, D> init(S initialState) {

		this.currentState = initialState;

		return this;

	}

	public boolean input(I input, D data) {

		for (OnInput<S, D> onInput : this.inputHandlers) {

			onInput.when(this.currentState, data);
		}

		// Observers above run even when this returns false for an unset or undefined state.
		if (this.currentState == null || definedStates.get(this.currentState) == null)
			return false;

		S targetState = definedStates.get(this.currentState).input(input, data);

		if (targetState == null)
			return false;

		boolean allow = true;

		// Stops at the first guard returning false, so later guards are not asked; with no guards
		// the move is allowed.
		for (StateExit<S, D> exit : allowHandlers) {
			allow = exit.when(this.currentState, targetState, data);
			if (!allow) {
				break;
			}
		}

		if (allow) {

			S from = this.currentState;
			
			this.currentState = targetState;

			for (Function<S, D> handler : this.stateEntryHandlers) {

				handler.when(from, currentState, data);
			}
		}

		return allow;

	}

	/**
	 * This should be run regardless of current state.
	 * 
	 * @param onInput
	 * @return
	 */
	public StateMachine<S, I, D> call(OnInput<S, D> onInput) {

		this.inputHandlers.add(onInput);

		return this;
	}
	
	public StateMachine<S, I, D> end() {
		
		return this;
	}
}
