package com.calbeto.pdk.state.api.event;

/**
 * Fired when the player finishes a change
 */
public class PlayerFinishChange {
}
