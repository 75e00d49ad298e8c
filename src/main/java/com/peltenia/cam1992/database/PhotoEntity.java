/*
 * Immutable value for one row of the photo table, with equality, hashing and a text form over all
 * three fields.
 */
package com.peltenia.cam1992.database;

import com.peltenia.cam1992.model.base.marker.BaseMarker;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoEntity extends BaseMarker {
    private final long id;
    private final String absolutePath;
    private final String bucketName;

    public PhotoEntity(long id, String absolutePath, String bucketName) {
        this.id = id;
        this.absolutePath = absolutePath;
        this.bucketName = bucketName;
    }

    public final String getAbsolutePath() {
        return this.absolutePath;
    }

    public final String getBucketName() {
        return this.bucketName;
    }

    public final long getId() {
        return this.id;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Two entities are equal only when id, path and bucket all match; null strings compare
        // equal to each other.
        if (this != obj) {
            if (obj instanceof PhotoEntity) {
                PhotoEntity photoEntity = (PhotoEntity) obj;
                if (this.id != photoEntity.id || !Intrinsics.areEqual(this.absolutePath, photoEntity.absolutePath) || !Intrinsics.areEqual(this.bucketName, photoEntity.bucketName)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the fields as (hash(id)*31 + hash(path))*31 + hash(bucket), counting null as 0.
        // For example, id 1 with both strings null gives (1*31 + 0)*31 + 0 = 961.
        int hashCode = Long.hashCode(this.id) * 31;
        String str = this.absolutePath;
        int i = 0;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.bucketName;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        // This text form is what AlbumSynchronizer logs when it deletes a row.
        return "PhotoEntity(id=" + this.id + ", absolutePath=" + this.absolutePath + ", bucketName=" + this.bucketName + ")";
    }
}
