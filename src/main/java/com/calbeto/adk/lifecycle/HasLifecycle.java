/*
 * Marks an object that exposes its Lifecycle for pause, resume and destroy callbacks.
 */
package com.calbeto.adk.lifecycle;

public interface HasLifecycle {
    Lifecycle getLifecycle();
}
