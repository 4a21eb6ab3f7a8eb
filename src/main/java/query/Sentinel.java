/*
 * Abstract class with no members, usable only through its subclasses.
 */
package query;

public abstract class Sentinel {
}
