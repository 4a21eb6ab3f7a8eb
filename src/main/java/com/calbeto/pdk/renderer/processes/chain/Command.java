/*
 * One chain step: takes an item and returns the item passed onward.
 */
package com.calbeto.pdk.renderer.processes.chain;

public interface Command<E> {
    E execute(E item);
}
