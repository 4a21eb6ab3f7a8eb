package copypaste

/** The code input's name for the listener that SsoCopyPasteInputEditText tells of a cut, copy or paste. */
typealias CopyPasteListener = v7.CopyPasteListener
