/*
 * Holds the position, alpha, progress, size range and highlight of one ripple as mutable floats
 * with value-based equality. Six fields have a getter and a setter. highlight is set only through
 * the constructor and has no accessor, yet it still takes part in equals, hashCode and toString.
 */
package com.pelvefen.music.widget;

public final class RippleData {
    private float alpha;
    private float highlight;
    private float maxSize;
    private float minSize;
    private float progress;
    private float x;
    private float y;

    public RippleData(float x, float y, float alpha, float progress, float minSize, float maxSize, float highlight) {
        this.x = x;
        this.y = y;
        this.alpha = alpha;
        this.progress = progress;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.highlight = highlight;
    }

    public final float getAlpha() {
        return this.alpha;
    }

    public final float getMaxSize() {
        return this.maxSize;
    }

    public final float getMinSize() {
        return this.minSize;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public final void setAlpha(float value) {
        this.alpha = value;
    }

    public final void setMaxSize(float value) {
        this.maxSize = value;
    }

    public final void setMinSize(float value) {
        this.minSize = value;
    }

    public final void setProgress(float value) {
        this.progress = value;
    }

    public final void setX(float value) {
        this.x = value;
    }

    public final void setY(float value) {
        this.y = value;
    }

    public boolean equals(Object other) {
        if (this != other) {
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches the floatToIntBits values used in hashCode.
            if ((other instanceof RippleData) && Float.compare(this.x, ((RippleData) other).x) == 0 && Float.compare(this.y, ((RippleData) other).y) == 0 && Float.compare(this.alpha, ((RippleData) other).alpha) == 0 && Float.compare(this.progress, ((RippleData) other).progress) == 0 && Float.compare(this.minSize, ((RippleData) other).minSize) == 0 && Float.compare(this.maxSize, ((RippleData) other).maxSize) == 0 && Float.compare(this.highlight, ((RippleData) other).highlight) == 0) {
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Every field feeds the hash, so changing one through a setter while the object sits in a
        // hash-based collection leaves it under a stale hash.
        return (((((((((((Float.floatToIntBits(this.x) * 31) + Float.floatToIntBits(this.y)) * 31) + Float.floatToIntBits(this.alpha)) * 31) + Float.floatToIntBits(this.progress)) * 31) + Float.floatToIntBits(this.minSize)) * 31) + Float.floatToIntBits(this.maxSize)) * 31) + Float.floatToIntBits(this.highlight);
    }

    public String toString() {
        return "RippleData(x=" + this.x + ", y=" + this.y + ", alpha=" + this.alpha + ", progress=" + this.progress + ", minSize=" + this.minSize + ", maxSize=" + this.maxSize + ", highlight=" + this.highlight + ')';
    }
}
