package com.calbeto.module.exception;

/**
 * An unchecked failure of a service, with the HTTP status that it answers with.
 */
public class RuntimeServiceException extends RuntimeException {
	private final int status;

	public RuntimeServiceException(String message, Throwable cause, int status) {
		super(message, cause);
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}
