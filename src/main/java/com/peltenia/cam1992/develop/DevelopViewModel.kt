/*
 * Builds photo albums from the device's image store or from saved photo records, publishes them
 * through LiveData, and runs a one-at-a-time develop queue. `launchSyncFiles` or
 * `launchDatabaseFiles` runs a suspend block on `scope`, fills `albums` and toggles `loading`.
 * `selectAlbum` then reads `albums` to publish `photos` and `title`, so `albums` must already be
 * set. `scanAlbums` and `syncPhotosToDatabase` both query the image store, add unseen images
 * through the DAO and set the sync flag in `AppPrefs`. `developPhotos` counts each finished
 * develop step and emits the next queued photo, or `developDone` once the queue is empty.
 */
package com.peltenia.cam1992.develop

import android.content.Context
import android.database.MergeCursor
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.peltenia.cam1992.config.AppPrefs
import com.peltenia.cam1992.database.AlbumSynchronizer
import com.peltenia.cam1992.database.AppDatabase
import com.peltenia.cam1992.database.PhotoDao
import com.peltenia.cam1992.database.PhotoEntity
import com.peltenia.cam1992.model.PhotoAlbum
import com.peltenia.cam1992.model.PhotoItem
import com.peltenia.cam1992.util.isNotNull
import com.peltenia.cam1992.util.tag as className
import kotlinx.coroutines.launch
import java.io.File
import java.util.LinkedList
import java.util.Queue
import java.util.Vector

class DevelopViewModel: BaseViewModel() {
	var randomLightEffects: Boolean? = null
	var autoSave: Boolean? = null
	var keepInApp: Boolean? = null

	var photoCount = 0
	var pageSize: Int = 36
	val loading = MutableLiveData<Boolean>()
	var albumName: String = ""
	/**
	 * Set only by `selectAlbum`, where 0 means every album merged into one list.
	 */
	var albumId: Int = 0
		private set
	val albums = MutableLiveData<Vector<PhotoAlbum>>()
	var title = MutableLiveData<String>()
		private set
	val photos = MutableLiveData<List<PhotoItem>>()

	var dateStamp: String? = null
	var blendMode: String? = null

	/**
	 * Starts at 0 so the `?.plus(1)` in `developPhotos` gives a count rather than staying null.
	 */
	var developingCount = MutableLiveData<Int?>().apply { value = 0 }
		private set
	val developDone = MutableLiveData<Boolean>()
	val developedPhoto = MutableLiveData<PhotoItem?>()
	/**
	 * The caller fills this FIFO queue, and `developPhotos` removes one photo per finished block.
	 */
	var developQueue: Queue<PhotoItem> = LinkedList()
	var database: AppDatabase? = null

	fun launchSyncFiles(block: suspend () -> Vector<PhotoAlbum>) {
		Log.d(className, "launchSyncFiles")
		// `loading` is set before launch and cleared in `finally`, so it clears even when `block`
		// throws; `albums` then keeps its old value.
		loading.value = true
		scope.launch {
			try {
				albums.value = block()
			} catch (e: Exception) {
				e.printStackTrace()
			} finally {
				loading.value = false
			}
		}
	}

	fun launchSyncUnit(block: suspend () -> Unit) {
		Log.d(className, "launchSyncUnit")
		scope.launch {
			// Unlike the other launchers, this has no catch, so an exception from `block` goes to
			// `scope`.
			block()
		}
	}

	fun selectAlbum(id: Int) {
		albumId = id
		// `Handler()` binds to the calling thread's looper, so this must be called on a looper
		// thread. The lookup runs on a later pass, and `albums.value!!` throws if no albums were
		// ever loaded.
		Handler().post {
			if (id != 0) {
				var album: PhotoAlbum? = null
				for (a in albums.value!!) {
					if (a.id.toInt() == id) {
						album = a
						break
					}
				}
				if (isNotNull(album)) {
					// `photos` is posted for a later main-loop pass, but `title` is set at once
					// when the posted block runs.
					photos.postValue(album!!.photos)
					title.value = album.name + " (" + album.photos.size + ")"
				}
			} else {
				val list: MutableList<PhotoItem> = ArrayList()
				for (a in albums.value!!) {
					list.addAll(a.photos)
				}
				photos.postValue(list)
				title.value = albumName + " (" + list.size + ")"
				// `photoCount` is updated only in the all-albums case.
				photoCount = list.size
			}
		}
	}


	/**
	 * Queries external and internal JPEG/PNG images, newest `DATE_TAKEN` first, and groups them by
	 * bucket name. Each album's id comes from the first image seen in its bucket. Example: rows
	 * (5, Camera), (4, Camera), (3, Shots) give Camera with id 5 and Shots with id 3, and image 4
	 * is appended to Camera's photos.
	 */
	fun scanAlbums(context: Context, photoDao: PhotoDao): Vector<PhotoAlbum> {
		Log.d(className, "syncPhotos")
		val albums = Vector<PhotoAlbum>()
		val albumNames = Vector<String?>()
		val IMAGE_PROJECTION = arrayOf(
						MediaStore.Images.Media._ID,
						MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.DATE_ADDED,
						MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME
		)
		val IMAGE_SELECTION = "mime_type=? or mime_type=? or mime_type=?"
		val args = arrayOf("image/jpeg", "image/png", "image/jpg")
		val externalCursor = context.contentResolver.query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, IMAGE_SELECTION, args, MediaStore.Images.Media.DATE_TAKEN + " DESC")
		val internalCursor = context.contentResolver.query(
						MediaStore.Images.Media.INTERNAL_CONTENT_URI, IMAGE_PROJECTION, IMAGE_SELECTION, args, MediaStore.Images.Media.DATE_TAKEN + " DESC")
		val cursor = MergeCursor(arrayOf(externalCursor, internalCursor))
		if (cursor.count > 0) {
			if (cursor.moveToFirst()) {
				val nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
				val pathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
				val idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
				do {
					val bucketName = cursor.getString(nameIndex)
					val imagePath = cursor.getString(pathIndex)
					val imageId = cursor.getString(idIndex)
					// Inside do-while, `continue` jumps to the `moveToNext` condition, so skipping
					// a row still advances the cursor.
					if (TextUtils.isEmpty(bucketName) || TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(imageId)) {
						continue
					}
					val f = File(imagePath)
					// Images whose file is gone from disk are neither stored nor listed.
					if (f.exists()) {
						val photoEntity = PhotoEntity(imageId.toLong(), imagePath, bucketName)
						// The insert happens only when `exists` is false, so repeated scans do not
						// duplicate records.
						if (!photoDao.exists(imageId.toLong())) {
							photoDao.insert(photoEntity)
						}
						val photo = PhotoItem(imageId.toLong(), imagePath!!, bucketName, false)
						// `albumNames` mirrors the album names in order, so `contains` decides
						// between appending a photo and starting a new album.
						if (albumNames.contains(bucketName)) {
							for (it in albums) {
								if (it.name ==
												bucketName) {
									it.photos.add(photo)
									break
								}
							}
							continue
						}
						albums.add(PhotoAlbum(imageId.toInt(), bucketName, imagePath!!, photo))
						albumNames.add(bucketName)
					}
				} while (cursor.moveToNext())
			}
		}
		cursor.close()
		// The flag is set even when no rows matched.
		AppPrefs.getInstance()!!.isSyncStorage = true
		return albums
	}

	/**
	 * Same scan as `scanAlbums`, but the album vector is built and then dropped; only the DAO
	 * inserts and the sync flag remain.
	 */
	fun syncPhotosToDatabase(context: Context, photoDao: PhotoDao) {
		Log.d(className, "syncPhotos")
		val albums = Vector<PhotoAlbum>()
		val albumNames = Vector<String?>()
		val IMAGE_PROJECTION = arrayOf(
						MediaStore.Images.Media._ID,
						MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.DATE_ADDED,
						MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME
		)
		val IMAGE_SELECTION = "mime_type=? or mime_type=? or mime_type=?"
		val args = arrayOf("image/jpeg", "image/png", "image/jpg")
		val externalCursor = context.contentResolver.query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, IMAGE_SELECTION, args, MediaStore.Images.Media.DATE_TAKEN + " DESC")
		val internalCursor = context.contentResolver.query(
						MediaStore.Images.Media.INTERNAL_CONTENT_URI, IMAGE_PROJECTION, IMAGE_SELECTION, args, MediaStore.Images.Media.DATE_TAKEN + " DESC")
		val cursor = MergeCursor(arrayOf(externalCursor, internalCursor))
		if (cursor.count > 0) {
			if (cursor.moveToFirst()) {
				val nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
				val pathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
				val idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID)
				do {
					val bucketName = cursor.getString(nameIndex)
					val imagePath = cursor.getString(pathIndex)
					val imageId = cursor.getString(idIndex)
					if (TextUtils.isEmpty(bucketName) || TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(imageId)) {
						continue
					}
					val f = File(imagePath)
					if (f.exists()) {
						val photoEntity = PhotoEntity(imageId.toLong(), imagePath, bucketName)
						if (!photoDao.exists(imageId.toLong())) {
							Log.d(className, "insert new photo to db: $photoEntity")
							photoDao.insert(photoEntity)
						}
						val photo = PhotoItem(imageId.toLong(), imagePath!!, bucketName, false)
						if (albumNames.contains(bucketName)) {
							for (it in albums) {
								if (it.name ==
												bucketName) {
									it.photos.add(photo)
									break
								}
							}
							continue
						}
						albums.add(PhotoAlbum(imageId.toInt(), bucketName, imagePath!!, photo))
						albumNames.add(bucketName)
					}
				} while (cursor.moveToNext())
			}
		}
		cursor.close()
		AppPrefs.getInstance()!!.isSyncStorage = true
	}

	/**
	 * The `finally` block counts the step whether `block` succeeded or threw. It then emits the
	 * next queued photo through `developedPhoto`; if the queue is empty, it sets `developDone`.
	 */
	fun developPhotos(block: suspend () -> Unit) {
		scope.launch {
			try {
				block()
			} catch (e: Exception) {
				e.printStackTrace()
			} finally {
				developingCount.value = developingCount.value?.plus(1)
				Log.d(className, "developingCount: ${developingCount.value}")
				val photo = developQueue.poll()
				if (isNotNull(photo)) {
					developedPhoto.value = photo
				} else {
					developDone.value = true
				}
			}
		}
	}

	/**
	 * Turns stored entities into albums via `AlbumSynchronizer`. `database` must be set first; if
	 * it is null, `!!` throws inside the `try`, the exception is printed, `loading` clears and
	 * `albums` is unchanged.
	 */
	fun launchDatabaseFiles(block: suspend () -> MutableList<PhotoEntity>) {
		Log.d(className, "launchDatabaseFiles")
		loading.value = true
		scope.launch {
			try {
				val synchronizer = AlbumSynchronizer()
				val photoEntities = block()
				albums.value = synchronizer.syncAlbums(photoEntities, database!!.dao())
			} catch (e: Exception) {
				e.printStackTrace()
			} finally {
				loading.value = false
			}
		}
	}

}
