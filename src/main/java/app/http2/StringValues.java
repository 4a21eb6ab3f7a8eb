/*
 * Declares read access to named string values: one value, all values, name iteration and a
 * case-sensitivity flag.
 */
package app.http2;

import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Set;

public interface StringValues {

    void forEach(Function2 body);

    String get(String name);

    List getAll(String name);

    boolean isCaseSensitive();

    boolean isEmpty();

    Set names();
}
