// text.DirectionAlgorithm: androidx.core's TextDirectionHeuristicsCompat.TextDirectionAlgorithm
// (private there), under the name the decompiled code uses.
package text

interface DirectionAlgorithm
