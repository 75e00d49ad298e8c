/*
 * Tests of GalleryViewModel's life cycle and its saving flow. The model's results arrive through
 * the main looper, so the tests advance it with TestSupport.idle, or with idleFor where a delay is
 * involved, instead of waiting.
 */
package com.peltenia.cam1992

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.peltenia.cam1992.develop.GalleryViewModel
import com.peltenia.cam1992.model.PhotoItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ViewModelTest {
    @Test
    fun clearingTheModelEndsItsScope() {
        val store = ViewModelStore()
        val model = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory()).get(GalleryViewModel::class.java)
        // The 60 s delay keeps the job running when the store is cleared.
        val running = model.scope.launch { delay(60_000) }
        store.clear()
        assertTrue(running.isCancelled)
        assertFalse(model.scope.isActive)
    }

    @Test
    fun savingCountsAFailedSaveHandsOnTheQueueThenReportsSaved() {
        val model = GalleryViewModel()
        val next = PhotoItem(1L, "/photos/next.jpg", "")
        model.pendingPhotos.add(next)
        model.saving { throw IOException("disk full") }
        TestSupport.idle()
        // After the failed save: the count is 1, the queued photo is handed on as developedPhoto,
        // and saved is not reported.
        assertEquals(listOf(1, next, null), listOf(model.developingCount.value, model.developedPhoto.value, model.saved.value))

        model.saving { }
        TestSupport.idle()
        // Every call counts, failed or not, so the count goes from 1 to 2.
        assertEquals(2, model.developingCount.value)
        assertNull(model.saved.value)
        // saved is set only after a delay, which these 500 ms let pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(true, model.saved.value)
    }
}
