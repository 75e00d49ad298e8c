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
import com.peltenia.cam1992.models.SettingMenuItem
import com.peltenia.cam1992.util.AppUtils
import com.peltenia.cam1992.util.NavigationUtils
import com.peltenia.cam1992.util.className
import com.peltenia.cam1992.util.isNotNull
import com.peltenia.cam1992.util.remove
import com.peltenia.cam1992.util.setClick
import com.peltenia.cam1992.util.show

class SettingsFragment : Fragment() {

    private var binding: SettingsBinding2? = null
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
        val binding = DataBindingUtil
            .inflate<SettingsBinding2>(inflater, R.layout.fragment_settings, container, false)
        // Kept in a field because the click, switch and result callbacks all reach the views
        // through it.
        this.binding = binding
        return binding!!.root
    }

    @SuppressLint("MissingPermission", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val remoteConfig = AppPrefs.getInstance()!!.remoteConfig

        // Premium users get no ad request at all, not just a hidden view.
        if (AppPrefs.getInstance()!!.isPremium) {
            binding!!.adView.visibility = View.GONE
        } else {
            binding!!.adView.loadAd(AdRequest.Builder().build())
            binding!!.adView.visibility = View.VISIBLE
        }

        dateStampOptions = AppUtils.dateStampList(requireContext())
        dateFormatOptions = AppUtils.dateFormatOptions()

        val versionName = AppUtils.getVersionName(requireContext()) ?: "Unknown"
        val versionCode = AppUtils.getVersionCode(requireContext())?.toString() ?: "Unknown"
        // For example, name "2.0" and code 15 give "2.0 (15)". A missing name or code shows
        // "Unknown".
        val versionText = "$versionName ($versionCode)"

        binding!!.version.text = getString(R.string.format_version, versionText)

        // Initialize switches
        binding!!.apply {
            switchSoundCamera.isChecked = AppPrefs.getInstance()!!.isSoundCamera
            switchPressVolumeCapture.isChecked = AppPrefs.getInstance()!!.isPressVolumeCapture
            switchLocation.isChecked = AppPrefs.getInstance()!!.isLocation
            switchAlsoKeepInTheApp.isChecked = AppPrefs.getInstance()!!.isPhotoKeepInApp
            switchPreserveOriginal.isChecked = AppPrefs.getInstance()!!.isPreserveOriginal

            val isAutoSave = AppPrefs.getInstance()!!.isAutoSave
            switchAutoSave.isChecked = isAutoSave
            // "Also keep in the app" is usable only while auto-save is on. Its text colour follows
            // its own checked state, not whether it is enabled. The auto-save listener below
            // repeats these rules, so keep both in sync.
            switchAlsoKeepInTheApp.isEnabled = isAutoSave
            layoutAlsoKeep.setBackgroundColor(
                AppUtils.getColorCompat(requireContext(), if (isAutoSave) R.color.card else R.color.disabled)
            )
            alsoKeepText.setTextColor(
                AppUtils.getColorCompat(requireContext(), if (switchAlsoKeepInTheApp.isChecked) R.color.white else R.color.gray)
            )

            // Non-premium users see the upgrade entry, and the extra options are hidden.
            if (AppPrefs.getInstance()!!.isPremium) {
                remove(upgrade)
                show(layoutExtraOptions)
            } else {
                show(upgrade)
                remove(layoutExtraOptions)
            }

        }

        // Set text values
        binding!!.apply {
            val currentDateStamp = AppPrefs.getInstance()!!.dateStamp
            for (option in dateStampOptions!!) {
                if (option.value == currentDateStamp) {
                    dateStamp.text = option.name
                }
            }

            val currentDateFormat = AppPrefs.getInstance()!!.dateFormat
            for (option in dateFormatOptions!!) {
                if (option.value == currentDateFormat) {
                    dateFormat.text = option.name
                }
            }
        }

        // Set click listeners
        setClick(binding!!.upgrade) {
            val action = SettingsFragmentDirections.actionSettingsToPremium()
            NavigationUtils.navigate(requireActivity(), action)
        }
        setClick(binding!!.closeButton){navigateToGallery()}
        setClick(binding!!.shareAppImage){ AppUtils.shareApp(requireContext()) }
        setClick(binding!!.layoutDateStamp){showDateStampMenu()}
        setClick(binding!!.layoutDateStampRight){showDateStampMenu()}
        setClick(binding!!.layoutDateFormat){showDateFormatMenu()}
        setClick(binding!!.layoutDateFormatRight){showDateFormatMenu()}
        setClick(binding!!.layoutTapPermissions){ NavigationUtils.openAppSettings(requireActivity()) }
        setClick(binding!!.tapPermissionsImage){ NavigationUtils.openAppSettings(requireActivity()) }
        setClick(binding!!.layoutRateApp){AppUtils.rateApp(requireContext())}
        setClick(binding!!.writeReviewImage){AppUtils.rateApp(requireContext())}
        setClick(binding!!.facebookButton){
            // Falls back to a fixed page when remote config gives no link. The same applies to the
            // other social buttons.
            val facebook = remoteConfig!!.facebookPage
            AppUtils.openInBrowser(requireContext(), facebook ?: "https://facebook.com/exampleapp")
        }
        setClick(binding!!.instagramButton){
            val instagram = remoteConfig!!.instagramPage
            AppUtils.openInBrowser(requireContext(), instagram ?: "https://www.instagram.com/exampleapp")
        }
        setClick(binding!!.twitterButton){
            val twitter = remoteConfig!!.twitterPage
            AppUtils.openInBrowser(requireContext(), twitter ?: "https://twitter.com/exampleapp")
        }


        // Set checked change listeners
        binding!!.apply {
            switchSoundCamera.setOnCheckedChangeListener { _, isChecked ->
                Log.d(className(this@SettingsFragment), "switchSoundCamera isChecked: $isChecked")
                AppPrefs.getInstance()!!.setSoundCamera(isChecked)
            }

            switchLocation.setOnCheckedChangeListener { _, isChecked ->
                Log.d(className(this@SettingsFragment), "switchLocation isChecked: $isChecked")
                // Only API 23 and above need a runtime grant. Turning the switch on there stores
                // nothing until a grant is confirmed, here or in onRequestPermissionsResult under
                // request code 111. Older versions store the switch state directly.
                if (Build.VERSION.SDK_INT >= 23 && isChecked) {
                    if (PermissionsFragment.hasLocationPermissions(requireContext())) {
                        AppPrefs.getInstance()!!.setLocationEnabled(true)
                    } else {
                        // The outcome arrives in onRequestPermissionsResult under the same code,
                        // 111.
                        requestPermissions(PermissionsFragment.locationPermissions, 111)
                    }
                } else {
                    AppPrefs.getInstance()!!.setLocationEnabled(isChecked)
                }
            }

            switchPressVolumeCapture.setOnCheckedChangeListener { _, isChecked ->
                Log.d(className(this@SettingsFragment), "switchPressVolumeCapture: $isChecked")
                AppPrefs.getInstance()!!.setPressVolumeCapture(isChecked)
            }

            switchAutoSave.setOnCheckedChangeListener { _, isChecked ->
                Log.d(className(this@SettingsFragment), "switchAutoSave: $isChecked")
                AppPrefs.getInstance()!!.setAutoSave(isChecked)
                // Disabling the keep switch does not change its checked state or the stored keep
                // preference.
                binding!!.switchAlsoKeepInTheApp.isEnabled = isChecked
                binding!!.layoutAlsoKeep.setBackgroundColor(AppUtils.getColorCompat(requireContext(), if (isChecked) R.color.card else R.color.disabled))
                binding!!.alsoKeepText.setTextColor(AppUtils.getColorCompat(requireContext(), if (binding!!.switchAlsoKeepInTheApp.isChecked) R.color.white else R.color.gray))
            }

            switchAlsoKeepInTheApp.setOnCheckedChangeListener { _, isChecked ->
                Log.d(className(this@SettingsFragment), "switchAlsoKeepInTheApp: $isChecked")
                AppPrefs.getInstance()!!.setPhotoKeepInApp(isChecked)
                binding!!.alsoKeepText.setTextColor(AppUtils.getColorCompat(requireContext(), if (binding!!.switchAlsoKeepInTheApp.isChecked) R.color.white else R.color.gray))

            }

            switchPreserveOriginal.setOnCheckedChangeListener { _, isChecked ->
                Log.d(className(this@SettingsFragment), "switchPreserveOriginal: $isChecked")
                AppPrefs.getInstance()!!.setPreserveOriginal(isChecked)
            }
        }
    }

    private fun showDateFormatMenu() {
        // The type string tells the menu screen which setting it is editing, and the value marks
        // the current choice.
        val action = SettingsFragmentDirections.actionSettingsToMenuOptions()
        action.withTitle(getString(R.string.format))
        action.withValue(AppPrefs.getInstance()!!.dateFormat)
        action.withType("date_format")
        NavigationUtils.navigate(requireActivity(), action)
    }

    private fun showDateStampMenu() {
        val action = SettingsFragmentDirections.actionSettingsToMenuOptions()
        action.withTitle(getString(R.string.date))
        action.withValue(AppPrefs.getInstance()!!.dateStamp)
        action.withType("date_stamp")
        NavigationUtils.navigate(requireActivity(), action)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 111) {
            // Only the first result is read to decide whether location was granted.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppPrefs.getInstance()!!.setLocationEnabled(true)
            } else {
                // Check if permission is denied permanently
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {

                    val builder = AlertDialog.Builder(requireContext())
                    builder.setPositiveButton(R.string.settings) { _, _ -> NavigationUtils.openAppSettings(requireActivity()) }
                    builder.setNegativeButton(R.string.cancel) { dialog, _ ->
                        binding!!.switchLocation.isChecked = false
                        AppPrefs.getInstance()!!.setLocationEnabled(false)
                        dialog.dismiss()
                    }

                    builder.create().apply {
                        // The dialog is not cancelable, so the user must pick Settings or Cancel.
                        // Choosing Settings leaves the switch and stored value unchanged.
                        setCancelable(false)
                        setTitle(R.string.permission_denied)
                        setMessage(getString(R.string.permission_location_denied))
                        show()
                    }
                } else {
                    // Permission denied but can ask again
                    binding!!.switchLocation.isChecked = false
                    AppPrefs.getInstance()!!.setLocationEnabled(false)
                    AppUtils.showToast(requireContext(), R.string.permission_request_denied)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == RESULT_OK){
            when(requestCode){
                // Request code 1 carries a date stamp choice and 2 a date format choice. Either
                // result must hold a SettingMenuItem under "value". The label and the stored
                // preference are updated together.
                1 -> {
                    if(isNotNull(data)){
                        if (data!!.hasExtra("value")){
                            val option = data.getSerializableExtra("value") as SettingMenuItem
                            binding!!.dateStamp.text = option.name
                            AppPrefs.getInstance()!!.setDateStamp(option.value)
                        }
                    }
                }
                2 -> {
                    if(isNotNull(data)){
                        if (data!!.hasExtra("value")){
                            val option = data.getSerializableExtra("value") as SettingMenuItem
                            binding!!.dateFormat.text = option.name
                            AppPrefs.getInstance()!!.setDateFormat(option.value)
                        }
                    }
                }
            }
        }
    }

    private fun navigateToGallery(){
        val action = SettingsFragmentDirections.actionSettingsToGallery()
        NavigationUtils.navigate(requireActivity(), action)
    }

}
