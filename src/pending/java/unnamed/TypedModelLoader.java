/*
 * Adapts three sources into decoded resources, choosing by kind. Kind 0 wraps another
 * SourceDecoder and turns its result into a resource that carries Resources. Kind 1 accepts only
 * android.resource URIs and builds a drawable resource from what the UriLoader returns. Any other
 * kind accepts every input and decodes an InputStream through a pooled parser. The pooled parser
 * is always cleared and returned to the pool, even when decoding throws.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class TypedModelLoader implements SourceDecoder {
    public final Object delegate;
    public final int kind;
    public final Object resources;

    /**
     * Kind 0 stores the Resources and the wrapped decoder; the general constructor stores its
     * first argument as the delegate and its third as the resources-slot object.
     */
    public TypedModelLoader(Resources resources, SourceDecoder sourceDecoder) {
        this.kind = 0;
        this.resources = resources;
        this.delegate = sourceDecoder;
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) throws IOException {
        switch (this.kind) {
            case 0:
                return ((SourceDecoder) this.delegate).handles(obj, options);
            case 1:
                // Kind 1 checks only the URI scheme, so any android.resource URI is accepted
                // before loading is tried.
                return "android.resource".equals(((Uri) obj).getScheme());
            default:
                return true;
        }
    }

    public TypedModelLoader(Object obj, int i, Object obj2) {
        this.kind = i;
        this.delegate = obj;
        this.resources = obj2;
    }

    @Override
    public final DecodedResource load(Object obj, int i, int i2, DecodeOptions options) throws IOException {
        switch (this.kind) {
            case 0:
                DecodedResource load = ((SourceDecoder) this.delegate).load(obj, i, i2, options);
                return BitmapDrawableResources.obtain((Resources) this.resources, load);
            case 1:
                Uri uri = (Uri) obj;
                DecodedResource load2 = ((UriLoader) this.delegate).load(uri, options);
                // A null load from the UriLoader is passed on as null rather than wrapped.
                if (load2 == null) {
                    return null;
                }
                return Checks.create((ResourceDrawableContext) this.resources, (Drawable) ((HeldResource) load2).get(), i, i2);
            default:
                InputStream inputStream = (InputStream) obj;
                boolean isRecyclableStream = inputStream instanceof RecyclableStream;
                // A stream that is already a RecyclableStream is used as given; any other stream
                // is wrapped with the BufferPool held in the resources field.
                RecyclableStream recyclableStream = isRecyclableStream ? (RecyclableStream) inputStream : new RecyclableStream(inputStream, (BufferPool) this.resources);
                ArrayDeque arrayDeque = ParserPool.pool;
                ParserPool parserPool = null;
                // The shared pool is a static deque used from many threads, so polling and
                // offering both lock on it; an empty pool yields a new ParserPool.
                synchronized (arrayDeque) {
                    ParserPool parserPool2 = (ParserPool) arrayDeque.poll();
                    if (parserPool2 != null) {
                        parserPool = parserPool2;
                    }
                }
                if (parserPool == null) {
                    parserPool = new ParserPool();
                }
                parserPool.stream = recyclableStream;
                LimitedInputStream limitedInputStream = new LimitedInputStream(parserPool);
                ChoreographerHolder choreographerHolder = new ChoreographerHolder(recyclableStream, 14, parserPool);
                try {
                    StreamDecoder decoder = (StreamDecoder) this.delegate;
                    return decoder.decode(new DecodeContext(limitedInputStream, decoder.imagePool, decoder.arrayPool), i, i2, options, choreographerHolder);
                } finally {
                    // Clearing buffer and stream before the instance goes back to the pool keeps
                    // the next user from reading this decode's data.
                    parserPool.buffer = null;
                    parserPool.stream = null;
                    ArrayDeque arrayDeque2 = ParserPool.pool;
                    synchronized (arrayDeque2) {
                        arrayDeque2.offer(parserPool);
                    }
                    // Only a stream wrapped here is released; one passed in belongs to the caller.
                    if (!isRecyclableStream) {
                        recyclableStream.release();
                    }
                }
        }
    }
}
