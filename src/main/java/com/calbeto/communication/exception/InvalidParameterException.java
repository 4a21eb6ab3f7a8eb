package com.calbeto.communication.exception;

/**
 * A parameter that a call does not take, such as a null event type or handler.
 */
public class InvalidParameterException extends Exception {
    public InvalidParameterException(String message) {
        super(message);
    }
}
