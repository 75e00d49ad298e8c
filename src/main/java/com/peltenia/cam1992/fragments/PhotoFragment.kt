/*
 * One page of the pager. create stores the path in the arguments bundle, and onCreateView reads it
 * back and has Glide load that file into the photo view.
 */
package com.peltenia.cam1992.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.peltenia.cam1992.R
import com.peltenia.cam1992.binding.PhotoBinding
import java.io.File

/**
 * One page of the photo pager: shows the photo at the "path" argument.
 */
class PhotoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<PhotoBinding>(inflater, R.layout.fragment_photo, container, false)
        // Glide.with(this) ties the load to this fragment's lifecycle. A fragment built without
        // create has no "path", and the !! throws here.
        Glide.with(this).load(File(requireArguments().getString("path")!!)).into(binding.photoView)
        return binding.root
    }

    companion object {
        /**
         * Keeping the path in arguments means it survives the system recreating the fragment,
         * which a constructor parameter would not.
         */
        fun create(path: String) = PhotoFragment().apply { arguments = Bundle().apply { putString("path", path) } }
    }
}
