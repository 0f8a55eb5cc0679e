/*
 * Base model for a folder-browser entry, holding a required name, an optional path, a size and a
 * file type. equals and hashCode cover all four fields and require the exact same runtime class.
 */
package com.pelvefen.music.activities.folders.models;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public class BaseFileObject implements Serializable {
    private final String name;
    private final String path;
    private long size;
    private int fileType;

    public BaseFileObject(String name, String path) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.path = path;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPath() {
        return this.path;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because this compares getClass rather than using instanceof, a subclass instance never
        // equals a BaseFileObject or an instance of another subclass, even when all fields match.
        if (obj != null && Intrinsics.areEqual(getClass(), obj.getClass())) {
            BaseFileObject other = (BaseFileObject) obj;
            if (this.size != other.size || this.fileType != other.fileType || !Intrinsics.areEqual(this.name, other.name)) {
                return false;
            }
            String ownPath = this.path;
            String otherPath = other.path;
            // A null path equals only another null path.
            if (ownPath != null ? Intrinsics.areEqual(ownPath, otherPath) : otherPath == null) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        String ownPath = this.path;
        long sizeValue = this.size;
        // Combines the same four fields that equals checks, using the multiplier 31. The long size
        // is folded by XOR of its high and low halves, so a size of 4294967297 (2^32+1) folds to
        // 0.
        return (((((this.name.hashCode() * 31) + (ownPath != null ? ownPath.hashCode() : 0)) * 31) + ((int) (sizeValue ^ (sizeValue >>> 32)))) * 31) + this.fileType;
    }

    /**
     * Size takes part in equals and hashCode, so it must be set before the object is compared or
     * stored in a hash-based collection.
     */
    public final void setSize(long size) {
        this.size = size;
    }

    public String toString() {
        return "BaseFileObject{name='" + this.name + "', path='" + this.path + "', fileType=" + this.fileType + "} " + super.toString();
    }
}
