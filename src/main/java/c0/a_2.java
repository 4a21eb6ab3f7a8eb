/*
 * Immutable pair of a Float value and a Compose AnimationState.
 */
package c0;

public final class a_2 {

    public final Float a;
    public final androidx.compose.animation.core.AnimationState b;

    public a_2(Float a, androidx.compose.animation.core.AnimationState b) {
        this.a = a;
        this.b = b;
    }
}
