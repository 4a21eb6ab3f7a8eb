package app.anim;

/**
 * The transition an {@link AnimatableState} belongs to (Compose animation's Transition); the state
 * keeps it as its owner and reads nothing of it.
 */
public final class UpdateMuteContinuation {
}
