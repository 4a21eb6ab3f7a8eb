// bottomsheet.BottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog, under the name the decompiled code uses.
package bottomsheet

typealias BottomSheetDialog = com.google.android.material.bottomsheet.BottomSheetDialog
