/*
 * Shows and edits the camera app's settings screen, reading every stored choice from the AppPrefs
 * singleton and writing each change back to it as soon as the user makes it. onViewCreated first
 * fills the switches and text rows from stored values, and only then attaches the listeners, so
 * the initial fill does not write anything back. The location switch may start a runtime
 * permission request, and its outcome is settled in onRequestPermissionsResult. Date stamp and
 * date format choices open a shared options screen, and a chosen SettingMenuItem coming back
 * through onActivityResult updates both the row text and the stored value.
 */
package com.peltenia.cam1992.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.peltenia.cam1992.R
import com.peltenia.cam1992.binding.SettingsBinding2
import com.peltenia.cam1992.config.AppPrefs
import com.peltenia.cam1992.model.SettingMenuItem
import com.peltenia.cam1992.util.NavigationUtils
import com.peltenia.cam1992.util.browse
import com.peltenia.cam1992.util.click
import com.peltenia.cam1992.util.dateFormatOptions
import com.peltenia.cam1992.util.dateStampList
import com.peltenia.cam1992.util.getColorCompat
import com.peltenia.cam1992.util.tag as className
import com.peltenia.cam1992.util.isNotNull
import com.peltenia.cam1992.util.rate
import com.peltenia.cam1992.util.remove
import com.peltenia.cam1992.util.shareApp
import com.peltenia.cam1992.util.show
import com.peltenia.cam1992.util.showToast
import com.peltenia.cam1992.util.versionCode
import com.peltenia.cam1992.util.versionName

class SettingsFragment : Fragment() {

    /**
     * Assigned in onCreateView and never cleared here; every access uses !!, so any use before
     * that point throws.
     */
    private var binding: SettingsBinding2? = null
    /**
     * Filled in onViewCreated and used only to turn the stored value into the name shown in the
     * row.
     */
    private var dateStampOptions: ArrayList<SettingMenuItem>? = null
    private var dateFormatOptions: ArrayList<SettingMenuItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Handle back button press
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateToGallery()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment machinery adds the returned root view to the
        // container itself.
        val binding = DataBindingUtil
            .inflate<SettingsBinding2>(inflater, R.layout.fragment_settings, container, false)
        this.binding = binding
        return binding!!.root
    }

    @SuppressLint("MissingPermission", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once per view; the social button lambdas capture it and unwrap it with !! only when
        // tapped, so a null config fails at tap time rather than here.
        val remoteConfig = AppPrefs.getInstance()!!.remoteConfig

        // Premium users get no ad, while others trigger a new ad request each time the view is
        // created.
        if (AppPrefs.getInstance()!!.isPremium) {
            binding!!.adView.visibility = View.GONE
        } else {
            binding!!.adView.loadAd(AdRequest.Builder().build())
            binding!!.adView.visibility = View.VISIBLE
        }

        dateStampOptions = requireContext().dateStampList()
        dateFormatOptions = dateFormatOptions()

        val versionName = requireContext().versionName ?: "Unknown"
        val versionCode = requireContext().versionCode?.toString() ?: "Unknown"
        // For example "2.1 (21)", or "Unknown (Unknown)" when neither value can be read.
        val versionText = "$versionName ($versionCode)"

        binding!!.versionText.text = getString(R.string.format_version, versionText)

        // Initialize switches
        binding!!.apply {
            // Checked states are set here, before any listener exists, so restoring them does not
            // fire the listeners and write the same values back.
            soundCameraSwitch.isChecked = AppPrefs.getInstance()!!.isSoundCamera
            pressVolumeSwitch.isChecked = AppPrefs.getInstance()!!.isPressVolumeCapture
            locationSwitch.isChecked = AppPrefs.getInstance()!!.isLocation
            alsoKeepSwitch.isChecked = AppPrefs.getInstance()!!.isPhotoKeepInApp
            preserveOriginalSwitch.isChecked = AppPrefs.getInstance()!!.isPreserveOriginal

            val isAutoSave = AppPrefs.getInstance()!!.isAutoSave
            autoSaveSwitch.isChecked = isAutoSave
            // The also-keep option depends on auto-save: with auto-save off it is disabled and its
            // row gets the disabled colour. Its text colour, however, follows the also-keep
            // switch's own checked state, not whether it is enabled.
            alsoKeepSwitch.isEnabled = isAutoSave
            layoutAlsoKeep.setBackgroundColor(
                requireContext().getColorCompat(if (isAutoSave) R.color.card else R.color.disabled)
            )
            alsoKeepText.setTextColor(
                requireContext().getColorCompat(if (alsoKeepSwitch.isChecked) R.color.white else R.color.gray)
            )

            if (AppPrefs.getInstance()!!.isPremium) {
                upgradeButton.remove()
                layoutExtraOptions.show()
            } else {
                upgradeButton.show()
                layoutExtraOptions.remove()
            }

        }

        // Set text values
        binding!!.apply {
            val currentDateStamp = AppPrefs.getInstance()!!.dateStamp
            // The loop does not stop early, so if several options share a value the last one wins;
            // if none match, the row keeps whatever text the layout gives it.
            for (option in dateStampOptions!!) {
                if (option.value == currentDateStamp) {
                    dateStampText.text = option.name
                }
            }

            val currentDateFormat = AppPrefs.getInstance()!!.dateFormat
            for (option in dateFormatOptions!!) {
                if (option.value == currentDateFormat) {
                    dateFormatText.text = option.name
                }
            }
        }

        // Set click listeners
        binding!!.upgradeButton.click {
            val action = SettingsFragmentDirections.actionSettingsToPremium()
            NavigationUtils.navigateTo(requireActivity(), action)
        }
        binding!!.closeButton.click{navigateToGallery()}
        binding!!.shareAppImage.click{ requireContext().shareApp() }
        binding!!.layoutDateStamp.click{showDateStampMenu()}
        binding!!.layoutDateStampRight.click{showDateStampMenu()}
        binding!!.layoutDateFormat.click{showDateFormatMenu()}
        binding!!.layoutDateFormatRight.click{showDateFormatMenu()}
        binding!!.layoutTapPermissions.click{ NavigationUtils.openAppSettings(requireActivity()) }
        binding!!.tapPermissionsImage.click{ NavigationUtils.openAppSettings(requireActivity()) }
        binding!!.layoutWriteAReview.click{requireContext().rate()}
        binding!!.writeReviewImage.click{requireContext().rate()}
        binding!!.facebookButton.click{
            // A null page value from the remote config falls back to a fixed default address.
            val facebook = remoteConfig!!.facebookPage
            requireContext().browse(facebook ?: "https://facebook.com/exampleapp")
        }
        binding!!.instagramButton.click{
            val instagram = remoteConfig!!.instagramPage
            requireContext().browse(instagram ?: "https://www.instagram.com/exampleapp")
        }
        binding!!.twitterButton.click{
            val twitter = remoteConfig!!.twitterPage
            requireContext().browse(twitter ?: "https://twitter.com/exampleapp")
        }


        // Set checked change listeners
        binding!!.apply {
            soundCameraSwitch.setOnCheckedChangeListener { _, isChecked ->
                Log.d(this@SettingsFragment.className, "switchSoundCamera isChecked: $isChecked")
                AppPrefs.getInstance()!!.setSoundCamera(isChecked)
            }

            locationSwitch.setOnCheckedChangeListener { _, isChecked ->
                Log.d(this@SettingsFragment.className, "switchLocation isChecked: $isChecked")
                // On API 23 and above, turning the switch on only saves the preference when
                // permission is already held. Otherwise a request with code 111 is made and the
                // preference stays untouched until the result arrives. Turning it off, or any
                // change on older APIs, is saved directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isChecked) {
                    if (PermissionsFragment.Companion.hasLocationPermissions(requireContext())) {
                        AppPrefs.getInstance()!!.setLocationEnabled(true)
                    } else {
                        requestPermissions(PermissionsFragment.getLocationPermissions(), 111)
                    }
                } else {
                    AppPrefs.getInstance()!!.setLocationEnabled(isChecked)
                }
            }

            pressVolumeSwitch.setOnCheckedChangeListener { _, isChecked ->
                Log.d(this@SettingsFragment.className, "switchPressVolumeCapture: $isChecked")
                AppPrefs.getInstance()!!.setPressVolumeCapture(isChecked)
            }

            // Repeats the dependency set up in onViewCreated, so the also-keep row tracks
            // auto-save live.
            autoSaveSwitch.setOnCheckedChangeListener { _, isChecked ->
                Log.d(this@SettingsFragment.className, "switchAutoSave: $isChecked")
                AppPrefs.getInstance()!!.setAutoSave(isChecked)
                binding!!.alsoKeepSwitch.isEnabled = isChecked
                binding!!.layoutAlsoKeep.setBackgroundColor(requireContext().getColorCompat(if (isChecked) R.color.card else R.color.disabled))
                binding!!.alsoKeepText.setTextColor(requireContext().getColorCompat(if (binding!!.alsoKeepSwitch.isChecked) R.color.white else R.color.gray))
            }

            // Only the text colour changes here; the row background depends on auto-save alone.
            alsoKeepSwitch.setOnCheckedChangeListener { _, isChecked ->
                Log.d(this@SettingsFragment.className, "switchAlsoKeepInTheApp: $isChecked")
                AppPrefs.getInstance()!!.setPhotoKeepInApp(isChecked)
                binding!!.alsoKeepText.setTextColor(requireContext().getColorCompat(if (binding!!.alsoKeepSwitch.isChecked) R.color.white else R.color.gray))

            }

            preserveOriginalSwitch.setOnCheckedChangeListener { _, isChecked ->
                Log.d(this@SettingsFragment.className, "switchPreserveOriginal: $isChecked")
                AppPrefs.getInstance()!!.setPreserveOriginal(isChecked)
            }
        }
    }

    /**
     * Both menu helpers open the same options destination. They pass a title, the currently stored
     * value and a type string that tells the two lists apart.
     */
    private fun showDateFormatMenu() {
        val action = SettingsFragmentDirections.actionSettingsToMenuOptions()
        action.withTitle(getString(R.string.format))
        action.withValue(AppPrefs.getInstance()!!.dateFormat)
        action.withType("date_format")
        NavigationUtils.navigateTo(requireActivity(), action)
    }

    private fun showDateStampMenu() {
        val action = SettingsFragmentDirections.actionSettingsToMenuOptions()
        action.withTitle(getString(R.string.date))
        action.withValue(AppPrefs.getInstance()!!.dateStamp)
        action.withType("date_stamp")
        NavigationUtils.navigateTo(requireActivity(), action)
    }

    /**
     * Only request code 111, the location request made by the location switch listener, is handled
     * here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An interrupted request delivers no results and changes nothing.
        if (requestCode == 111 && grantResults.isNotEmpty()) {
            // Only the first result is checked, so the preference is enabled when the first
            // permission in the requested array is granted.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppPrefs.getInstance()!!.setLocationEnabled(true)
            } else {
                // Check if permission is denied permanently
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {

                    val builder = AlertDialog.Builder(requireContext())
                    builder.setPositiveButton(R.string.settings) { _, _ -> NavigationUtils.openAppSettings(requireActivity()) }
                    builder.setNegativeButton(R.string.cancel) { dialog, _ ->
                        binding!!.locationSwitch.isChecked = false
                        AppPrefs.getInstance()!!.setLocationEnabled(false)
                        dialog.dismiss()
                    }

                    builder.create().apply {
                        setCancelable(false)
                        setTitle(R.string.permission_denied)
                        setMessage(getString(R.string.permission_location_denied))
                        show()
                    }
                } else {
                    // Permission denied but can ask again
                    binding!!.locationSwitch.isChecked = false
                    AppPrefs.getInstance()!!.setLocationEnabled(false)
                    requireContext().showToast(R.string.permission_request_denied)
                }
            }
        }
    }

    /**
     * Only RESULT_OK is handled: code 1 updates the date stamp and code 2 the date format. Each
     * expects a "value" extra holding a serialized SettingMenuItem, and the hard cast throws if
     * the extra has another type. Results without that extra, or with other codes, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == RESULT_OK){
            when(requestCode){
                1 -> {
                    if(isNotNull(data)){
                        if (data!!.hasExtra("value")){
                            // The row shows the option's name while its value is what gets stored,
                            // the same name and value mapping used when the rows are first filled.
                            val option = data.getSerializableExtra("value") as SettingMenuItem
                            binding!!.dateStampText.text = option.name
                            AppPrefs.getInstance()!!.setDateStamp(option.value)
                        }
                    }
                }
                2 -> {
                    if(isNotNull(data)){
                        if (data!!.hasExtra("value")){
                            val option = data.getSerializableExtra("value") as SettingMenuItem
                            binding!!.dateFormatText.text = option.name
                            AppPrefs.getInstance()!!.setDateFormat(option.value)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by the back-press callback and the close button, so both leave settings the same way.
     */
    private fun navigateToGallery(){
        val action = SettingsFragmentDirections.actionSettingsToGallery()
        NavigationUtils.navigateTo(requireActivity(), action)
    }

}
