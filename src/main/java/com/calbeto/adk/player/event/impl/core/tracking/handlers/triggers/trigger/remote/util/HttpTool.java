/*
 * Single-method HTTP GET abstraction that returns the body as a string, and may signal an
 * unexpected status through BadResponseException.
 */
package com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote.util;

import com.calbeto.adk.player.event.impl.core.tracking.handlers.triggers.trigger.remote.exception.BadResponseException;

import java.io.IOException;
import java.net.URL;

public interface HttpTool {
  String get(URL url) throws IOException, BadResponseException;
}
