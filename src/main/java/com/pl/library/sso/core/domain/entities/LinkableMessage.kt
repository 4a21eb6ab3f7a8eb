/*
 * Moves display text and its list of links through an Android Parcel. writeToParcel writes the
 * text, then the link count, then each link. Creator reads them back in exactly that order, so any
 * change to one side must be matched on the other.
 */
package com.pl.library.sso.core.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class LinkableMessage(
    val displayText: String = "",
    val links: List<Link> = emptyList()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(displayText)
            // The count goes first so the reader knows how many links follow, for example 2 means
            // read two parcelables.
            writeInt(links.size)
            links.forEach { writeParcelable(it, flags) }
        }
    }

    class Creator : Parcelable.Creator<LinkableMessage> {
        override fun createFromParcel(parcel: Parcel): LinkableMessage {
            return parcel.run {
                val displayText = readString()!!
                var count = readInt()

                // Entries are read as written; a null entry stays in the list
                val links = mutableListOf<Link?>()
                while (count != 0) {
                    links.add(readParcelable(LinkableMessage::class.java.classLoader))
                    count--
                }

                // The cast is unchecked because the list's element type allows null.
                @Suppress("UNCHECKED_CAST")
                LinkableMessage(displayText, links as List<Link>)
            }
        }

        override fun newArray(size: Int): Array<LinkableMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkableMessage> = Creator()
    }
}
