// inject.Provider: javax.inject.Provider, under the name the decompiled code uses.
package inject

typealias Provider<T> = javax.inject.Provider<T>
