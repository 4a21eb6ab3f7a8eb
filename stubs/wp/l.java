// wp.l: Kotlin's kotlin.comparisons functions (compareValues as e), under the name the decompiled
// code uses.
package wp;

public final class l {
    private l() {
    }

    public static int e(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
