/*
 * Holds three composable lambdas built once at class load, each wrapping one OnboardingItemLambda
 * case with its own integer key and the flag false.
 */
package app.onboarding.notification;

public abstract class ButtonStyles {

    public static final composable.ComposableLambda primaryStyle = new composable.ComposableLambda(OnboardingItemLambda.FIRST, -57958730, false);
    public static final composable.ComposableLambda secondaryStyle = new composable.ComposableLambda(OnboardingItemLambda.SECOND, 734628255, false);
    public static final composable.ComposableLambda tertiaryStyle = new composable.ComposableLambda(OnboardingItemLambda.THIRD, -1753907363, false);
}
