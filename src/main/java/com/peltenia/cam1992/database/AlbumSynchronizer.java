/*
 * Turns stored photo rows into albums grouped by bucket name, deleting rows whose files are gone
 * along the way. syncAlbums walks the list once and builds each PhotoItem through toPhoto.
 */
package com.peltenia.cam1992.database;

import android.util.Log;

import com.peltenia.cam1992.model.PhotoAlbum;
import com.peltenia.cam1992.model.PhotoItem;
import com.peltenia.cam1992.util.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class AlbumSynchronizer {

    /** Groups photos whose files still exist into albums by bucket name; entries with missing files are deleted. */
    public final Vector<PhotoAlbum> syncAlbums(List<PhotoEntity> list, PhotoDao photoDao) {
        Log.d(ViewExtensionsKt.getTag(this), "syncAlbums");
        Vector<PhotoAlbum> albums = new Vector<>();
        // Bucket names that already have an album. The membership test below uses it to decide
        // between appending to an existing album and creating a new one.
        Vector<String> albumNames = new Vector<>();
        for (PhotoEntity entity : list) {
            if (new File(entity.getAbsolutePath()).exists()) {
                if (albumNames.contains(entity.getBucketName())) {
                    Iterator<PhotoAlbum> it = albums.iterator();
                    // A name is added to albumNames only when a new album is created, so this
                    // search finds at most one match.
                    PhotoAlbum photoAlbum = null;
                    while (it.hasNext()) {
                        PhotoAlbum album = it.next();
                        if (Intrinsics.areEqual(album.getName(), entity.getBucketName())) {
                            photoAlbum = album;
                            break;
                        }
                    }
                    if (photoAlbum != null) {
                        Vector<PhotoItem> photos = photoAlbum.getPhotos();
                        if (photos != null) {
                            photos.add(toPhoto(entity));
                        }
                    }
                } else {
                    // The first entity seen for a bucket supplies the album's id (narrowed to
                    // int), its name and path, and its first photo, so the input order decides
                    // which entity that is.
                    albums.add(new PhotoAlbum((int) entity.getId(), entity.getBucketName(), entity.getAbsolutePath(), toPhoto(entity)));
                    albumNames.add(entity.getBucketName());
                }
            } else {
                Log.d(ViewExtensionsKt.getTag(this), "delete: " + entity);
                photoDao.delete(entity);
            }
        }
        return albums;
    }

    public PhotoItem toPhoto(PhotoEntity entity) {
        return new PhotoItem(entity.getId(), entity.getAbsolutePath(), entity.getBucketName(), false);
    }
}
