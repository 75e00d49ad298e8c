/*
 * Sends the system camera app a cache file to write into. On success it decodes the file, applies
 * EXIF rotation and optionally keeps the raw capture. It then adds either a random light overlay
 * or the chosen blend mode, plus an optional date stamp, and writes a JPEG into the gallery
 * folder. Capture starts from the button or, while the fragment is resumed, from a volume-key
 * broadcast. Location lookup is asynchronous, so auto-save and the shutter sound wait in
 * finishPhoto until the lookup completes.
 */
package com.peltenia.cam1992.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.media.MediaActionSound
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.peltenia.cam1992.R
import com.peltenia.cam1992.binding.CameraBindingImpl
import com.peltenia.cam1992.config.AppPrefs
import com.peltenia.cam1992.config.DigitResources
import com.peltenia.cam1992.config.ImageStamper.INSTANCE as ImageStamper
import com.peltenia.cam1992.util.NavigationUtils
import com.peltenia.cam1992.util.click
import com.peltenia.cam1992.util.decodeRes
import com.peltenia.cam1992.util.galleryDir
import com.peltenia.cam1992.util.getExifRotation
import com.peltenia.cam1992.util.originalDir
import com.peltenia.cam1992.util.saveLocation
import com.peltenia.cam1992.util.saveToPhotos
import com.peltenia.cam1992.util.simulateClick
import java.io.File
import java.util.Random

/**
 * Takes photos through the device's camera app, then applies the capture settings and saves the
 * result into the app's gallery.
 */
class CameraFragment : Fragment() {

    private var binding: CameraBindingImpl? = null
    /**
     * Kept so onActivityResult can find the file it handed out, because the returned Intent's data
     * is not read.
     */
    private var captureFile: File? = null

    // MainActivity broadcasts the volume keys while "press volume to capture" is on.
    private val volumeKeyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Goes through the capture button's click path, so it runs the same takePhoto handler
            // as a tap.
            binding!!.capture.simulateClick()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.capture.click { takePhoto() }
        binding!!.gallery.click { NavigationUtils.navigateTo(requireActivity(), CameraDirections.cameraToGalleryAction()) }
        binding!!.settings.click { NavigationUtils.navigateTo(requireActivity(), CameraDirections.cameraToSettingsAction()) }
        binding!!.blendMode.click { NavigationUtils.navigateTo(requireActivity(), CameraDirections.cameraToBlendModeAction()) }
    }

    override fun onResume() {
        super.onResume()
        // Without camera permission it navigates to the permissions screen and returns before
        // registering the volume receiver.
        if (!PermissionsFragment.Companion.hasCameraPermissions(requireContext())) {
            NavigationUtils.navigateTo(requireActivity(), CameraDirections.cameraToPermissionsAction())
            return
        }
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(volumeKeyReceiver, IntentFilter("key_event_action"))
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(volumeKeyReceiver)
        super.onPause()
    }

    private fun takePhoto() {
        // Uses a fixed cache name, so each capture overwrites the previous one.
        val file = File(requireContext().cacheDir, "capture.jpg")
        captureFile = file
        val uri = FileProvider.getUriForFile(requireContext(), "com.peltenia.cam1992.provider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(intent, REQUEST_CAPTURE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK) {
            processPhoto(captureFile!!)
        }
    }

    private fun processPhoto(source: File) {
        val context = requireContext()
        val prefs = AppPrefs.getInstance()!!
        var bitmap = BitmapFactory.decodeFile(source.absolutePath)
        val rotation = getExifRotation(source.absolutePath)
        // Rotation runs before any effect, so later drawing works on the rotated bitmap. A value
        // of 0f skips it.
        if (rotation != 0f) {
            bitmap = ImageStamper.rotateBitmap(bitmap, rotation)
        }
        // The output name is chosen first so that a preserved original gets the same file name
        // under originalDir.
        val output = ImageStamper.createOutputFile(context.galleryDir, "jpg")
        if (prefs.isPreserveOriginal) {
            ImageStamper.copyFile(source, File(context.originalDir, output.name))
        }
        // Random light effects take precedence: when they are on, the blend mode is never applied.
        // Otherwise the value "OFF" disables the blend mode.
        if (prefs.isRandomLightEffects) {
            val effects = DigitResources.LIGHT_EFFECTS_RES
            bitmap = ImageStamper.drawOverlay(bitmap, context.decodeRes(effects[Random().nextInt(effects.size)]))
        } else if (prefs.blendModeText != "OFF") {
            bitmap = ImageStamper.applyBlendMode(bitmap, prefs.blendModeText)
        }
        // An empty dateStamp setting skips stamping. Otherwise the stamp is built from the current
        // time.
        if (prefs.dateStamp != "") {
            val stamp = ImageStamper.createDateStamp(context, bitmap, prefs.dateStamp, prefs.dateFormat, System.currentTimeMillis())
            bitmap = ImageStamper.drawDatestamp(bitmap, stamp)
        }
        ImageStamper.saveJpegTo(bitmap, output)
        // The capture is deleted only after the output is written and any original copy is made.
        source.delete()
        if (prefs.isLocation) {
            NavigationUtils.locationProviderClient(requireActivity()).lastLocation.addOnCompleteListener {
                // A failed or empty lookup yields null, and the photo is still finished, without
                // location data.
                val location = if (it.isSuccessful) it.result else null
                if (location != null) {
                    output.saveLocation(location)
                    prefs.setLocation(location.latitude, location.longitude)
                }
                // Both branches end in finishPhoto, so auto-save and the sound happen once per
                // processed photo.
                finishPhoto(context, output)
            }
        } else {
            finishPhoto(context, output)
        }
    }

    private fun finishPhoto(context: Context, output: File) {
        val prefs = AppPrefs.getInstance()!!
        if (prefs.isAutoSave) {
            context.saveToPhotos(output)
        }
        if (prefs.isSoundCamera) {
            // The shutter sound plays after processing, not when the camera app takes the picture.
            MediaActionSound().play(MediaActionSound.SHUTTER_CLICK)
        }
    }

    companion object {
        private const val REQUEST_CAPTURE = 1992
    }
}
