/*
 * Holds one ComposableLambda wrapping BenefitsItem.instance, created once when the class loads.
 */
package app.ui.widgets;

import composable.ComposableLambda;

public abstract class ThemeConstants {
    public static final ComposableLambda defaultTransition = new ComposableLambda(BenefitsItem.instance, 1716026159, false);
}
