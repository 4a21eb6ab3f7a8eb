// u30.d1_2: a library class under a minified name that no served package could be matched to; a
// stand-in holding the one member the code reads, its list of items e.
package u30

class d1_2(@JvmField val e: List<Any?>)
