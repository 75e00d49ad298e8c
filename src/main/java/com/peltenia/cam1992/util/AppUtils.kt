/*
 * Collects Context extensions and top-level helpers for notifications, toasts, browser and store
 * intents, option lists for settings menus, storage directories, copying or moving files into
 * shared Pictures, EXIF rotation, and version and network queries. The storage helpers share one
 * destination rule: a file goes into folderExternalPublic under a plain name. copyFileAndToast,
 * createDestFile and saveToPhotos each build that path the same way, and copyFileAndToast and
 * saveToPhotos hand the files they write to scanFile so the media scanner indexes them. Most
 * functions keep no state and recompute their values on each call or property access.
 */
@file:JvmName("AppUtils")

package com.peltenia.cam1992.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.Point
import android.graphics.PorterDuff
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface

import com.peltenia.cam1992.R
import com.peltenia.cam1992.config.AppPrefs
import com.peltenia.cam1992.config.ImageStamper.INSTANCE as ImageStamper
import com.peltenia.cam1992.model.BlendModeItem
import com.peltenia.cam1992.model.SettingMenuItem

import java.io.File
import java.util.Calendar
import com.peltenia.cam1992.util.tag as className

/**
 * Posts a notification whose title and message come from the intent's "title" and "message" string
 * extras. Tapping it launches that same intent, with NEW_TASK and CLEAR_TOP set. The id is
 * Calendar's millisecond field, so it lies in 0..999, and a later call that lands on the same
 * value replaces the earlier notification instead of adding one.
 */
fun Context.showNotification(intent: Intent) {
    val id: Int = Calendar.getInstance().get(Calendar.MILLISECOND)
    val channelId = getString(R.string.default_notification_channel_id)
    val title = intent.getStringExtra("title")
    val message = intent.getStringExtra("message")
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

    // The PendingIntent uses request code 0 with FLAG_UPDATE_CURRENT, so every notification shares
    // one PendingIntent. Each new call replaces the extras that earlier notifications will open
    // with.
    val builder = NotificationCompat.Builder(this, channelId)
        .setContentTitle(title)
        .setContentText(message)
        .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        .setSmallIcon(R.drawable.ic_launcher_round)
        .setColor(getColorCompat(R.color.colorAccent))
        .setVibrate(longArrayOf(1000, 1000))
        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setChannelId(channelId)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setAutoCancel(true)
        .setContentIntent(PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // From API 26 a notification on a channel that does not exist is dropped.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Creating a channel that already exists is allowed, and later calls do not change the
        // importance set the first time. The channel's visible name is the app_name string.
        notificationManager.createNotificationChannel(NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH))
    }
    val notification = builder.build()

    notificationManager.notify(id, notification)
}

/**
 * Shows a [Toast] from a resource id.
 */
fun Context?.showToast(resId: Int, duration: Int = Toast.LENGTH_SHORT): Int? {
    // A null receiver shows nothing and returns null. Otherwise the result is the Int that Log.d
    // returns, because it is the last expression of the branch.
    return if (this != null) {
        val toast = Toast.makeText(this, resId, duration)
        // From API 30 (R) text toasts ignore setGravity, so it is only applied below that level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        }
        toast.show()
        Log.d(className, getString(resId))
    } else null
}

/**
 * Builds a new list on each access. Each value is a BlendMode ordinal, except AUTO: its -1 matches
 * no ordinal, so it stays distinct from every real mode. OFF uses CLEAR. The getter needs API 29
 * (Q) because BlendMode does not exist below it.
 */
val blendModeItems: List<BlendModeItem>
    @RequiresApi(Build.VERSION_CODES.Q)
    get() = arrayOf(
        BlendModeItem("OFF", BlendMode.CLEAR.ordinal, R.drawable.ic_not_applicable),
        BlendModeItem("AUTO", -1, R.drawable.ic_rgb),
        BlendModeItem("OVERLAY", BlendMode.OVERLAY.ordinal, R.drawable.blendmode_overlay),
        BlendModeItem("COLOR DODGE", BlendMode.COLOR_DODGE.ordinal, R.drawable.blendmode_color_dodge),
        BlendModeItem("PLUS", BlendMode.PLUS.ordinal, R.drawable.blendmode_plus),
        BlendModeItem("COLOR BURN", BlendMode.COLOR_BURN.ordinal, R.drawable.blendmode_color_burn),
        BlendModeItem("LUMINOSITY", BlendMode.LUMINOSITY.ordinal, R.drawable.blendmode_luminosity),
        BlendModeItem("SCREEN", BlendMode.SCREEN.ordinal, R.drawable.blendmode_screen),
        BlendModeItem("DARKEN", BlendMode.DARKEN.ordinal, R.drawable.blendmode_darken),
        BlendModeItem("LIGHTEN", BlendMode.LIGHTEN.ordinal, R.drawable.blendmode_lighten),
        BlendModeItem("HARD LIGHT", BlendMode.HARD_LIGHT.ordinal, R.drawable.blendmode_hard_light),
        BlendModeItem("SOFT LIGHT", BlendMode.SOFT_LIGHT.ordinal, R.drawable.blendmode_soft_light),
        BlendModeItem("DIFFERENCE", BlendMode.DIFFERENCE.ordinal, R.drawable.blendmode_differance),
        BlendModeItem("EXCLUSION", BlendMode.EXCLUSION.ordinal, R.drawable.blendmode_exclusion),
        BlendModeItem("MULTIPLY", BlendMode.MULTIPLY.ordinal, R.drawable.blendmode_multiply),
        BlendModeItem("HUE", BlendMode.HUE.ordinal, R.drawable.blendmode_hue),
        BlendModeItem("SATURATION", BlendMode.SATURATION.ordinal, R.drawable.blendmode_saturation),
        BlendModeItem("COLOR", BlendMode.COLOR.ordinal, R.drawable.blendmode_color)
    ).toList()

/**
 * PorterDuff.Mode counterpart that works below API 29, with the same OFF and AUTO conventions and
 * fewer modes. A value is only meaningful against the enum of the list it came from, because the
 * two enums number their constants independently.
 */
val porterDuffModeItems: List<BlendModeItem>
    get() = arrayOf(
        BlendModeItem("OFF", PorterDuff.Mode.CLEAR.ordinal, R.drawable.ic_not_applicable),
        BlendModeItem("AUTO", -1, R.drawable.ic_rgb),
        BlendModeItem("OVERLAY", PorterDuff.Mode.OVERLAY.ordinal, R.drawable.blendmode_overlay),
        BlendModeItem("SCREEN", PorterDuff.Mode.SCREEN.ordinal, R.drawable.blendmode_screen),
        BlendModeItem("DARKEN", PorterDuff.Mode.DARKEN.ordinal, R.drawable.blendmode_darken),
        BlendModeItem("LIGHTEN", PorterDuff.Mode.LIGHTEN.ordinal, R.drawable.blendmode_lighten),
        BlendModeItem("MULTIPLY", PorterDuff.Mode.MULTIPLY.ordinal, R.drawable.blendmode_multiply)
    ).toList()

/**
 * Tries to open web page in a browser.
 */
fun Context.browse(url: String, newTask: Boolean = false): Boolean {
    // Any exception, such as there being no activity that can handle the URL, becomes false. Pass
    // newTask = true when the receiver is not an Activity, because starting an activity from
    // another context needs FLAG_ACTIVITY_NEW_TASK.
    return try {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(url)
        if (newTask) {
            browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(browserIntent)
        true
    } catch (e: Exception) {
        false
    }

}

fun Context.copyFileAndToast(imagePath: String) {
    val src = File(imagePath)
    // resId starts as file_not_found for a missing source and as saved otherwise. So when the
    // destination already exists, the branch below reports saved without copying anything.
    var resId = if (!src.exists()) R.string.file_not_found else R.string.saved
    if (src.exists()) {
        val publicPicturesFolder = folderExternalPublic
        val dst = File(publicPicturesFolder.absolutePath + "/" + src.name)
        val canCopy = !dst.exists()
        if (canCopy) {
            // Handler() binds to the calling thread's Looper, so the caller must be on a Looper
            // thread. The copy, scan and toast run later on that same thread, after this function
            // has returned.
            Handler().post {
                try {
                    ImageStamper.copyFile(src, dst)
                    scanFile(dst.absolutePath)
                    showToast(R.string.saved)
                } catch (e: Exception) {
                    // This assignment only changes the toast shown here, because the function has
                    // already returned.
                    resId = R.string.saved_failed
                    showToast(resId)
                    e.printStackTrace()
                }
            }
        } else {
            showToast(resId)
        }
    } else showToast(resId)
}

/**
 * Returns the same path that copyFileAndToast and saveToPhotos write to, without creating the file
 * or its folder.
 */
fun Context.createDestFile(source: File): File {
    val publicPicturesFolder = folderExternalPublic
    return File(publicPicturesFolder.absolutePath + "/" + source.name)
}

/** date format options  */
fun dateFormatOptions(): ArrayList<SettingMenuItem> {
    // Each item pairs a display label with a pattern string. The slashes appear only in the label,
    // so "yyMMdd" is the whole stored value.
    return arrayOf(
        SettingMenuItem("YY / MM / DD", "yyMMdd"),
        SettingMenuItem("MM / DD / YY", "MMddyy"),
        SettingMenuItem("DD / MM / YY", "ddMMyy")
    ).toCollection(ArrayList())
}

/**
 * Holds the same entries as dateStampList plus a "from_photo" entry at index 2, so every later
 * entry sits one position further on than in dateStampList. Code that stores positions instead of
 * values must know which list it used.
 */
fun Context.dateStampDevList(): ArrayList<SettingMenuItem> {
    return arrayOf(
        SettingMenuItem(getString(R.string.none), ""),
        SettingMenuItem(getString(R.string.current), "current"),
        SettingMenuItem(getString(R.string.from_photo), "from_photo"),
        SettingMenuItem("90'", "90"),
        SettingMenuItem("91'", "91"),
        SettingMenuItem("92'", "92"),
        SettingMenuItem("93'", "93"),
        SettingMenuItem("94'", "94"),
        SettingMenuItem("95'", "95"),
        SettingMenuItem("96'", "96"),
        SettingMenuItem("97'", "97"),
        SettingMenuItem("98'", "98"),
        SettingMenuItem("99'", "99")
    ).toCollection(ArrayList())
}

fun Context.dateStampList(): ArrayList<SettingMenuItem> {
    return arrayOf(
        SettingMenuItem(getString(R.string.none), ""),
        SettingMenuItem(getString(R.string.current), "current"),
        SettingMenuItem("90'", "90"),
        SettingMenuItem("91'", "91"),
        SettingMenuItem("92'", "92"),
        SettingMenuItem("93'", "93"),
        SettingMenuItem("94'", "94"),
        SettingMenuItem("95'", "95"),
        SettingMenuItem("96'", "96"),
        SettingMenuItem("97'", "97"),
        SettingMenuItem("98'", "98"),
        SettingMenuItem("99'", "99")
    ).toCollection(ArrayList())
}

/**
 * Decodes through BitmapFactory, with the resources' density scaling applied.
 */
fun Context.decodeRes(@DrawableRes resId: Int): Bitmap {
    return BitmapFactory.decodeResource(resources, resId)
}

fun Context.getColorCompat(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}

/**
 * Points to the shared Pictures directory plus the app_folder subfolder. The getter only builds
 * the File and does not create the directory; callers append "/" and a file name.
 */
val Context.folderExternalPublic: File
    get() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_folder))
    }

val Context.galleryDir: File
    get() {
        val appContext = applicationContext

        // getExternalFilesDir returns app-specific storage, which is removed on uninstall. If
        // mkdirs still leaves no directory, the application context's internal filesDir is used
        // instead.
        var f: File = getExternalFilesDir(Environment.DIRECTORY_DCIM)!!
        if (!f.exists()) {
            f.mkdirs()
        }
        if (!f.exists()) {
            f = appContext.filesDir
        }

        return f
    }

val Context.linkGooglePlay: String
    get() {
        return "https://play.google.com/store/apps/details?id=" + packageName
    }

/**
 * Uses the same fallback as galleryDir, but starts from the app-specific Pictures directory.
 */
val Context.originalDir: File
    get() {
        val appContext = applicationContext

        var f: File = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        if (!f.exists()) {
            f.mkdirs()
        }
        if (!f.exists()) {
            f = appContext.filesDir
        }

        return f
    }

/** Get degree  */
fun getExifRotation(path: String): Float {
    try {
        val exif = ExifInterface(File(path).absolutePath)
        val orientation: Int = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                return 90f
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                return 180f
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                return 270f
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return 0f
}

fun Context.screenSize(): Point {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val size = Point()
    // getSize fills the Point with the display's width and height in pixels for its current
    // rotation.
    display.getSize(size)
    return size
}

/**
 * longVersionCode exists only from API 28 (P); on earlier levels the int versionCode is widened to
 * Long. A failed package lookup is printed and gives null.
 */
val Context.versionCode: Long?
    get() {
        var code: Long? = null

        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)

            code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo?.longVersionCode
            } else {
                pInfo?.versionCode?.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return code
    }

/**
 * Gives null when the package lookup throws NameNotFoundException.
 */
val Context.versionName: String?
    get() {
        var versionName: String? = null

        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)

            versionName = pInfo?.versionName

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionName
    }

fun Context.isNetworkAvailable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = cm?.activeNetwork
        val capabilities = cm?.getNetworkCapabilities(network)

        if (capabilities != null) {
            // Only the transport type is checked, not whether the network reaches the internet, so
            // a Wi-Fi connection without internet access still counts as available.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                return true
        }
    } else {
        val activeNetwork = cm?.activeNetworkInfo
        // run is inline, so return true exits isNetworkAvailable itself. Below API 23 only Wi-Fi
        // and mobile types count, so ethernet returns false on this path.
        activeNetwork?.run {
            if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_MOBILE)
                return true
        }
    }
    return false
}

fun Context.rate() {
    val i = Intent(Intent.ACTION_VIEW)
    i.data = Uri.parse(linkGooglePlay)
    // setPackage restricts the intent to that one package. Unlike browse, nothing here catches the
    // exception thrown when no matching activity exists.
    i.setPackage("com.android.vending")
    startActivity(i)
}

/**
 * When the source is missing or dest already exists, nothing is transferred and only dest is
 * returned. AppPrefs.getInstance() must be non-null, or !! throws. isPhotoKeepInApp chooses
 * between copying, which keeps the source, and moving it. dest is scanned only after a transfer.
 */
fun Context.saveToPhotos(source: File, destFileName: String = source.name): File {
    val dest = File(folderExternalPublic.absolutePath + "/" + destFileName)
    Log.d(className, "saveToPhotos " + dest.absolutePath)
    if (source.exists() && !dest.exists()) {
        if (AppPrefs.getInstance()!!.isPhotoKeepInApp) { // copy
            ImageStamper.copyFile(source, dest)
        } else { // move
            ImageStamper.moveFile(this, source, dest)
        }
        scanFile(dest.absolutePath)
    }
    return dest
}

fun scaleBitmap(bitmap: Bitmap, dstWidth: Int, dstHeight: Int, filter: Boolean): Bitmap =
    Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, filter)

fun Context.scanFile(absolutePath: String) {
    // Passing null MIME types lets the scanner infer the type from the file extension. The
    // callback logs the requested path, not its own path argument.
    MediaScannerConnection.scanFile(this, arrayOf(absolutePath), null) { path, _ ->
        Log.d(className, "file saved: $absolutePath")
    }
}

fun Context.shareApp() {
    val i = Intent()
    i.action = Intent.ACTION_SEND
    i.putExtra(Intent.EXTRA_TEXT, linkGooglePlay)
    i.type = "text/plain"
    // The chooser shows a picker on every call, titled with the share string.
    startActivity(Intent.createChooser(i, this.resources.getText(R.string.share)))
}
