/*
 * Three constants, Tabs, Divider and Indicator, with no fields or behaviour.
 */
package ui;

public enum TabComponent {
    Tabs,
    Divider,
    Indicator
}
