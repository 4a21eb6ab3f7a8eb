// runtime.Unit: kotlin.Unit, under the name the decompiled code uses. Its callers read the value as
// Unit.INSTANCE and Unit.a, so this class holds it (Java cannot see a typealias).
package runtime

class Unit private constructor() {
    companion object {
        @JvmField val INSTANCE: kotlin.Unit = kotlin.Unit
        @JvmField val a: kotlin.Unit = kotlin.Unit
    }
}
