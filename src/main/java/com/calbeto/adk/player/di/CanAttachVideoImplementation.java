/*
 * Single-action contract for placing a video implementation's view into the player layout.
 */
package com.calbeto.adk.player.di;

public interface CanAttachVideoImplementation {
    void attach();
}
