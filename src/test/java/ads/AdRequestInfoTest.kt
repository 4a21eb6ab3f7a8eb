package ads

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdRequestInfoTest {
    private fun roundTrip(info: AdRequestInfo): AdRequestInfo {
        val parcel = Parcel.obtain()
        try {
            info.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return AdRequestInfo.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun anAdRequestSurvivesAParcelWithItsParams() {
        val info = AdRequestInfo("https://ads.test/tag", "ima", mapOf("pos" to "pre", "sz" to "640x480"))
        assertEquals(info, roundTrip(info))
    }

    @Test
    fun missingProviderAndParamsStayNull() {
        val info = AdRequestInfo("https://ads.test/tag")
        assertEquals(info, roundTrip(info))
    }
}
