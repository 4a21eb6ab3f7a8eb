// lang.Unit: kotlin.Unit, under the name the decompiled code uses. Its callers read the value as
// Unit.INSTANCE, so this class holds it (Java cannot see a typealias).
package lang

class Unit private constructor() {
    companion object {
        @JvmField val INSTANCE: kotlin.Unit = kotlin.Unit
    }
}
