// i.a_2: androidx.activity.result.contract.ActivityResultContract, under the name the decompiled code uses.
package i

typealias a_2<I, O> = androidx.activity.result.contract.ActivityResultContract<I, O>
