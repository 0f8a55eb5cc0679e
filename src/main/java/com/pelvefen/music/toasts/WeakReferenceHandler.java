package com.pelvefen.music.toasts;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner weakly; messages that arrive after the owner is gone
 * are dropped.
 */
public abstract class WeakReferenceHandler<T> extends Handler {
    private final WeakReference<T> reference;

    public WeakReferenceHandler(T referent) {
        super(Looper.getMainLooper());
        this.reference = new WeakReference<>(referent);
    }

    @Override
    public final void handleMessage(Message message) {
        T referent = reference.get();
        if (referent != null) {
            handleMessage(message, referent);
        }
    }

    public abstract void handleMessage(Message message, T reference);
}
