// e.d_2: androidx.activity's ActivityResultContracts.StartActivityForResult, under the name the
// decompiled code uses.
package e

typealias d_2 = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
