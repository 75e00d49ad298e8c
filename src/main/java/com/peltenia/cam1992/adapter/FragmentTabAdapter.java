/*
 * Backs a pager with a growing list of PhotoFragment pages, one page per added fragment, in the
 * order they were added.
 */
package com.peltenia.cam1992.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.peltenia.cam1992.fragments.PhotoFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentTabAdapter extends FragmentPagerAdapter {
    private final List<PhotoFragment> fragments = new ArrayList();

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNull(fragmentManager);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    public final void addFragment(PhotoFragment photoFragment) {
        // Adding does not notify the pager, so pages should be added before the pager is attached,
        // or the pager notified afterwards.
        this.fragments.add(photoFragment);
    }

    @Override
    public PhotoFragment getItem(int position) {
        // The position indexes the list in add order. A position outside it throws
        // IndexOutOfBoundsException.
        return this.fragments.get(position);
    }
}
