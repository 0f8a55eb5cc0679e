package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.recyclerview.widget.ListUpdateCallback;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;

// Depending on the constructor, forwards list updates shifted by the offset, compresses bitmaps,
// or moves a bottom sheet to the state held in the offset.
public final class OffsetUpdateCallback implements ListUpdateCallback, ResourceTranscoder, AccessibilityViewCommand {
    /**
     * The meaning of offset depends on the constructor: a position shift for list updates, a
     * compression quality for bitmaps, or the state passed to the bottom sheet behavior's setState.
     */
    public final int offset;
    public final Object target;

    public OffsetUpdateCallback(BottomSheetBehavior behavior, int state) {
        this.target = behavior;
        this.offset = state;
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
    public final Resource transcode(Resource input, Options options) {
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
    public final void onInserted(int start, int count) {
        ((RecyclerAdapter) this.target).notifyItemRangeInserted(start + this.offset, count);
    }

    @Override
    public final void onChanged(int start, int count, Object payload) {
        ((RecyclerAdapter) this.target).notifyItemRangeChanged(start + this.offset, count, payload);
    }

    @Override
    public final void onRemoved(int start, int count) {
        ((RecyclerAdapter) this.target).notifyItemRangeRemoved(start + this.offset, count);
    }

    /**
     * Both ends of the move are shifted by the same offset.
     */
    @Override
    public final void onMoved(int from, int to) {
        ((RecyclerAdapter) this.target).notifyItemMoved(from + this.offset, to + this.offset);
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((BottomSheetBehavior) this.target).setState(this.offset);
        // Always reports the event as handled.
        return true;
    }
}
