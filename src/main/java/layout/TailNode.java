/*
 * Measurer subclass that mirrors attach and detach into a public flag and prints as "<tail>".
 */
package layout;

import modifier.Measurer;

public final class TailNode extends Measurer {
    public boolean attached;

    @Override
    public final void onAttach() {
        this.attached = true;
    }

    @Override
    public final void onDetach() {
        this.attached = false;
    }

    public final String toString() {
        return "<tail>";
    }
}
