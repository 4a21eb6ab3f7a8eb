/*
 * Implemented by components that expose their player settings object.
 */
package com.calbeto.adk.player.settings;

public interface HasPlayerSettings {
    PlayerSettings getPlayerSettings();
}
