/*
 * Declares operations on a mutable collection of named string values. One name can hold several
 * values, and name matching may ignore case.
 */
package app.http2;

import java.util.List;
import java.util.Set;

public interface MutableStringValues {
    void appendAll(String name, Iterable values);

    void clear();

    boolean contains(String name);

    Set entries();

    List getAll(String name);

    boolean isCaseSensitive();

    boolean isEmpty();

    Set names();

    void set(String name, String value);
}
