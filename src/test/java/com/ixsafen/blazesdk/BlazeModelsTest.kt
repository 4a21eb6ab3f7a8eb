package com.ixsafen.blazesdk

import android.os.Parcel
import com.google.gson.GsonBuilder
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.style.widgets.MelneNexItemImageContainerBorderStateStyle
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue
import com.ixsafen.blazesdk.utils.parsing.EnumWithValueSerializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlazeModelsTest {

    @Test
    fun borderStyleAndItsSizesSurviveAParcel() {
        val style = MelneNexItemImageContainerBorderStateStyle(true, 0xFF00FF00.toInt(), BlazeDp(3), BlazeDp(7))
        val parcel = Parcel.obtain()
        style.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        assertEquals(style, MelneNexItemImageContainerBorderStateStyle.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun enumsWithValueAreWrittenByTheirValueAndReadBackByTheirName() {
        val gson = GsonBuilder().registerTypeHierarchyAdapter(EnumWithValue::class.java, EnumWithValueSerializer()).create()
        assertEquals("\"Unmute\"", gson.toJson(AudioState.UNMUTE))

        val parcel = Parcel.obtain()
        AudioState.UNMUTE.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(AudioState.UNMUTE, AudioState.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
