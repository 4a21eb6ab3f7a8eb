package values;

/** A boolean that DependencyFactory's cases 26 and 27 supply (true and false). */
public final class BoolValue {
    public final boolean value;

    public BoolValue(boolean value) {
        this.value = value;
    }
}
