/*
 * The fields are reused per role. In iteration, index is the current slot, expectedModCount is the
 * map's modCount at the last sync, and lastReturned is the slot to remove or -1. In view-tag use,
 * the constructor stores the tag key in index, the value class in map, the flags for
 * ContentTagUtils.applyFlags in expectedModCount, and the minimum SDK level in lastReturned.
 * Subclasses supply getValue, setValue and areValuesEqual.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.io.Serializable;
import java.util.ConcurrentModificationException;
import kotlin.jvm.internal.Intrinsics;

// Shared base: either iterates a TagMap or stores a typed value in a view tag.
public abstract class TagIterator {
    public int expectedModCount;
    public int index;
    public final Serializable map;
    public int lastReturned;

    public TagIterator(int tagKey, Class valueType, int changeTypes, int minSdk) {
        this.index = tagKey;
        this.map = valueType;
        this.expectedModCount = changeTypes;
        this.lastReturned = minSdk;
    }

    public TagIterator(TagMap map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
        this.lastReturned = -1;
        this.expectedModCount = map.modCount;
        // Moves index onto the first live slot so hasNext is accurate from the start.
        advanceToValid();
    }

    public void advanceToValid() {
        // Stops at size or at the first entry of zero or more. For example, entries 0, -1, -1, 3
        // with index 1 end at index 3.
        while (this.index < ((TagMap) this.map).size && ((TagMap) this.map).entries[this.index] < 0) {
            this.index++;
        }
    }

    public void checkForComodification() {
        if (((TagMap) this.map).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public abstract Object getValue(View view);

    public boolean hasNext() {
        return this.index < ((TagMap) this.map).size;
    }

    public void remove() {
        TagMap tagMap = (TagMap) this.map;
        checkForComodification();
        if (this.lastReturned == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        // Refreshing expectedModCount after the removal keeps this iterator's own change from
        // failing the next check. Resetting lastReturned makes a second remove without next throw.
        tagMap.checkMutable();
        tagMap.removeAt(this.lastReturned);
        this.lastReturned = -1;
        this.expectedModCount = tagMap.modCount;
    }

    public abstract void setValue(View view, Object obj);

    public void setValueCompat(View view, Object obj) {
        // At or above the minimum SDK level, the subclass's setValue is used directly.
        if (Build.VERSION.SDK_INT >= this.lastReturned) {
            setValue(view, obj);
            return;
        }
        Object value;
        if (Build.VERSION.SDK_INT >= this.lastReturned) {
            value = getValue(view);
        } else {
            // Below that level, the value is read back from the view tag, and a value of the wrong
            // class counts as null.
            value = view.getTag(this.index);
            if (!((Class) this.map).isInstance(value)) {
                value = null;
            }
        }
        // When the values differ, the view gets a compat accessibility delegate (the existing
        // one is wrapped or a new one is made) before the tag is stored and the flags applied.
        if (!areValuesEqual(value, obj)) {
            View.AccessibilityDelegate delegate = ContentTagUtils.getDelegate(view);
            DelegateCompat delegateCompat = delegate == null ? null : delegate instanceof DelegateWrapper ? ((DelegateWrapper) delegate).wrapped : new DelegateCompat(delegate);
            if (delegateCompat == null) {
                delegateCompat = new DelegateCompat();
            }
            ContentTagUtils.setDelegate(view, delegateCompat);
            view.setTag(this.index, obj);
            ContentTagUtils.applyFlags(view, this.expectedModCount);
        }
    }

    public abstract boolean areValuesEqual(Object obj, Object obj2);
}
