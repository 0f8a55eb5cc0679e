/*
 * Model for a media file in the folder browser. It adds a raw file path, an art key, a
 * last-modified time and a replaceable MediaFileTag to BaseFileObject. It defines no equals or
 * hashCode, so comparisons use only the inherited name, path, size and file type.
 */
package com.pelvefen.music.activities.folders.models;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaFileObject extends BaseFileObject {
    private final String artKey;
    private long lastModified;
    private MediaFileTag tag;
    private final String plainPath;

    /**
     * name and plainPath must be non-null, while path, artKey and tag may be null. The loader
     * skips files whose artKey is null or empty.
     */
    public MediaFileObject(String name, String path, String plainPath, String artKey, MediaFileTag tag, long lastModified) {
        super(name, path);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(plainPath, "plainPath");
        this.plainPath = plainPath;
        this.artKey = artKey;
        this.tag = tag;
        this.lastModified = lastModified;
    }

    public final long getLastModified() {
        return this.lastModified;
    }

    public final String getArtKey() {
        return this.artKey;
    }

    /**
     * The tag is not part of equals, so the loader can attach it after construction without
     * changing which objects compare equal.
     */
    public final void setTag(MediaFileTag tag) {
        this.tag = tag;
    }

    // Bit 16 of the mask means the tag argument was omitted and defaults to null
    public MediaFileObject(String name, String path, String plainPath, String artKey, MediaFileTag tag, long lastModified, int mask, DefaultConstructorMarker marker) {
        this(name, path, plainPath, artKey, (mask & 16) != 0 ? null : tag, lastModified);
    }

    public final MediaFileTag getTag() {
        return this.tag;
    }

    public final String getPlainPath() {
        return this.plainPath;
    }
}
