/*
 * Empty marker type that DelegatingViewModelFactory.create looks up and casts to
 * ActivityComponentImpl.
 */
package app.viewmodel;

interface AssistedFactoryEntryPoint {
}
