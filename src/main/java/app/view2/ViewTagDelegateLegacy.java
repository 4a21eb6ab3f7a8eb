/*
 * Adds nothing of its own; all its state and behaviour come from ViewTagDelegate.
 */
package app.view2;

public final class ViewTagDelegateLegacy extends ViewTagDelegate {

}
