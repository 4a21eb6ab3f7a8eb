/*
 * Veto check for a pending transition; returning false blocks it.
 */
package com.calbeto.state.dsl;

public interface StateExit<S extends Enum<S>, D> {

	public boolean when(S from, S to, D data);

}
