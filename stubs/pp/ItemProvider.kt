// javax.inject.Provider (the Dagger-provided factory of a new instance a call) under the minified
// name the Rwc23 more menu injects it by.
package pp

typealias ItemProvider<T> = javax.inject.Provider<T>
