/*
 * An EditText that lets the standard cut, copy and paste menu actions run first and then reports
 * each of them, along with the system clipboard, to an optional CopyPasteListener; other menu
 * items are handled only by the base class.
 */
package com.pl.library.sso.components.edittext

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import v7.CopyPasteListener

class SsoCopyPasteInputEditText
  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null) : TextInputEditText(context, attrs) {
    private var copyPasteListener: CopyPasteListener? = null

    fun setCopyPasteListener(listener: CopyPasteListener?) {
      copyPasteListener = listener
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
      // The base class runs first, so the listener sees the clipboard after the cut or copy, and
      // for cut, text no longer contains the removed selection. The base result is returned
      // unchanged, so the listener cannot affect whether the item counts as consumed.
      val consumed = super.onTextContextMenuItem(id)
      val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

      when (id) {
        android.R.id.cut -> {
          copyPasteListener?.onCut(clipboard, this.text)
        }
        android.R.id.copy -> {
          copyPasteListener?.onCopy(clipboard, this.text)
        }
        android.R.id.paste -> {
          // Like cut and copy, paste notifies the listener only when one is set.
          copyPasteListener?.onPaste(clipboard)
        }
      }
      return consumed
    }
  }
