package values;

/** An int that DependencyFactory's case 28 supplies (1). */
public final class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
