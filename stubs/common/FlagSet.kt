// common.FlagSet: media3's FlagSet (its constructor is private there), under the name the
// decompiled code uses: the set flags of a built flag set.
package common

import android.util.SparseBooleanArray

class FlagSet(private val flags: SparseBooleanArray)
