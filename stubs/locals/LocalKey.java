// Stands for compose-ui's ModifierLocal key (androidx.compose.ui.modifier.ModifierLocal), as the
// tree's copies name it: value is its default factory (a Function0), which gives the local's value
// where no provider supplies one.
package locals;

public class LocalKey {
    public final Object value;

    public LocalKey(Object value) {
        this.value = value;
    }
}
