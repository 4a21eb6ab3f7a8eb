package com.pl.rwc.archive

/** [ArchiveActivityProvider], under the name the archive's tournament screens import it by. */
typealias ArchiveComponentProvider = ArchiveActivityProvider
