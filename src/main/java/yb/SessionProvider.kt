package yb

/** Hands out the signed-in user's session for the app's [T] modules (the more menu holds one). */
interface SessionProvider<T>
