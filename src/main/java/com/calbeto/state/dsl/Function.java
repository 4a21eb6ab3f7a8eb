/*
 * Callback run after each accepted transition, given old and new state.
 */
package com.calbeto.state.dsl;

public interface Function<S extends Enum<S>, D> {

	public void when(S from, S to, D data); 

}
