package app.registration;

/**
 * The step of the sign-up journey an onboarding event reports (onboarding.events).
 */
public enum RegistrationType {
    RegistrationCompleted
}
