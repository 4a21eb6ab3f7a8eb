package livedata

import androidx.lifecycle.LiveData

/** LiveData helpers of the consent kit. */
object LiveDataUtils {
    /** The live data's value; one that holds none yet is a fault of the caller. */
    @JvmStatic
    fun <T> requireValue(liveData: LiveData<T>): T =
        checkNotNull(liveData.value) { "LiveData has no value" }
}
