/*
 * Exposes the DefaultTypes singleton as a constant to every implementing type.
 */
package layout;

public interface LayoutDefaults {
    public static final DefaultTypes DEFAULTS = DefaultTypes.INSTANCE;
}
