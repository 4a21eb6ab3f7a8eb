/*
 * An empty final subclass of ez.g_2 with no members of its own.
 */
package app.network2;

public final class HttpCallWrapper extends ez.g_2 {}
