/*
 * Signals a manifest parsing failure, always passing 500 as the third argument to
 * RuntimeServiceException along with the message and optional cause.
 */
package com.calbeto.manifest.hls;

import com.calbeto.module.exception.RuntimeServiceException;

public class M3UParsingException extends RuntimeServiceException {
	public M3UParsingException(String message) {
		super(message, null, 500);
	}

	public M3UParsingException(String message, Throwable cause) {
		super(message, cause, 500);
	}
}
