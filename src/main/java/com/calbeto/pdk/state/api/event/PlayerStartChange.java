package com.calbeto.pdk.state.api.event;

/**
 * Fired when the player begins a change
 */
public class PlayerStartChange {
}
