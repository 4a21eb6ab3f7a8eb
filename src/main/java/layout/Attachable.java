/*
 * Contract for anything that can report whether it is currently attached.
 */
package layout;

public interface Attachable {
    boolean isAttached();
}
