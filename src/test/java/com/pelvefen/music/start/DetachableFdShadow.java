package com.pelvefen.music.start;

import android.os.ParcelFileDescriptor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

/**
 * The host's part for ParcelFileDescriptor.detachFd, which Robolectric's shadow leaves to the
 * framework code (it fails on the JVM's FileDescriptor): hands over the descriptor's real fd, left
 * open for its new owner, as on a device. The tag code passes such fds to TagLib (stubs/taglib).
 */
@Implements(ParcelFileDescriptor.class)
public class DetachableFdShadow extends ShadowParcelFileDescriptor {
    @Implementation
    protected int detachFd() {
        return getFd();
    }
}
