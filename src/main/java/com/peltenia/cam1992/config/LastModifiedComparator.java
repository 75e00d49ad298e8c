package com.peltenia.cam1992.config;

import com.peltenia.cam1992.model.PhotoItem;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders photos newest first by file modification time
public final class LastModifiedComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T a, T b) {
            PhotoItem itemB = (PhotoItem) b;
            Long modifiedB = new File(
                    itemB.getAbsolutePath())
                    .lastModified();
            PhotoItem itemA = (PhotoItem) a;
            Long modifiedA = new File(
                    itemA.getAbsolutePath())
                    .lastModified();
            // Arguments are compared as b then a to reverse the order. Missing files report 0 and
            // sort last. Items that are not PhotoItem throw ClassCastException.
            return ComparisonsKt.compareValues(modifiedB, modifiedA);
        }
    }
