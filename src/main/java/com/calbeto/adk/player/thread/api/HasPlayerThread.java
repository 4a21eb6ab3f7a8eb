/*
 * Implemented by components that expose a PlayerThread for callers.
 */
package com.calbeto.adk.player.thread.api;

public interface HasPlayerThread {
    PlayerThread getPlayerThread();
}
