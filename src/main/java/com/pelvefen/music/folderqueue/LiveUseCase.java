/*
 * Holds one MediatorLiveData of Resource values. Subclasses write to it through getMutableResult
 * and attach sources, while observers only get the read-only LiveData view from getResult.
 */
package com.pelvefen.music.folderqueue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

public abstract class LiveUseCase<P, R> {

    private final MediatorLiveData<Resource<R>> mutableResult = new MediatorLiveData<>();

    public LiveUseCase() {
    }

    public LiveData<Resource<R>> getResult() {
        return mutableResult;
    }

    protected final MediatorLiveData<Resource<R>> getMutableResult() {
        return mutableResult;
    }

}
