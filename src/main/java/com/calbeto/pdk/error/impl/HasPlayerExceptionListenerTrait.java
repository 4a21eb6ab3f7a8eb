/*
 * Types HasValueChangeHandlersTrait to PlayerException and adds nothing else to the shared handler
 * behaviour.
 */
package com.calbeto.pdk.error.impl;

import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;

public class HasPlayerExceptionListenerTrait extends HasValueChangeHandlersTrait<PlayerException> implements HasPlayerExceptionListener {
}
