/*
 * Glide Resource that holds one object under a numeric type code: 0 an AnimatedImageDrawable, 1 a
 * ResourceHolder, 2 a byte array, 3 a File, 4 a BitmapHolder, and any other code a Bitmap.
 * getResourceClass, get and getSize each switch on that same code, so the code and the object's
 * runtime type must agree or the casts fail. recycle acts only for type 0. The File and byte[]
 * constructors reject null through Preconditions.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

public final class ResourceWrapper implements Resource {
    public final int type;
    public final Object resource;

    /**
     * The code is not checked against the object here, so the pairing is the caller's
     * responsibility.
     */
    public ResourceWrapper(int i, Object obj) {
        this.type = i;
        this.resource = obj;
    }

    public ResourceWrapper(File file) {
        this.type = 3;
        Preconditions.checkNotNull(file, "Argument must not be null");
        this.resource = file;
    }

    private final void noOpDrawable() {
    }

    private final void noOpHolder() {
    }

    private final void noOpBytes() {
    }

    private final void noOpFile() {
    }

    private final void noOpBitmapHolder() {
    }

    @Override // unnamed.PooledResource
    public final Class getResourceClass() {
        switch (this.type) {
            case 0:
                return Drawable.class;
            case 1:
                return ResourceHolder.class;
            case 2:
                return byte[].class;
            case 3:
                // A File reports its runtime class, so a File subclass reports the subclass.
                return ((File) this.resource).getClass();
            case 4:
                return BitmapHolder.class;
            default:
                return Bitmap.class;
        }
    }

    public ResourceWrapper(byte[] bArr) {
        this.type = 2;
        Preconditions.checkNotNull(bArr, "Argument must not be null");
        this.resource = bArr;
    }

    @Override // unnamed.PooledResource
    public final void recycle() {
        switch (this.type) {
            case 0:
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) this.resource;
                // An animated drawable is stopped and loses its callbacks on recycle; no other
                // type releases anything.
                animatedImageDrawable.stop();
                animatedImageDrawable.clearAnimationCallbacks();
                return;
            default:
                return;
        }
    }

    @Override // unnamed.PooledResource
    public final int getSize() {
        switch (this.type) {
            case 0:
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) this.resource;
                // Estimated as height × width × 4 bytes per ARGB_8888 pixel × 2; a 100 × 100 image
                // gives 80,000.
                return animatedImageDrawable.getIntrinsicHeight() * animatedImageDrawable.getIntrinsicWidth() * Util.getBytesPerPixel(Bitmap.Config.ARGB_8888) * 2;
            case 1:
                return Util.getBitmapByteSize(((ResourceHolder) this.resource).bitmap);
            case 2:
                return ((byte[]) this.resource).length;
            case 3:
                // A file counts as size 1 regardless of its length on disk.
                return 1;
            case 4:
                Bitmap bitmap = ((BitmapHolder) this.resource).bitmap;
                // A BitmapHolder with a null bitmap makes checkNotNull throw NullPointerException
                // here.
                Preconditions.checkNotNull(bitmap);
                return Util.getBitmapByteSize(bitmap);
            default:
                return Util.getBitmapByteSize((Bitmap) this.resource);
        }
    }

    @Override // unnamed.PooledResource
    public final Object get() {
        switch (this.type) {
            case 0:
                return (AnimatedImageDrawable) this.resource;
            case 1:
                return (ResourceHolder) this.resource;
            case 2:
                return (byte[]) this.resource;
            case 3:
                return (File) this.resource;
            case 4:
                return (BitmapHolder) this.resource;
            default:
                return (Bitmap) this.resource;
        }
    }
}
