/*
 * Robolectric tests of the develop flow: pick photos from the device's albums, set options in a
 * dialog, then check the files written to the app gallery or public Pictures. MediaProvider serves
 * MediaStore image rows from an in-memory SQLite table, so files made by photo() show up as
 * albums; stored photo rows in AppDatabase are cleared before each test. Helpers tap grid items
 * and read or pick from the latest popup menu. begin steps the main looper while advancing the
 * clock, so the timed develop work runs and any started MediaPlayer is noted. Outputs are compared
 * with their sources through differ, which ignores JPEG re-encoding noise.
 */
package com.peltenia.cam1992

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore.Images.Media
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltenia.cam1992.activities.MainActivity
import com.peltenia.cam1992.config.AppPrefs
import com.peltenia.cam1992.database.AppDatabase
import com.peltenia.cam1992.database.PhotoEntity
import com.suke.widget.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DevelopTest {
    /** MediaStore's images for the "media" authority, which Robolectric does not serve. */
    class MediaProvider : ContentProvider() {
        /**
         * The table is created on first use and lives only in memory. The volume column holds the
         * URI's first path segment, "external" for EXTERNAL_CONTENT_URI.
         */
        private val db by lazy { SQLiteDatabase.create(null).apply { execSQL("CREATE TABLE images(_id INTEGER PRIMARY KEY, volume, _data, bucket_id, bucket_display_name, mime_type, date_added, datetaken)") } }
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?) =
            ContentUris.withAppendedId(uri, db.insert("images", null, ContentValues(values).apply { put("volume", uri.pathSegments[0]) }))
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            db.query("images", projection, "volume=? AND ($selection)", arrayOf(uri.pathSegments[0]) + args.orEmpty(), null, null, sort)
        override fun getType(uri: Uri): String? = null
        /**
         * Update and delete change nothing and report zero rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }

    private val app get() = TestSupport.app
    /**
     * A getter, so it always asks AppDatabase for the current instance.
     */
    private val dao get() = AppDatabase.getDatabase(app).dao()
    /**
     * The DCIM directory of app storage, the folder the gallery reads.
     */
    private val gallery get() = app.getExternalFilesDir(Environment.DIRECTORY_DCIM)!!
    private val pictures get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Cam1992")
    /**
     * Every MediaPlayer created during a test, collected by the create listener.
     */
    private val players = ArrayList<MediaPlayer>()
    private var played = false
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        TestSupport.freshState()
        // Removes photo rows left by an earlier test, so each test starts with no stored photos.
        dao.getAll().forEach(dao::delete)
        // Registers MediaProvider under the "media" authority that MediaStore URIs use.
        Robolectric.buildContentProvider(MediaProvider::class.java).create("media")
        // Every media file reports a 100 ms duration and no preparation delay, so sounds can start
        // at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    }

    /** Writes a JPEG of one colour into the folder named after its album. */
    private fun jpeg(album: String, name: String, shade: Int) = File(app.getExternalFilesDir(album), name).apply {
        // The red channel is 60 + shade * 40, e.g. shade 2 gives rgb(140, 120, 180), so photos of
        // different shades differ.
        val bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(60 + shade * 40, 120, 180)) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** A JPEG the device's MediaStore lists; a higher [taken] is newer. */
    private fun photo(album: String, name: String, taken: Int) = jpeg(album, name, taken).also {
        app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            // DATE_TAKEN comes from taken, so the tests control which photo is newest.
            put(Media.DATA, it.path); put(Media.BUCKET_DISPLAY_NAME, album); put(Media.MIME_TYPE, "image/jpeg"); put(Media.DATE_TAKEN, taken)
        })
    }

    /**
     * Starts the app and goes straight to the develop screen, skipping the camera buttons.
     */
    private fun open() { main = TestSupport.startMain(); TestSupport.navigate(main, R.id.develop_fragment) }
    private fun text(id: Int) = main.findViewById<TextView>(id)!!.text.toString()
    private fun click(view: View) { view.performClick(); TestSupport.idle() }

    /** Taps the view [id] in the item at [position] of the list [list]. */
    private fun tap(list: Int, position: Int, id: Int) {
        // Measured and laid out at 1080 by 1920, so view holders exist before they are looked up.
        val grid = main.findViewById<RecyclerView>(list)!!.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        click(grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)!!)
    }

    /** The titles of the pop-up menu shown last; chooses [pick] when given. */
    private fun popup(pick: String? = null): List<String> {
        val list = shadowOf(app).latestPopupWindow.contentView as ListView
        val titles = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        // Clicks the item at the index of pick; a title not in the menu gives index -1.
        if (pick != null) { list.performItemClick(null, titles.indexOf(pick), 0); TestSupport.idle() }
        return titles
    }

    /** Fills the first slots with the first photos of the grid and opens the develop settings. */
    private fun choose(count: Int): android.app.Dialog {
        // Taps the first count photos of the grid in order, each filling the next slot.
        repeat(count) { tap(R.id.rv_photo, it, R.id.image_view) }
        click(main.findViewById<View>(R.id.done)!!)
        // Pressing done opens the develop settings dialog, the latest dialog shown.
        return ShadowDialog.getLatestDialog()
    }

    /** Begins developing; the clock moves on between tasks as on a device, so names differ. */
    private fun begin(dialog: android.app.Dialog) {
        dialog.findViewById<View>(R.id.begin_developing)!!.performClick()
        // 50 steps of 1 ms, each running one main looper task, so delayed work runs and timestamps
        // differ.
        repeat(50) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(1))
            shadowOf(Looper.getMainLooper()).runOneTask()
            // Once any player reaches STARTED, played stays true for the rest of the test.
            played = played || players.any { shadowOf(it).state == ShadowMediaPlayer.State.STARTED }
        }
        TestSupport.idle()
    }

    /**
     * Only .jpg files, sorted by name so they line up with their sources in order.
     */
    private fun developed(dir: File) = dir.listFiles().orEmpty().filter { it.extension == "jpg" }.sortedBy { it.name }

    /** Whether two JPEGs of one size differ by more than re-encoding does. */
    private fun differ(a: File, b: File): Boolean {
        val (x, y) = listOf(a, b).map { BitmapFactory.decodeFile(it.path) }
        assertEquals(x.width to x.height, y.width to y.height)
        // Per pixel, the red, green and blue differences are summed; any pixel over 24 counts.
        // Example: differences 10, 10 and 5 sum to 25, so the files differ.
        return (0 until x.width).any { i -> (0 until x.height).any { j ->
            listOf(16, 8, 0).sumOf { Math.abs((x.getPixel(i, j) shr it and 255) - (y.getPixel(i, j) shr it and 255)) } > 24 } }
    }

    @Test
    fun firstVisitListsMediaStoreAlbumsAndStoresPhotos() {
        // Dates taken 2, 1 and 0 make a.jpg the newest and c.jpg the oldest.
        photo("Trip", "a.jpg", 2); photo("Home", "b.jpg", 1); photo("Trip", "c.jpg", 0)
        open()
        // On the first visit the folder picker starts on all photos, with the MediaStore count.
        assertEquals("All photos (3)", text(R.id.folder_name))
        assertEquals(3, dao.getAll().size)
        // The first visit copies MediaStore rows into the database and sets the sync flag.
        assertTrue(AppPrefs.getInstance()!!.isSyncStorage)

        click(main.findViewById<View>(R.id.select_folders_layout)!!)
        // Picking "Trip (2)" limits the grid to that album.
        assertEquals(listOf("All photos (3)", "Trip (2)", "Home (1)"), popup("Trip (2)"))
        assertEquals("Trip (2)", text(R.id.folder_name))
        assertEquals(2, main.findViewById<RecyclerView>(R.id.rv_photo)!!.adapter!!.itemCount)
    }

    @Test
    fun laterVisitReadsDatabaseAndDropsRowsOfDeletedFiles() {
        // Row 7 points at a real file; row 8 points at a file that was never written.
        dao.insert(PhotoEntity(7, jpeg("Old", "kept.jpg", 0).path, "Old"))
        dao.insert(PhotoEntity(8, File(app.filesDir, "gone.jpg").path, "Old"))
        // With the sync flag already set, the screen reads the database instead of MediaStore.
        AppPrefs.getInstance()!!.isSyncStorage = true
        open()
        assertEquals("All photos (1)", text(R.id.folder_name))
        // Only the row whose file exists is left.
        assertEquals(listOf(7L), dao.getAll().map { it.id })
    }

    @Test
    fun developsChosenPhotosWithDateStampAndBlendModeIntoGallery() {
        val sources = listOf(photo("Trip", "a.jpg", 2), photo("Trip", "b.jpg", 1), photo("Trip", "c.jpg", 0))
        open()
        // Done stays disabled while no slot is filled.
        assertFalse(main.findViewById<View>(R.id.done)!!.isEnabled)
        tap(R.id.rv_photo, 2, R.id.image_view)
        // Deleting the only filled slot brings done back to disabled.
        tap(R.id.rv_album, 0, R.id.delete)
        assertFalse(main.findViewById<View>(R.id.done)!!.isEnabled)
        val dialog = choose(2)
        // The counter shows filled slots out of 36.
        assertEquals("2/36", text(R.id.counter))
        click(dialog.findViewById<View>(R.id.layout_date_stamp)!!); popup("95'")
        click(dialog.findViewById<View>(R.id.layout_blend_mode)!!); popup("SCREEN")
        // Random light effects are off, so the output depends only on the stamp and the blend
        // mode.
        dialog.findViewById<SwitchButton>(R.id.switch_random_light_effects)!!.isChecked = false
        begin(dialog)

        val out = developed(gallery)
        assertEquals(2, out.size)
        // Outputs sorted by name are compared with a.jpg and b.jpg in that order, the two photos
        // chosen.
        out.forEachIndexed { i, file -> assertTrue(differ(sources[i], file)) }
        // The menu shows "95'" while the stored choice is "95".
        assertEquals("95", AppPrefs.getInstance()!!.dateStampDeveloping)
        // After developing, the app ends on the gallery with both new photos in its grid.
        assertEquals(R.id.gallery_fragment, TestSupport.nav(main).currentDestination!!.id)
        assertEquals(2, main.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter!!.itemCount)
        // A sound played at some point during developing.
        assertTrue(played)
    }

    @Test
    fun autoSaveWithoutKeepingMovesDevelopedPhotoToPictures() {
        photo("Trip", "a.jpg", 0)
        open()
        val dialog = choose(1)
        dialog.findViewById<SwitchButton>(R.id.switch_auto_save)!!.isChecked = true
        // With keeping in the app off, auto save leaves the developed photo only in Pictures.
        dialog.findViewById<SwitchButton>(R.id.switch_also_keep_in_the_app)!!.isChecked = false
        begin(dialog)
        assertEquals(1, developed(pictures).size)
        assertEquals(0, developed(gallery).size)
    }

    @Test
    fun noDateStampAndBlendModeOffLeaveThePhotoAsItWas() {
        val source = photo("Trip", "a.jpg", 0)
        open()
        val dialog = choose(1)
        // "None" and "OFF" turn off both effects, so only re-encoding noise separates output from
        // source.
        click(dialog.findViewById<View>(R.id.layout_date_stamp)!!); popup("None")
        click(dialog.findViewById<View>(R.id.layout_blend_mode)!!); popup("OFF")
        dialog.findViewById<SwitchButton>(R.id.switch_random_light_effects)!!.isChecked = false
        begin(dialog)
        assertFalse(differ(source, developed(gallery).single()))
    }

    @Test
    fun closingSettingsStoresAndDevelopsNothing() {
        photo("Trip", "a.jpg", 0)
        open()
        val dialog = choose(1)
        click(dialog.findViewById<View>(R.id.layout_date_stamp)!!); popup("95'")
        dialog.findViewById<SwitchButton>(R.id.switch_auto_save)!!.isChecked = true
        // Closing the dialog discards its choices.
        click(dialog.findViewById<View>(R.id.close)!!)
        assertFalse(dialog.isShowing)
        // The develop settings keep their defaults, and no file is written.
        assertEquals("current", AppPrefs.getInstance()!!.dateStampDeveloping)
        assertFalse(AppPrefs.getInstance()!!.isAutoSaveDeveloping)
        assertEquals(0, developed(gallery).size)
        assertEquals(R.id.develop_fragment, TestSupport.nav(main).currentDestination!!.id)
    }
}
