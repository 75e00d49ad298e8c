/*
 * Holds one album's id, name, cover URI and its photo list. The constructor starts the list with
 * the given photo and takes the cover URI as a separate argument. The list is a Vector, whose
 * single calls are synchronized. getPhotos returns the live list, so adds made through it change
 * this album.
 */
package com.peltenia.cam1992.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Vector;

/**
 * Data model for a photo album (bucket) and its photos.
 */

public final class PhotoAlbum {
    private int id;
    @NotNull
    private String name = "";
    @NotNull
    private String coverUri = "";
    /**
     * Starts empty, and the constructor adds one photo to it, so an album built by that
     * constructor holds at least one photo.
     */
    @NotNull
    private Vector<PhotoItem> photos = new Vector<>();
    @NotNull
    public final String getCoverUri() {
        return this.coverUri;
    }

    public final int getId() {
        return this.id;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final Vector<PhotoItem> getPhotos() {
        return this.photos;
    }

    public final void setCoverUri(@NotNull String coverUri) {
        Intrinsics.checkNotNullParameter(coverUri, "<set-?>");
        this.coverUri = coverUri;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    /**
     * Keeps the given Vector itself, so later changes made through the caller's reference show up
     * here.
     */
    public final void setPhotos(@NotNull Vector<PhotoItem> photos) {
        Intrinsics.checkNotNullParameter(photos, "<set-?>");
        this.photos = photos;
    }

    /**
     * Each String and photo argument is checked and throws if null; id is stored as given.
     */
    public PhotoAlbum(int id, @NotNull String bucketName, @NotNull String photoUri, @NotNull PhotoItem photo) {
        super();
        Intrinsics.checkNotNullParameter(bucketName, "bucketName");
        Intrinsics.checkNotNullParameter(photoUri, "photoUri");
        Intrinsics.checkNotNullParameter(photo, "photo");
        this.id = id;
        this.name = bucketName;
        this.coverUri = photoUri;
        this.photos.add(photo);
    }
}
