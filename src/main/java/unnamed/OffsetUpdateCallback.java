package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;

// Depending on the constructor, forwards list updates shifted by the offset, compresses bitmaps,
// or moves a bottom sheet to the state held in the offset.
public final class OffsetUpdateCallback implements UpdateCallback, ResourceTransformation, Callback {
    /**
     * The meaning of offset depends on the constructor: a position shift for list updates, a
     * compression quality for bitmaps, or the value passed to the bottom sheet behavior's a̤.
     */
    public final int offset;
    public final Object target;

    public OffsetUpdateCallback(LiveDataHolder liveData, int i) {
        this.target = liveData;
        this.offset = i;
    }

    public OffsetUpdateCallback(int quality, Object target) {
        this.offset = quality;
        this.target = target;
    }

    /**
     * With no arguments, bitmaps are compressed as JPEG at quality 100.
     */
    public OffsetUpdateCallback() {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        this.offset = 100;
        this.target = compressFormat;
    }

    /**
     * Only valid when target is a Bitmap.CompressFormat. The input is recycled once its bytes are
     * copied, so callers must not touch it afterwards.
     */
    @Override
    public final DecodedResource transform(DecodedResource input, DecodeOptions options) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ((Bitmap) input.get()).compress((Bitmap.CompressFormat) this.target, this.offset, stream);
        input.recycle();
        return new ResourceWrapper(stream.toByteArray());
    }

    /**
     * Adapter positions are list positions shifted by offset. For example, with offset 2, an
     * insert at 0 is reported at 2.
     */
    @Override
    public final void insertOffset(int start, int count) {
        ((RecyclerAdapter) this.target).observable.notifyItemRangeInserted(start + this.offset, count);
    }

    @Override
    public final void changeOffset(int start, int count, Object payload) {
        ((RecyclerAdapter) this.target).notifyItemRangeChanged(start + this.offset, count, payload);
    }

    @Override
    public final void removeOffset(int start, int count) {
        ((RecyclerAdapter) this.target).observable.notifyItemRangeRemoved(start + this.offset, count);
    }

    /**
     * Both ends of the move are shifted by the same offset.
     */
    @Override
    public final void moveOffset(int from, int to) {
        ((RecyclerAdapter) this.target).notifyItemMoved(from + this.offset, to + this.offset);
    }

    @Override
    public final boolean applyPeekOffset(View view) {
        ((BottomSheetBehavior) this.target).a̤(this.offset);
        // Always reports the event as handled.
        return true;
    }
}
