package app.viewmodel;

/**
 * Adds nothing to AssistedFactoryEntryPoint, so any implementer also qualifies as that entry
 * point.
 */
public interface ViewModelEntryPoint extends AssistedFactoryEntryPoint {
}
