package app.view;

/**
 * What one step of an Interceptor2 chain returns for its request.
 */
public interface InterceptResult {}
