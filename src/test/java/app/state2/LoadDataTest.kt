package app.state2

import app.video.datasource.VideoRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class LoadDataTest {
    @Test
    fun aSessionWhoseAssetsExpiredIsDroppedALaterOneKept() = runBlocking {
        VideoRepository.cachedVideos["old"] = mutableListOf()
        VideoRepository.cachedVideos["new"] = mutableListOf()
        VideoRepository.dataFlow.value = hashMapOf("old" to Date(1L), "new" to Date(Long.MAX_VALUE))
        val jobs = listOf("old", "new").map { key -> launch { StoriesViewModel(key).loadData() } }
        withTimeout(5_000) { while ("old" in VideoRepository.cachedVideos) delay(10) }
        delay(50)
        assertEquals(listOf("new"), VideoRepository.cachedVideos.keys.filter { it == "old" || it == "new" })
        assertEquals(setOf("new"), VideoRepository.dataFlow.value.keys)
        jobs.forEach { it.cancel() }
    }
}
