/*
 * Computes where list positions fall in a grid from the per-position span sizes that subclasses
 * supply. It also holds a span cache and an entries collection whose type depends on which
 * constructor ran. getSpanIndex and getSpanGroupIndex both replay every earlier position's span
 * size, and they wrap to a new row when a row fills exactly or overflows, so each call takes time
 * linear in the position.
 */
package unnamed;

import android.util.SparseIntArray;

import java.util.ArrayList;
import kotlin.ranges.RangesKt;

public abstract class GridSpanHelper {

    /**
     * Only the no-argument constructor creates this, as a SparseIntArray, and clearSpanCache casts
     * it to that type.
     */
    public Object cache;

    /**
     * A SparseIntArray from the no-argument constructor, or an ArrayList of count new Slot objects
     * from the int constructor.
     */
    public final Cloneable entries;

    public GridSpanHelper() {
        this.cache = new SparseIntArray();
        this.entries = new SparseIntArray();
    }

    public abstract void reset();

    /**
     * Maps value into a window that starts at start and is range wide, clamped to 0..1; for
     * example, value 15, start 10 and range 20 give 0.25, and value 40 clamps to 1.
     */
    public static float clampedFraction(int value, int start, int range) {
        return RangesKt.coerceIn((float) (value - start) / range, 0.0f, 1.0f);
    }

    public abstract int getSpanSize(int position);

    public abstract void release();

    public abstract void prepare();

    public GridSpanHelper(int count) {
        this.entries = new ArrayList();
        for (int i = 0; i < count; i++) {
            ((ArrayList) this.entries).add(new Slot());
        }
    }

    /**
     * Example with spanCount 3 and sizes 2, 2, 1: position 1 overflows the first row (2 + 2 > 3),
     * so group becomes 1 with span 2; position 2 then fits (2 + 1 <= 3), so the result is group 1.
     */
    public int getSpanGroupIndex(int position, int spanCount) {
        int spanSize = getSpanSize(position);
        int span = 0;
        int group = 0;
        for (int i = 0; i < position; i++) {
            int size = getSpanSize(i);
            span += size;
            if (span == spanCount) {
                group++;
                span = 0;
            } else if (span > spanCount) {
                group++;
                span = size;
            }
        }
        return span + spanSize > spanCount ? group + 1 : group;
    }

    /**
     * Replays rows the same way as getSpanGroupIndex but returns the column. A full-width item
     * returns 0 at once, and an item that does not fit after the running span starts a new row at
     * column 0. With sizes 2, 2, 1 and spanCount 3, position 2 returns 2.
     */
    public int getSpanIndex(int position, int spanCount) {
        int spanSize = getSpanSize(position);
        if (spanSize == spanCount) {
            return 0;
        }
        int span = 0;
        for (int i = 0; i < position; i++) {
            int size = getSpanSize(i);
            span += size;
            if (span == spanCount) {
                span = 0;
            } else if (span > spanCount) {
                span = size;
            }
        }
        if (spanSize + span <= spanCount) {
            return span;
        }
        return 0;
    }

    public abstract void attachObserver(ChangeObserver observer);

    public abstract void invalidate();

    public abstract void reinitialize();

    public void clearSpanCache() {
        ((SparseIntArray) this.cache).clear();
    }
}
