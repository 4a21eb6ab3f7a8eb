// a40.k0_2: Kotlin's NoWhenBranchMatchedException under R8's merged name, as the decompiled code
// throws it (`new k0_2(0)` where a `when` over an enum meets a value it does not name).
package a40

class k0_2(@Suppress("UNUSED_PARAMETER") variant: Int) : NoWhenBranchMatchedException()
