/*
 * Event base restricted to handlers implementing EventHandler; it adds no behavior.
 */
package com.calbeto.event;

public abstract class PLEvent<H extends EventHandler> extends Event<H> {

}
