/*
 * Adapts the held q_2 to java.util.function.Function: apply ignores its argument, casts the e
 * field to Function0 and returns what it yields.
 */
package app.rx;

import b50.q_2;

import java.util.function.Function;

import kotlin.jvm.functions.Function0;

public final class SupplierAdapter implements Function {
    public final q_2 supplier;

    public SupplierAdapter(q_2 supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object apply(Object obj) {
        return ((Function0) this.supplier.e).invoke();
    }
}
