package app.parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * What a player broadcast reports (its "player_broadcast_event_type" extra); parcelled by name,
 * read back by [ParcelEnumCreator].
 */
enum class ParcelEnum : Parcelable {
    ON_TRIGGER_CTA,
    ON_TRIGGER_BODY_TEXT_LINK,
    ON_DISMISS,
    ON_APPEAR,
    ON_DATA_LOAD_START,
    ON_TRIGGER_DATA_LOAD_COMPLETED,
    ON_PLAYER_EVENT,
    ON_CUSTOM_BUTTON_TRIGGERED;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelEnum> = ParcelEnumCreator()
    }
}
