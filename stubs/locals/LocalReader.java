// Stands for compose-ui's ModifierLocalReadScope, as the tree's copies name it: reads a modifier
// local's current value by its key.
package locals;

public interface LocalReader {
    Object read(LocalKey key);
}
