/*
 * A marker interface with no members; CmpViewModel uses it as a class key for am.b_2.E.
 */
package app.settings;

public interface CmpEntryPoint {}
