package v7

import android.content.ClipboardManager
import android.text.Editable

/** Told by SsoCopyPasteInputEditText when its text is cut, copied or pasted. */
interface CopyPasteListener {
    fun onCut(clipboard: ClipboardManager, text: Editable?) {}
    fun onCopy(clipboard: ClipboardManager, text: Editable?) {}
    fun onPaste(clipboard: ClipboardManager) {}
}
