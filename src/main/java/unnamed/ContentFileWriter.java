/*
 * Copies file bytes either to another file or through a content resolver descriptor, and also
 * serves as a load trigger whose variant field picks what execute does with its argument. Each
 * constructor fixes the variant: the preference-based one sets 0, the Context one sets 3 and
 * builds an IO-dispatcher coroutine scope, and the three-argument one takes any value. Each
 * execute branch first puts the shared title LoadStateMediator into the loading state, then
 * observes a color source, schedules a load, dispatches a song list or launches a coroutine, so
 * observers of title see loading before any result.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import kotlinx.coroutines.Job;
import androidx.lifecycle.MutableLiveData;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Preconditions;
import kotlinx.coroutines.Dispatchers;

public final class ContentFileWriter extends CoroutineBase {

    /**
     * target and auxiliary hold different types per variant and are cast back in execute;
     * auxiliary is a MutableLiveData for variant 0 and a CoroutineScope for variant 3, and
     * launchLoad works only when auxiliary is a scope.
     */
    public final int variant;
    public final Object target;
    public final Object auxiliary;
    /** The load state (a LoadStateMediator) the variants publish to. */
    public final Object title = new LoadStateMediator();

    public ContentFileWriter(TertiaryColorSource playerViewModel, PreferenceHolder preferenceHolder) {
        super(2);
        this.variant = 0;
        this.target = playerViewModel;
        // Preconditions.checkNotNull throws NullPointerException when the lazily read preferences
        // value is null, so construction fails instead of storing null.
        this.auxiliary = Preconditions.checkNotNull((MutableLiveData) ((AppSettings) preferenceHolder).sharedPreferencesLazy.getValue());
    }

    public ContentFileWriter(Context context) {
        super(2);
        this.variant = 3;
        this.target = context;
        Job job = CoroutineLauncher.newJob();
        // The new job is the parent of the scope, so each load launched from launchLoad runs on
        // the IO dispatcher under it.
        this.auxiliary = CoroutineLauncher.createScope(Dispatchers.getIO().plus(job));
    }

    public ContentFileWriter(Object target, int variant, Object auxiliary) {
        super(2);
        this.variant = variant;
        this.target = target;
        this.auxiliary = auxiliary;
    }

    /**
     * Output is closed before input; if copying throws, each stream is still closed with the
     * failure as the primary exception and any close error added as suppressed, and then the
     * original is rethrown.
     */
    public static void copyFile(File src, File dst) throws IOException {
        FileInputStream input = new FileInputStream(src);
        try {
            FileOutputStream output = new FileOutputStream(dst);
            try {
                AppUtils.Companion.copyStream(input, output);
            } catch (Throwable th) {
                CoroutineUtils.closeWithSuppressed(output, th);
                throw th;
            }
            output.close();
        } catch (Throwable th) {
            CoroutineUtils.closeWithSuppressed(input, th);
            throw th;
        }
        input.close();
    }

    public static void copyToUri(File src, Uri uri, Context context) throws IOException {
        // Mode "rw" does not discard the existing content, so the truncate after the loop is what
        // removes leftover old bytes.
        ParcelFileDescriptor outFd = context.getContentResolver().openFileDescriptor(uri, "rw");
        if (outFd != null) {
            try {
                FileDescriptor fd = outFd.getFileDescriptor();
                FileInputStream input = new FileInputStream(src);
                try {
                    // copy in 64 KiB chunks straight to the descriptor
                    byte[] buffer = new byte[65536];
                    long totalWritten = 0;
                    while (true) {
                        int read = input.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        int offset = 0;
                        // Os.write may write fewer bytes than asked, so this loop advances offset
                        // until the whole chunk is out; a zero or negative count throws instead of
                        // looping forever.
                        while (offset < read) {
                            int written = Os.write(fd, buffer, offset, read - offset);
                            if (written <= 0) {
                                throw new IOException("Os.write returned " + written + " on " + uri);
                            }
                            offset += written;
                        }
                        totalWritten += read;
                    }
                    // sync, then cut off anything past the bytes just written
                    fd.sync();
                    // Example: replacing a 100000-byte file with a 70000-byte source takes reads
                    // of 65536 and 4464 bytes, totalWritten becomes 70000, and ftruncate drops the
                    // last 30000 old bytes.
                    Os.ftruncate(fd, totalWritten);
                    fd.sync();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        try {
                            throw th2;
                        } finally {
                            CoroutineUtils.closeWithSuppressed(input, th);
                        }
                    }
                }
                input.close();
            } catch (ErrnoException e) {
                throw new IOException("Failed to write " + uri + " (errno " + e.errno + ")", e);
            } finally {
                outFd.close();
            }
        } else {
            throw new FileNotFoundException("Could not open " + uri + " for read-write");
        }
    }

    @Override
    public final void execute(Object value) {
        switch (this.variant) {
            case 0:
                {
                    LoadStateMediator liveData = (LoadStateMediator) this.title;
                    liveData.postLoading(LoadingState.INSTANCE);
                    MutableLiveData tertiaryColor = ((TertiaryColorSource) this.target).tertiaryColor;
                    AdapterCallback callback = new AdapterCallback(3, this);
                    liveData.observe(tertiaryColor, new ItemFilter(callback, 4));
                    return;
                }
            case 1:
                {
                    int val = ((Number) value).intValue();
                    ((LoadStateMediator) this.title).postLoading(LoadingState.INSTANCE);
                    MainDispatcher.INSTANCE.dispatch(new ScheduledLoad(this, val));
                    return;
                }
            case 2:
                publish((List) value);
                return;
            // Variant 3, and any value other than 0 to 2, lands here and requires value to be a
            // LoadRequest and auxiliary to be a CoroutineScope.
            default:
                launchLoad((LoadRequest) value);
                return;
        }
    }

    public void launchLoad(LoadRequest request) {
        LoadStateMediator liveData = (LoadStateMediator) this.title;
        liveData.deliver(LoadingState.INSTANCE);
        CoroutineScope scope = (CoroutineScope) this.auxiliary;
        CoroutineUtils.launch(scope, null, null, new TagWriter(request, this, null), 3);
    }

    public void publish(List songs) {
        LoadStateMediator liveData = (LoadStateMediator) this.title;
        liveData.postLoading(LoadingState.INSTANCE);
        MainDispatcher.INSTANCE.dispatch(new CompletionCallback(this, 22, songs));
    }
}
