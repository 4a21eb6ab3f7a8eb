/*
 * Two drawer states; CompositionContext.isOpen tests for Open.
 */
package ui;

public enum DrawerValue {
    Closed,
    Open
}
