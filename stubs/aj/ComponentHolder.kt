// aj.ComponentHolder: di.ComponentHolder (the stories kit's Dagger graph holder), under the name
// the decompiled code uses.
package aj

typealias ComponentHolder = di.ComponentHolder
