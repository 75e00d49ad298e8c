/*
 * Lets the user fill a fixed number of slots with photos from device albums, then "develops" each
 * chosen photo into a stamped JPEG. onCreateView inflates the binding. onViewCreated then builds
 * the view model, a four-column grid of source photos (photoAdapter) and a horizontal strip of
 * placeholder slots (albumAdapter), wires clicks and LiveData observers, and finally loads albums
 * from the database or by scanning storage. The done button opens a settings dialog, stores its
 * choices on the view model, queues the filled slots and starts the first develop through
 * developPhotos. Each later develop runs from the developedPhoto observer, and developDone plays a
 * sound and returns to the gallery.
 */
package com.peltenia.cam1992.fragments

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltenia.cam1992.R
import com.peltenia.cam1992.activities.BaseActivity
import com.peltenia.cam1992.adapter.AlbumAdapter
import com.peltenia.cam1992.adapter.FolderAdapter
import com.peltenia.cam1992.binding.PhotoPickerBinding
import com.peltenia.cam1992.config.AppPrefs
import com.peltenia.cam1992.config.DevelopSettingsDialog
import com.peltenia.cam1992.config.DigitResources
import com.peltenia.cam1992.config.ImageStamper.INSTANCE as ImageStamper
import com.peltenia.cam1992.database.AppDatabase
import com.peltenia.cam1992.develop.DevelopViewModel
import com.peltenia.cam1992.model.PhotoItem
import com.peltenia.cam1992.util.NavigationUtils
import com.peltenia.cam1992.util.tag as className
import com.peltenia.cam1992.util.click
import com.peltenia.cam1992.util.decodeRes
import com.peltenia.cam1992.util.folderExternalPublic
import com.peltenia.cam1992.util.galleryDir
import com.peltenia.cam1992.util.getExifRotation
import com.peltenia.cam1992.util.isNotNull
import com.peltenia.cam1992.util.remove
import com.peltenia.cam1992.util.scanFile
import com.peltenia.cam1992.util.screenSize
import com.peltenia.cam1992.util.show
import java.io.File
import java.util.LinkedList
import java.util.Random

class DevelopFragment : Fragment() {

    /**
     * Set in onCreateView and read with !! everywhere, so onCreateView must run before any other
     * method touches it; it is never cleared here.
     */
    private var binding: PhotoPickerBinding? = null
    /**
     * Feeds the grid of photos from the selected album; tapping one copies it into the first free
     * slot.
     */
    private var photoAdapter: FolderAdapter? = null
    /**
     * Holds the pageSize slots; a slot counts as used when getNonEmptyPhotos returns it, and that
     * count drives the counter and the done button.
     */
    private var albumAdapter: AlbumAdapter? = null
    /**
     * Created in onViewCreated, so every method below depends on that having run first.
     */
    private var viewModel: DevelopViewModel? = null

    /**
     * Created on first access, which is either the developDone observer starting it or onDestroy
     * releasing it.
     */
    private val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer.create(requireContext(), R.raw.tin_sms)
    }

    private fun setupClickListeners() {

        binding!!.backButton.click {
            navigateToGallery()
        }

        binding!!.layoutDeveloping.click {
            Log.d(className, "layoutDeveloping.click")
        }

        binding!!.selectFoldersLayout.click {
            showAlbumMenu(it)
        }

        // Nothing is developed until the dialog reports saved settings; closing it without saving
        // leaves the slots untouched.
        binding!!.done.click {

            DevelopSettingsDialog.show(
                requireContext(),
                object : DevelopSettingsDialog.DevelopSettingsListener {

                    override fun onSettingsSaved(
                        dateStamp: String?,
                        blendMode: String?,
                        randomLightEffects: Boolean,
                        autoSave: Boolean,
                        keepInApp: Boolean
                    ) {

                        Log.d(
                            className,
                            "dateStamp: $dateStamp, randomLightEffects: $randomLightEffects"
                        )
                        Log.d(
                            className,
                            "autoSave: $autoSave, keepInApp: $keepInApp"
                        )

                        // The settings are kept on the view model because the developedPhoto
                        // observer reads them again for every later photo; those reads use !!, so
                        // none of the saved values may be null.
                        viewModel!!.dateStamp = dateStamp
                        viewModel!!.blendMode = blendMode
                        viewModel!!.randomLightEffects = randomLightEffects
                        viewModel!!.autoSave = autoSave
                        viewModel!!.keepInApp = keepInApp

                        val nonEmptyPhotos = albumAdapter!!.getNonEmptyPhotos()

                        // Resets the progress text to "0 of N", where N is the number of filled
                        // slots at the moment of saving.
                        binding!!.counterDeveloping.setText(
                            getString(
                                R.string.format_counter,
                                0,
                                nonEmptyPhotos.size
                            )
                        )
                        binding!!.layoutDeveloping.show()

                        // Copies the filled slots into a fresh queue. With three slots filled the
                        // queue holds 3 items, and the lambda below polls one, leaving 2; poll()!!
                        // throws if no slot was filled.
                        viewModel!!.developQueue = LinkedList(nonEmptyPhotos.toMutableList())
                        viewModel!!.developPhotos {
                            developPhoto(
                                viewModel!!.dateStamp!!,
                                viewModel!!.blendMode!!,
                                viewModel!!.randomLightEffects!!,
                                viewModel!!.autoSave!!,
                                viewModel!!.keepInApp!!,
                                File(viewModel!!.developQueue.poll()!!.absolutePath)
                            )
                        }
                    }
                }
            )

        }
    }

    private fun observeViewModel() {

        // Forwards the view model's busy state to the host activity, which must be a BaseActivity
        // or the cast throws.
        viewModel!!.loading.observe(viewLifecycleOwner) { it ->
            (activity as BaseActivity).setLoading(it)
        }

        // On completion, plays the sound, hides the progress overlay, clears loading and leaves
        // for the gallery; a false value does nothing.
        viewModel!!.developDone.observe(viewLifecycleOwner) { it ->
            if (it) {
                mediaPlayer.start()
                binding!!.counterDeveloping.setText("")
                binding!!.layoutDeveloping.remove()
                (activity as BaseActivity).setLoading(false)
                navigateToGallery()
            }
        }

        // Counts of zero or less are ignored. The total is recomputed from the slots, so 2 done of
        // 3 filled shows "2 of 3".
        viewModel!!.developingCount.observe(viewLifecycleOwner) { it ->
            if (it!! > 0) {
                val nonEmptyPhotos = albumAdapter!!.getNonEmptyPhotos()
                binding!!.counterDeveloping.setText(
                    getString(
                        R.string.format_counter,
                        it,
                        nonEmptyPhotos.size
                    )
                )
            }
        }

        // Each non-null emission develops the emitted item with the stored settings, so this
        // observer carries the run forward photo by photo after the first one started from the
        // dialog.
        viewModel!!.developedPhoto.observe(viewLifecycleOwner) { it ->
            if (isNotNull(it)) {
                viewModel!!.developPhotos {
                    developPhoto(
                        viewModel!!.dateStamp!!,
                        viewModel!!.blendMode!!,
                        viewModel!!.randomLightEffects!!,
                        viewModel!!.autoSave!!,
                        viewModel!!.keepInApp!!,
                        File(it!!.absolutePath)
                    )
                }
            }
        }

        // A new album list reselects the album already stored in albumId, then starts a sync of
        // storage photos into the database.
        viewModel!!.albums.observe(viewLifecycleOwner) {
            viewModel!!.selectAlbum(viewModel!!.albumId)
            viewModel!!.launchSyncUnit {
                viewModel!!.syncPhotosToDatabase(requireContext(), viewModel!!.database!!.dao())
            }

        }

        viewModel!!.title.observe(viewLifecycleOwner) {
            binding!!.folderName.setText(it)
        }

        // Replaces the whole grid and redraws everything rather than diffing.
        viewModel!!.photos.observe(viewLifecycleOwner) {
            photoAdapter!!.setPhotos(it.toList())
            photoAdapter!!.notifyDataSetChanged()
        }
    }

    private fun navigateToGallery() {
        val action = DevelopDirections.developToGalleryAction()
        NavigationUtils.navigateTo(requireActivity(), action)
    }

    /**
     * Item id 0 stands for all photos and every other item uses the album's own id; whichever id
     * is tapped goes straight to selectAlbum.
     */
    private fun showAlbumMenu(view: View?) {
        val popup = PopupMenu(requireContext(), view!!)

        // Thêm option "All photos"
        val allPhotosText =
            getString(R.string.all_photos) + " (${viewModel!!.photoCount})"
        popup.menu.add(Menu.NONE, 0, Menu.NONE, allPhotosText)

        // Thêm các album
        viewModel!!.albums.value!!.forEach { album ->
            val albumText = album.name + " (${album.photos.size})"
            popup.menu.add(Menu.NONE, album.id, Menu.NONE, albumText)
        }

        popup.setOnMenuItemClickListener { item ->
            viewModel!!.selectAlbum(item.itemId)
            // Returning false reports the click as not consumed; the menu still closes on its own.
            false
        }

        popup.show()
    }

    @SuppressLint("MissingPermission", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[DevelopViewModel::class.java]
        // pageSize comes from remote config and sets both the slot count and the counter's
        // denominator.
        viewModel!!.pageSize = AppPrefs.getInstance()!!.remoteConfig!!.maxPhotoDevelop
        viewModel!!.database = AppDatabase.getDatabase(requireContext().applicationContext)
        viewModel!!.albumName = getString(R.string.all_photos)

        // Shows "0 of pageSize" before any slot is filled.
        binding!!.counter.setText(
            getString(
                R.string.format_counter,
                0,
                viewModel!!.pageSize
            )
        )

        // Stays disabled until at least one slot is filled, so the dialog cannot open with an
        // empty queue.
        binding!!.done.setEnabled(false)
        // Four equal columns: a screen 1080 px wide gives 270 px per cell.
        val columnWidth = requireContext().screenSize().x / 4
        photoAdapter = FolderAdapter(
            columnWidth,
            object : FolderAdapter.OnFolderClickListener {
                override fun onItemClick(view: View, item: PhotoItem, position: Int) {
                    // A grid tap fills the first free slot; when none is free (index below 0), the
                    // tap is ignored.
                    val findPlaceholderIndex = albumAdapter!!.findPlaceholderIndex()
                    if (findPlaceholderIndex >= 0) {
                        // Filled slots take id 0, the tapped photo's path and a true flag, unlike
                        // the placeholders, which carry false.
                        albumAdapter!!.photos[findPlaceholderIndex] =
                            PhotoItem(
                                0,
                                item.absolutePath,
                                "",
                                true
                            )
                        // The path is passed as the change payload, so the adapter can rebind just
                        // that slot.
                        albumAdapter!!.notifyItemChanged(findPlaceholderIndex, item.absolutePath)
                        binding!!.rvAlbum.scrollToPosition(findPlaceholderIndex)

                        val nonEmptyPhotos = albumAdapter!!.getNonEmptyPhotos()
                        binding!!.counter.setText(
                            getString(
                                R.string.format_counter,
                                nonEmptyPhotos.size,
                                viewModel!!.pageSize
                            )
                        )

                        // Recomputed after each fill, so the button follows the live count.
                        binding!!.done.setEnabled(nonEmptyPhotos.size > 0)
                    }
                }
            }
        )

        binding!!.rvPhoto.setHasFixedSize(true)
        val gridLayoutManager = GridLayoutManager(requireContext(), 4)
        binding!!.rvPhoto.setLayoutManager(gridLayoutManager)
        binding!!.rvPhoto.setAdapter(photoAdapter)

        // Builds pageSize empty slots. With pageSize 5 there are 5 entries, and with 0 or less the
        // range is empty and no slot exists.
        val placeholders = ArrayList<PhotoItem>()
        (1..viewModel!!.pageSize).forEach { _ ->
            placeholders.add(PhotoItem(System.currentTimeMillis(), "", "", false))
        }

        albumAdapter = AlbumAdapter(
            object : AlbumAdapter.OnAlbumClickListener {
                override fun onItemClick(view: View, item: PhotoItem, position: Int) {
                    // Tapping a slot clears it back to an empty item and re-enables the grid's
                    // fill for that position.
                    albumAdapter!!.photos[position] =
                        PhotoItem(
                            0,
                            "",
                            "",
                            false
                        )
                    albumAdapter!!.notifyItemChanged(position, "")

                    val nonEmptyPhotos = albumAdapter!!.getNonEmptyPhotos()
                    binding!!.counter.setText(
                        getString(
                            R.string.format_counter,
                            nonEmptyPhotos.size,
                            viewModel!!.pageSize
                        )
                    )

                    // Emptying the last filled slot disables done again.
                    binding!!.done.setEnabled(nonEmptyPhotos.size > 0)
                }
            }
        )

        binding!!.rvAlbum.setHasFixedSize(true)
        val linearLayoutManager =
            LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
        binding!!.rvAlbum.setLayoutManager(linearLayoutManager)
        binding!!.rvAlbum.setAdapter(albumAdapter)

        // The placeholders are assigned after both adapters are attached, so the first layout
        // already shows the full strip.
        albumAdapter!!.photos = placeholders
        albumAdapter!!.notifyDataSetChanged()

        // Listeners and observers are registered before loading starts, so the first album or
        // photo emission is not missed.
        setupClickListeners()
        observeViewModel()

        // When isSyncStorage is set, photos are read back from the database; otherwise storage is
        // scanned into albums first.
        if (AppPrefs.getInstance()!!.isSyncStorage) {
            viewModel!!.launchDatabaseFiles {
                viewModel!!.database!!.dao().getAll()
            }
        } else {
            viewModel!!.launchSyncFiles {
                viewModel!!.scanAlbums(requireContext(), viewModel!!.database!!.dao())
            }
        }

    }

    /**
     * Runs the whole pipeline synchronously on the photo: rotate, then overlay or blend, then date
     * stamp, then save, then optionally publish. It returns nothing, and the next photo is driven
     * by the developedPhoto observer.
     */
    fun developPhoto(
        dateStamp: String,
        blendMode: String,
        randomLightEffects: Boolean,
        autoSave: Boolean,
        keepInApp: Boolean,
        photoFile: File
    ) {

        // A light effect is picked at random on every call, even when randomLightEffects is off
        // and the pick goes unused.
        val index = Random().nextInt(DigitResources.LIGHT_EFFECTS_RES.size)
        val lightEffect = DigitResources.LIGHT_EFFECTS_RES[index]
        // The resource entry name is used only for the log line.
        val effectName = resources.getResourceEntryName(
            lightEffect
        )
        Log.d(className, "effectName: $effectName")
        Log.d(className, "beginDeveloping: ${photoFile.absolutePath}")

        val dir = requireContext().galleryDir
        var bitmapRaw = BitmapFactory.decodeFile(photoFile.absolutePath)
        Log.d(className, "bitmapRaw       : ${bitmapRaw.width}, ${bitmapRaw.height}")

        // The EXIF rotation is applied before any overlay, so effects and the stamp line up with
        // the upright image; a rotation of 0 keeps the decoded bitmap.
        val rotation = getExifRotation(photoFile.absolutePath)
        Log.d(className, "rotation: $rotation")
        if (rotation != 0f) {
            bitmapRaw = ImageStamper.rotateBitmap(bitmapRaw, rotation)
        }

        Log.d(
            className,
            "bitmapRaw.rotate: ${bitmapRaw.width}, ${bitmapRaw.height}"
        )

        // The random light effect takes precedence. A blend mode is applied only when the light
        // effect is off and the mode is not "OFF".
        if (randomLightEffects) {
            val bitmapLightEffect = requireContext().decodeRes(lightEffect)
            bitmapRaw = ImageStamper.drawOverlay(bitmapRaw, bitmapLightEffect)
        } else {
            if (blendMode != "OFF") {
                bitmapRaw = ImageStamper.applyBlendMode(bitmapRaw, blendMode)
            }
        }

        // An empty dateStamp skips stamping. Otherwise the stamp text comes from the date-format
        // preference and the source file's last-modified time.
        if (dateStamp != "") {
            val dateFormatPattern = AppPrefs.getInstance()!!.dateFormat
            val bitmapDateStamp = ImageStamper.createDateStamp(
                requireContext(), bitmapRaw,
                dateStamp,
                dateFormatPattern,
                photoFile.lastModified()
            )
            bitmapRaw = ImageStamper.drawDatestamp(bitmapRaw, bitmapDateStamp)
        }

        // The developed JPEG is always written into the app's gallery directory first.
        val cam1992File = ImageStamper.createOutputFile(dir, "jpg")
        Log.d(className, "cam1992File: ${cam1992File.absolutePath}")

        ImageStamper.saveJpegTo(bitmapRaw, cam1992File)
        // With autoSave on, the file goes to the public folder under the same name. keepInApp
        // chooses a copy over a move, and the public path is then passed to scanFile.
        if (autoSave) {
            val dstFile = File(
                requireContext().folderExternalPublic.absolutePath + "/" + cam1992File.name
            )
            if (keepInApp) {
                ImageStamper.copyFile(cam1992File, dstFile)
            } else {
                ImageStamper.moveFile(requireContext(), cam1992File, dstFile)
            }
            requireContext().scanFile(dstFile.absolutePath)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so the back button returns to the
        // gallery only while this screen is active.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateToGallery()
                }
            })
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout is fragment_developing, bound through PhotoPickerBinding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_developing, container, false)
        return binding!!.getRoot()
    }

    override fun onDestroy() {
        // Releasing here frees the player once the fragment itself is destroyed, not when only its
        // view is.
        mediaPlayer.release()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
