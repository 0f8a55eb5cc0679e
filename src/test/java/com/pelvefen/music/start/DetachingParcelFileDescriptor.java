package com.pelvefen.music.start;

import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

/**
 * The host's part: Robolectric's ParcelFileDescriptor keeps a real file descriptor, but the
 * framework's detachFd reaches libcore calls the JVM lacks (FileDescriptor.getOwnerId$). Here
 * detachFd hands on that descriptor, as on a device. Registered in robolectric.properties.
 */
@Implements(ParcelFileDescriptor.class)
public class DetachingParcelFileDescriptor extends ShadowParcelFileDescriptor {
    @Implementation
    protected int detachFd() {
        return getFd();
    }
}
