/*
 * Holds the gallery screen's state as LiveData and runs caller-supplied suspend blocks on the view
 * model's scope, publishing each block's result to the matching field. Every launcher sets loading
 * to true before it starts and back to false in finally. A block that throws only prints its stack
 * trace, so the earlier value of that field stays. The saving chain counts finished saves in
 * developingCount and hands photos from pendingPhotos out through developedPhoto, one by one,
 * until the queue is empty; then it sets saved.
 */
package com.peltenia.cam1992.develop

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.peltenia.cam1992.model.PhotoItem
import com.peltenia.cam1992.util.tag as className
import com.peltenia.cam1992.util.isNotNull
import com.peltenia.cam1992.util.originalDir
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.LinkedList
import java.util.Queue

class GalleryViewModel : BaseViewModel() {

    var position = 0
    val photos = MutableLiveData<List<PhotoItem>>()
    val paths = ArrayList<String>()
    /**
     * Starts at -1 rather than null; nothing in this class changes it.
     */
    val progress = MutableLiveData<Int>().apply {
        value = -1
    }
    val deletedPhotos = MutableLiveData<List<PhotoItem>>()
    val loading = MutableLiveData<Boolean>()
    val ready = MutableLiveData<Boolean>()
    val selectedPhotos = MutableLiveData<List<PhotoItem>>()
    /**
     * Starts at 0, which the !! in saving relies on; the private setter only stops the reference
     * from being replaced outside, not its value.
     */
    var developingCount = MutableLiveData<Int>().apply {
        value = 0
    }
        private set
    val developedPhoto = MutableLiveData<PhotoItem?>()
    val saved = MutableLiveData<Boolean>()

    /**
     * FIFO queue; saving polls one photo after each finished save, and poll returns null once it
     * is empty.
     */
    var pendingPhotos: Queue<PhotoItem> = LinkedList()

    // Deletes each photo and its copy in the originals folder; returns the photos whose file was removed.
    fun deleteFiles(context: Context, list: List<PhotoItem>): List<PhotoItem> {
        val result = ArrayList<PhotoItem>()
        list.forEach {
            val file1 = File(it.absolutePath)
            if (file1.exists()) {
                // Only photos whose main file is deleted here go into the result; a missing file
                // is skipped silently.
                if (file1.delete()) {
                    result.add(it)
                    Log.d(className, "file deleted :${file1.path}")
                } else {
                    Log.d(className, "file not deleted :${file1.path}")
                }
            }
            val dir = context.originalDir
            // For example, /x/IMG_1.jpg maps to IMG_1.jpg inside originalDir, removed even when
            // the main file was already gone.
            val file2 = File(dir.absolutePath + "/" + file1.name)
            if (file2.exists()) {
                if (file2.delete()) {
                    Log.d(className, "original file deleted :${file2.path}")
                } else {
                    Log.d(className, "original file not deleted :${file2.path}")
                }
            }
        }
        return result
    }

    fun getPhotosSelected(block: suspend () -> List<PhotoItem>) {
        loading.value = true
        scope.launch {
            try {
                selectedPhotos.value = block()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                loading.value = false
            }
        }
    }

    fun launchDeleteFiles(block: suspend () -> List<PhotoItem>) {
        loading.value = true
        scope.launch {
            try {
                deletedPhotos.value = block()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                loading.value = false
            }
        }
    }

    fun launchLoadFiles(block: suspend () -> List<PhotoItem>) {
        loading.value = true
        scope.launch {
            try {
                // Cleared before the block runs, so if it throws, paths is empty while photos
                // still holds the old list.
                paths.clear()
                val list = block()
                for (photo in list) {
                    paths.add(photo.absolutePath)
                }
                photos.value = list
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                loading.value = false
            }
        }
    }

    // Runs one save, then passes on the next queued photo or, when the queue is empty, reports saving as done.
    fun saving(block: suspend () -> Unit) {
        scope.launch {
            try {
                block()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Counted in finally, so failed saves also advance the count and the queue.
                val count = developingCount.value!! + 1
                developingCount.value = count
                Log.d(className, "developingCount: $count")
                val next = pendingPhotos.poll()
                if (isNotNull(next)) {
                    developedPhoto.value = next
                } else {
                    // Waits 500 ms before reporting saved.
                    delay(500)
                    saved.value = true
                }
            }
        }
    }
}
