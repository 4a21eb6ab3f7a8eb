package com.calbeto.module.exception;

/**
 * Input that a service refuses as invalid; it answers with status 400.
 */
public class ValidationException extends RuntimeServiceException {
	public ValidationException(String message) {
		super(message, null, 400);
	}
}
