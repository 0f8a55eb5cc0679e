/*
 * Adapts a source into a read-only Iterator in one of four modes, fixed by the constructor used.
 * It can drop a leading count from a CountedSequence, cap a CountedSequence at a count, pair each
 * element with its position as an IndexedValue, or walk an Object array. The index field is shared
 * state whose meaning depends on the mode: elements still to skip, elements still allowed, or the
 * next position. hasNext and next both switch on the mode.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class WrappedIterator
    implements Iterator, KMappedMarker {

    // 0: skips the first count elements, 1: pairs elements with their index,
    // 2: yields at most count elements, otherwise: walks an array
    public final int mode;
    /**
     * An Iterator in modes 0 to 2 and an Object[] in mode 3; hasNext and next cast it according to
     * mode.
     */
    public final Object source;
    public int index;

    public WrappedIterator(CountedSequence group) {
        this.mode = 0;
        this.source = group.source.iterator();
        this.index = group.count;
    }

    /**
     * The byte parameter is never read; it only selects this overload, which builds a limiting
     * iterator rather than a skipping one.
     */
    public WrappedIterator(CountedSequence group, byte method) {
        this.mode = 2;
        this.index = group.count;
        this.source = group.source.iterator();
    }

    /**
     * index starts at the default 0 here and in the array constructor, so positions begin at 0.
     */
    public WrappedIterator(Iterator iterator) {
        this.mode = 1;
        Intrinsics.checkNotNullParameter(iterator, "iterator");
        this.source = iterator;
    }

    public WrappedIterator(Object[] array) {
        this.mode = 3;
        Intrinsics.checkNotNullParameter(array, "array");
        this.source = array;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
          case 0:
             var iterator = (
                Iterator) this.source
                ;
             
             // Skipping is lazy and happens on the first hasNext or next. With count 2 over a, b,
             // c it discards a and b and leaves index at 0, so later calls skip nothing.
             while (this.index > 0 && iterator.hasNext()) {
                iterator.next();
                --this.index;
             }
             
             return iterator.hasNext();
          case 1:
             return ((Iterator) this.source).hasNext();
          case 2:
             // With count 2 over a, b, c this yields a and b; then index is 0 and hasNext is false
             // even though c remains.
             return this.index > 0 && ((Iterator) this.source).hasNext();
          default:
             return this.index < ((
                Object[]) this.source
                ).length;
                    }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
          case 0:
             var iterator = (
                Iterator) this.source
                ;
             
             while (this.index > 0 && iterator.hasNext()) {
                iterator.next();
                --this.index;
             }
             
             return iterator.next();
          case 1:
             int position = this.index;
             this.index = position + 1;
             // After Integer.MAX_VALUE elements the incremented index wraps negative, and
             // throwIndexOverflow throws instead of yielding a negative position.
             if (position < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
             }
             
             Object element = ((Iterator) this.source).next();
             
             return new IndexedValue(position, element);
          case 2:
             int remaining = this.index;
             if (remaining == 0) {
                throw new NoSuchElementException();
             }
             
             this.index = remaining - 1;
             return ((Iterator) this.source).next();
          default:
             try {
                position = this.index;
                this.index = position + 1;
                return
                   ((
                Object[]) this.source
                )[position];
             } catch (ArrayIndexOutOfBoundsException e) {
                // Undoing the increment keeps index at the array length, so hasNext stays false
                // and repeated calls past the end fail the same way; the exception is rethrown as
                // the NoSuchElementException that Iterator requires.
                this.index--;
                String message = e.getMessage();
                throw new NoSuchElementException(message);
                    }
                 }
    }

    @Override
    public final void remove() {
        // Every mode is read-only.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

}
