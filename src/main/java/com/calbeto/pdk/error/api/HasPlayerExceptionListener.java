package com.calbeto.pdk.error.api;

import com.calbeto.event.HasValueChangeHandlers;

/**
 * Where the player's parts fire their {@link PlayerException}s and where the customer's error
 * listeners are added.
 */
public interface HasPlayerExceptionListener extends HasValueChangeHandlers<PlayerException> {
}
