package com.pl.library.cms.base.model

/** All your entities which contain check/update updatedAt and createdIndex fields */
interface IndexedModel {

    /**
     * Implementations such as News default this to 0 and default updatedAt to the current time in
     * milliseconds.
     */
    var createdIndex: Long
    var updatedAt: Long

}
