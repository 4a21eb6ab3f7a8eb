// app.util4.UnitValue: kotlin.Unit, under the name the decompiled code uses. Its callers read the
// value as UnitValue.INSTANCE, so this class holds it (as app.util4.Unit does).
package app.util4

class UnitValue private constructor() {
    companion object {
        @JvmField val INSTANCE: kotlin.Unit = kotlin.Unit
    }
}
