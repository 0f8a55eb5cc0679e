/*
 * Synchronous counterpart of LiveUseCase. execute calls the subclass's load on the calling thread
 * and wraps its return value in Success, or turns a thrown exception into an Error instead of
 * propagating it.
 */
package com.pelvefen.music.folderqueue;

import com.pelvefen.music.AppExecutors;

public abstract class UseCase<P, R> {

    public UseCase() {
        AppExecutors appExecutors = AppExecutors.INSTANCE;
    }

    public final Resource<R> execute(final P parameters) {
        Resource<R> result;

        try {
            result = new Resource.Success<>(load(parameters));
        } catch (Exception e) {
            result = new Resource.Error(e);
        }

        return result;
    }

    protected abstract R load(P parameters) throws RuntimeException;

}
