/*
 * A mutable set whose elements are the keys of a TagMap. Every operation is delegated to that map,
 * and size, membership and iteration read the map directly. Before a bulk change is handed to the
 * inherited loop, ensureMutable is called on the map.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class BackingSet extends SetBase implements Serializable {
    public static final BackingSet EMPTY;
    public final TagMap backing;

    static {
        TagMap tagMap = TagMap.EMPTY_MAP;
        // EMPTY wraps TagMap.EMPTY_MAP, so every holder of EMPTY shares that same backing map.
        EMPTY = new BackingSet(TagMap.EMPTY_MAP);
    }

    public BackingSet() {
        this(new TagMap());
    }

    public BackingSet(TagMap tagMap) {
        super(0);
        Intrinsics.checkNotNullParameter(tagMap, "backing");
        this.backing = tagMap;
    }

    @Override
    public final boolean add(Object obj) {
        // A negative result from addKey is reported as false, the value Set.add gives for an
        // element it did not add.
        return this.backing.addKey(obj) >= 0;
    }

    @Override
    public final boolean addAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.backing.ensureMutable();
        return super.addAll(collection);
    }

    @Override
    public final int getSize() {
        return this.backing.size;
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backing.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // The iterator is built over this same TagMap, not over a copy.
        TagMap tagMap = this.backing;
        tagMap.getClass();
        return new TagMapIterator(tagMap);
    }

    @Override
    public final boolean remove(Object obj) {
        TagMap tagMap = this.backing;
        tagMap.ensureMutable();
        // A negative index means the element is absent, so nothing is removed.
        int indexOf = tagMap.indexOf(obj);
        if (indexOf < 0) {
            return false;
        }
        tagMap.removeAt(indexOf);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.backing.ensureMutable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        this.backing.ensureMutable();
        return super.retainAll(collection);
    }
}
