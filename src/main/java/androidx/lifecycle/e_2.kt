package androidx.lifecycle

/**
 * This interface contains lifecycle callback methods for [LifecycleOwner] components, similar
 * to those provided in [Lifecycle.Event].
 */
public interface e_2 : LifecycleObserver {
  // Called on ON_CREATE.
  public fun f(owner: LifecycleOwner) {}
  /**
   * Called on ON_START.
   */
  public fun onStart(owner: LifecycleOwner) {}
  // Called on ON_RESUME.
  public fun b(owner: LifecycleOwner) {}
  // Called on ON_PAUSE.
  public fun k(owner: LifecycleOwner) {}
  /**
   * Called on ON_STOP.
   */
  public fun onStop(owner: LifecycleOwner) {}
  /**
   * Called on ON_DESTROY.
   */
  public fun onDestroy(owner: LifecycleOwner) {}
}
