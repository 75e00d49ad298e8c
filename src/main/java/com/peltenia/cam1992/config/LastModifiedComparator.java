package com.peltenia.cam1992.config;

import com.peltenia.cam1992.model.PhotoItem;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders photos newest first by file modification time
public final class LastModifiedComparator implements Comparator<PhotoItem> {
        @Override
        public final int compare(PhotoItem a, PhotoItem b) {
            Long modifiedB = new File(
                    b.getAbsolutePath())
                    .lastModified();
            Long modifiedA = new File(
                    a.getAbsolutePath())
                    .lastModified();
            // Arguments are compared as b then a to reverse the order. Missing files report 0 and
            // sort last.
            return ComparisonsKt.compareValues(modifiedB, modifiedA);
        }
    }
