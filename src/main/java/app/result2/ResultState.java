package app.result2;

/**
 * Base type for error states carried by Failure.
 */
public abstract class ResultState {}
