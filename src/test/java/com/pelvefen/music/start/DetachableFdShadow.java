package com.pelvefen.music.start;

import android.os.ParcelFileDescriptor;
import java.io.FileDescriptor;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for ParcelFileDescriptor.detachFd, which Robolectric's shadow leaves to the
 * framework code (it fails on the JVM's FileDescriptor): hands over the descriptor's real fd, left
 * open for its new owner, and closes the ParcelFileDescriptor, as on a device. The tag code passes
 * such fds to TagLib (stubs/taglib), which closes them.
 */
@Implements(ParcelFileDescriptor.class)
public class DetachableFdShadow extends ShadowParcelFileDescriptor {
    @Implementation
    protected int detachFd() throws IOException {
        int fd = getFd();
        // The JVM's descriptor gives the fd up (no close, no cleaner), as the framework's does.
        FileDescriptor descriptor = getFileDescriptor();
        ReflectionHelpers.callInstanceMethod(descriptor, "unregisterCleanup");
        ReflectionHelpers.setField(descriptor, "fd", -1);
        close();
        return fd;
    }
}
