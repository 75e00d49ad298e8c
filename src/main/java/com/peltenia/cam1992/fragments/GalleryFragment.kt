/*
 * Shows the app's stored photos in a three-column grid, loaded through GalleryViewModel, and
 * redraws them whenever its LiveData changes. A tap does one of two things: while selecting it
 * toggles the photo, otherwise it opens PhotoPagerActivity with every path. If the pager reports a
 * path back through onActivityResult, that photo is dropped from the grid. Selection state is the
 * selecting flag plus the visibility of the toolbar buttons. Saving is a chain driven by the view
 * model: save queues the photos and posts the first to developedPhoto; that observer copies each
 * posted photo out inside viewModel.saving; developingCount feeds the counter, and saved ends the
 * run.
 */
package com.peltenia.cam1992.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.ads.AdRequest
import com.peltenia.cam1992.R
import com.peltenia.cam1992.activities.PhotoPagerActivity
import com.peltenia.cam1992.adapter.PhotoAdapter
import com.peltenia.cam1992.binding.PhotoResultBinding
import com.peltenia.cam1992.config.AppPrefs
import com.peltenia.cam1992.config.ImageStamper.INSTANCE as ImageStamper
import com.peltenia.cam1992.develop.GalleryViewModel
import com.peltenia.cam1992.model.PhotoItem
import com.peltenia.cam1992.util.NavigationUtils
import com.peltenia.cam1992.util.click
import com.peltenia.cam1992.util.createDestFile
import com.peltenia.cam1992.util.remove
import com.peltenia.cam1992.util.scanFile
import com.peltenia.cam1992.util.screenSize
import com.peltenia.cam1992.util.show
import com.peltenia.cam1992.util.showToast
import java.io.File
import java.util.LinkedList

/**
 * The app's own photos, newest first. A tap opens the pager; a long press starts selection, whose
 * photos can be shared, saved to Pictures or deleted.
 */
class GalleryFragment : Fragment() {

    /**
     * Set in onCreateView and read with !! by every later step, so no handler may run before the
     * view exists.
     */
    private var binding: PhotoResultBinding? = null
    /**
     * Assigned in onViewCreated; ViewModelProvider(this) scopes it to this fragment, not to the
     * activity.
     */
    private var viewModel: GalleryViewModel? = null
    private var adapter: PhotoAdapter? = null
    /**
     * Decides whether a tap toggles a photo or opens the pager; only setSelecting writes it.
     */
    private var selecting = false
    /**
     * Photo count of the current save run; the counter shows developingCount out of it, e.g. "2/5"
     * after two of five photos.
     */
    private var saveTotal = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it is active only while the
        // fragment is. Back always goes to the camera rather than popping the back stack.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigate(R.id.action_gallery_to_camera)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gallery, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetched here rather than in onCreate, so observeViewModel and the handlers below see it
        // set.
        viewModel = ViewModelProvider(this)[GalleryViewModel::class.java]
        val binding = binding!!
        // Premium users get the ad view removed; everyone else gets a fresh ad request on each
        // view creation.
        if (AppPrefs.getInstance()!!.isPremium) {
            binding.adView.remove()
        } else {
            binding.adView.loadAd(AdRequest.Builder().build())
        }

        // Cell width is a third of the screen width to match the three grid columns, e.g. 1080 px
        // wide gives 360 px cells.
        adapter = PhotoAdapter(requireContext().screenSize().x / 3, object : PhotoAdapter.OnPhotoClickListener {
            override fun onItemClick(view: View, photoItem: PhotoItem, position: Int) {
                if (selecting) {
                    photoItem.selected = !photoItem.selected
                    adapter!!.notifyItemChanged(position)
                } else {
                    val intent = Intent(requireContext(), PhotoPagerActivity::class.java)
                        .putStringArrayListExtra("list", ArrayList(adapter!!.items.map { it.absolutePath }))
                        .putExtra("position", position)
                    // The result, a path the pager removed, comes back in onActivityResult under
                    // REQUEST_PAGER.
                    startActivityForResult(intent, REQUEST_PAGER)
                }
            }

            override fun onItemLongClick(view: View, photoItem: PhotoItem, position: Int) {
                // setSelecting(true) clears no marks, so the mark set on the pressed photo just
                // after survives.
                setSelecting(true)
                photoItem.selected = true
                adapter!!.notifyItemChanged(position)
            }
        })
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter

        binding.back.click { navigate(R.id.action_gallery_to_camera) }
        binding.settings.click { navigate(R.id.action_gallery_to_settings) }
        binding.develop.click { navigate(R.id.action_gallery_to_develop) }
        binding.select.click { setSelecting(true) }
        binding.cancel.click { setSelecting(false) }
        binding.selectAll.click { selectAll(true) }
        binding.unselectAll.click { selectAll(false) }
        // selectedItems is read at click time, so share and save act on the marks shown at that
        // moment.
        binding.share.click { share(adapter!!.selectedItems) }
        binding.save.click { save(adapter!!.selectedItems) }
        binding.delete.click {
            // The selection is captured before the delete launches; removal from the grid happens
            // later in the deletedPhotos observer.
            val selected = adapter!!.selectedItems
            viewModel!!.launchDeleteFiles { viewModel!!.deleteFiles(requireContext(), selected) }
        }
        // Starts out of selection mode, which hides the bottom bar and clears any marks.
        setSelecting(false)
        // Observers use viewLifecycleOwner, so they stop with this view and a recreated view
        // registers them again.
        observeViewModel()

        // Captured before the lambda, so the loading block never calls requireContext after the
        // fragment may have detached.
        val context = requireContext()
        viewModel!!.launchLoadFiles {
            ImageStamper.listImages(context)
        }
    }

    private fun observeViewModel() {
        val viewModel = viewModel!!
        viewModel.photos.observe(viewLifecycleOwner) {
            // Copied into a new mutable list, so removeItem edits the adapter's list and not the
            // one held by the LiveData.
            adapter!!.items = it.toMutableList()
            adapter!!.notifyDataSetChanged()
            binding!!.textEmpty.show(it.isEmpty())
        }
        viewModel.deletedPhotos.observe(viewLifecycleOwner) { deleted ->
            deleted.forEach { adapter!!.removeItem(it.absolutePath) }
            setSelecting(false)
            binding!!.textEmpty.show(adapter!!.items.isEmpty())
        }
        viewModel.developedPhoto.observe(viewLifecycleOwner) { photo ->
            if (photo != null) {
                viewModel.saving {
                    val source = File(photo.absolutePath)
                    // The copy goes to the file createDestFile chooses for the source; the app's
                    // own file is left in place.
                    val dest = requireContext().createDestFile(source)
                    ImageStamper.copyFile(source, dest)
                    requireContext().scanFile(dest.absolutePath)
                }
            }
        }
        viewModel.developingCount.observe(viewLifecycleOwner) {
            // Redraws on every count change using saveTotal from the latest save call.
            binding!!.counter.text = getString(R.string.format_counter, it, saveTotal)
        }
        viewModel.saved.observe(viewLifecycleOwner) {
            if (it) {
                // Spent, so a view made again later does not save or toast a second time.
                viewModel.developedPhoto.value = null
                viewModel.saved.value = false
                binding!!.layoutDeveloping.remove()
                requireContext().showToast(R.string.saved)
                setSelecting(false)
            }
        }
    }

    /**
     * Leaving selection clears every mark and redraws all cells; entering keeps existing marks.
     */
    private fun setSelecting(selecting: Boolean) {
        this.selecting = selecting
        val binding = binding!!
        if (!selecting) {
            adapter!!.deselectAllItems()
            adapter!!.notifyDataSetChanged()
        }
        binding.select.show(!selecting)
        binding.cancel.show(selecting)
        binding.selectAll.show(selecting)
        binding.unselectAll.show(selecting)
        binding.layoutBottom.show(selecting)
    }

    private fun selectAll(select: Boolean) {
        // The adapter gets both the flag and the per-item marks, then a full redraw.
        adapter!!.isSelectAll = select
        if (select) adapter!!.selectAllItems() else adapter!!.deselectAllItems()
        adapter!!.notifyDataSetChanged()
    }

    private fun share(photos: List<PhotoItem>) {
        // With nothing selected, no chooser opens.
        if (photos.isEmpty()) return
        val uris = ArrayList<Uri>(photos.map {
            // Each file is turned into a content URI through the app's FileProvider, since other
            // apps cannot be handed raw file paths from app storage.
            FileProvider.getUriForFile(requireContext(), "com.peltenia.cam1992.provider", File(it.absolutePath))
        })
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            .setType("image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(R.string.share_image)))
    }

    private fun save(photos: List<PhotoItem>) {
        if (photos.isEmpty()) return
        val viewModel = viewModel!!
        // A new queue replaces any earlier one. poll removes the head, so the first photo is
        // posted and the rest wait.
        viewModel.pendingPhotos = LinkedList(photos)
        saveTotal = photos.size
        // The counter is reset to zero before the progress layout appears, so it never shows a
        // previous run's count.
        viewModel.developingCount.value = 0
        binding!!.layoutDeveloping.show()
        // Posting the value fires the developedPhoto observer, which starts the copy.
        viewModel.developedPhoto.value = viewModel.pendingPhotos.poll()
    }

    private fun navigate(actionId: Int) {
        // ActionOnlyNavDirections carries just the action id, since none of these destinations
        // takes arguments.
        NavigationUtils.navigateTo(requireActivity(), ActionOnlyNavDirections(actionId))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val path = data?.getStringExtra("image_path")
        // Only a successful pager result with a path removes anything; other results leave the
        // grid as it is.
        if (requestCode == REQUEST_PAGER && resultCode == Activity.RESULT_OK && path != null) {
            adapter!!.removeItem(path)
            binding!!.textEmpty.show(adapter!!.items.isEmpty())
        }
    }

    companion object {
        /**
         * A request code only needs to differ from this fragment's other requests.
         */
        private const val REQUEST_PAGER = 7
    }
}
