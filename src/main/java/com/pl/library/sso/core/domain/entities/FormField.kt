/*
 * Models one input on a form as one of four variants (drop-down, free text, checkbox or date) that
 * all carry the same shared state and can each be written to and rebuilt from an Android Parcel.
 * Every variant writes the shared fields first, in one fixed order, then its own fields, and its
 * reader takes them back in exactly that order, so any change to one side must be matched on the
 * other. The value, error, warning, visibility and read-only state are mutable so a field can be
 * updated in place, while the rest is fixed at construction.
 */
package com.pl.library.sso.core.domain.entities

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.pl.library.sso.domain.entities.AttributeName
import java.text.SimpleDateFormat

@Suppress("NewApi")
sealed class FormField : Parcelable {

    abstract val attributeName: AttributeName

    abstract val isMandatory: Boolean

    /**
     * Held as a String for every variant. Checkbox compares it with "true" or "false", and Date
     * parses it as a decimal count of milliseconds since the epoch.
     */
    abstract var value: String

    /**
     * Non-null, like the other string fields, because every reader below unwraps readString with
     * !! and would throw NullPointerException on a null.
     */
    abstract var error: String

    abstract var warning: String

    abstract var isVisible: Boolean

    abstract var isReadOnly: Boolean

    data class DropDown(
            override val attributeName: AttributeName,
            override val isMandatory: Boolean,
            override var value: String,
            override var error: String,
            override var warning: String,
            override var isVisible: Boolean,
            override var isReadOnly: Boolean,
            val label: String,
            val hint: String,
            val tooltip: String,
            val options: Map<String, String>
    ) : FormField() {

        /**
         * Reads in the same order that writeToParcel writes. A boolean comes back as readInt() !=
         * 0, so any non-zero int counts as true.
         */
        constructor(parcel: Parcel) : this(
                parcel.readParcelable<AttributeName>(DropDown::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                mutableMapOf<String, String>().apply {
                    // The options arrive as a count followed by that many key and value string
                    // pairs, so a count of 2 consumes four strings. mutableMapOf keeps insertion
                    // order, so the rebuilt map iterates in the order that was written. A repeated
                    // key overwrites its earlier entry.
                    repeat(parcel.readInt()) {
                        put(parcel.readString()!!, parcel.readString()!!)
                    }
                }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Shared fields come first in a fixed order, with booleans encoded as 1 or 0. The
            // Text, Checkbox and Date variants repeat this same prefix.
            parcel.writeParcelable(attributeName, flags)
            parcel.writeInt(if (isMandatory) 1 else 0)
            parcel.writeString(value)
            parcel.writeString(error)
            parcel.writeString(warning)
            parcel.writeInt(if (isVisible) 1 else 0)
            parcel.writeInt(if (isReadOnly) 1 else 0)
            parcel.writeString(label)
            parcel.writeString(hint)
            parcel.writeString(tooltip)
            // The size goes before the entries so the reader knows how many key and value pairs to
            // consume. An empty map writes only a 0.
            parcel.writeInt(options.size)
            options.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }

        /**
         * Returns 0 to signal that the parcel holds no special objects such as file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
         * framework looks up when it rebuilds the object.
         */
        companion object CREATOR : Parcelable.Creator<DropDown> {
            override fun createFromParcel(parcel: Parcel): DropDown {
                return DropDown(parcel)
            }

            override fun newArray(size: Int): Array<DropDown?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Text(
            override val attributeName: AttributeName,
            override val isMandatory: Boolean,
            override var value: String,
            override var error: String,
            override var warning: String,
            override var isVisible: Boolean,
            override var isReadOnly: Boolean,
            val label: String,
            val hint: String,
            val tooltip: String,
            val validation: List<Validation>
    ) : FormField() {

        constructor(parcel: Parcel) : this(
                parcel.readParcelable<AttributeName>(Text::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<Validation>().apply {
                    // Reads the count, then that many Validation objects using Text's class
                    // loader. A count of 0 yields an empty list.
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable<Validation>(Text::class.java.classLoader)!!)
                    }
                }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(attributeName, flags)
            parcel.writeInt(if (isMandatory) 1 else 0)
            parcel.writeString(value)
            parcel.writeString(error)
            parcel.writeString(warning)
            parcel.writeInt(if (isVisible) 1 else 0)
            parcel.writeInt(if (isReadOnly) 1 else 0)
            parcel.writeString(label)
            parcel.writeString(hint)
            parcel.writeString(tooltip)
            parcel.writeInt(validation.size)
            // writeParcelable stores each item's class name along with its data, which
            // readParcelable needs to rebuild it.
            validation.forEach { parcel.writeParcelable(it, flags) }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Text> {
            override fun createFromParcel(parcel: Parcel): Text {
                return Text(parcel)
            }

            override fun newArray(size: Int): Array<Text?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike the other variants, it has no Parcel constructor, so reading happens directly inside
     * CREATOR.createFromParcel.
     */
    data class Checkbox(
            override val attributeName: AttributeName,
            override val isMandatory: Boolean,
            override var value: String,
            override var error: String,
            override var warning: String,
            override var isVisible: Boolean,
            override var isReadOnly: Boolean,
            val label: LinkableMessage
    ) : FormField() {

        /**
         * The comparison is exact and case-sensitive. For a value such as "TRUE" or "", both
         * isTrue and isFalse return false.
         */
        fun isTrue() = value == true.toString()

        fun isFalse() = value == false.toString()

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(attributeName, flags)
            parcel.writeInt(if (isMandatory) 1 else 0)
            parcel.writeString(value)
            parcel.writeString(error)
            parcel.writeString(warning)
            parcel.writeInt(if (isVisible) 1 else 0)
            parcel.writeInt(if (isReadOnly) 1 else 0)
            // The label is written with its own writeToParcel rather than writeParcelable, so no
            // class name is stored. The reader must therefore call LinkableMessage.CREATOR
            // directly, as createFromParcel does.
            label.writeToParcel(parcel, 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Checkbox> {
            override fun createFromParcel(parcel: Parcel): Checkbox {
                return Checkbox(
                        parcel.readParcelable<AttributeName>(Checkbox::class.java.classLoader)!!,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        LinkableMessage.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Checkbox?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Date(
            override val attributeName: AttributeName,
            override val isMandatory: Boolean,
            override var value: String,
            override var error: String,
            override var warning: String,
            override var isVisible: Boolean,
            override var isReadOnly: Boolean,
            val displayFormat: SimpleDateFormat,
            val label: String,
            val hint: String,
            val tooltip: String
    ) : FormField() {

        /**
         * Parses value as a Long of epoch milliseconds, so "86400000" gives a Date one day after
         * the epoch. An empty or non-numeric value throws NumberFormatException, which is turned
         * into null.
         */
        fun asJavaDate(): java.util.Date? {
            return try {
                java.util.Date(value.toLong())
            } catch (exception: NumberFormatException) {
                null
            }
        }

        /**
         * displayFormat travels through Java serialization. The cast throws if the parcel yields
         * null or a different type.
         */
        @SuppressLint("SimpleDateFormat")
        constructor(parcel: Parcel) : this(
                parcel.readParcelable<AttributeName>(Date::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as SimpleDateFormat,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(attributeName, flags)
            parcel.writeInt(if (isMandatory) 1 else 0)
            parcel.writeString(value)
            parcel.writeString(error)
            parcel.writeString(warning)
            parcel.writeInt(if (isVisible) 1 else 0)
            parcel.writeInt(if (isReadOnly) 1 else 0)
            // SimpleDateFormat is Serializable, so it is written with writeSerializable and sits
            // between the read-only flag and the label, matching the read order.
            parcel.writeSerializable(displayFormat)
            parcel.writeString(label)
            parcel.writeString(hint)
            parcel.writeString(tooltip)
        }

        override fun describeContents(): Int = 0

        /**
         * Tells lint not to raise its SimpleDateFormat check on this companion.
         */
        @SuppressLint("SimpleDateFormat")
        companion object CREATOR : Parcelable.Creator<Date> {
            override fun createFromParcel(parcel: Parcel): Date {
                return Date(parcel)
            }

            override fun newArray(size: Int): Array<Date?> {
                return arrayOfNulls(size)
            }
        }
    }
}
