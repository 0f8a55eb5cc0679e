package com.pelvefen.music.async;

import androidx.lifecycle.MediatorLiveData;

/** A use case that runs off the caller's thread and publishes its Resource through live data. */
public abstract class AsyncUseCase<P, R> {
    private final MediatorLiveData<Resource<R>> liveData = new MediatorLiveData<>();

    public abstract void execute(P parameters);

    public final MediatorLiveData<Resource<R>> getLiveData() {
        return liveData;
    }

    public final MediatorLiveData<Resource<R>> getResult() {
        return liveData;
    }
}
