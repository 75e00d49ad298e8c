/*
 * Robolectric tests drive the gallery screen end to end. Each test writes small photo files into
 * the app's DCIM external files folder with spaced modification times, starts MainActivity through
 * TestSupport and navigates to the gallery. It then checks the laid-out grid and its PhotoAdapter.
 * The pager tests build PhotoPagerActivity from the intent the grid starts, or from a hand-made
 * one, and check that save copies into a Cam1992 folder under public Pictures and that delete
 * removes the file from DCIM. TestSupport.idle flushes queued main-thread work before each check,
 * so results from clicks and dialogs have landed.
 */
package com.peltenia.cam1992

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.peltenia.cam1992.activities.MainActivity
import com.peltenia.cam1992.activities.PhotoPagerActivity
import com.peltenia.cam1992.adapter.PhotoAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    @Before
    fun setUp() = TestSupport.freshState()

    /**
     * A getter rather than a stored value, so it resolves against the application that freshState
     * set up for the current test; the !! fails the test if no external files folder is available.
     */
    private val dir get() = TestSupport.app.getExternalFilesDir(Environment.DIRECTORY_DCIM)!!
    /**
     * Folder that saves copy into; the tests only check that files appear here.
     */
    private val pictures get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Cam1992")
    /**
     * Set by gallery(), so click() and the view lookups on main need gallery() to have run first.
     */
    private lateinit var main: MainActivity

    /** Writes the photos (oldest first), opens the gallery and returns its grid, laid out. */
    private fun gallery(vararg names: String): RecyclerView {
        // The DCIM folder may not exist yet in a fresh application.
        dir.mkdirs()
        // Every file gets the same three bytes and a modification time one day (86,400,000 ms)
        // after the previous name's, so later names are newer: for ("old.jpg", "new.jpg"), new.jpg
        // is newer by exactly a day.
        names.forEachIndexed { i, name -> File(dir, name).apply { writeBytes(byteArrayOf(-1, -40, -1)); setLastModified(1_000_000_000_000L + i * 86_400_000L) } }
        main = TestSupport.startMain()
        TestSupport.navigate(main, R.id.gallery_fragment)
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind its view holders;
        // photo() needs them, since findViewHolderForAdapterPosition returns null for positions
        // that were never bound.
        return main.requireViewById<RecyclerView>(R.id.recycler_view).apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
    }

    /**
     * Compares bare file names taken from the adapter's items, so assertions do not depend on the
     * folder path.
     */
    private fun paths(grid: RecyclerView) = (grid.adapter as PhotoAdapter).items.map { File(it.absolutePath).name }
    /**
     * Idles after the click so that navigation, dialogs and background results have landed before
     * the test checks them.
     */
    private fun click(id: Int) { main.requireViewById<View>(id).performClick(); TestSupport.idle() }
    /**
     * The !! fails fast if the position was not laid out.
     */
    private fun photo(grid: RecyclerView, position: Int) = grid.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<View>(R.id.image_view)

    @Test
    fun listsPhotosNewestFirst() {
        // notes.txt is left out of the grid, and new.jpg comes first because its time is one day
        // later.
        val grid = gallery("old.jpg", "new.jpg", "notes.txt")
        assertEquals(listOf("new.jpg", "old.jpg"), paths(grid))
        assertEquals(View.GONE, main.requireViewById<View>(R.id.text_empty).visibility)
    }

    @Test
    fun showsEmptyTextWithoutPhotos() {
        val grid = gallery()
        assertEquals(0, grid.adapter!!.itemCount)
        assertEquals(View.VISIBLE, main.requireViewById<View>(R.id.text_empty).visibility)
        // From an empty gallery, back returns to the camera screen.
        main.onBackPressedDispatcher.onBackPressed()
        TestSupport.idle()
        assertEquals(R.id.camera_fragment, TestSupport.nav(main).currentDestination!!.id)
    }

    @Test
    fun tapOpensPagerWhereSaveAndDeleteWork() {
        val grid = gallery("old.jpg", "new.jpg")
        // Position 1 is old.jpg, because the grid lists newest first.
        photo(grid, 1).performClick()
        val request = shadowOf(main).nextStartedActivityForResult.intent
        // The pager receives the whole path list in grid order plus the tapped index, so it can
        // open on the tapped photo and page to the others.
        assertEquals(listOf(File(dir, "new.jpg").path, File(dir, "old.jpg").path), request.getStringArrayListExtra("list"))
        assertEquals(1, request.getIntExtra("position", -1))

        val pager = Robolectric.buildActivity(PhotoPagerActivity::class.java, request).setup().get()
        // The pager's date label ends with the photo's modification day in dd/MM/yy for the
        // default locale.
        val day = SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(File(dir, "old.jpg").lastModified())
        assertTrue(pager.requireViewById<TextView>(R.id.date).text.endsWith(day))
        // With storage granted up front, save copies at once without asking.
        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        pager.requireViewById<View>(R.id.save_button).performClick()
        TestSupport.idle()
        assertTrue(File(pictures, "old.jpg").exists())
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())

        // Delete asks for confirmation first, and the file goes only after the positive button.
        pager.requireViewById<View>(R.id.delete_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        assertFalse(File(dir, "old.jpg").exists())
        // The pager reports RESULT_OK. Handing that result back to MainActivity makes the grid
        // reload and drop the deleted photo.
        val result = shadowOf(pager)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(main).receiveResult(request, result.resultCode, result.resultIntent)
        TestSupport.idle()
        assertEquals(listOf("new.jpg"), paths(grid))
    }

    @Test
    fun pagerSavesOnceStorageIsAllowedOnTheSettingsPage() {
        // This pager is opened directly with a one-photo list, without going through the gallery.
        dir.mkdirs()
        val photo = File(dir, "a.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1)) }
        val request = Intent(TestSupport.app, PhotoPagerActivity::class.java).putStringArrayListExtra("list", arrayListOf(photo.path))
        val pager = Robolectric.buildActivity(PhotoPagerActivity::class.java, request).setup().get()
        pager.requireViewById<View>(R.id.save_button).performClick()
        val asked = shadowOf(pager).lastRequestedPermission
        // This first answer carries an empty result.
        pager.onRequestPermissionsResult(asked.requestCode, emptyArray(), IntArray(0)) // interrupted: nothing happens
        // Both storage permissions denied leads to a dialog whose positive button opens the app
        // settings for a result.
        pager.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        val settings = shadowOf(pager).nextStartedActivityForResult.intent
        // Nothing is copied while storage is still denied.
        assertFalse(File(pictures, "a.jpg").exists())

        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Coming back from settings, even with RESULT_CANCELED, rechecks the permissions and
        // finishes the pending save.
        shadowOf(pager).receiveResult(settings, Activity.RESULT_CANCELED, null)
        TestSupport.idle()
        assertTrue(File(pictures, "a.jpg").exists())
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pagerOpensWithoutPhotosAndToastsAFailedSave() {
        // The pager is built from an intent with no extras.
        Robolectric.buildActivity(PhotoPagerActivity::class.java).setup() // no list: no page to show
        dir.mkdirs()
        val photo = File(dir, "a.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1)) }
        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val request = Intent(TestSupport.app, PhotoPagerActivity::class.java).putStringArrayListExtra("list", arrayListOf(photo.path))
        // The save is only queued here; the copy runs when the looper idles.
        Robolectric.buildActivity(PhotoPagerActivity::class.java, request).setup().get().requireViewById<View>(R.id.save_button).performClick()
        pictures.delete() // the folder is gone, and a file stands in its place, before the copy runs
        pictures.writeText("not a folder")
        TestSupport.idle()
        assertEquals(TestSupport.app.getString(R.string.saved_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun selectAllThenDeleteEmptiesFolder() {
        val grid = gallery("a.jpg", "b.jpg")
        // A file with the same name in the app's external Pictures files folder is removed
        // together with the DCIM photo.
        val original = File(TestSupport.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "a.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        // A long press enters selection mode, with that photo selected.
        photo(grid, 0).performLongClick()
        click(R.id.select_all)
        click(R.id.delete)
        // Deleting everything empties DCIM and the adapter, and brings back the empty text.
        assertEquals(0, dir.listFiles()!!.size)
        assertFalse(original.exists())
        assertEquals(0, grid.adapter!!.itemCount)
        assertEquals(View.VISIBLE, main.requireViewById<View>(R.id.text_empty).visibility)
    }

    @Test
    fun saveCopiesSelectionToPictures() {
        gallery("a.jpg", "b.jpg")
        // The select button enters selection mode without a long press.
        click(R.id.select)
        click(R.id.select_all)
        click(R.id.save)
        // Save moves forward in delayed main-looper steps. Moving the clock on one second lets it
        // finish, after which the counter reads 2/2 and the developing overlay is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(File(pictures, "a.jpg").exists() && File(pictures, "b.jpg").exists())
        assertEquals("2/2", main.requireViewById<TextView>(R.id.counter).text.toString())
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, main.requireViewById<View>(R.id.layout_developing).visibility)
    }

    @Test
    fun shareStartsChooserWithSelection() {
        val grid = gallery("a.jpg", "b.jpg")
        // Position 1 is the older a.jpg, so only it is selected and shared.
        photo(grid, 1).performLongClick()
        click(R.id.share)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, and the photo URIs travel in its EXTRA_STREAM list.
        val uris = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(listOf("a.jpg"), uris.map { it.lastPathSegment })
    }
}
