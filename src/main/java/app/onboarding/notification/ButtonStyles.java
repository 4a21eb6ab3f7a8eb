package app.onboarding.notification;

public abstract class ButtonStyles {

    /**
     * Each entry pairs an OnboardingItemLambda with a distinct fixed key; changing a key makes it
     * a different entry.
     */
    public static final i1.c_2 primaryStyle = new i1.c_2(OnboardingItemLambda.FIRST, -57958730, false);
    public static final i1.c_2 secondaryStyle = new i1.c_2(OnboardingItemLambda.SECOND, 734628255, false);
    public static final i1.c_2 tertiaryStyle = new i1.c_2(OnboardingItemLambda.THIRD, -1753907363, false);
}
