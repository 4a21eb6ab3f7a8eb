/*
 * Exposes one SingletonImpl, created when the class initializes, through a static final field.
 */
package app.holder;

public final class SingletonHolder {

    public static final SingletonImpl instance = new SingletonImpl();
}
