package app.view;

/**
 * The chain an Interceptor2 step is handed: the request and the steps after it.
 */
public interface Chain {}
